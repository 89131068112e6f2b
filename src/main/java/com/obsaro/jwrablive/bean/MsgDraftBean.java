/*
 * Holds one conversation summary for a contact, made of session type, message type and preview
 * text, unread count, time and a tag. Equality and hashing use only customerId. Two beans for the
 * same contact therefore match in sets and maps even when their other fields differ. The getters
 * and setters read and write the same public fields under other names.
 */
package com.obsaro.jwrablive.bean;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public class MsgDraftBean implements Serializable {
    public String customerId;
    public SessionTypeEnum mTypeEnum;
    public String msgType;
    public String msgShow;
    public int unReadSize;
    public long msgTime;
    public long tag;

    public MsgDraftBean(String customerId, SessionTypeEnum mTypeEnum, String msgType, String msgShow,
                        int unReadSize, long msgTime, long tag) {
        this.customerId = customerId;
        this.mTypeEnum = mTypeEnum;
        this.msgType = msgType;
        this.msgShow = msgShow;
        this.unReadSize = unReadSize;
        this.msgTime = msgTime;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MsgDraftBean that = (MsgDraftBean) o;

        // Two null ids count as equal, which matches hashCode returning 0 for a null id.
        return customerId != null ? customerId.equals(that.customerId) : that.customerId == null;
    }

    @Override
    public int hashCode() {
        return customerId != null ? customerId.hashCode() : 0;
    }



    public long getTime() {
        return msgTime;
    }

    public void setTime(long time) {
        this.msgTime = time;
    }

    public String getContactId() {
        return customerId;
    }

    public SessionTypeEnum getSessionType() {
        return mTypeEnum;
    }

    public void seSessionType(SessionTypeEnum typeEnum) {
        this.mTypeEnum = typeEnum;
    }

    /**
     * Changing the id of a bean that is already in a HashSet, or used as a HashMap key, changes
     * its hash, so the collection can no longer find it.
     */
    public void setContactId(String contactId) {
        this.customerId = contactId;
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }
}
