/*
 * Shows a scrollable list of entries, each with a post title and a formatted call time, taken from
 * a serialized list passed in the "MissMsg" argument. initData reads that list and attaches an
 * adapter that renders it directly. onStart then sizes the window from the list length, so the
 * list must already be assigned by then or size() throws. The close icon only dismisses. The
 * confirm text calls the optional OnConfirmListener first and then dismisses.
 */
package com.obsaro.jwrablive.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.bean.MissMsgBean;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.LogUtil;

import java.util.List;

public class MissMsgDialogFragment extends BaseDialogFragment {

    @Bind(R.id.unconnect_money_lv)
    ListView mRechageMoneyLv;
    private List<MissMsgBean.UnconnectedData> unconnectedList;

    @Override
    public void onStart() {
        super.onStart();
        // Resizes the window every time the fragment starts.
        needsRuntimePermission();
    }

    private void needsRuntimePermission() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Above five entries the height is capped at 40% of the screen, so
            // 1920px gives 768px and the list scrolls.
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if(unconnectedList.size() > 5){
                height = (int) (ScreenUtil.getScreenHeight(getActivity()) * 0.4);
            }
            // For example, a 1080px-wide screen gives an 864px-wide dialog.
            int width = (int) (ScreenUtil.getScreenWidth(getActivity()) * 0.8f);
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the root element are ignored; the window
        // size set in onStart decides the size.
        return inflater.inflate(R.layout.missmsg_dialog_layout, null);
    }

    @Override
    protected void initData() {
        // An unchecked cast: the "MissMsg" argument must hold a list of UnconnectedData, and
        // missing arguments throw here.
        unconnectedList = (List<MissMsgBean.UnconnectedData>) getArguments().getSerializable("MissMsg");
        UnconnectedAdapter unconnectedReport = new UnconnectedAdapter();
        mRechageMoneyLv.setAdapter(unconnectedReport);
    }

    @OnClick({R.id.unconnect_iv_close, R.id.unconnect_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.unconnect_iv_close:
                dismiss();
                break;
            case R.id.unconnect_tv:
                // The listener is optional; only the confirm text notifies it, never the close
                // icon.
                if(listener != null){
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    /**
     * Reads unconnectedList on every call without copying it, so the list must not change while it
     * is shown.
     */
    private class UnconnectedAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return unconnectedList.size();
        }

        @Override
        public Object getItem(int position) {
            return unconnectedList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, since entries carry no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 vh;
            // A new row inflates item_unconnect_lv and caches its two TextViews in the tag; a
            // recycled row takes them back from the tag instead of calling findViewById again.
            if (null == convertView) {
                vh = new ViewHolder2();
                convertView = View.inflate(getActivity(),
                        R.layout.item_unconnect_lv, null);
                vh.titleView = (TextView) convertView.findViewById(R.id.item_post_title);
                vh.timeView = (TextView) convertView.findViewById(R.id.item_tv_time);

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder2) convertView.getTag();
            }

            MissMsgBean.UnconnectedData data = unconnectedList.get(position);
            vh.titleView.setText(data.postTitle);
            String callTimeStr = data.callTime;
            // A null or empty callTime clears the time. A non-numeric one throws
            // NumberFormatException from parseLong.
            if(!TextUtils.isEmpty(callTimeStr)){
                // The numeric string goes through DateUtil.formatTime, and that result is
                // reformatted by StringUtils2.formatDate for display.
                String sdate = DateUtil.formatTime(Long.parseLong(callTimeStr));
                LogUtil.log("sdate=========" + sdate);
                vh.timeView.setText(StringUtils2.formatDate(sdate));
            } else {
                // A recycled row can still hold an older time, so it is cleared explicitly.
                vh.timeView.setText("");
            }
            return convertView;
        }
    }

    /**
     * Callback for the confirm text; it runs before the dialog dismisses.
     */
    public interface OnConfirmListener{
        void onConfirm();
    }

    private OnConfirmListener listener;

    public void setListener(OnConfirmListener listener){
        this.listener = listener;
    }

    /**
     * Holds the title and time views of one row.
     */
    static class  ViewHolder2{
        TextView titleView;
        TextView timeView;
    }
}
