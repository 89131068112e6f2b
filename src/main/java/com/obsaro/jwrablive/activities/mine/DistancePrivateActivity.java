/*
 * Shows a four-row single-choice list in a RecyclerView and checks the row saved in preferences
 * for the current customer id. A tap sends the tapped index to the server through CallTokenApi.
 * Only when the call succeeds is the index stored locally and the check mark moved from lastIndex
 * to the tapped row. On failure the server's message is toasted and the list stays as it was.
 * bindEvent uses the adapter that initData creates, so initData has to run first.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapters.CheckableItemAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.DistancePrivateBean;
import com.obsaro.jwrablive.request.user.CallTokenApi;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.widgets.recyclerview.base.OnItemClickListener;
import com.obsaro.jwrablive.widgets.recyclerview.widget.HSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DistancePrivateActivity extends BaseActivity {

    @BindView(R.id.txt_titlebar_title)
    TextView txtTitle;
    @BindView(R.id.titlebar_imgBtn_back)
    ImageButton imgBtnBack;

    @BindView(R.id.lv_distance_private)
    RecyclerView lvDistancePrivate;
    private LinearLayoutManager layoutManager;

    private int selectedIndex = 0;
    /**
     * 首次进入此界面选中的值
     */
    private int savedIndex;
    /**
     * Row that currently shows the check mark; set from savedIndex in initData so the first
     * successful change knows which row to clear.
     */
    private int lastIndex = 0;
    private CallTokenApi settingService;
    private List<DistancePrivateBean> beans;
    private CheckableItemAdapter adapter;

    @Override
    protected void initData() {
        super.initData();
        settingService = new CallTokenApi();
        // The key is the customer id followed by DISTANCE_FLAG, so each account keeps its own
        // choice; 0 is used when nothing has been stored yet.
        savedIndex = PrefsUtil.getInt(aty, FolkApplication.tokenCustomerId + "DISTANCE_FLAG", 0);

        beans = new ArrayList<>();
        // Row order is the value sent and stored: the row at position 0 is sent as 0, the row at
        // position 3 as 3, so reordering these adds changes what the server receives.
        DistancePrivateBean bean0 = new DistancePrivateBean("\u9ed8\u8ba4", "\u5bf9\u4ed6\u4eba\u663e\u793a\u8ddd\u79bb", false);
        beans.add(bean0);
        DistancePrivateBean bean1 = new DistancePrivateBean("\u4e0d\u51fa\u73b0\u5728\u9644\u8fd1",
                "\u5bf9\u4ed6\u4eba\u663e\u793a\u8ddd\u79bb\uff0c\u4e0d\u51fa\u73b0\u5728\u201c\u9644\u8fd1\u201d", false);
        beans.add(bean1);
        DistancePrivateBean bean2 = new DistancePrivateBean("\u53ea\u5bf9\u597d\u53cb\u663e\u793a\u8ddd\u79bb",
                "\u53ea\u5bf9\u597d\u53cb\u663e\u793a\u8ddd\u79bb", false);
        beans.add(bean2);
        DistancePrivateBean bean3 = new DistancePrivateBean("\u5173\u95ed\u8ddd\u79bb",
                "\u5bf9\u6240\u6709\u4eba\u5173\u95ed\u8ddd\u79bb", false);
        beans.add(bean3);

        // A stored value outside 0 to 3 makes this get throw IndexOutOfBoundsException, so only
        // row positions may ever be written under this key.
        beans.get(savedIndex).isChecked = true;

        layoutManager = new LinearLayoutManager(aty);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        lvDistancePrivate.setLayoutManager(layoutManager);
        lvDistancePrivate.addItemDecoration(new HSpacesItemDecoration(4));

        adapter = new CheckableItemAdapter(aty, beans, R.layout.layout_distance_private_item);
        lvDistancePrivate.setAdapter(adapter);

        lastIndex = savedIndex;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        txtTitle.setText("\u8ddd\u79bb\u9690\u79c1");
        imgBtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                updateDistance(position);
            }
        });
    }

    /**
     * The position goes out as a string; tapping the third row sends "2". Exceptions thrown while
     * starting the request are caught below and shown as a generic error toast, while errors
     * reported by the server arrive through onFailure.
     */
    private void updateDistance(final int distance) {
        try {
            settingService.updateDistanceFlag(FolkApplication.tokenCustomerId, distance + "", this,
                    new ApiCallback<String>() {

                        @Override
                        public void onSuccess(String result) {
                            // Saved only after the server accepts the change, so the next visit
                            // starts on the value the server holds.
                            PrefsUtil.putInt(aty, FolkApplication.tokenCustomerId + "DISTANCE_FLAG", distance);

                            selectedIndex = distance;

                            // move the check mark from the previous item to the chosen one
                            beans.get(selectedIndex).isChecked = true;
                            // With lastIndex 0 and a tap on row 2, row 0 is unchecked and rows 0
                            // and 2 are both redrawn; tapping the row that is already checked
                            // skips this and redraws just that row.
                            if (selectedIndex != lastIndex) {
                                beans.get(lastIndex).isChecked = false;
                                adapter.notifyItemChanged(lastIndex);
                            }
                            lastIndex = selectedIndex;

                            adapter.notifyItemChanged(selectedIndex);
                        }

                        @Override
                        public void onFailure(String code, String message) {
                            ToastUtil.showMessage(aty, message);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMessage(aty, ErrorMessages.unknownError);
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_distance_private);
    }

    /**
     * Only the back button is handled; it closes the screen, and a choice already accepted by the
     * server stays saved.
     */
    @OnClick({R.id.titlebar_imgBtn_back})
    public void setClickListener(View v) {
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
        }
    }
}
