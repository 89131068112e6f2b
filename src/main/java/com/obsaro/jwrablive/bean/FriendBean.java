/*
 * Holds one chat-list user with display, sort and device fields plus two UI selection flags;
 * equality and hashing use customerId only.
 */
package com.obsaro.jwrablive.bean;

import java.io.Serializable;

/**
 * 聊天列表相关bean
 */

public class FriendBean implements Serializable {

    //名称
    public String nickName;

    public String customerId;

    //备注名称
    public String remarkName;
    //推送设备唯一标示
    public String deviceToken;

    //拼音心索引
    public String sortLetters;

    //头像地址
    public String photo;

    //时间
    public String time;

    //0为喜欢你，1为关注
    public String fansId;

    public int relationType;

    //是否在设置中被选中或长按列表中被选中
    public boolean isSelected;

    public String msgId;

    public String targetCustomerId;

    //免搅扰显示层是否被选中
    public boolean isChecked;

    //性别
    public int sex;

    /**
     * Leaves every field at its default: strings null, flags false, ints 0.
     */
    public FriendBean() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FriendBean that = (FriendBean) o;
        // customerId must be non-null on this bean, since equals and hashCode call methods on it
        // directly.
        return customerId.equals(that.customerId);
    }

    @Override
    public int hashCode() {
        return customerId.hashCode();
    }
}
