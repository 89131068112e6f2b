/*
 * Mutable chat message model. It holds a ChatMessageType, an audio length and local audio path
 * used for voice messages, the chatting user's name and a plain text body. Each value is exposed
 * through a getter and setter pair.
 */
package com.obsaro.jwrablive.bean;

import com.obsaro.jwrablive.common.ChatMessageType;

public class ChatMessageBean{
    private ChatMessageType chatMessageType;//消息类型
    private float audioTime;//如果是语音，该值为语音时间
    private String audioPath;//如果是语音，该值为存放语音的本地路径
    private String chatUserName;//消息聊天的人
    private String ordinaryMsg;

    /**
     * Leaves chatMessageType and all strings null and audioTime at 0, ready to be filled through
     * the setters.
     */
    public ChatMessageBean() {
    }

    /**
     * Fills every field in one call. Nothing checks that audioTime or audioPath agree with
     * chatMessageType, so a text message can still carry audio values.
     */
    public ChatMessageBean(ChatMessageType chatMessageType, float audioTime, String audioPath, String chatUserName, String ordinaryMsg) {
        this.chatMessageType = chatMessageType;
        this.audioTime = audioTime;
        this.audioPath = audioPath;
        this.chatUserName = chatUserName;
        this.ordinaryMsg = ordinaryMsg;
    }

    public ChatMessageType getChatMessageType() {
        return chatMessageType;
    }

    public void setChatMessageType(ChatMessageType chatMessageType) {
        this.chatMessageType = chatMessageType;
    }

    public float getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(float audioTime) {
        this.audioTime = audioTime;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getChatUserName() {
        return chatUserName;
    }

    public void setChatUserName(String chatUserName) {
        this.chatUserName = chatUserName;
    }

    public String getOrdinaryMsg() {
        return ordinaryMsg;
    }

    public void setOrdinaryMsg(String ordinaryMsg) {
        this.ordinaryMsg = ordinaryMsg;
    }
}
