/*
 * Builds one spannable string from a list of praise entries and wraps each nickname in a clickable
 * span that captures its list index. The text is then shown with a movement method that lets those
 * spans react to taps. setDatas swaps the list and rebuilds the text. A caller that changes the
 * list returned by getDatas must call notifyDataSetChanged itself, because nothing watches that
 * list.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;

import com.obsaro.jwrablive.bean.FavortItem;
import com.obsaro.jwrablive.widgets.spannable.CircleMovementMethod;
import com.obsaro.jwrablive.widgets.spannable.SpannableClickable;

import java.util.ArrayList;
import java.util.List;

/** The names of the people who praised a post, comma-separated; tapping a name reports its index. */
public class PraiseListView extends AppCompatTextView {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Never null, because setDatas swaps null for an empty list, which renders as empty text.
     */
    private List<FavortItem> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private final int itemColor = Color.parseColor("#3F51B5");

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<FavortItem> getDatas() {
        return datas;
    }

    public void setDatas(List<FavortItem> datas) {
        this.datas = datas == null ? new ArrayList<FavortItem>() : datas;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < datas.size(); i++) {
            FavortItem item = datas.get(i);
            // A missing user or nickname becomes an empty name. Its span covers no characters and
            // cannot be tapped, but the comma after it is still written.
            String name = item.getUser() == null || item.getUser().nickName == null ? "" : item.getUser().nickName;
            // Copied into a final local so each anonymous span keeps its own index, not the loop
            // variable.
            final int position = i;
            int start = builder.length();
            builder.append(name);
            builder.setSpan(new SpannableClickable(itemColor) {
                @Override
                public void onClick(View widget) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The separator follows every name but the last, so three names give A, B, C with no
            // trailing comma.
            if (i < datas.size() - 1) {
                builder.append(", ");
            }
        }
        setText(builder);
        // A new movement method is set on each rebuild. Without one, the clickable spans would not
        // receive taps.
        setMovementMethod(new CircleMovementMethod(Color.LTGRAY));
    }
}
