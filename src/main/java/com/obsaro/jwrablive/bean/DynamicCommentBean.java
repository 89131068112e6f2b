/*
 * One comment on an action, holding ids, content, author photo and name, time, reply count and
 * first replier, all as strings.
 */
package com.obsaro.jwrablive.bean;

import java.io.Serializable;

public class DynamicCommentBean implements Serializable {
    public String commentId;
    public String actionId;
    public String commentContent;
    public String commentPhoto;
    public String commentNickName;
    public String customerId;
    public String commentTime;
    public String commentReplyCount;//评论回复数
    public String firstReplyName;

}
