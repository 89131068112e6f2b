/*
 * Shows a merchant's environment pictures in a two-column grid and lets the user pick some in a
 * select mode and delete them on the server. loadPictures fetches the entries through
 * RecreationRepository on every onResume, after an empty-layout tap and after each delete. It
 * flattens each entry's comma-separated urls into mEnvList and the parallel mImageUrls.
 * onItemClick either toggles a bean into mSelectedItems or opens the tapped picture full screen.
 * setClick sends the selected urls for deletion, and refreshAfterDelete asks the hosting
 * RecreationEnvShowActivity to leave edit mode. initData must run before any of these, because it
 * creates the lists, repository and adapter they use.
 */
package com.obsaro.jwrablive.fragments.recreation;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter3.SelectablePicAdapter;
import com.obsaro.jwrablive.activities.message.ImageDisplayActivity;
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

public class RecreationEnvPicFragment extends BaseFragment implements OnItemClickListener {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * mParam1 is passed as the first argument of every fetchEnvironments call.
     */
    private String mParam1;
    private String mParam2;

    private SelectablePicAdapter mAdapter;
    /**
     * mEnvList holds one bean per picture url and is the adapter's own backing list, so it is
     * cleared and refilled in place and then followed by notifyDataSetChanged. mImageUrls holds
     * the same urls in the same order.
     */
    private ArrayList<EvnBean> mEnvList;
    private ArrayList<String> mImageUrls;

