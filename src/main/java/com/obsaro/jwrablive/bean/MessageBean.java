/*
 * Field-only holder for one message row. With no equals override, instances compare by identity,
 * and isSelected is free for UI state.
 */
package com.obsaro.jwrablive.bean;

public class MessageBean {

    public int postStatus;
    public int postType;
    public String msgId;
    public String currency;// 获得的货币
    public String postTitle;
    public String sendSex;//0:女性 1:男性
    public boolean isSelected;
    public long postId;
    public long updateTime;
    public int isPassPost;// 是否10秒回复
    public String postPrice;// 获得的金额
    public String postResult;

}
