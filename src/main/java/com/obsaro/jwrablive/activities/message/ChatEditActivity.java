/*
 * Works on an ArrayList of RecentContact received through the starting intent and shows it with a
 * checkbox on each row. Each contact's tag holds its pick state: a row tap toggles it, and
 * selectAll sets it on every row. deleteSelected removes each tagged contact and its history
 * through the NIM MsgService, drops it from the list and resets the tags on the rest. Leaving by
 * the system back key, the cancel label or the back button sets RESULT_OK if delete was pressed at
 * least once, and RESULT_CANCELED otherwise.
 */
package com.obsaro.jwrablive.activities.message;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.RecentContactAdapter2;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick recent conversations and delete them together with their chat history.
 */
public class ChatEditActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.txt_edit_title)
    TextView mTxtEditTitle;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    @Bind(R.id.txt_cancle_title)
    TextView mTxtCancleTitle;


    @Bind(R.id.plv_call_log)
    ListView         mPlvCallLog;
    @Bind(R.id.springView_call_log)
    SpringView       mSpringViewCallLog;
    @Bind(R.id.txt_delete)
    TextView         mTxtDelete;
    @Bind(R.id.msg_empty_layout)
    EmptyLayout      mEmptyLayout;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton      mBtnBack;

    /**
     * Ids of picked contacts; its size decides the delete label's colour in onItemClick.
     */
    private List<String> selectedIds;
    private RecentContactAdapter2        adapter;

    private ArrayList<RecentContact> recentContacts;//recent contacts passed in; the selected ones are deleted from this list
    private ArrayList<RecentContact> deletedContacts;//contacts removed by the last delete
    /**
     * Edit Mode
     */
    boolean editMode = false;
    /**
     * Stays false until delete is first pressed, then decides the result code in setEditResult.
     */
    private boolean dataChanged;

    @Override
    public void initView() {
        setContentView(R.layout.activity_msg_edit);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // The empty-state layout is hidden up front, and nothing in this class shows it again.
        mEmptyLayout.dismiss();

        selectedIds = new ArrayList<>();
        deletedContacts = new ArrayList<>();

        mTxtTitlebarTitle.setText(R.string.txt_chat_log);
        mTxtDelete.setText(R.string.txt_remove_msg);
        mSpringViewCallLog.setEnabled(false);

        Intent intent = getIntent();
        // The caller must supply this list; the adapter and every loop below read it, and
        // deletions change it in place.
        recentContacts = (ArrayList<RecentContact>) intent.getSerializableExtra("chatedList");
        // Defaults to 0 when the extra is absent, so the list then starts at its top row.
        int position = intent.getIntExtra("sel_position", 0);

        adapter = new RecentContactAdapter2(mPlvCallLog, recentContacts, R.layout.item_chat_list, this);
        mPlvCallLog.setAdapter(adapter);
        mPlvCallLog.setSelection(position);//记录跳入该页面时刚好选中的对话
        mPlvCallLog.setOnItemClickListener(this);
        adapter.setShowCheckbox(true);
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.txt_edit_title, R.id.txt_delete, R.id.txt_cancle_title})
    @Override
    public void onClick(View v) {
        // Back and cancel act the same: both report the result and close the screen.
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                setEditResult();
                finish();
                break;
            case R.id.txt_cancle_title:
                setEditResult();
                finish();
                break;

            case R.id.txt_delete:
                deleteSelected();
                break;

            case R.id.txt_edit_title:
                selectAll();
                break;

            default:
                break;
        }

    }

    /**
     * Select All
     */
    private void selectAll() {
        // Tags every row as picked and appends its id to selectedIds, then redraws so all
        // checkboxes show as checked.
        for(int i = 0; i < recentContacts.size(); i++) {
            RecentContact rc = recentContacts.get(i);
            rc.setTag(1);//for picked
            selectedIds.add(rc.getContactId());
        }
        adapter.notifyDataSetChanged();
        mTxtDelete.setTextColor(Color.WHITE);
    }

    /**
     * Deletes the selected conversations and their chat history
     */
    public void deleteSelected() {
        // Set before the loop, so the result becomes RESULT_OK once delete is pressed, even when
        // no row is picked.
        dataChanged = true;
        deletedContacts.clear();
        for(int i = 0; i < recentContacts.size(); i++) {
            RecentContact rc = recentContacts.get(i);
            // Tag 1 marks a picked row and tag 0 an unpicked one; the same flags are set in
            // onItemClick and selectAll.
            if(rc.getTag() == 1) {//delete data
                NIMClient.getService(MsgService.class).deleteRecentContact(rc);
                NIMClient.getService(MsgService.class).clearChattingHistory(rc.getContactId(), rc.getSessionType());

                deletedContacts.add(rc);
            }
        }
        // Removal waits until after the indexed loop so that the list does not shrink while it is
        // being walked.
        recentContacts.removeAll(deletedContacts);

        clearSelection();
    }

    public void clearSelection() {
        // Resets every remaining row to tag 0, redraws, and greys the delete label back to its
        // idle colour.
        for(int i = 0; i < recentContacts.size(); i++) {
            recentContacts.get(i).setTag(0);
        }
        adapter.notifyDataSetChanged();
        mTxtDelete.setTextColor(Color.parseColor("#cdcdcd"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into recentContacts, the same list that was handed
        // to the adapter.
        RecentContact rc = recentContacts.get(position);
        // The checkbox on the tapped row view is set directly, so it updates without a full
        // redraw.
        CheckBox ckbSelect = (CheckBox) view.findViewById(R.id.item_ckb_select);

        if(rc.getTag() == 0) {
            rc.setTag(1);//for picked
            ckbSelect.setChecked(true);
            mTxtDelete.setTextColor(Color.WHITE);
            selectedIds.add(rc.getContactId());
        } else {
            rc.setTag(0);//for unPicked
            ckbSelect.setChecked(false);
            selectedIds.remove(rc.getContactId());
        }

        // The final colour depends only on whether any id is still selected. For example, picking
        // and then unpicking the only row leaves size 0, so the label reverts to list_remove.
        mTxtDelete.setTextColor(selectedIds.size() > 0? getResources().getColor(R.color.white)
                : getResources().getColor(R.color.list_remove));
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would get the default result.
        setEditResult();
        super.onBackPressed();
    }

    /**
     * Sets the result: OK if anything was deleted, otherwise canceled
     */
    private void setEditResult() {
        Intent mIntent = new Intent();
        // The intent carries no extras; the caller learns only whether delete was pressed.
        setResult(dataChanged? RESULT_OK : RESULT_CANCELED, mIntent);
    }

}
