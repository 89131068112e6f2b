/*
 * Serializable holder for one judgement record whose identity is its judgeId alone. equals and
 * hashCode both read only that field, so the many other fields never affect set or map behaviour.
 */
package com.obsaro.jwrablive.bean;

import java.io.Serializable;

public class JudgeBean implements Serializable{
    public String picturePath;
    public String judgeId;
    public String judgerId;
    public String judgeLevel;
    public String description;
    public String photo ;
    public String name;
    public String amount ;
    public String judgeTime ;
    public String postId ;
    public String reply ;
    public String judgeMsgType;
    public String isJudge;
    public String msgId;
    public String customerId ;
    public String high ;
    public String middle ;
    public String low ;
    public boolean isSelected ;
    public String judgePhoto;
    public String isDefault;
    public String judgerName;
    public String tradeId;
    public String judgerPhoto;
    public String judgerCustomerId;
    public String judgeType ;//0:个人 1：店铺
    public String isAnonymous;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JudgeBean judgeBean = (JudgeBean) o;

        // Two beans with null judgeId compare equal, and beans with the same judgeId are equal
        // even when isSelected or any text differs.
        return judgeId != null ? judgeId.equals(judgeBean.judgeId) : judgeBean.judgeId == null;

    }

    @Override
    public int hashCode() {
        // A null judgeId hashes to 0, matching equals.
        return judgeId != null ? judgeId.hashCode() : 0;
    }
}
