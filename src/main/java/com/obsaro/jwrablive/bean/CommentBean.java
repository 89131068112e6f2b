/*
 * Holds one comment, keyed by commentId and tied to a post by actionId, with reply details,
 * timestamps, type and a praise flag, all kept as strings.
 */
package com.obsaro.jwrablive.bean;

import java.io.Serializable;

public class CommentBean implements Serializable {

    public String commentId;

    /*动态id*/
    public String actionId;

    public String customerIdComment;

    public String replyNickName;

    public String replyContent;

    public String replyTime;

    public String commentType;

    public String commentContent;

    public String commentTime;

    public String updateTime;

    public String isPraise;

}
