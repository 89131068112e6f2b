/*
 * Field-only record of one shop review with no equals override, so instances compare by identity.
 */
package com.obsaro.jwrablive.bean;

public class RecreationEvaluateBean {
    public String judgeId;
    public String judgerCustomerId;
    public String judgeLabel;  //评论标签
    public String description; // 评论内容
    public String picturePath; // 评论图片
    public String judgePhoto; //用户发评论时的头像
    public String judgerName; // 用户名字
    public String customerPhoto; // 评论人当前头像
    public String nickName; // 评论人当前名字
    public String reply; // 是否回复
    public String shopId; // 评论店铺ID
    public float judgeGrade;
    public String judgeTime; //评论时间
    /**
     * Typed as TimeBean, while judgeTime and createTime beside it are Strings.
     */
    public TimeBean updateTime; // 评论时间
    public String createTime;
}
