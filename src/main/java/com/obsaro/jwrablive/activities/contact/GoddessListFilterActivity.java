/*
 * Lists postings passed in by the caller and lets the user add, in one step, every listed posting
 * whose opCustomerId is "0". initData reads the postings from the "PostData" extra, shows them
 * through PostingManageAdapter in mode 1, and shows rlIntoGoddess only when at least one posting
 * matches. Tapping a row opens that customer's personal home page. A click on txt_one_add sends
 * the matching customer ids to the server; on success it returns result code 22 to the caller and
 * finishes.
 */
package com.obsaro.jwrablive.activities.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.PostingManageAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选女神页
 */
public class GoddessListFilterActivity extends BaseActivity {

    @Bind(R.id.lv_goddess_filter)
    ListView lvGoddessFilter;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImgBack;

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitle;
    @Bind(R.id.rl_into_goddess)
    RelativeLayout rlIntoGoddess;
    private List<PostingBean> postings;
    private PostingManageAdapter adapter;

    /**
     * True once any posting has opCustomerId "0"; it is set only in initData.
     */
    private boolean hasGoddess;
    private ContentRepository postingApi;

    @Override
    public void initView() {
        setContentView(R.layout.activity_goddess_list_filter);
    }

    @Override
    protected void initData() {
        super.initData();
        postingApi = new ContentRepository();
        // The caller supplies the list as a serializable extra under "PostData".
        postings = (List<PostingBean>) getIntent().getSerializableExtra("PostData");

        adapter = new PostingManageAdapter(lvGoddessFilter, postings, R.layout.layout_home_near_by_item);

        lvGoddessFilter.setAdapter(adapter);

        adapter.setMode(1);

        // Stops at the first match, because one is enough to show the one-step add row.
        for (int i = 0; i < postings.size(); i++) {
            if ("0".equals(postings.get(i).opCustomerId)) {
                hasGoddess = true;
                break;
            }
        }

        if (hasGoddess) {
            rlIntoGoddess.setVisibility(View.VISIBLE);
        } else {
            rlIntoGoddess.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitle.setText(R.string.txt_goddess_filter);
        mImgBack.setVisibility(View.VISIBLE);
    }

    @Override
    @OnClick({R.id.titlebar_imgBtn_back, R.id.txt_one_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.txt_one_add:
                addAllCandidates();
                break;
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        lvGoddessFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The row position indexes postings directly, the same list the adapter shows.
                bundle.putString("customerId", postings.get(position).customerId);
                ActivityNavigator.start(activity, PersonalHomePagerActivity.class, bundle);

            }
        });
    }

    private void addAllCandidates() {
        // With no signed-in user the login screen opens and nothing is sent.
        if (FolkApplication.ub == null) {
            ActivityNavigator.start(activity, LoginActivity.class, null);
        } else {
            String ids = "";
            // Nothing is sent when the list is null or empty.
            if (postings == null || postings.size() == 0) {
                return;
            } else {
                // Collects the ids of matching postings as a comma list with a trailing comma. For
                // example, customers a and b give "a,b,", which is trimmed below to "a,b". With no
                // match, ids stays empty and is sent as it is.
                for (int i = 0; i < postings.size(); i++) {
                    ids = "0".equals(postings.get(i).opCustomerId)
                            ? ids + postings.get(i).customerId + "," : ids;
                }
            }
            if (ids != null && ids.length() > 0) {
                ids = ids.substring(0, ids.length() - 1);
            }
            if (FolkApplication.ub == null) {
                ActivityNavigator.start(activity, LoginActivity.class, null);
            } else {
                // The joined id string goes under the single key "onCustomerIds[]", together with
                // type "2" and the signed-in customer id.
                Map<String, String> params = new HashMap<>();
                params.put("type", "2");
                params.put("customerId", FolkApplication.tokenCustomerId);
                params.put("onCustomerIds[]", ids);
                postingApi.pushScreeningDataToTable(params, this, new ResultCallback<List<PostingBean>>() {
                    @Override
                    public void onSuccess(List<PostingBean> response) {
                        Intent intent = new Intent();
                        // Result code 22 with an empty intent is set only on success, just before
                        // this screen closes.
                        setResult(22, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        // On failure the screen stays open and shows a network error toast.
                        ToastUtil.show(GoddessListFilterActivity.this, getString(R.string.toast_net_error_txt));
                    }
                });
            }
        }
    }
}
