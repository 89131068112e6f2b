/*
 * Lists recent chats. initView sets up the RecyclerView and subscribes to NIM's recent-contact
 * updates; onResume and every update call refresh. refresh reloads the shared contacts list from
 * MsgService, switches between the empty state and the list, and tells the adapter. RowAdapter
 * lets the RecyclerView show rows built by RecentContactAdapter's getView, each wrapped in a
 * FrameLayout. onDestroyView removes the subscription that initView added.
 */
package com.obsaro.jwrablive.fragments.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.jchat.ConversationActivity;
import com.obsaro.jwrablive.adapter.RecentContactAdapter;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.widgets.LoadingStateView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 0 of the message page: the recent chats kept by NIM, newest first, each opening its
 * conversation. The rows are the ones RecentContactAdapter draws.
 */
public class ChatListFragment extends BaseFragment {

    @BindView(R.id.chat_lv)
    RecyclerView mChatLv;
    @BindView(R.id.chat_tips_tv)
    TextView notifyBar;
    @BindView(R.id.net_load_view)
    LoadingStateView mLoadingStateView;
    @BindView(R.id.refresh_view)
    AVLoadingIndicatorView mRefreshView;

    /**
     * One list, used in place: RecentContactAdapter receives it at creation and RowAdapter reads
     * it for counts and clicks, so refresh clears and refills it rather than replacing it.
     */
    private final List<RecentContact> contacts = new ArrayList<>();
    /**
     * Builds the row views; RowAdapter only hosts them.
     */
    private RecentContactAdapter rowAdapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_list, container, false);
    }

    @Override
    protected void initView(View view) {
        rowAdapter = new RecentContactAdapter(contacts, getActivity());
        mChatLv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The RecyclerView gets RowAdapter, which asks rowAdapter for each row, not rowAdapter
        // itself.
        mChatLv.setAdapter(new RowAdapter());
        notifyBar.setVisibility(View.GONE);
        // Registered with true here and removed with false in onDestroyView; the two must stay
        // paired or the observer keeps calling refresh on a dead view.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, not only on observer events.
        refresh();
    }

    /** Reloads the recent chats from NIM; without a signed-in user the list is empty. */
    public void refresh() {
        // Returns when mChatLv is null so that no unbound view is touched.
        if (mChatLv == null) return;
        contacts.clear();
        // When FolkApplication.ub is null, no query runs and the list stays empty, which leads to
        // the empty state below.
        if (FolkApplication.ub != null) {
            mRefreshView.setVisibility(View.VISIBLE);
            // The Block query returns the list directly, so the spinner shown above is hidden
            // again within this same call.
            List<RecentContact> list = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
            if (list != null) contacts.addAll(list);
        }
        mRefreshView.setVisibility(View.GONE);
        if (contacts.isEmpty()) {
            // Shown whenever contacts is empty, whether there was no query, a null result or no
            // chats.
            mLoadingStateView.setEmptyData(true, getString(R.string.txt_chat_list_empty), false, "", true, -1);
        } else {
            mLoadingStateView.dismiss();
        }
        // Passes the same list again, so rowAdapter also works from the refreshed contents.
        rowAdapter.setContacts(contacts);
        // Every refresh rebinds every row, which also renews the click listeners bound with each
        // position.
        mChatLv.getAdapter().notifyDataSetChanged();
    }

    /**
     * NIM delivers the changed contacts, but they are ignored: refresh queries the full list
     * again.
     */
    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            refresh();
        }
    };

    @Override
    public void onDestroyView() {
        // Removed before super.onDestroyView, while the fragment still knows the view it
        // subscribed for.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroyView();
    }

    /**
     * Turns rowAdapter's getView(position, convertView, parent) into RecyclerView holders.
     */
    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder is an empty FrameLayout; the row inside it is chosen at bind time.
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            // The old child is handed back as convertView so rowAdapter can reuse it.
            View old = frame.getChildCount() > 0 ? frame.getChildAt(0) : null;
            View row = rowAdapter.getView(position, old, frame);
            // The frame's child is swapped only when getView returned a new view; a reused one is
            // already in place.
            if (row != old) {
                frame.removeAllViews();
                frame.addView(row);
            }
            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ConversationActivity.class);
                    // Reads the contact at click time using the position from the last bind; the
                    // conversation opens with its contact id as "target_id".
                    intent.putExtra("target_id", contacts.get(position).getContactId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }
    }
}
