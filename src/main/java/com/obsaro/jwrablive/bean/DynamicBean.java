/*
 * Holds one post with its author, media, location, fee and count fields, plus its comments and
 * private photo entries. Most values, including counts and coordinates, are kept as strings; only
 * wide and high are ints. Equality and hashing use actionId alone, so a refreshed copy of the same
 * post matches the old one in lists and sets.
 */
package com.obsaro.jwrablive.bean;

import java.io.Serializable;
import java.util.List;

public class DynamicBean implements Serializable {
    /** "3": a video */
    public String actionType;
    public String positionName;
    public String positionLatitude;
    public String positionLongitude;
    /** "0": free */
    public String feeStat;
    public int wide;
    public int high;
    public String videoId;
    public String aliyunVideoId;
    /** "1": praised by me */
    public String isPraise;
    /** "1": sensitive, opened only by its author */
    public String isSensitive;
    public String allCommentAndReplyCount;
    public String allPraiseCount;
    public String allGiftCount;


    public String actionTitle;

    public String age;

    public String createTime;

    public String actionId;

    public String auditActionResult;

    public String auditTime;

    public String customerId;

    public String photo;

    public String updateTime;

    public String launchNickName;

    public String actionStatus;

    /*多个最新动态的图片地址*/
    public String actionPhoto;

    public List<CommentBean> commentList;

    public List<DynamicPrivatePicBean> proPhotoList;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DynamicBean that = (DynamicBean) o;

        // Two posts with null actionId compare equal, and both hash to 0.
        return actionId != null ? actionId.equals(that.actionId) : that.actionId == null;
    }

    @Override
    public int hashCode() {
        return actionId != null ? actionId.hashCode() : 0;
    }
}
