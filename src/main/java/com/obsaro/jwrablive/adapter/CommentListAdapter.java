/*
 * Fills list rows where each item is a group of one or two JudgeBean evaluations: titles,
 * description, reply panel, level icon, time and circular avatar for each entry, plus the reply
 * buttons that open a ReplyDialogFragment. For each row, bindView first calls bindComments, which
 * picks wording and visibility by group size, then by the mode and role fixed at construction,
 * then by whether FolkApplication.tokenCustomerId equals the entry's judgerId. It then calls
 * setupReplyActions with type 0, which adjusts reply-button visibility against the entries'
 * judgerId and customerId. The two reply buttons call setupReplyActions again with type 1 or 2,
 * which can open the dialog for entry 0 or entry 1. A successful reply posts a ReplyMsgEvent on
 * the default EventBus.
 */
package com.obsaro.jwrablive.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.EventMessage.ReplyMsgEvent;
import com.obsaro.jwrablive.bean.JudgeBean;
import com.obsaro.jwrablive.dialogs.ReplyDialogFragment;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.widgets.roundconner.GlideCircleTransform;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The type argument makes each row's data a List<JudgeBean>. An empty list binds nothing. A list
 * longer than two still gets click listeners, but no text, because bindComments and
 * setupReplyActions only branch on sizes 1 and 2.
 */
public class CommentListAdapter extends BaseListAdapter<List<JudgeBean>> {


    /**
     * Set only by a type 1 or type 2 call whose entry passes the reply checks. Reset to null at
     * the start of every setupReplyActions call, so a dialog built for an earlier click is never
     * shown a second time by a later type 0 pass.
     */
    private ReplyDialogFragment replyDialog;
    /**
     * Shadowed by the bindView and bindComments parameters of the same name. Only
     * setupReplyActions reads this field, and it always reloads it from data.get(position) first.
     */
    private List<JudgeBean> judges;
    /**
     * Also shadowed by method parameters. setupReplyActions assigns it and then reaches views only
     * through this.holder, so each visibility change lands on the holder passed to that call.
     */
    private ListViewHolder holder;
    /**
     * Shared by every row. Every read of it in bindComments follows an assignment made earlier in
     * the same call, so one row's name never shows up in another row's titles.
     */
    private String nickname = "";
    /**
     * Fixed at construction and read by every role switch in bindComments. Values 0 to 3 are
     * handled. Any other value skips the role-dependent titles and, in mode 101, the reply panels
     * and reply buttons as well.
     */
    private int role;
    /**
     * Only 101 and 102 are handled. In mode 101 the reply buttons are shown or hidden by reply
     * presence, and titles name the other party through nickname or resources. In mode 102 the
     * first reply button is hidden, and titles use names with anonymity masking (roles 0 and 1) or
     * fixed texts (roles 2 and 3). Any other mode binds only what lies outside the mode switch:
     * content, level icon, time, avatar and the second block's visibility.
     */
    private int mode;

    /**
     * Passes the list view, the row groups and the item layout id to BaseListAdapter. This class
     * has no setter for mode or role, so they stay as given for the adapter's lifetime.
     */
    public CommentListAdapter(AbsListView listView, List<List<JudgeBean>> dataList, int itemLayoutId, int mode, int role) {
        super(listView, dataList, itemLayoutId);
        this.mode = mode;
        this.role = role;
    }

