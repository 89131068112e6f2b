/*
 * Binds DynamicBean items to rows of the given layout and handles deletion of the signed-in user's
 * own dynamics. setAnchorView sets both the list type, which decides whether the delete control
 * shows, and the view the confirming Snackbar attaches to. Call it before rows are bound, because
 * convert reads listType. A confirmed delete goes to ContentRepository. On success the row is
 * removed and OnDataChangedListener is told; on failure a toast shows and OnRefreshRequestListener
 * is asked to reload.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.DynamicBean;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * The dynamics on a person's page: author, time, text, first picture and comment count. On the
 * signed-in user's own dynamics a delete control asks for confirmation in a Snackbar on the anchor
 * view; a deletion tells OnDataChangedListener, and a failed one asks for a reload through
 * OnRefreshRequestListener.
 */
public class HomeDynamicAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {

    public interface OnDataChangedListener {
        void onDataChanged();
    }

    public interface OnRefreshRequestListener {
        void onRefreshRequest();
    }

    /**
     * Created and owned by this adapter; every deletion request goes through it.
     */
    private final ContentRepository dynamicApi = new ContentRepository();
    private OnDataChangedListener onDataChangedListener;
    private OnRefreshRequestListener onRefreshRequestListener;
    /** 2: the list of one person's page, where that person's own dynamics can be deleted. */
    private int listType;
    /**
     * May be null, in which case the delete control deletes without asking.
     */
    private View anchorView;

    public HomeDynamicAdapter(Context context, List<DynamicBean> data, int layoutResId) {
        super(layoutResId, data);
        mContext = context;
    }

    /**
     * Sets two separate values in one call. Rows that are already bound keep their delete
     * visibility until they are bound again.
     */
    public void setAnchorView(int listType, View anchorView) {
        this.listType = listType;
        this.anchorView = anchorView;
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public void setOnRefreshRequestListener(OnRefreshRequestListener listener) {
        this.onRefreshRequestListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DynamicBean item) {
        ImageView head = helper.getView(R.id.img_item_head);
        Glide.with(mContext).load(item.photo + HttpUrls.imageResize150Suffix)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.im_pub_no_image).error(R.drawable.im_pub_no_image)
                .into(head);
        // Null text fields show blank, so reused rows do not keep earlier text.
        helper.setText(R.id.txt_item_name, item.launchNickName == null ? "" : item.launchNickName);
        helper.setText(R.id.txt_item_info, TextUtils.isEmpty(item.age) ? "" : item.age + "岁");
        // createTime is a number that is parsed as a long for DateUtil; an empty time shows blank.
        helper.setText(R.id.txt_item_time, TextUtils.isEmpty(item.createTime) ? ""
                : DateUtil.formatTimestamp(Long.parseLong(item.createTime)));
        helper.setText(R.id.txt_home_dynamic_content, item.actionTitle == null ? "" : item.actionTitle);

        ImageView photo = helper.getView(R.id.img_home_dynamic_photo);
        // actionPhoto holds comma-separated addresses, and only the first is shown: "a.jpg, b.jpg"
        // gives "a.jpg". An empty value leaves the picture hidden.
        String firstPhoto = TextUtils.isEmpty(item.actionPhoto) ? "" : item.actionPhoto.split(",")[0].trim();
        if (TextUtils.isEmpty(firstPhoto)) {
            photo.setVisibility(View.GONE);
        } else {
            photo.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(firstPhoto + HttpUrls.imageResize400Suffix).centerCrop()
                    .placeholder(R.drawable.ic_feed_load_failed).error(R.drawable.ic_feed_load_failed)
                    .into(photo);
        }
        // The count is the size of the comment list the item carries; a null list counts as 0 and
        // shows "0条评论".
        int comments = item.commentList == null ? 0 : item.commentList.size();
        helper.setText(R.id.txt_home_dynamic_comment_count, comments + "条评论");

        View delete = helper.getView(R.id.txt_home_dynamic_delete);
        // A dynamic counts as the user's own only when its customerId equals the signed-in id; a
        // null customerId never does.
        boolean own = item.customerId != null && item.customerId.equals(FolkApplication.tokenCustomerId);
        // The control shows only for listType 2 together with an own dynamic. A hidden view takes
        // no clicks, so the listener set on every row acts only where the control shows.
        delete.setVisibility(listType == 2 && own ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> confirmDelete(item));
    }

    /**
     * With no anchor the delete runs at once. Otherwise a long Snackbar offers the delete action,
     * and nothing happens if it goes away without a tap.
     */
    private void confirmDelete(final DynamicBean item) {
        if (anchorView == null) {
            deleteDynamic(item);
            return;
        }
        Snackbar.make(anchorView, mContext.getString(R.string.txt_delete), Snackbar.LENGTH_LONG)
                .setAction(R.string.txt_delete, v -> deleteDynamic(item))
                .show();
    }

    private void deleteDynamic(final DynamicBean item) {
        // The server receives the dynamic's actionId and the signed-in customerId.
        Map<String, String> params = new HashMap<>();
        params.put("actionId", item.actionId);
        params.put("customerId", FolkApplication.tokenCustomerId);
        dynamicApi.deleteActionsByCustomerId(params, this, new ResultCallback<List<DynamicBean>>() {
            @Override
            public void onSuccess(List<DynamicBean> result) {
                // The item is looked up again when the answer arrives, because rows may have moved
                // or gone by then. An index below 0 means the row is already gone, and only the
                // listener is told.
                int index = mData.indexOf(item);
                if (index >= 0) {
                    remove(index);
                }
                if (onDataChangedListener != null) {
                    onDataChangedListener.onDataChanged();
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // The row stays in the list; the refresh request lets the screen reload the list
                // from the server.
                ToastUtil.show(mContext, mContext.getString(R.string.toast_net_error_txt));
                if (onRefreshRequestListener != null) {
                    onRefreshRequestListener.onRefreshRequest();
                }
            }
        });
    }
}
