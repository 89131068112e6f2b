package com.obsaro.jwrablive.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Post record that also carries poster profile and relation data.
 */
public class PostingBean implements Serializable{
    /** "1": hidden */
    public String isHide;


    public String validMinute;// 剩余时间
    public String lastServeTime;// 最后一次连线时间
    public String isCertified; // 是否认证
    public String fansCnt;// 粉丝数
    public String postTags; // 标签
    public List<String> friends; //好友
    public String photoUrl; // 小头像的地址
    public String videoPath; // 视频地址
    public String videoFrame; // 视频帧
    public String isSend; // 是否免费发消息
    public int code;
    public int goddessType; // 女神标签
    public  String id; // 帖子Key
    public String sendSex; // 0-女,1-男
    public String customerId; // 用户编号
    public String nickName;  // 用户昵称
    public String postId; // 帖子id
    public String serveMinute; // 接单总时间
    public String sex;//0:女 1:男
    public String postTitle; // 帖子标题
    public String status; // 帖子状态 4 连线中
    public String postPlace; // 发帖位置
    public String postPrice; // 帖子价格
    public String updateTime; // 帖子更新日期
    public List<SendCustomerId> sendCustomerId; // 赠送的人
    public String snapshotId;// 视频头像用
    public String specifier;// 标识的人
    public String opCustomerId; // 操作人的Id
    public String orderId;
    public String shareCode;// 分享标识
    public String photo; // 帖子封面地址
    public String title; // 帖子标题
    public String msg;
    public String sendObject; // 0 发给全部 1发给女士 2 发给男士 3 特定妹子
    public String relation; // 标识 0 全部，1 只是男士
    public String age;
    public String job;
    public String motto;
    public String news; // 最新消息
    public List<FriendBean> sendCustomerInfoList; // 关注的人
    public String key;
    public String warnStatus; // 帖子标签状态
    public String reportCnt;
    public String connectedCnt;
    public String judgeHighlyCnt;
    public String judgeTotalCnt;
    public String relationType;// 好友关系 0 没有关系 1 好友关系
    public String deviceToken; // 设备token
    public String rateOfCall; // 接通率
    public String latitude; // 更新后的纬度
    public String longitude;// 更新后的经度
    public String createTime;// 创建时间
    public String postType; // 帖子类型
    public String postTime; // 发帖时间
    /**
     * Despite the name, the existing comment gives 0/1 as public or private chat, not a price.
     */
    public String minPrice; // 最小价格--0是公聊，1就是私聊，
    public String distance; // 距离
    /**
     * The existing comment marks this field, not relationType, as the one to check for friendship.
     */
    public String customerRelation; // 以它为准，判断是不是好友。
    public boolean isSelected;
    public String album;
    public String online;
    public String staffFlag;
    public String tradeId;

    /**
     * Equality uses customerId only, so two posts by the same customer compare equal.
     * Deduplicating a list through equals keeps one post per customer.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PostingBean that = (PostingBean) o;

        return customerId != null ? customerId.equals(that.customerId) : that.customerId == null;

    }

    /**
     * Matches equals: hashes customerId only, and gives 0 when it is null.
     */
    @Override
    public int hashCode() {
        return customerId != null ? customerId.hashCode() : 0;
    }
}
