// Stand-in for AndroidPicker's WheelView (cn.qqtheme.framework.widget), which no registry serves:
// a vertical list of text items with the selected one in the middle row between two lines. A tap
// on an item, or a scroll that comes to rest, selects the item in the middle and tells the
// listener.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(boolean isUserScroll, int selectedIndex, String item);
    }

    private final LinearLayout column;
    private final Paint linePaint = new Paint();
    private final List<String> items = new ArrayList<>();
    private int textSize = 16;
    private int textColorNormal = Color.parseColor("#999999");
    private int textColorFocus = Color.parseColor("#0288CE");
    private boolean lineVisible = true;
    private int offset = 1;
    private int selectedIndex;
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        setWillNotDraw(false);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        linePaint.setColor(Color.parseColor("#83CDE6"));
        linePaint.setStrokeWidth(2f);
    }

    public void setTextSize(int sp) {
        textSize = sp;
        refill();
    }

    public void setTextColor(int normal, int focus) {
        textColorNormal = normal;
        textColorFocus = focus;
        refill();
    }

    public void setLineVisible(boolean visible) {
        lineVisible = visible;
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setOffset(int offset) {
        this.offset = Math.max(0, offset);
        refill();
    }

    public void setItems(List<String> list) {
        setItems(list, 0);
    }

    public void setItems(List<String> list, int index) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        refill();
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
            refill();
        }
    }

    public void setSelectedItem(String item) {
        setSelectedIndex(items.indexOf(item));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        return selectedIndex < items.size() ? items.get(selectedIndex) : "";
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private int itemHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize * 2.5f,
                getResources().getDisplayMetrics());
    }

    private void refill() {
        column.removeAllViews();
        int h = itemHeight();
        for (int i = 0; i < offset; i++) {
            column.addView(row("", -1), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
        }
        for (int i = 0; i < items.size(); i++) {
            column.addView(row(items.get(i), i), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
        }
        for (int i = 0; i < offset; i++) {
            column.addView(row("", -1), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
        }
        paintRows();
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, selectedIndex * itemHeight());
            }
        });
        requestLayout();
    }

    private TextView row(String text, final int index) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setSingleLine(true);
        if (index >= 0) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index, true);
                }
            });
        }
        return view;
    }

    private void paintRows() {
        for (int i = 0; i < items.size(); i++) {
            TextView view = (TextView) column.getChildAt(i + offset);
            view.setTextColor(i == selectedIndex ? textColorFocus : textColorNormal);
        }
    }

    private void select(int index, boolean byUser) {
        selectedIndex = index;
        paintRows();
        smoothScrollTo(0, index * itemHeight());
        if (listener != null && index < items.size()) {
            listener.onSelected(byUser, index, items.get(index));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight() * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !items.isEmpty()) {
            int index = Math.round(getScrollY() / (float) itemHeight());
            index = Math.max(0, Math.min(index, items.size() - 1));
            if (index != selectedIndex) {
                select(index, true);
            }
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lineVisible) {
            int h = itemHeight();
            float top = getScrollY() + h * offset;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + h, getWidth(), top + h, linePaint);
        }
    }
}
