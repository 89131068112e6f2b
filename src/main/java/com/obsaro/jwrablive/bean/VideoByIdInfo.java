/*
 * Holds the details of one small video: author, location, playback auth, counts, praise and follow
 * flags and reward photos. Reward photos appear both as a list of strings and as a single string
 * field.
 */
package com.obsaro.jwrablive.bean;

import java.util.List;

/**
 * 小视频信息
 */
public class VideoByIdInfo {
    public String actionId;
    public String customerName;
    public String aliyunVideoId;
    public String sex;
    public String url;
    public int praiseCnt;
    public int playCnt;
    public String lable;
    public String lableDesc;
    public String positionName;
    public int resendCnt;
    public int commentCnt;
    public String createTime;
    public String distance;
    public int rewardCnt;
    public List<String> rewardPhotoArratList;
    public String rewardPhotoList;
    public String title;
    public String latitude;
    public String longitude;
    public String playAuth;
    public String isPraise; //是否已点赞
    public String isAttention; //是否已关注
    public int giftCnt;
    public String photo;

}
