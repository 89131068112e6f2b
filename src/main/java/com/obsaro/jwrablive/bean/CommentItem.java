/*
 * Plain mutable holder for one comment line with getters, setters and no validation.
 */
package com.obsaro.jwrablive.bean;

/**
 * One line of a dynamic's comment list: a comment, or a reply to a user.
 */
public class CommentItem {
    private String id;
    private String commentType;
    private String content;
    private UserBean user;
    /**
     * Nothing ties this field to commentType. Both are set independently, and this one stays null
     * unless setToReplyUser runs.
     */
    private UserBean toReplyUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public UserBean getToReplyUser() {
        return toReplyUser;
    }

    public void setToReplyUser(UserBean toReplyUser) {
        this.toReplyUser = toReplyUser;
    }
}
