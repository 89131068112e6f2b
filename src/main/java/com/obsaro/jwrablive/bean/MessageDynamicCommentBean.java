package com.obsaro.jwrablive.bean;

public class MessageDynamicCommentBean {
    public String msgId; // 主键id
    /**
     * flag holds the dynamic's id here, not a yes/no value.
     */
    public String flag; // 动态id
    public String commentId; // 评论id
    public String commentType; // 评论类型（1-文字，2-语音，3-图片)
    public String commentContent; // 评论内容
    public String commentPhoto; // 评论头像
    public String commentCustomerId; // 评论用户id
    public String commentNickName; // 评论用户昵称
    public String commentSex; // 评论用户性别
    public String commentTime; // 评论时间

    public String opCommentId; // 原评论id
    public String opCommentContent; // 原评论内容
    public String opCommentNickName; // 被评论用户昵称
    public String opCommentTime; // 原评论时间

    public String actionId; // 视频或者图片id
    public String actionPhoto; // 视频或图片
    public String actionTitle; // 标题

    public String isReadcommentPhoto; // 是否已读
    public String customerId; // 用户id
    /**
     * Local checkbox state, which defaults to false and is not one of the comment's own fields.
     */
    public boolean isSelected; // checkbox是否被选中
}
