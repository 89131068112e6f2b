/*
 * Lists a merchant's environment videos in a two-column grid, with a select mode for deleting them
 * on the server and tap-to-play otherwise. loadVideos fetches entries through RecreationRepository
 * from loadData, on every onResume, after an empty-layout tap and after each delete. It refills
 * mEnvList, filtering by audit result unless mParam2 is "0". onItemClick toggles beans into
 * mSelectedItems in select mode or opens OriginPlayerActivity. setClick sends the selected titles
 * for deletion, and refreshAfterDelete asks the hosting RecreationEnvShowActivity to leave video
 * edit mode before reloading. initData must run first, because it builds the lists, repository and
 * adapter.
 */
package com.obsaro.jwrablive.fragments.recreation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.RecreationEnvAdapter;
import com.obsaro.jwrablive.activities.recreation.OriginPlayerActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationEnvShowActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.EvnBean;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.recyclerview.base.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RecreationEnvVedioFragment extends BaseFragment implements OnItemClickListener {
    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    /**
     * mEnvList is the adapter's backing list, so loadVideos changes it in place and then notifies
     * the adapter.
     */
    private ArrayList<EvnBean> mEnvList;
    private RecreationEnvAdapter mAdapter;

    @Bind(R.id.rv_recreation_env)
    RecyclerView mRvRecreationEnv;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.txt_video_amount)
    TextView txtVideoAmount;
    @Bind(R.id.rl_evn_video_selected)
    RelativeLayout rlVideoSelected;
    /**
     * mSelectMode switches onItemClick between selecting and playing. mSelectedItems holds the
     * same bean objects as mEnvList, which lets removeAll find them after a delete.
     */
    private boolean mSelectMode = false;

    private List<EvnBean> mSelectedItems = null;

    private RecreationRepository mPresenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recreation_env_detial, null);
    }


    public static RecreationEnvVedioFragment newInstance(String param1, String param2) {
        // The parameters travel in the arguments Bundle, which survives fragment recreation, and
        // onCreate reads them back.
        RecreationEnvVedioFragment fragment = new RecreationEnvVedioFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initData() {
        mPresenter = new RecreationRepository();
        mSelectedItems = new ArrayList<>();
        mEnvList = new ArrayList<>();
        mPresenter = new RecreationRepository();
        // Two columns per row; the adapter shares mEnvList itself.
        mRvRecreationEnv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new RecreationEnvAdapter(context, mEnvList);
        // mParam2 must be non-null here. "0" picks adapter type 1, and loadVideos then shows every
        // entry unfiltered.
        if (mParam2.equals("0")) {
            mAdapter.setStatusVisibility(1);
        } else {
            mAdapter.setStatusVisibility(0);
        }
        mRvRecreationEnv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position) {
        if (mSelectMode) {
            // Flips the tapped bean's flag and adds it to or removes it from mSelectedItems to
            // match. The label then shows the selected count via message_title, for example "2"
            // after two taps on different videos.
            EvnBean evnBean = mEnvList.get(position);
            evnBean.isSelected = !evnBean.isSelected;
            if (evnBean.isSelected) {
                mSelectedItems.add(evnBean);
            } else {
                mSelectedItems.remove(evnBean);
            }
            int selectedSize = mSelectedItems.size();
            if (selectedSize > 0) {
                txtVideoAmount.setText(StringUtils2.formatString(getActivity(), R.string.message_title, selectedSize + ""));
            } else {
                txtVideoAmount.setText(StringUtils2.formatString(getActivity(), R.string.message_title, "0"));
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // The player gets the bean's content as "vedio" and an empty "pic".
            Intent toPlayActivity = new Intent(context, OriginPlayerActivity.class);
            toPlayActivity.putExtra("vedio", mEnvList.get(position).content);
            toPlayActivity.putExtra("pic", "");
            startActivity(toPlayActivity);
        }
    }


    @Override
    protected void loadData() {
        // Both loadData and onResume start a fetch. Each success clears mEnvList first, so a
        // second response replaces the list rather than appending to it.
        super.loadData();
        loadVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadVideos();
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        // A tap on the empty or error view shows the loading state and fetches again.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadVideos();
            }
        });
    }

    @OnClick(R.id.img_video_delete)
    public void setClick() {
        // With nothing selected, only a toast is shown and no request is sent.
        if (mSelectedItems.size() <= 0) {
            ToastUtil.show(getActivity(), "至少选择一项");
        } else {
            // Joins titles, not content. Titles "v1" and "v2" give "v1,v2," and then "v1,v2"; at
            // least one item exists, so the last character is always the comma.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mSelectedItems.size(); i++) {
                sb.append(mSelectedItems.get(i).title);
                sb.append(",");
            }
            // 去掉最后一个 ','
            sb.delete(sb.length() - 1, sb.length());
            // Type "2" marks the request as videos. On success the beans are dropped locally and
            // the label is reset to 0, and refreshAfterDelete then reloads from the server.
            mPresenter.deleteEnvList(FolkApplication.tokenCustomerId, "2", sb.toString(), this, new ResultCallback<BaseUrlBean<String>>() {
                @Override
                public void onSuccess(BaseUrlBean<String> bean) {
                    mEnvList.removeAll(mSelectedItems);
                    txtVideoAmount.setText(StringUtils2.formatString(getActivity(), R.string.message_title, "0"));
                    refreshAfterDelete();
                }

                @Override
                public void onFailure(String errorCode, String msg) {
                    ToastUtil.show(getActivity(), msg);
                }
            });
        }
    }

    public void showSelectMode() {
        rlVideoSelected.setVisibility(View.VISIBLE);
        mSelectMode = true;
        // Adapter select mode 1 shows selection; hideSelectMode sets it back to 0.
        mAdapter.setSelectMode(1);
        mAdapter.notifyDataSetChanged();
    }

    public void hideSelectMode() {
        // Clears each bean's flag so that a later select mode starts empty, in step with the
        // cleared mSelectedItems.
        for (int i = 0; i < mEnvList.size(); i++) {
            mEnvList.get(i).isSelected = false;
        }
        mAdapter.setSelectMode(0);
        mAdapter.notifyDataSetChanged();
        mSelectedItems.clear();
        rlVideoSelected.setVisibility(View.GONE);
        mSelectMode = false;

    }

    public void refreshAfterDelete() {
        // Requires the host to be RecreationEnvShowActivity, or the cast throws
        // ClassCastException. When the fragment is detached, getActivity is null, and only the
        // reload happens.
        RecreationEnvShowActivity context = (RecreationEnvShowActivity) (getActivity());
        if (context != null) {
            context.exitVideoEditMode();
        }
        loadVideos();

    }

    private void loadVideos() {
        // Type "2" requests videos for the merchant in mParam1.
        mPresenter.fetchEnvironments(mParam1, "2", "视频场所环境视频预览", this, new ResultCallback<List<EvnBean>>() {
            @Override
            public void onSuccess(List<EvnBean> evnBeans) {
                // With mParam2 "1" and beans whose auditResult is "1", "0" and null, only the
                // first is kept; with "0" all three are kept.
                mEnvList.clear();
                // Unless param2 is "0", only entries with audit result "1" are shown
                if (mParam2.equals("0")) {
                    mEnvList.addAll(evnBeans);
                } else {
                    for (int i = 0; i < evnBeans.size(); i++) {
                        if ("1".equals(evnBeans.get(i).auditResult)) {
                            mEnvList.add(evnBeans.get(i));
                        }
                    }
                }
                // The adapter is notified before the no-video state is shown, so rows from an
                // earlier load disappear.
                if (mEnvList.size() == 0) {
                    mAdapter.notifyDataSetChanged();
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setInfoImg(R.drawable.ic_no_video);
                        emptyLayout.setNotifyInfo("该商户尚未发布视频");
                    }
                } else {
                    mAdapter.notifyDataSetChanged();
                    if (emptyLayout != null)
                        emptyLayout.dismiss();
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // Nothing happens once the fragment is detached. Error code "10002" shows the
                // no-video state; any other code shows the network-error state, which retries on
                // tap.
                if (isAdded()) {
                    if ("10002".equals(errorCode)) {
                        if (emptyLayout != null) {
                            emptyLayout.setErrorType(EmptyLayout.NODATA);
                            emptyLayout.setInfoImg(R.drawable.ic_no_video);
                            emptyLayout.setNotifyInfo("该商户尚未发布视频");
                        }
                    } else {
                        if (emptyLayout != null)
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }

                }
            }
        });
    }
}
