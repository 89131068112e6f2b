/*
 * Summary of one conversation with another user: their id, name, age, avatar, chat time, chat type
 * and unread count.
 */
package com.obsaro.jwrablive.bean;

public class ChatBean {
    public String targetId;//对方的id
    public String targetName;//对方的名称
    public String targetAge;//对方的年龄
    public String photoUrl;//对方的头像
    /**
     * The only numeric field. Every other field is a string, including unReadSize.
     */
    public long chatTime;//与对方的聊天时间
    public String chatType;//与对方的聊天方式
    public String unReadSize;//未读消息条数

    public ChatBean() {
    }

    public ChatBean(String targetId, String targetName, String targetAge, String photoUrl, long chatTime, String chatType, String unReadSize) {
        this.targetId = targetId;
        this.targetName = targetName;
        this.targetAge = targetAge;
        this.photoUrl = photoUrl;
        this.chatTime = chatTime;
        this.chatType = chatType;
        this.unReadSize = unReadSize;
    }
}
