package com.obsaro.jwrablive.bean;

public class DynamicReplyBean {
    public String replyContent;//评论内容
    public String replyNickName;//回复人昵称
    public String replyTime;//回复时间
    public String customerIdComment;//评论人id
    public String opReplyNickName;//被回复人昵称
    public String opReplyCustomerId;//被回复人id
    public String opReplyPhoto;//被回复人头像
    public String commentId; //最后一条评论id
    /**
     * commentType is a string code, so compare it with "1", "2" or "3", not ints.
     */
    public String commentType; //评论类型（1-文字，2-语音，3-图片)
    public String photo;
}
