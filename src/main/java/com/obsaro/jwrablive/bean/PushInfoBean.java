/*
 * Holder for one push notice, built empty or through the eight-argument constructor.
 */
package com.obsaro.jwrablive.bean;

public class PushInfoBean {
    public String posttitle;
    public String nickname;
    public String postid;
    public String posttime;
    public String photoUrl ;
    public int msgId;

    public int type ; // 1新增推送 2价格优惠 4帖子过期 3格式错误 5最终结果
    public String validMinute; // 剩余时间
    public boolean isSelected ;

    /**
     * Takes type before photoUrl and msgId, unlike the field order. isSelected is never set here
     * and stays false.
     */
    public PushInfoBean(String posttitle, String nickname, String postid, String posttime, int type, String photoUrl, int msgId, String validMinute) {
        this.posttitle = posttitle;
        this.nickname = nickname;
        this.postid = postid;
        this.posttime = posttime;
        this.photoUrl = photoUrl;
        this.msgId = msgId;
        this.type = type;
        this.validMinute = validMinute;
    }

    /**
     * Leaves Strings null, ints 0 and isSelected false.
     */
    public PushInfoBean() {
    }


}
