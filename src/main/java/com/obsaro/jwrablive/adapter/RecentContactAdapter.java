/*
 * Lists recent chat sessions from the NIM SDK's RecentContact objects, with the last-message text,
 * contact name, time and an unread badge on each row. setContacts swaps the list and redraws, and
 * a null list counts as empty. Names come from UserInfoCache by contact id, and message text comes
 * from RecentMessageUtil.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.RecentMessageUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.im.imcache.UserInfoCache;

import java.util.List;

public class RecentContactAdapter extends BaseAdapter{

    private final Context context;
    private List<RecentContact> contacts;

    public RecentContactAdapter(List<RecentContact> contacts,Context context) {
        this.contacts = contacts;
        this.context = context;
    }

    /**
     * Replaces the list reference outright and redraws at once; passing null empties the list.
     */
    public void setContacts(List<RecentContact> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecentViewHolder holder;
        // Row views are inflated once, and their subviews are cached in a RecentViewHolder kept in
        // the view's tag.
        if(convertView==null){
            convertView= View.inflate(context, R.layout.item_chat_notic,null);
            holder=new RecentViewHolder();
            holder.typeView= (TextView) convertView.findViewById(R.id.chat_tv_type);
            holder.nameView= (TextView) convertView.findViewById(R.id.chat_tv_name);
            holder.timeView= (TextView) convertView.findViewById(R.id.chat_tv_time);
            holder.tipView= (TextView) convertView.findViewById(R.id.chat_notice_tip);
            holder.headView= (ImageView) convertView.findViewById(R.id.chat_iv_head);
            convertView.setTag(holder);
        }else{
            holder= (RecentViewHolder) convertView.getTag();
        }

        RecentContact recentContact = contacts.get(position);
        String account = recentContact.getContactId();

        holder.typeView.setText(RecentMessageUtil.getContent(recentContact));
        holder.nameView.setText(UserInfoCache.getInstance().getUserName(account));

        int unreadCount = recentContact.getUnreadCount();
        // The badge is hidden when nothing is unread and capped at two digits: 5 shows "5", 99
        // shows "99", and 150 shows "99+".
        if(unreadCount>0){
            holder.tipView.setVisibility(View.VISIBLE);
            if(unreadCount<100){
                holder.tipView.setText(String.valueOf(unreadCount));
            }else{
                holder.tipView.setText("99+");
            }

        }else{
            holder.tipView.setVisibility(View.GONE);
        }

        // The contact's time is formatted by DateUtil first, then turned into a friendlier form by
        // StringUtils2.
        long time = recentContact.getTime();
        String timeString = StringUtils2.formatFriendlyTime(DateUtil.formatTime(time));
        holder.timeView.setText(timeString);

        return convertView;
    }

    class RecentViewHolder{
        TextView typeView;
        TextView nameView;
        TextView timeView;
        TextView tipView;
        ImageView headView;
    }
}