    /**
     * Binds one row in a fixed order: texts and visibility, then a type 0 visibility pass, then
     * the click listeners. The order matters. bindComments sets txt_btn_reply and txt_btn_reply2
     * VISIBLE or GONE from reply presence, and setupReplyActions(0) runs afterwards to hide the
     * buttons that tokenCustomerId may not use. Swapping the two calls would let bindComments undo
     * those hides.
     */
    @Override
    public void bindView(ListViewHolder holder, List<JudgeBean> judges, boolean isSelected, int position) {
        // Runs the three-argument bindView of BaseListAdapter before this class touches any view
        // of the row.
        super.bindView(holder, judges, isSelected);

        // Both avatar views are looked up before the size check. userImg always receives entry 0's
        // avatar. userImg2 receives entry 1's avatar only for two-entry groups.
        ImageView userImg = (ImageView) holder.findView(R.id.img_comment_detail_head);
        ImageView userImg2 = (ImageView) holder.findView(R.id.img_comment_detail_head1);

        // An empty group returns before any text, visibility or listener is set. The row's views
        // therefore keep whatever the holder showed when it was last bound.
        if (judges.size() == 0) {
            return;
        }

        // bindComments receives the already found avatar views, so it does not need to look them
        // up again for either size.
        bindComments(holder, judges, userImg, userImg2);

        // Type 0 never creates a dialog, because each dialog assignment in setupReplyActions needs
        // type 1 or 2. This call only applies the visibility rules on top of what bindComments
        // just set.
        setupReplyActions(0, position, holder);

        // The listener captures position and holder, not the judges list. When clicked,
        // setupReplyActions reads data.get(position) again, so it acts on whatever group sits at
        // that index at click time. setOnClickListener replaces any listener left from an earlier
        // bind of the same holder.
        holder.findView(R.id.txt_btn_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-applies the visibility rules and, if entry 0 was written by someone other
                // than tokenCustomerId and has no reply yet, builds and shows the dialog for entry
                // 0's judgeId.
                setupReplyActions(1, position, holder);
            }
        });
        // Attached on every row, including one-entry rows. For those rows a type 2 call still runs
        // the one-entry visibility checks but never builds a dialog, since the one-entry branch
        // only builds one for type 1.
        holder.findView(R.id.txt_btn_reply2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 2 lets only entry 1 open a dialog, so this button always targets
                // judges.get(1) and the first button targets judges.get(0).
                setupReplyActions(2, position, holder);
            }
        });



    }

    /**
     * Applies reply-button visibility for the group at position. When type is 1 (entry 0) or 2
     * (entry 1), it also opens the reply dialog for that entry if the rules allow. Only groups of
     * one or two entries are handled;
     * any other size changes no visibility and opens nothing. It overwrites the holder, judges and
     * replyDialog fields, so they always describe the most recently bound or clicked row.
     */
    private void setupReplyActions(int type, int position, ListViewHolder holder) {
        this.holder = holder;
        // The group is taken from the adapter's data, not from bindView's argument. A click that
        // arrives after the data list changed therefore works on the entries now at that position.
        judges = data.get(position);
        // Cleared so that a type 0 pass, or a click whose entry fails the checks, leaves nothing
        // for the show block at the end of the method.
        replyDialog = null;
        // One entry: this branch only ever hides txt_btn_reply and never shows it, so any VISIBLE
        // state comes from bindComments. Example with tokenCustomerId u1: if judgerId is u2,
        // customerId is u1 and the reply is empty, the button keeps its bound state and a type 1
        // click opens the dialog. If customerId is u3 instead, the second check below hides the
        // button.
        if (judges.size() == 1) {


            // Replying is allowed only when another customer wrote the entry and it has no reply
            // yet. StringUtils2.isEmpty decides what counts as no reply.
            if (!judges.get(0).judgerId.equals(FolkApplication.tokenCustomerId) &&
                    StringUtils2.isEmpty(judges.get(0).reply)) {
                if (type == 1) {
                    replyDialog = ReplyDialogFragment.newInstance(judges.get(0).judgeId, "0");
                }
            } else {
                // Reached when tokenCustomerId wrote the entry or a reply already exists. Either
                // way the button is hidden.
                this.holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
            }

            // Independent of the test above, this hides the button whenever tokenCustomerId is
            // neither the entry's judger nor its customer. It runs after the dialog may have been
            // built and does not clear replyDialog, so it changes visibility only.
            if (!FolkApplication.tokenCustomerId.equals(judges.get(0).judgerId) &&
                    !FolkApplication.tokenCustomerId.equals(judges.get(0).customerId)) {
                this.holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
            }


        } else if (judges.size() == 2) {

            // Two entries: unlike the one-entry branch, each button is set VISIBLE when its entry
            // is open to reply, and GONE when tokenCustomerId wrote the entry. An entry written by
            // someone else that already has a reply keeps whatever visibility bindComments gave
            // its button.
            if (!judges.get(0).judgerId.equals(FolkApplication.tokenCustomerId) &&
                    StringUtils2.isEmpty(judges.get(0).reply)) {
                // This method does not look at mode, so in mode 102 this line can show
                // txt_btn_reply again after bindComments hid it, unless the customer checks
                // further down hide it.
                this.holder.findView(R.id.txt_btn_reply).setVisibility(View.VISIBLE);
                if (type == 1) {
                    replyDialog = ReplyDialogFragment.newInstance(judges.get(0).judgeId, "0");
                }
            } else if (judges.get(0).judgerId.equals(FolkApplication.tokenCustomerId)) {
                // Only the writer case hides the button here. An answered entry written by someone
                // else falls through with its visibility unchanged.
                this.holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
            }

            // The same test for entry 1, driving txt_btn_reply2. Only type 2 builds entry 1's
            // dialog, and only type 1 builds entry 0's, so at most one dialog is created per call.
            if (!judges.get(1).judgerId.equals(FolkApplication.tokenCustomerId) &&
                    StringUtils2.isEmpty(judges.get(1).reply)) {
                this.holder.findView(R.id.txt_btn_reply2).setVisibility(View.VISIBLE);
                if (type == 2) {
                    replyDialog = ReplyDialogFragment.newInstance(judges.get(1).judgeId, "0");
                }
            } else if (judges.get(1).judgerId.equals(FolkApplication.tokenCustomerId)) {
                this.holder.findView(R.id.txt_btn_reply2).setVisibility(View.GONE);
            }
            // These hides run after both entries' VISIBLE settings, so they take precedence. If
            // entry 0 does not involve tokenCustomerId as judger or customer, only the first
            // button is hidden.
            if (!FolkApplication.tokenCustomerId.equals(judges.get(0).judgerId) &&
                    !FolkApplication.tokenCustomerId.equals(judges.get(0).customerId)) {
                this.holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
            }

            // If entry 1 does not involve tokenCustomerId, both buttons are hidden, even when
            // entry 0 does involve it. Example with tokenCustomerId u1: entry 0 has customerId u1,
            // and entry 1 has judgerId u2 and customerId u3. Entry 0 passes, but entry 1 fails, so
            // both buttons end GONE.
            if (!FolkApplication.tokenCustomerId.equals(judges.get(1).judgerId) &&
                    !FolkApplication.tokenCustomerId.equals(judges.get(1).customerId)) {
                this.holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                this.holder.findView(R.id.txt_btn_reply2).setVisibility(View.GONE);
            }
        }
        // This is reached with a dialog only when type is 1 or 2, because every assignment above
        // is guarded by type == 1 or type == 2.
        if (replyDialog != null) {
            // context comes from BaseListAdapter and has to be an Activity for this cast.
            // Otherwise a ClassCastException is thrown, and only on a click, because only type 1
            // or 2 calls reach this block.
            Activity activity = (Activity) context;
            // Uses the same tag that the show call below registers, so it targets a reply dialog
            // left from an earlier click before the new one is added.
            FragmentUtil.removeFragmentByTag(activity, "replyDialogFragment");
            // Activity.getFragmentManager returns the platform android.app FragmentManager, so
            // ReplyDialogFragment is shown through platform fragments rather than a
            // support-library manager.
            replyDialog.show(activity.getFragmentManager(), "replyDialogFragment");
            // The listener is attached right after show. On success it only posts an event,
            // leaving any reload of the list to whatever subscribes to ReplyMsgEvent.
            replyDialog.setListener(new ReplyDialogFragment.OnReplyListener() {
                @Override
                public void onReplySucceeded(String content) {
                    LogUtil.log("发送数据刷新消息");
                    // Posts a new ReplyMsgEvent that carries no fields from here. The content
                    // string passed to onReplySucceeded is not forwarded.
                    EventBus.getDefault().post(new ReplyMsgEvent());
                }

                // On failure no event is posted and nothing is logged.
                @Override
                public void onReplyFailed() {

                }
            });
        }
    }

    /**
     * Fills the row by branching on group size (1 or 2), then on mode (101 or 102), then on role
     * (0 to 3), and inside each on whether tokenCustomerId is the entry's judgerId. Branches set
     * views both VISIBLE and GONE because holders are reused between rows of different shapes.
     * Groups of any other size get nothing from this method. It attaches no listeners and opens no
     * dialogs; setupReplyActions runs after it and may override reply-button visibility.
     */
    private void bindComments(ListViewHolder holder, List<JudgeBean> judges, ImageView userImg, ImageView userImg2) {
        if (judges.size() == 1) {
            // Hides the second entry's block and the divider, which a holder last bound to a
            // two-entry row would otherwise still show.
            holder.findView(R.id.ll_comment_item_two).setVisibility(View.GONE);
            holder.findView(R.id.ll_divider_line).setVisibility(View.GONE);

            // Written before the mode switch. The level check further down may replace it with
            // placeholder text when the description is empty.
            holder.setText3(R.id.txt_comment_content, judges.get(0).description);

            switch (mode) {
                case 101:
                    // Picks the name shown in mode 101 titles. Example: if
                    // FolkApplication.ub.nickName is abc, and the entry's name is abc with
                    // judgerName xyz, nickname becomes xyz. An empty name, or one that differs
                    // from ub.nickName, is used unchanged.
                    nickname = judges.get(0).name;
                    if (!TextUtils.isEmpty(nickname) && nickname.equals(FolkApplication.ub.nickName)) {
                        nickname = judges.get(0).judgerName;
                    }

                    switch (role) {
                        case 0://我推单的订单
                            // tokenCustomerId wrote this entry, so the title starts with
                            // txt_i_evaluate followed by nickname.
                            if (judges.get(0).judgerId.equals(FolkApplication.tokenCustomerId)) {
                                holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_i_evaluate) + " " + nickname + "：");
                                // The button is hidden first, and then the reply check below sets
                                // it again. With an empty reply it ends VISIBLE here, but
                                // setupReplyActions then hides it, because tokenCustomerId is the
                                // judger.
                                holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                // A non-empty reply shows the reply block with its text, and a
                                // reply title made of nickname plus txt_reply_i, while the button
                                // stays hidden.
                                if (!TextUtils.isEmpty(judges.get(0).reply)) {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content, judges.get(0).reply);
                                    holder.setText3(R.id.txt_comment_reply_title, nickname + StringUtils2.getString(context, R.string.txt_reply_i));
                                } else {
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.GONE);
                                }

                            } else {
                                // Someone else wrote the entry. The title is nickname plus
                                // txt_evaluate_i, and a shown reply is titled txt_i_reply followed
                                // by nickname.
                                holder.setText3(R.id.txt_comment_title, nickname + StringUtils2.getString(context, R.string.txt_evaluate_i));
                                if (!TextUtils.isEmpty(judges.get(0).reply)) {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content, judges.get(0).reply);
                                    holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_i_reply) + " " + nickname + "：");
                                } else {
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.GONE);
                                }

                            }
                            break;
                        //我接了的
                        case 1:
                            // Role 1 uses the same titles and visibility rules as role 0 for a
                            // single entry. Only the order of the two visibility calls in the
                            // empty-reply branch differs, and that does not change the result.
                            if (judges.get(0).judgerId.equals(FolkApplication.tokenCustomerId)) {
                                holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_i_evaluate) + " " + nickname + "：");
                                holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(judges.get(0).reply)) {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content, judges.get(0).reply);
                                    holder.setText3(R.id.txt_comment_reply_title, nickname + StringUtils2.getString(context, R.string.txt_reply_i));
                                } else {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.GONE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.VISIBLE);

                                }
                            } else {
                                holder.setText3(R.id.txt_comment_title, nickname + StringUtils2.getString(context, R.string.txt_evaluate_i));
                                if (!TextUtils.isEmpty(judges.get(0).reply)) {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content, judges.get(0).reply);
                                    holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_i_reply) + " " + nickname + "：");
                                } else {
                                   holder.findView(R.id.ll_reply_detail).setVisibility(View.GONE);
                                   holder.findView(R.id.txt_btn_reply).setVisibility(View.VISIBLE);
                                }
                            }
                            break;

                        case 2:
                            // Role 2 replaces the nickname-based titles with fixed resources:
                            // txt_i_evaluate_push_order and the txt_pusher_ strings when
                            // tokenCustomerId wrote the entry, and txt_pusher_evaluate_i and
                            // txt_i_reply_pusher otherwise. nickname is computed above but not
                            // read here.
                            if (judges.get(0).judgerId.equals(FolkApplication.tokenCustomerId)) {
                                holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_i_evaluate_push_order));
                                holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(judges.get(0).reply)) {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content, judges.get(0).reply);
                                    holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_pusher_reply_i));
                                } else {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.GONE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.VISIBLE);

                                }
                            } else {
                                holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_pusher_evaluate_i));
                                if (!TextUtils.isEmpty(judges.get(0).reply)) {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content, judges.get(0).reply);
                                    holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_i_reply_pusher));
                                } else {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.GONE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                        case 3:
                            // Role 3 has the same layout as role 2 but uses the requester
                            // resources for all titles.
                            if (judges.get(0).judgerId.equals(FolkApplication.tokenCustomerId)) {
                                holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_i_evaluate_requester));
                                holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(judges.get(0).reply)) {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content, judges.get(0).reply);
                                    holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_requester_reply_i));
                                } else {
                                   holder.findView(R.id.ll_reply_detail).setVisibility(View.GONE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.VISIBLE);

                                }
                            } else {
                                holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_requester_evaluate_i));
                                if (!TextUtils.isEmpty(judges.get(0).reply)) {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content, judges.get(0).reply);
                                    holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_i_replay_requester));
                                } else {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.GONE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.VISIBLE);
                                }
                            }
                            break;

                    }

                    break;
                case 102:
                    // Mode 102 hides the first reply button outright and shows the reply block
                    // only when a reply exists. For a single entry, setupReplyActions never sets a
                    // button VISIBLE, so this button stays hidden.
                    holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                    if (TextUtils.isEmpty(judges.get(0).reply)) {
                        holder.findView(R.id.ll_reply_detail).setVisibility(View.GONE);
                    } else {
                        holder.findView(R.id.ll_reply_detail).setVisibility(View.VISIBLE);
                        holder.setText3(R.id.txt_comment_reply_content, judges.get(0).reply);
                    }

                    switch (role) {
                        case 0:
                            if (judges.get(0).judgerId.equals(FolkApplication.tokenCustomerId)) {
                                // isAnonymous equal to "0" shows the full name. Any other value
                                // masks it as the first character plus ***, so a name abc is shown
                                // as a***.
                                if (judges.get(0).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_her_evaluate) + " " + judges.get(0).name + "：");
                                } else {
                                    // substring(0, 1) throws StringIndexOutOfBoundsException on an
                                    // empty name and NullPointerException on a null one. The catch
                                    // swallows either, so the title keeps whatever text it held
                                    // before.
                                    try {
                                        holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_her_evaluate) + " " + judges.get(0).name.substring(0, 1) + "***：");
                                    }catch (Exception e)
                                    {
                                    }

                                }

                                // The reply title is written whether or not ll_reply_detail was
                                // shown above, using the same isAnonymous masking as the title.
                                if (judges.get(0).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_reply_title, judges.get(0).name + "回复他：");
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_reply_title, judges.get(0).name.substring(0, 1) + "***回复他：");
                                    }catch (Exception e)
                                    {
                                    }


                                }
                            } else {
                                // Here tokenCustomerId is not the judger. The reply title is
                                // txt_her_reply plus the name, masked or not, and the title below
                                // is the name plus a literal suffix.
                                if (judges.get(0).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_her_reply) + judges.get(0).name + "：");
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_her_reply) + judges.get(0).name.substring(0, 1) + "***：");
                                    }catch (Exception e)
                                    {
                                    }


                                }

                                if (judges.get(0).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_title, judges.get(0).name + "评价他：");
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_title, judges.get(0).name.substring(0, 1) + "***评价他：");
                                    }catch (Exception e)
                                    {
                                    }


                                }
                            }


                            break;
                        case 1:
                            // Role 1 repeats role 0, except for the masked reply title in its else
                            // branch, which uses a literal prefix instead of txt_her_reply.
                            if (judges.get(0).judgerId.equals(FolkApplication.tokenCustomerId)) {
                                if (judges.get(0).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_her_evaluate) + " " + judges.get(0).name + "：");
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_her_evaluate) + " " + judges.get(0).name.substring(0, 1) + "***：");
                                    }catch (Exception e)
                                    {
                                    }

                                }

                                if (judges.get(0).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_reply_title, judges.get(0).name + "回复他：");
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_reply_title, judges.get(0).name.substring(0, 1) + "***回复他：");
                                    }catch (Exception e)
                                    {
                                    }


                                }
                            } else {
                                if (judges.get(0).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_her_reply) + judges.get(0).name + "：");
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_reply_title, "他恢复" + judges.get(0).name.substring(0, 1) + "***：");
                                    }catch (Exception e)
                                    {
                                    }


                                }

                                if (judges.get(0).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_title, judges.get(0).name + "评价他：");
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_title, judges.get(0).name.substring(0, 1) + "***评价他：");
                                    }catch (Exception e)
                                    {
                                    }

                                }
                            }
                            break;
                        case 2:
                            if (judges.get(0).judgerId.equals(FolkApplication.tokenCustomerId)) {
                                // Roles 2 and 3 write fixed literal titles that contain no name,
                                // so name and isAnonymous are not read for them.
                                holder.setText3(R.id.txt_comment_title, "他评价抢单者：");
                                holder.setText3(R.id.txt_comment_reply_title, "抢单者回复" + "他" + "：");
                            } else {
                                holder.setText3(R.id.txt_comment_title, "抢单者评价" + "他" + "：");
                                holder.setText3(R.id.txt_comment_reply_title, "他回复抢单者：");
                            }


                            break;
                        case 3://请求者
                            if (judges.get(0).judgerId.equals(FolkApplication.tokenCustomerId)) {
                                holder.setText3(R.id.txt_comment_title, "他评价请求者：");
                                holder.setText3(R.id.txt_comment_reply_title, "请求者回复" + "他" + "：");
                            } else {
                                holder.setText3(R.id.txt_comment_reply_title, "他回复抢单者：");
                                holder.setText3(R.id.txt_comment_title, "抢单者评价" + "他" + "：");
                            }


                            break;

                    }

                    break;
            }


            // Level codes "1", "2" and "3" select the good, middle and negative icons. Any other
            // code sets no icon. The placeholder replaces an empty description, which is why this
            // runs after the description was written.
            if (judges.get(0).judgeLevel.equals("1")) {
                holder.setImageResource(R.id.img_comment_level, R.drawable.ic_good_comment);
                if (StringUtils2.isEmpty(judges.get(0).description)) {
                    holder.setText3(R.id.txt_comment_content, StringUtils2.getString(context, R.string.good_evaluate_txt));
                }
            } else if (judges.get(0).judgeLevel.equals("2")) {
                holder.setImageResource(R.id.img_comment_level, R.drawable.ic_middle_commet);
                if (StringUtils2.isEmpty(judges.get(0).description)) {
                    // The one-entry path uses literal text for levels 2 and 3, while the two-entry
                    // path reads middle_evaluate_txt and bad_evaluate_txt from resources.
                    holder.setText3(R.id.txt_comment_content, "中评");
                }
            } else if (judges.get(0).judgeLevel.equals("3")) {
                holder.setImageResource(R.id.img_comment_level, R.drawable.ic_negative_comment);
                if (StringUtils2.isEmpty(judges.get(0).description)) {
                    holder.setText3(R.id.txt_comment_content, "差评");
                }
            }


            // judgeTime must hold a decimal long. Long.parseLong throws NumberFormatException for
            // anything else, and nothing in this method catches it, so the avatar below would not
            // be loaded.
            holder.setText3(R.id.txt_comment_time, DateUtil.formatTime(Long.parseLong(judges.get(0).judgeTime)));
            // A non-empty photo URL is loaded into a circle, with ic_none_head shown if loading
            // fails. An empty one loads the bundled ic_normal_male drawable with the same circle
            // transform.
            if (!StringUtils2.isEmpty(judges.get(0).judgerPhoto)) {
                Glide.with(context).load(judges.get(0).judgerPhoto)
                        .error(R.drawable.ic_none_head)
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                        .into(userImg);
            } else {
                Glide.with(context).load(R.drawable.ic_normal_male)
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                        .into(userImg);
            }

        }


        // Two entries: the views for entry 0 are txt_comment_title, ll_reply_detail and
        // txt_btn_reply, and the views for entry 1 are txt_comment_title1, ll_reply_detail2 and
        // txt_btn_reply2. The divider is shown here, and the second block after the mode switch.
        if (judges.size() == 2) {
            holder.findView(R.id.ll_divider_line).setVisibility(View.VISIBLE);
            switch (mode) {

                //{ 我推单的订单  我接单的订单 抢单与评价 请求者与评价}
                case 101:
                    switch (role) {
                        case 0: //我推单的订单
                            // nickname is taken from entry 0 only and is reused in entry 1's
                            // titles below.
                            nickname = judges.get(0).name;
                            if (!TextUtils.isEmpty(nickname) && nickname.equals(FolkApplication.ub.nickName)) {
                                nickname = judges.get(0).judgerName;
                            }
                            // As in the one-entry case, the button ends VISIBLE when entry 0 has
                            // no reply, and setupReplyActions then sets it GONE, because
                            // tokenCustomerId is entry 0's judger.
                            if (FolkApplication.tokenCustomerId.equals(judges.get(0).judgerId)) {
                                holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_i_evaluate) + " " + nickname + "：");
                                holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                if (TextUtils.isEmpty(judges.get(0).reply)) {
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.GONE);
                                } else {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content, judges.get(0).reply);
                                    holder.setText3(R.id.txt_comment_reply_title, nickname + StringUtils2.getString(context, R.string.txt_reply_i));
                                }
                            } else {
                                // This title uses entry 0's judgerName directly. The reply title
                                // in the same branch and every other role 0 and role 1 title use
                                // nickname.
                                holder.setText3(R.id.txt_comment_title, judges.get(0).judgerName + StringUtils2.getString(context, R.string.txt_evaluate_i));
                                if (TextUtils.isEmpty(judges.get(0).reply)) {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.GONE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.VISIBLE);
                                } else {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content, judges.get(0).reply);
                                    holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_i_reply) + " " + nickname + "：");
                                }

                            }
                            // Entry 1 is tested against its own judgerId, but its titles still use
                            // nickname from entry 0.
                            if (FolkApplication.tokenCustomerId.equals(judges.get(1).judgerId)) {
                                holder.setText3(R.id.txt_comment_title1, StringUtils2.getString(context, R.string.txt_i_evaluate) + " " + nickname + "：");
                                holder.findView(R.id.txt_btn_reply2).setVisibility(View.GONE);
                                if (TextUtils.isEmpty(judges.get(1).reply)) {
                                    holder.findView(R.id.ll_reply_detail2).setVisibility(View.GONE);
                                    holder.findView(R.id.txt_btn_reply2).setVisibility(View.VISIBLE);
                                } else {
                                    holder.findView(R.id.ll_reply_detail2).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply2).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content2, judges.get(1).reply);
                                    holder.setText3(R.id.txt_comment_reply_title2, nickname + StringUtils2.getString(context, R.string.txt_reply_i));
                                }
                            } else {
                                holder.setText3(R.id.txt_comment_title1, nickname + StringUtils2.getString(context, R.string.txt_evaluate_i));
                                if (TextUtils.isEmpty(judges.get(1).reply)) {
                                    holder.findView(R.id.ll_reply_detail2).setVisibility(View.GONE);
                                    holder.findView(R.id.txt_btn_reply2).setVisibility(View.VISIBLE);
                                } else {
                                    holder.findView(R.id.ll_reply_detail2).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply2).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content2, judges.get(1).reply);
                                    holder.setText3(R.id.txt_comment_reply_title2, StringUtils2.getString(context, R.string.txt_i_reply) + " " + nickname + "：");
                                }

                            }

                            break;
                        case 1: //我接单的订单
                            // Role 1 recomputes nickname the same way and applies role 0's rules,
                            // except that this branch's title uses nickname rather than
                            // judgerName.
                            nickname = judges.get(0).name;
                            if (!TextUtils.isEmpty(nickname) && nickname.equals(FolkApplication.ub.nickName)) {
                                nickname = judges.get(0).judgerName;
                            }
                            if (FolkApplication.tokenCustomerId.equals(judges.get(0).judgerId)) {
                                holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_i_evaluate) + " " + nickname + "：");
                                holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                if (TextUtils.isEmpty(judges.get(0).reply)) {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.GONE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.VISIBLE);
                                } else {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content, judges.get(0).reply);
                                    holder.setText3(R.id.txt_comment_reply_title, nickname + StringUtils2.getString(context, R.string.txt_reply_i));
                                }
                            } else {
                                holder.setText3(R.id.txt_comment_title, nickname + StringUtils2.getString(context, R.string.txt_evaluate_i));
                                if (TextUtils.isEmpty(judges.get(0).reply)) {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.GONE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.VISIBLE);
                                } else {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content, judges.get(0).reply);
                                    holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_i_reply) + " " + nickname + "：");
                                }

                            }
                            if (judges.get(1).judgerId.equals(FolkApplication.tokenCustomerId)) {
                                holder.setText3(R.id.txt_comment_title1, StringUtils2.getString(context, R.string.txt_i_evaluate) + " " + nickname + "：");
                                holder.findView(R.id.txt_btn_reply2).setVisibility(View.GONE);
                                if (TextUtils.isEmpty(judges.get(1).reply)) {
                                    holder.findView(R.id.ll_reply_detail2).setVisibility(View.GONE);
                                    holder.findView(R.id.txt_btn_reply2).setVisibility(View.VISIBLE);
                                } else {
                                    holder.findView(R.id.ll_reply_detail2).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply2).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content2, judges.get(1).reply);
                                    holder.setText3(R.id.txt_comment_reply_title2, nickname + StringUtils2.getString(context, R.string.txt_reply_i));
                                }
                            } else {
                                holder.setText3(R.id.txt_comment_title1, nickname + StringUtils2.getString(context, R.string.txt_evaluate_i));
                                if (TextUtils.isEmpty(judges.get(1).reply)) {
                                    holder.findView(R.id.ll_reply_detail2).setVisibility(View.GONE);
                                    holder.findView(R.id.txt_btn_reply2).setVisibility(View.VISIBLE);
                                } else {
                                    holder.findView(R.id.ll_reply_detail2).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply2).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content2, judges.get(1).reply);
                                    holder.setText3(R.id.txt_comment_reply_title2, StringUtils2.getString(context, R.string.txt_i_reply) + " " + nickname + "：");
                                }

                            }
                            break;


                        case 2: //抢单与评价
                            // nickname is assigned here, but role 2's texts come only from the
                            // pusher resources, for both entries.
                            nickname = judges.get(0).name;
                            if (!TextUtils.isEmpty(nickname) && nickname.equals(FolkApplication.ub.nickName)) {
                                nickname = judges.get(0).judgerName;
                            }
                            if (FolkApplication.tokenCustomerId.equals(judges.get(0).judgerId)) {
                                holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_i_evaluate_push_order));
                                holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                if (TextUtils.isEmpty(judges.get(0).reply)) {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.GONE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.VISIBLE);
                                } else {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content, judges.get(0).reply);
                                    holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_pusher_reply_i));
                                }

                            } else {
                                holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_pusher_evaluate_i));
                                if (TextUtils.isEmpty(judges.get(0).reply)) {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.GONE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.VISIBLE);
                                } else {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content, judges.get(0).reply);
                                    holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_i_reply_pusher));
                                }

                            }
                            if (FolkApplication.tokenCustomerId.equals(judges.get(1).judgerId)) {
                                holder.setText3(R.id.txt_comment_title1, StringUtils2.getString(context, R.string.txt_i_evaluate_push_order));
                                holder.findView(R.id.txt_btn_reply2).setVisibility(View.GONE);
                                if (TextUtils.isEmpty(judges.get(1).reply)) {
                                    holder.findView(R.id.ll_reply_detail2).setVisibility(View.GONE);
                                    holder.findView(R.id.txt_btn_reply2).setVisibility(View.VISIBLE);
                                } else {
                                    holder.findView(R.id.ll_reply_detail2).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply2).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content2, judges.get(1).reply);
                                    holder.setText3(R.id.txt_comment_reply_title2, StringUtils2.getString(context, R.string.txt_pusher_reply_i));
                                }
                            } else {
                                holder.setText3(R.id.txt_comment_title1, StringUtils2.getString(context, R.string.txt_pusher_evaluate_i));
                                if (TextUtils.isEmpty(judges.get(1).reply)) {
                                    holder.findView(R.id.ll_reply_detail2).setVisibility(View.GONE);
                                    holder.findView(R.id.txt_btn_reply2).setVisibility(View.VISIBLE);
                                } else {
                                    holder.findView(R.id.ll_reply_detail2).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply2).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content2, judges.get(1).reply);
                                    holder.setText3(R.id.txt_comment_reply_title2, StringUtils2.getString(context, R.string.txt_i_reply_pusher));
                                }

                            }
                            break;

                        // Role 3 does not touch nickname. All four titles come from the requester
                        // resources, chosen per entry by its judgerId.
                        case 3://请求者与评价

                            if (FolkApplication.tokenCustomerId.equals(judges.get(0).judgerId)) {
                                holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_i_evaluate_requester));
                                holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                if (TextUtils.isEmpty(judges.get(0).reply)) {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.GONE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.VISIBLE);
                                } else {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content, judges.get(0).reply);
                                    holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_requester_reply_i));
                                }

                            } else {
                                holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_requester_evaluate_i));
                                if (TextUtils.isEmpty(judges.get(0).reply)) {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.GONE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.VISIBLE);
                                } else {
                                    holder.findView(R.id.ll_reply_detail).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content, judges.get(0).reply);
                                    holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_i_replay_requester));
                                }

                            }
                            if (FolkApplication.tokenCustomerId.equals(judges.get(1).judgerId)) {
                                holder.setText3(R.id.txt_comment_title1, StringUtils2.getString(context, R.string.txt_i_evaluate_requester));
                                holder.findView(R.id.txt_btn_reply2).setVisibility(View.GONE);
                                if (TextUtils.isEmpty(judges.get(1).reply)) {
                                    holder.findView(R.id.ll_reply_detail2).setVisibility(View.GONE);
                                    holder.findView(R.id.txt_btn_reply2).setVisibility(View.VISIBLE);
                                } else {
                                    holder.findView(R.id.ll_reply_detail2).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply2).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content2, judges.get(1).reply);
                                    holder.setText3(R.id.txt_comment_reply_title2, StringUtils2.getString(context, R.string.txt_requester_reply_i));
                                }
                            } else {
                                holder.setText3(R.id.txt_comment_title1, StringUtils2.getString(context, R.string.txt_requester_evaluate_i));
                                if (TextUtils.isEmpty(judges.get(1).reply)) {
                                    holder.findView(R.id.ll_reply_detail2).setVisibility(View.GONE);
                                    holder.findView(R.id.txt_btn_reply2).setVisibility(View.VISIBLE);
                                } else {
                                    holder.findView(R.id.ll_reply_detail2).setVisibility(View.VISIBLE);
                                    holder.findView(R.id.txt_btn_reply2).setVisibility(View.GONE);
                                    holder.setText3(R.id.txt_comment_reply_content2, judges.get(1).reply);
                                    holder.setText3(R.id.txt_comment_reply_title2, StringUtils2.getString(context, R.string.txt_i_replay_requester));
                                }

                            }


                            break;


                    }
                    break;


                case 102:
                    // Only the first reply button is hidden in mode 102. txt_btn_reply2 keeps its
                    // previous state until setupReplyActions runs, and that method may set either
                    // button VISIBLE again.
                    holder.findView(R.id.txt_btn_reply).setVisibility(View.GONE);
                    if (TextUtils.isEmpty(judges.get(0).reply)) {
                        holder.findView(R.id.ll_reply_detail).setVisibility(View.GONE);
                    } else {
                        holder.findView(R.id.ll_reply_detail).setVisibility(View.VISIBLE);
                        holder.setText3(R.id.txt_comment_reply_content, judges.get(0).reply);
                    }

                    // Entry 1's reply block follows its own reply field, independent of entry 0.
                    if (TextUtils.isEmpty(judges.get(1).reply)) {
                        holder.findView(R.id.ll_reply_detail2).setVisibility(View.GONE);
                    } else {
                        holder.findView(R.id.ll_reply_detail2).setVisibility(View.VISIBLE);
                        holder.setText3(R.id.txt_comment_reply_content2, judges.get(1).reply);
                    }

                    switch (role) {
                        case 0:
                            if (judges.get(0).judgerId.equals(FolkApplication.tokenCustomerId)) {
                                // The same masking as the one-entry path, but the suffixes come
                                // from the txt_reply_her and txt_evaluate_her resources instead of
                                // literals. A failed substring again leaves the old text in place.
                                if (judges.get(0).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_her_evaluate) + " " + judges.get(0).name + "：");
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_her_evaluate) + " " + judges.get(0).name.substring(0, 1) + "***：");
                                    }catch (Exception e)
                                    {
                                    }

                                }

                                if (judges.get(0).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_reply_title, judges.get(0).name + StringUtils2.getString(context, R.string.txt_reply_her));
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_reply_title, judges.get(0).name.substring(0, 1) + "***" + StringUtils2.getString(context, R.string.txt_reply_her));
                                    }catch (Exception e)
                                    {
                                    }

                                }
                            } else {
                                if (judges.get(0).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_her_reply) + " " + judges.get(0).name + "：");
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_her_reply) + " " + judges.get(0).name.substring(0, 1) + "***：");
                                    }catch (Exception e)
                                    {
                                    }

                                }

                                if (judges.get(0).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_title, judges.get(0).name + StringUtils2.getString(context, R.string.txt_evaluate_her));
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_title, judges.get(0).name.substring(0, 1) + "***" + StringUtils2.getString(context, R.string.txt_evaluate_her));
                                    }catch (Exception e)
                                    {
                                    }

                                }
                            }

                            // Entry 1 gets the same treatment on the title1 and reply_title2
                            // views, checked against its own judgerId and isAnonymous.
                            if (judges.get(1).judgerId.equals(FolkApplication.tokenCustomerId)) {
                                if (judges.get(1).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_title1, StringUtils2.getString(context, R.string.txt_her_evaluate) + " " + judges.get(1).name + "：");
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_title1, StringUtils2.getString(context, R.string.txt_her_evaluate) + " " + judges.get(1).name.substring(0, 1) + "***：");
                                    }catch (Exception e)
                                    {
                                    }

                                }

                                if (judges.get(1).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_reply_title2, judges.get(1).name + StringUtils2.getString(context, R.string.txt_reply_her));
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_reply_title2, judges.get(1).name.substring(0, 1) + "***" + StringUtils2.getString(context, R.string.txt_reply_her));
                                    }catch (Exception e)
                                    {
                                    }

                                }
                            } else {
                                if (judges.get(1).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_reply_title2, StringUtils2.getString(context, R.string.txt_her_reply) + " " + judges.get(1).name + "：");
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_reply_title2, StringUtils2.getString(context, R.string.txt_her_reply) + " " + judges.get(1).name.substring(0, 1) + "***：");
                                    }catch (Exception e)
                                    {
                                    }

                                }

                                if (judges.get(1).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_title1, judges.get(1).name + StringUtils2.getString(context, R.string.txt_evaluate_her));
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_title1, judges.get(1).name.substring(0, 1) + "***" + StringUtils2.getString(context, R.string.txt_evaluate_her));
                                    }catch (Exception e)
                                    {
                                    }

                                }
                            }

                            break;
                        case 1:
                            // Role 1 matches role 0 for both entries in the two-entry path.
                            if (judges.get(0).judgerId.equals(FolkApplication.tokenCustomerId)) {
                                if (judges.get(0).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_her_evaluate) + " " + judges.get(0).name + "：");
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_her_evaluate) + " " + judges.get(0).name.substring(0, 1) + "***：");
                                    }catch (Exception e)
                                    {
                                    }

                                }

                                if (judges.get(0).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_reply_title, judges.get(0).name + StringUtils2.getString(context, R.string.txt_reply_her));
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_reply_title, judges.get(0).name.substring(0, 1) + "***" + StringUtils2.getString(context, R.string.txt_reply_her));
                                    }catch (Exception e)
                                    {
                                    }

                                }
                            } else {
                                if (judges.get(0).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_her_reply) + " " + judges.get(0).name + "：");
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_her_reply) + " " + judges.get(0).name.substring(0, 1) + "***：");
                                    }catch (Exception e)
                                    {
                                    }

                                }

                                if (judges.get(0).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_title, judges.get(0).name + StringUtils2.getString(context, R.string.txt_evaluate_her));
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_title, judges.get(0).name.substring(0, 1) + "***" + StringUtils2.getString(context, R.string.txt_evaluate_her));
                                    }catch (Exception e)
                                    {
                                    }

                                }
                            }

                            if (judges.get(1).judgerId.equals(FolkApplication.tokenCustomerId)) {
                                if (judges.get(1).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_title1, StringUtils2.getString(context, R.string.txt_her_evaluate) + " " + judges.get(1).name + "：");
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_title1, StringUtils2.getString(context, R.string.txt_her_evaluate) + " " + judges.get(1).name.substring(0, 1) + "***：");
                                    }catch (Exception e)
                                    {
                                    }

                                }

                                if (judges.get(1).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_reply_title2, judges.get(1).name + StringUtils2.getString(context, R.string.txt_reply_her));
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_reply_title2, judges.get(1).name.substring(0, 1) + "***" + StringUtils2.getString(context, R.string.txt_reply_her));
                                    }catch (Exception e)
                                    {
                                    }

                                }
                            } else {
                                if (judges.get(1).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_reply_title2, StringUtils2.getString(context, R.string.txt_her_reply) + " " + judges.get(1).name + "：");
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_reply_title2, StringUtils2.getString(context, R.string.txt_her_reply) + " " + judges.get(1).name.substring(0, 1) + "***：");
                                    }catch (Exception e)
                                    {
                                    }

                                }

                                if (judges.get(1).isAnonymous.equals("0")) {
                                    holder.setText3(R.id.txt_comment_title1, judges.get(1).name + StringUtils2.getString(context, R.string.txt_evaluate_her));
                                } else {
                                    try {
                                        holder.setText3(R.id.txt_comment_title1, judges.get(1).name.substring(0, 1) + "***" + StringUtils2.getString(context, R.string.txt_evaluate_her));
                                    }catch (Exception e)
                                    {
                                    }

                                }
                            }


                            break;
                        case 2:
                            // Roles 2 and 3 build titles from resources, some followed by a
                            // literal suffix. name and isAnonymous are not read.
                            if (judges.get(0).judgerId.equals(FolkApplication.tokenCustomerId)) {
                                holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_her_evaluate_order));
                                holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_order_reply) + "他：");
                            } else {
                                holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_order_evaluate) + "他：");
                                holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_her_reply_order));
                            }

                            if (judges.get(1).judgerId.equals(FolkApplication.tokenCustomerId)) {
                                holder.setText3(R.id.txt_comment_title1, StringUtils2.getString(context, R.string.txt_her_evaluate_order));
                                holder.setText3(R.id.txt_comment_reply_title2, StringUtils2.getString(context, R.string.txt_order_reply) + "他：");
                            } else {
                                holder.setText3(R.id.txt_comment_title1, StringUtils2.getString(context, R.string.txt_order_evaluate) + "他：");
                                holder.setText3(R.id.txt_comment_reply_title2, StringUtils2.getString(context, R.string.txt_her_reply_order));
                            }
                            break;
                        case 3:
                            if (judges.get(0).judgerId.equals(FolkApplication.tokenCustomerId)) {
                                holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_her_evaluate_requester));
                                holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_requester_reply) + "他：");
                            } else {
                                holder.setText3(R.id.txt_comment_title, StringUtils2.getString(context, R.string.txt_requester_evaluate) + "他：");
                                holder.setText3(R.id.txt_comment_reply_title, StringUtils2.getString(context, R.string.txt_her_reply_requester));
                            }

                            if (judges.get(1).judgerId.equals(FolkApplication.tokenCustomerId)) {
                                holder.setText3(R.id.txt_comment_title1, StringUtils2.getString(context, R.string.txt_her_evaluate_requester));
                                holder.setText3(R.id.txt_comment_reply_title2, StringUtils2.getString(context, R.string.txt_requester_reply) + "他：");
                            } else {
                                holder.setText3(R.id.txt_comment_title1, StringUtils2.getString(context, R.string.txt_requester_evaluate) + "他：");
                                holder.setText3(R.id.txt_comment_reply_title2, StringUtils2.getString(context, R.string.txt_her_reply_requester));
                            }
                            break;
                    }
                    break;

            }

            // Shown after the switch, so the second block appears for any mode, including modes
            // the switch does not handle.
            holder.findView(R.id.ll_comment_item_two).setVisibility(View.VISIBLE);
            // The descriptions are written after the titles and before the level checks, so an
            // empty description can still be replaced by a placeholder below.
            holder.setText3(R.id.txt_comment_content, judges.get(0).description);
            holder.setText3(R.id.txt_comment_content1, judges.get(1).description);

            // Both times go through Long.parseLong. A bad value in either entry throws before the
            // avatars and level icons are set.
            holder.setText3(R.id.txt_comment_time, DateUtil.formatTime(Long.parseLong(judges.get(0).judgeTime)));
            holder.setText3(R.id.txt_comment_time1, DateUtil.formatTime(Long.parseLong(judges.get(1).judgeTime)));


            // The same avatar rule as for one entry, with error applied after transform. Entry 1's
            // avatar goes to userImg2.
            if (!StringUtils2.isEmpty(judges.get(0).judgerPhoto)) {
                Glide.with(context).load(judges.get(0).judgerPhoto)
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                        .error(R.drawable.ic_none_head)
                        .into(userImg);
            } else {
                Glide.with(context).load(R.drawable.ic_normal_male)
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                        .into(userImg);
            }
            if (!StringUtils2.isEmpty(judges.get(1).judgerPhoto)) {
                            Glide.with(context).load(judges.get(1).judgerPhoto)
                                    .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                                    .error(R.drawable.ic_none_head)
                                    .into(userImg2);
                        } else {
                            Glide.with(context).load(R.drawable.ic_normal_male)
                                    .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                                    .into(userImg2);
                        }
            // Entry 0's icon and placeholder. A code other than "1", "2" or "3" leaves both
            // untouched.
            if (judges.get(0).judgeLevel.equals("1")) {
                holder.setImageResource(R.id.img_comment_level, R.drawable.ic_good_comment);

                if (StringUtils2.isEmpty(judges.get(0).description)) {
                    holder.setText3(R.id.txt_comment_content, StringUtils2.getString(context, R.string.good_evaluate_txt));
                }
            } else if (judges.get(0).judgeLevel.equals("2")) {
                holder.setImageResource(R.id.img_comment_level, R.drawable.ic_middle_commet);
                if (StringUtils2.isEmpty(judges.get(0).description)) {
                    holder.setText3(R.id.txt_comment_content, StringUtils2.getString(context, R.string.middle_evaluate_txt));
                }
            } else if (judges.get(0).judgeLevel.equals("3")) {
                holder.setImageResource(R.id.img_comment_level, R.drawable.ic_negative_comment);
                if (StringUtils2.isEmpty(judges.get(0).description)) {
                    holder.setText3(R.id.txt_comment_content, StringUtils2.getString(context, R.string.bad_evaluate_txt));
                }
            }


            // Entry 1 uses img_comment_level1 and txt_comment_content1 with the same code-to-icon
            // and placeholder mapping as entry 0.
            if (judges.get(1).judgeLevel.equals("1")) {
                holder.setImageResource(R.id.img_comment_level1, R.drawable.ic_good_comment);
                if (StringUtils2.isEmpty(judges.get(1).description)) {
                    holder.setText3(R.id.txt_comment_content1, StringUtils2.getString(context, R.string.good_evaluate_txt));
                }
            } else if (judges.get(1).judgeLevel.equals("2")) {
                holder.setImageResource(R.id.img_comment_level1, R.drawable.ic_middle_commet);
                if (StringUtils2.isEmpty(judges.get(1).description)) {
                    holder.setText3(R.id.txt_comment_content1, StringUtils2.getString(context, R.string.middle_evaluate_txt));
                }
            } else if (judges.get(1).judgeLevel.equals("3")) {
                holder.setImageResource(R.id.img_comment_level1, R.drawable.ic_negative_comment);
                if (StringUtils2.isEmpty(judges.get(1).description)) {
                    holder.setText3(R.id.txt_comment_content1, StringUtils2.getString(context, R.string.bad_evaluate_txt));
                }
            }


        }


    }

}
