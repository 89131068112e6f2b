/*
 * Serializable review record identified by judgeId alone; equals and hashCode read only that
 * field.
 */
package com.obsaro.jwrablive.bean;

import java.io.Serializable;

public class RecreationJudgeBean implements Serializable{
    public String shopId;
    public String judgeId;
    public String judgerCustomerId;
    public String customerId;
    public String judgeLabel; //评论标签
    public String description;//评论内容
    public String picturePath; //评论图片
    public String judgePhoto; //用户发评论时的头像
    public String judgerName;// 用户名字
    public String customerPhoto;// 评论人当前头像
    public String nickName;// 评论人当前名字
    public String reply; // 是否回复

    /**
     * Times are longs here, unlike the String times in RecreationEvaluateBean.
     */
    public long judgeTime; //评论时间
    public long createTime;
    public float judgeGrade;



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RecreationJudgeBean that = (RecreationJudgeBean) o;

        // Reviews that share a judgeId are equal whatever their text, grade or times, and two with
        // null judgeId are equal as well.
        return judgeId != null ? judgeId.equals(that.judgeId) : that.judgeId == null;

    }

    @Override
    public int hashCode() {
        return judgeId != null ? judgeId.hashCode() : 0;
    }
}
