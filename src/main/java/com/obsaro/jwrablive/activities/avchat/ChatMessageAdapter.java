/*
 * Renders each instant message in a chat list as one coloured line in the row's text view.
 * bindView reads MsgType from the message's push payload, treats a message without a payload as
 * ordinary chat, and dispatches to the notice, gift, follow or chat formatter. Each formatter
 * writes "label:  body" and colours the label and the body with separate spans. Lines from the
 * current user are told apart by comparing the sender account with
 * FolkApplication.tokenCustomerId. contentView, nick and noticeTitle are scratch fields that are
 * overwritten on every bind.
 */
package com.obsaro.jwrablive.activities.avchat;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.AbsListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.notification.GiftCache;
import com.obsaro.jwrablive.util.ResourceUtils;
import com.obsaro.jwrablive.util.im.extension.GiftAttachment;

import java.util.List;
import java.util.Map;

public class ChatMessageAdapter extends BaseListAdapter<IMMessage> {

    private TextView contentView;
    private String nick;
    private String noticeTitle;

    public ChatMessageAdapter(AbsListView listView, List<IMMessage> datas, int layoutId) {
        super(listView, datas, layoutId);
    }

    @Override
    public void bindView(ListViewHolder holder, final IMMessage item, boolean isScrolling, int position) {
        super.bindView(holder, item, isScrolling, position);

        // This field must be set before the switch, because every formatter writes into it rather
        // than taking the view as a parameter.
        contentView = (TextView) holder.findView(R.id.txt_chat_user);

        String msgType = "4";

        Map<String, Object> pushPayload = item.getPushPayload();
        if (pushPayload != null) {
            // toString lets both text and numeric payload values match the string cases below.
            msgType = pushPayload.get("MsgType").toString();
        }

        // A MsgType outside 1 to 4 leaves the row's previous text in place.
        switch (msgType) {
            case "1":
                showNoticeMessage(item, isScrolling);
                break;

            case "2":
                showGiftMessage(item, isScrolling);
                break;

            case "3":
                showFollowMessage(item, isScrolling);
                break;

            case "4":
                showChatMessage(item, isScrolling);
                break;
        }
    }


    private void showChatMessage(IMMessage item, boolean isScrolling) {

        nick = item.getFromNick();
        if (FolkApplication.tokenCustomerId.equals(item.getFromAccount()))
            nick = context.getString(R.string.txt_me);

        // The label span ends at nick.length()+1 so that it covers the colon, and the body span
        // starts at nick.length()+3 to skip the two spaces. With nick "Ann", the text "Ann:  hi"
        // gets spans 0-4 on "Ann:" and 6-8 on "hi".
        String temp = nick + ":  " + item.getContent();
        SpannableString spannable = new SpannableString(temp);
        // Own messages show the localized "me" label in pink and others show the sender nick in
        // green. The body is white in both cases.
        if (FolkApplication.tokenCustomerId.equals(item.getFromAccount())) {
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPink)), 0, nick.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.WHITE), nick.length() + 3, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorGreen)), 0, nick.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.WHITE), nick.length() + 3, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        contentView.setText(spannable);
    }

    private void showFollowMessage(IMMessage item, boolean isScrolling) {

        noticeTitle = context.getString(R.string.tex_about_notice);

        // The sender sees the push content, and other users see the follower's nick followed by
        // the follow-you text.
        if (FolkApplication.tokenCustomerId.equals(item.getFromAccount())) {
            String temp = noticeTitle + ":  " + item.getPushContent();
            SpannableString spannable = new SpannableString(temp);
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorYellow)), 0, noticeTitle.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPink)), noticeTitle.length() + 3, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(spannable);
        } else {
            String temp = noticeTitle + ":  " + item.getFromNick() + ResourceUtils.getString(context, R.string.txt_follow_you);
            SpannableString spannable = new SpannableString(temp);
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorYellow)), 0, noticeTitle.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPink)), noticeTitle.length() + 3, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(spannable);
        }

    }

    private void showNoticeMessage(IMMessage item, boolean isScrolling) {

        nick = item.getFromNick();

        // The label always ends up as the notice title string, whatever nick the sender carried.
        if (!nick.equals(context.getString(R.string.tex_about_notice))) {
            nick = context.getString(R.string.tex_about_notice);
        }

        String temp = nick + ":  " + item.getContent();
        SpannableString spannable = new SpannableString(temp);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorYellow)), 0, nick.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPink)), nick.length() + 3, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannable);

    }


    private void showGiftMessage(IMMessage item, boolean isScrolling) {

        GiftAttachment att;

        noticeTitle = context.getString(R.string.tex_about_notice);

        // The sender's own gift line shows the push content, and other users get a line built from
        // the gift attachment.
        if (FolkApplication.tokenCustomerId.equals(item.getFromAccount())) {
            String temp = noticeTitle + ":  " + item.getPushContent();
            SpannableString spannable = new SpannableString(temp);
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorYellow)), 0, noticeTitle.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPink)), noticeTitle.length() + 3, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(spannable);
        } else {

            // Gift details come from the local cache by the attachment's chartlet id. An unknown
            // id falls back to a placeholder priced "*", which then takes the non-numeric branch
            // below.
            GiftCache giftCache = new GiftCache(context);

            att = (GiftAttachment) item.getAttachment();
            // A message without an attachment leaves the row's text untouched.
            if (att != null) {
                GiftBean giftBean = giftCache.getGiftById(att.getChartlet());
                if (giftBean == null) {
                    giftBean = new GiftBean("礼物", "*", "", "", "", "");
                }
                // Shows 70% of the price, truncated toward zero: "10" gives 7, "9.9" gives 6
                // (6.93). A non-numeric price is shown as it is.
                String mTempGiftPrice;
                try {
                    mTempGiftPrice = String.valueOf((int) (Double.parseDouble(giftBean.giftPrice) * 0.7));
                } catch (NumberFormatException e) {
                    mTempGiftPrice = giftBean.giftPrice;
                }
                String temp = noticeTitle + ":  " + item.getFromNick() + " " + String.format(ResourceUtils.getString(context, R.string.live_receive_tips), giftBean.giftName + " (+" + mTempGiftPrice);
                SpannableString spannable = new SpannableString(temp);
                // Spans use the same offsets as the chat line: the yellow title plus colon, then
                // pink from after the two spaces to the end.
                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorYellow)), 0, noticeTitle.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPink)), noticeTitle.length() + 3, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentView.setText(spannable);
            }
        }
    }

}
