/*
 * Records what a comment action targets: post and comment ids, their list positions, whether it is
 * a public comment or a reply, and the user replied to.
 */
package com.obsaro.jwrablive.bean;

/**
 * 当前评论的相关配置，如当前正在回复的circlePosition位置的评论
 */
public class CommentConfig {

    /*动态id*/
    public String actionId;

    public String commentId;

    public Type commentType;

    public UserBean replyUser;

    public int circlePosition;// 包含评论的动态块位置

    public int commentPosition;//评论的具体位置，在动态的二级评论集合中的位置

    public CommentConfig() {
    }

    public enum Type {
        PUBLIC("public"), REPLY("reply");

        private String value;

        Type(String value) {

            this.value = value;

        }
    }

    @Override
    public String toString() {
        String toUser = "";
        if (replyUser != null) {
            toUser = replyUser.toString();
        }
        // commentType prints as the constant name, PUBLIC or REPLY, because Type does not override
        // toString; a null replyUser prints as an empty string.
        return "circlePosition = " + circlePosition
                +"; commentPosition = " + commentPosition
                + "; commentType ＝ " + commentType
                + "; replyUser = " + toUser;
    }
}
