package com.obsaro.jwrablive.bean;

import java.io.Serializable;
import java.util.List;

/**
 * All fields are public and unchecked. Numeric-looking values such as age, price and fansCnt are
 * strings, and parsing them fails on null or empty.
 */
public class CustomerBean implements Serializable{
    /** "0": the distance is hidden */
    public String privacyFlag;


    public String age;

    public String photo;

    public String nickName;

    public String customerId;

    /**
     * 2 : 通过语聊相识
     * 1 : 已关注
     * 0 : 没有关系
     */
    public String relation;

    /**
     * Numeric counterpart kept apart from the string relation; nothing here keeps the two in step.
     */
    public int relationType;

    // 	用户在线状态(离线：0,在线：1,忙碌：2,勿扰：3,隐身：4)
    public String isOnline;

    // 星座
    public String constellation;

    /**
     * 签名
     */
    public String motto;

    /*
    语音聊天话题
    */

    public String chatTheme;

    /*
    备注名称
     */
    public String remarkName;

    /*
    案例(任务)标题
     */
    public String title;

    /*
    案例(任务)价格
     */
    public String price;

    /*
    案例(任务)id
     */
    public String postId;

    /*
    是否被认证  0:不认证 1：认证 4：审核中 5:审核失败
     */
    public String isCertified;

    /**
     * 经纬度转为距离距现在 附近、聊吧
     */

    public String distance;

    /**
     * Separate from distance; nothing here derives one from the other.
     */
    public String distanceN;

    //可约时间标志
    public String isDate;

    //  0:非女神 1：是女神
    public String isGoddess;

    public String goddessCnt;

    //  1:开启语音通话模式，0:关闭语音通话模式
    public String voiceOpenFlag;

    //  男神一个小时语音通话价格
    public String voicePrice;

    //在线状态：空：离线，有值：在线
    public String online;

    //案例(任务)价格
    public String postPrice;

    //服务评分
    public String rateOfPraise;

    /*评论总数
     */
    public String record;

    public String status;

    public String talentShow;

    public String videoFrame;

    public String videoPath;

    //明星脸
    public String starFace;

    //兴趣
    public String job;

    // 文化程度
    public String education;

    // 性别  1 女  2 男
    public String sex;

    /**
     * Single string, apart from the albumPriFlag list below. Serializing this bean also needs
     * PrivatePhotoBean to be Serializable.
     */
    public String album;

    // 个人相册
    public List<PrivatePhotoBean> albumPriFlag;

    // 视频随拍
    public String actionPhotos;

    // 可约状态 0：不接受任何邀约，1：可以随时邀约
    public String isDatum;

    // 手机型号
    public String phoneModel;

    // 手机系统
    public String phoneVersion;

    // 歌曲连接地址
    public String tapeUrl;

    // 歌曲设置收费标准 0：不收费 1：收费
    public String giftDisplayFlag;

    // 歌曲时长
    public String tapeSecond;

    // 是否为女神排行
    public String goddessDisplayFlag;

    // 语音随拍图片路劲和开关
    public List<PrivatePhotoBean> actionPriFlag;

    //身高
    public String height;

    //地区
    public String location;

    //城市编码
    public String city;

    //国籍
    public String nativePlace;

    //腰围
    public String waist;

    //粉丝
    public String fansCnt;

    //体重
    public String weight;

    //关注数
    public String attentionCnt;

    public String code;

    //胸围
    public String bust;

    //黑名单
    public String blackNameOff;

    //情感状态
    public String affectiveStatus;

    //语音是否接通
    public String connectedCnt;

    //地区
    public String cityName;

    //案例(任务)标题
    public String postTitle;

    //         拨打率
    public String rateOfCall;

    //情感状态
    public String affective_status;

    //臀围
    public String hips;

    //来自
    public String appearPlace;
    //职业
    public String feature;

}
