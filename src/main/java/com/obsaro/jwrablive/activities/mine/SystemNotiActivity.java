/*
 * Lists update entries passed in through the intent extra "data". Each row shows a label with the
 * entry's version name and a formatted issue time. A tip appears on the first row when that
 * entry's version is higher than the installed version code. Tapping a row opens its gotoUrl in
 * WebActivity, or shows a toast when the entry has no URL. The activity and its inner adapter
 * share notiList, and the adapter reads it on every call. initData relies on mListView already
 * being bound.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.GetUpDataBean;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.ArrayList;

public class SystemNotiActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.list_sts)
    ListView mListView;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;

    /**
     * Holds the entries from the launching intent. It is null when there is no "data" extra, and
     * the adapter then reports zero rows.
     */
    private ArrayList<GetUpDataBean> notiList;

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
       // The cast is unchecked. An extra that is not an ArrayList fails here with a
       // ClassCastException.
       notiList=(ArrayList<GetUpDataBean>)getIntent().getSerializableExtra("data");
        NotiAdapter adapter=new NotiAdapter();
        mListView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitleBarTitle.setText(R.string.title_sys_noti);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_sys_noti);
    }

    /**
     * Only the back button is routed here, and it simply closes the screen.
     */
    @OnClick({R.id.titlebar_imgBtn_back})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes notiList directly, matching getItemId, which returns the position. An
        // empty or null gotoUrl shows a toast instead of opening a page.
        if(TextUtils.isEmpty(notiList.get(position).gotoUrl)){
            ToastUtil.showToast(activity, getString(R.string.toast_not_data));
        }else{
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra(HttpUrls.urlKey, notiList.get(position).gotoUrl);
            startActivity(intent);
        }
    }

    /**
     * Reads the outer notiList on every call, so it has no copy of its own to keep in sync.
     */
    class NotiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The null check keeps the list empty when the intent carried no "data" extra.
            return notiList == null ? 0 : notiList.size();
        }
        @Override
        public Object getItem(int position) {
            return notiList.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 holder;
            // A new row is inflated only when there is no recycled view to reuse. Its holder is
            // stored as the tag so a later reuse can fetch it back.
            if (convertView == null){
                holder = new ViewHolder2();
                convertView = View.inflate(activity, R.layout.item_sys_noti, null);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder2) convertView.getTag();
            }
            // The views are looked up again on every call, so the holder always points at this
            // row's own views.
            holder.labelView = (TextView) convertView.findViewById(R.id.txt_sys_lable);
            holder.timeView = (TextView) convertView.findViewById(R.id.txt_sys_time);
            holder.tipView=(TextView) convertView.findViewById(R.id.txt_mine_msg_tips);
            // The label joins the text_tuliao string, the versionName (or nothing when it is
            // empty) and a fixed suffix.
            holder.labelView.setText(getString(R.string.text_tuliao)+(TextUtils.isEmpty(notiList.get(position).versionName)?"":notiList.get(position).versionName)+"  主要更新");
            // issueTime holds epoch milliseconds as text and is parsed with Long.valueOf before
            // formatting. An empty value leaves the time blank, and non-numeric text throws
            // NumberFormatException.
            holder.timeView.setText(TextUtils.isEmpty(notiList.get(position).issueTime) ? "" : "" + DateUtil.formatTime(Long.valueOf(notiList.get(position).issueTime)));
            // the tip is shown only on the newest entry, when it is newer than the installed version
            int latestVersion=Integer.valueOf(notiList.get(0).version);
            // Entry 0's version is parsed for every row, so a non-numeric version there fails any
            // row. For example, version "12" against installed code 11 shows the tip on row 0,
            // while an installed code of 12 or higher hides it.
            int VersionOfApp=StringUtils3.getVersionCode(activity);
            if(position==0){
                if(latestVersion>VersionOfApp){
                    holder.tipView.setVisibility(View.VISIBLE);
                }else{
                    // Both branches set the visibility, because a recycled row may still carry the
                    // tip from row 0. INVISIBLE keeps the tip's space in the layout.
                    holder.tipView.setVisibility(View.INVISIBLE);
                }
            }else {
                holder.tipView.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }
    /**
     * Holds the three text views of one row and is stored as that row's tag.
     */
    public static class ViewHolder2 {
        TextView labelView;
        TextView timeView;
        TextView tipView;
    }
}
