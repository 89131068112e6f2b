/*
 * Mutable holder for a received-message flag, a title, an alter text, a post id and an int message
 * id.
 */
package com.obsaro.jwrablive.bean.EventMessage;

public class ReceiverMsg {
    private boolean isReceiverMsg;
    private String title;
    private String alter;
    private String postId;
    /**
     * Plain int, so it reads 0 whenever a constructor does not set it.
     */
    private int msgId;

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }


    /**
     * Sets only the flag; title, alter and postId stay null and msgId stays 0.
     */
    public ReceiverMsg(boolean isReceiverMsg) {
        this.isReceiverMsg = isReceiverMsg;
    }

    /**
     * Only constructor that fills title, alter, postId and msgId at once, assigning every field
     * from its argument.
     */
    public ReceiverMsg(boolean isReceiverMsg, String title, String alter, String postId, int msgId) {
        this.isReceiverMsg = isReceiverMsg;
        this.title = title;
        this.alter = alter;
        this.postId = postId;
        this.msgId = msgId;
    }

    /**
     * Everything keeps defaults: flag false, strings null, msgId 0.
     */
    public ReceiverMsg() {

    }

    public boolean isReceiverMsg() {
        return isReceiverMsg;
    }

    public void setIsReceiverMsg(boolean receiverMsg) {
        isReceiverMsg = receiverMsg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlter() {
        return alter;
    }

    public void setAlter(String alter) {
        this.alter = alter;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }
}
