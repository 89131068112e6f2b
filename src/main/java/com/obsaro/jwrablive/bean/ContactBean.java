/*
 * Holds one contact's name, sort letters, follow and gender flags, icon, region id and phone
 * number, built through one of three constructors and Serializable as a whole.
 */
package com.obsaro.jwrablive.bean;

import java.io.Serializable;

public class ContactBean implements Serializable{

    /*标题*/
    public String name;

    public String sortLetters;

    /*是否关注标示*/
    public boolean isFollow;

    /*性别标示*/
    public boolean male;

    /*头像*/
    public String iconUrl;

    /*地区*/
    public String loctionID;

    /*手机号*/
    public String phoneNum;

    public ContactBean() {

    }

    public ContactBean(String name, String sortLetters,boolean isFollow,boolean male,String iconUrl,String loctionID,String phoneNum) {
        this.name = name;
        this.sortLetters = sortLetters;
        this.isFollow =isFollow;
        this.male = male;
        this.iconUrl = iconUrl;
        this.loctionID = loctionID;
        this.phoneNum = phoneNum;
    }

    /**
     * Parameters come in the order phoneNum, loctionID, name, not field order; sortLetters and
     * iconUrl stay null and both flags stay false.
     */
    public ContactBean(String phoneNum,String loctionID,String name){
        this.name = name;
        this.loctionID = loctionID;
        this.phoneNum = phoneNum;
    }

    @Override
    public String toString() {
        // Lists every field and quotes the strings, e.g. ContactBean{name='A', ..., phoneNum='1'};
        // a null string shows as 'null'.
        return "ContactBean{" +
                "name='" + name + '\'' +
                ", sortLetters='" + sortLetters + '\'' +
                ", isFollow=" + isFollow +
                ", male=" + male +
                ", iconUrl='" + iconUrl + '\'' +
                ", loctionID='" + loctionID + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                '}';
    }
}