    @Bind(R.id.rv_recreation_env)
    RecyclerView mRvRecreationEnv;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.rl_evn_video_selected)
    RelativeLayout rlVideoSelected;
    @Bind(R.id.txt_video_amount)
    TextView txtVideoAmount;
    /**
     * In onItemClick, mSelectMode decides whether a tap toggles selection or opens the viewer.
     * mSelectedItems holds the same bean objects that sit in mEnvList.
     */
    private boolean mSelectMode = false;
    private List<EvnBean> mSelectedItems = null;

    private RecreationRepository mPresenter;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recreation_env_detial, null);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment RecreationEnvPicFragment.
     */
    public static RecreationEnvPicFragment newInstance(String param1, String param2) {
        // The values go through the arguments Bundle, which Android restores when it recreates the
        // fragment, so onCreate can read them back from there.
        RecreationEnvPicFragment fragment = new RecreationEnvPicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initData() {
        mSelectedItems = new ArrayList<>();
        mImageUrls = new ArrayList<>();
        mPresenter = new RecreationRepository();
        mEnvList = new ArrayList<>();
        // Two columns per row. The adapter receives mEnvList itself, so later clears and adds in
        // loadPictures show up after notifyDataSetChanged.
        mRvRecreationEnv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new SelectablePicAdapter(context, mEnvList, R.layout.item_recreation_env);
        mRvRecreationEnv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }


    @Override
    protected void loadData() {
        // Nothing extra is loaded here; the fetch is started from onResume instead, so each return
        // to the fragment refetches.
        super.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPictures();
    }

    public int getImageCount() {
        // Counts urls, not server entries: entries with content "a,b" and "c" give 3.
        return mImageUrls.size();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // A tap on the empty or error layout switches it to the loading state and retries the
        // fetch.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadPictures();
            }
        });
    }

    public void showSelectMode() {
        rlVideoSelected.setVisibility(View.VISIBLE);
        mSelectMode = true;
        // Adapter mode 1 is the selectable display; hideSelectMode puts it back to 0.
        mAdapter.setMode(1);
        mAdapter.notifyDataSetChanged();
    }

    public void hideSelectMode() {
        // The flag is cleared on each bean so that reopening select mode starts with nothing
        // checked, matching the emptied mSelectedItems.
        for (int i = 0; i < mEnvList.size(); i++) {
            mEnvList.get(i).isSelected = false;
        }
        mAdapter.setMode(0);
        mAdapter.notifyDataSetChanged();
        mSelectedItems.clear();
        rlVideoSelected.setVisibility(View.GONE);
        mSelectMode = false;
    }


    @OnClick(R.id.img_video_delete)
    public void setClick() {

        // An empty selection only shows a toast and sends no request.
        if (mSelectedItems.size() <= 0) {
            ToastUtil.show(getActivity(), "至少选择1项");
        } else {
            // Each selected bean's content is a single url, so selecting "a" and "c" builds "a,c,"
            // and then "a,c". The list is non-empty here, so there is always a trailing comma to
            // remove.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mSelectedItems.size(); i++) {
                sb.append(mSelectedItems.get(i).content);
                sb.append(",");
            }
            // 去掉最后一个 ','
            sb.delete(sb.length() - 1, sb.length());
            // Type "1" marks the request as pictures. The success path drops the beans locally and
            // resets the counter label to 0, and refreshAfterDelete then reloads the list from the
            // server.
            mPresenter.deleteEnvList(FolkApplication.tokenCustomerId, "1", sb.toString(), this, new ResultCallback<BaseUrlBean<String>>() {
                @Override
                public void onSuccess(BaseUrlBean<String> bean) {
                    mEnvList.removeAll(mSelectedItems);
                    mSelectedItems.clear();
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

    public void refreshAfterDelete() {
        // The cast requires the host to be RecreationEnvShowActivity, or it throws
        // ClassCastException. When the fragment is detached, getActivity is null, and only the
        // reload runs.
        RecreationEnvShowActivity context = (RecreationEnvShowActivity) (getActivity());
        if (context != null) {
            context.exitPicEditMode();
        }
        loadPictures();
    }

    @Override
    public void onItemClick(int position) {
        if (mSelectMode) {
            // Toggles the tapped bean and keeps mSelectedItems in step with its flag. The counter
            // label then shows the new size through the message_title format string.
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
            // Both lists are filled together, one item per url, so position also indexes
            // mImageUrls and the viewer opens on the tapped picture.
            Intent intent = new Intent(context, ImageDisplayActivity.class);
            intent.putStringArrayListExtra("imageUrls", mImageUrls);
            intent.putExtra("index", position);
            // Above KITKAT_WATCH, meaning API 21 and later, the viewer opens with a scene
            // transition from this activity; older versions start it plainly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                context.startActivity(intent,
                        ActivityOptions.makeSceneTransitionAnimation(
                                getActivity()).toBundle());
            } else {
                context.startActivity(intent);
            }
        }

    }

    private void loadPictures() {
        // Type "1" requests pictures for the merchant given by mParam1.
        mPresenter.fetchEnvironments(mParam1, "1", "视频场所环境视频预览", this, new ResultCallback<List<EvnBean>>() {
            @Override
            public void onSuccess(List<EvnBean> evnBeans) {
                // Both lists are cleared together so that their indexes stay aligned. Entries with
                // null or empty content add nothing. Every url becomes a fresh bean carrying its
                // entry's title, so earlier isSelected flags are not carried over.
                mImageUrls.clear();
                mEnvList.clear();
                // Each entry holds a comma-separated list of image urls
                for (int i = 0; i < evnBeans.size(); i++) {
                    String content = evnBeans.get(i).content;
                    if (!TextUtils.isEmpty(content)) {
                        String[] urls = content.split(",");
                        for (int j = 0; j < urls.length; j++) {
                            mImageUrls.add(urls[j]);
                            EvnBean evnBean = new EvnBean();
                            evnBean.content = urls[j];
                            evnBean.title = evnBeans.get(i).title;
                            mEnvList.add(evnBean);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                if (emptyLayout != null)
                    emptyLayout.dismiss();
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // Responses that arrive after the fragment is detached are ignored. Error code
                // "10002" shows the no-picture state; any other code shows the network-error
                // state, which retries on tap.
                if (isAdded()) {
                    if ("10002".equals(errorCode)) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setInfoImg(R.drawable.ic_no_picture);
                        emptyLayout.setNotifyInfo("该商户尚未上传图片");
                    } else {
                        if (emptyLayout != null)
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }

                }
            }
        });
    }

}
