/*
 * Carries a user's account, payment, reporting and presence data together with personal profile
 * attributes as a Parcelable, so a whole user can pass between Android components in one parcel.
 * writeToParcel and the protected constructor form a positional contract: 70 fields are written
 * and read in the same order, with seven int fields mixed among 63 strings. The public no-argument
 * constructor gives an empty bean, and CREATOR rebuilds one from a parcel. Numeric-looking profile
 * values such as age, height or prices are kept as strings.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBean implements Parcelable{
    /**
     * In this account and shop group, shopStatus is the only int; it goes through writeInt and
     * readInt, so its slot in both parcel methods must remain an int call.
     */
    public String shopId;
    public int shopStatus;
    public String id;
    public String email;
    public String emailVerifyMark;
    public String lastLoginTime;
    public String mobile;
    public String money;
    public String password;
    public String payPassword;
    public String payVerifyMark;
    public String reportNum;
    public String token;
    public String totalBal;

    /**
     * Five ints, then three strings, then one more int (customerStatus); both parcel methods
     * repeat this exact int and string pattern at matching positions.
     */
    public int requestSend;
    public int sendTime;
    public int limitPrice;
    public int acctProtect;
    public int isGift;
    public String frozenTime;
    public String registerDate;
    public String reportCnt;
    public int customerStatus;

    /////////////////信息//////////////////
    public String sex;//{男“M，女“F”，人妖“S”}
    /**
     * Profile fields from sex through giftFlag are all strings and are parceled in declaration
     * order, which lets the read and write lists be checked side by side against this list.
     */
    public String customerId;
    public String nickName;
    public String province;//省
    public String motto;//说说
    public String photo;
    public String city;//市
    public String country;//国家
    public String album;//相册
    public String job;//职业
    public String postPrice;//通信费
    public String voicePrice;//语音通信费
    public String age;//年龄
    public String isChargeFlag;//"是否报警 Y N"
    public String isSetedPwd;//是否已经设置过支付密码 “0” “1”
    public String education;//教育
    public String feature;//特征
    public String appear_place;//出现地点
    public String affective_status;//情感状态
    public String talent_show;//才艺展示
    public String height;//身高
    public String weight;//体重
    public String bust;//胸围
    public String waist;//腰围
    public String hips;//臀围
    public String star_face;//星座
    public String native_place;//籍贯
    public String is_date;//不论是否登录都要修改未读消息
    public String openId;//第三方id
    public String userRegisterWay;//注册方式
    public String code;//二维码
    public String sendGoddess;
    public String inviteStatus;
    public String chatThemes;//用户主题
    public String myChatTheme;//我的消息主题
    public String goddessFlag;//女神标识
    public String giftFlag;//礼物标识

    public String isCertified;//月年日
    public String workplaceFlag;
    public String sendActionFlag;
    public String sendServiceFlag;

    public String mVeryPhoto;//认证图片
    public String mLocalPhoto;//本地相册图片
    public String month;
    public String day ;//眼睛对应的中心区域内的时间

    public String voiceOpenFlag;
    public String isOnline;


    /**
     * Reads fields strictly in writeToParcel's sequence. The parcel stores values by position
     * without names, so an extra, missing or swapped call shifts every later field; for example,
     * dropping the readInt for shopStatus would make id read the bytes written for that int.
     */
    protected UserBean(Parcel in) {
        shopId = in.readString();
        shopStatus = in.readInt();
        id = in.readString();
        email = in.readString();
        emailVerifyMark = in.readString();
        lastLoginTime = in.readString();
        mobile = in.readString();
        money = in.readString();
        password = in.readString();
        payPassword = in.readString();
        payVerifyMark = in.readString();
        reportNum = in.readString();
        token = in.readString();
        totalBal = in.readString();
        // Reads the five ints in the order of the writeInt calls in writeToParcel.
        requestSend = in.readInt();
        sendTime = in.readInt();
        limitPrice = in.readInt();
        acctProtect = in.readInt();
        isGift = in.readInt();
        frozenTime = in.readString();
        registerDate = in.readString();
        reportCnt = in.readString();
        // customerStatus is the last int; every field read after it is a string.
        customerStatus = in.readInt();
        // The profile section starts here, in declaration order from sex to isOnline.
        sex = in.readString();
        customerId = in.readString();
        nickName = in.readString();
        province = in.readString();
        motto = in.readString();
        photo = in.readString();
        city = in.readString();
        country = in.readString();
        album = in.readString();
        job = in.readString();
        postPrice = in.readString();
        voicePrice = in.readString();
        age = in.readString();
        isChargeFlag = in.readString();
        isSetedPwd = in.readString();
        education = in.readString();
        feature = in.readString();
        appear_place = in.readString();
        affective_status = in.readString();
        talent_show = in.readString();
        height = in.readString();
        weight = in.readString();
        bust = in.readString();
        waist = in.readString();
        hips = in.readString();
        star_face = in.readString();
        native_place = in.readString();
        is_date = in.readString();
        openId = in.readString();
        userRegisterWay = in.readString();
        code = in.readString();
        sendGoddess = in.readString();
        inviteStatus = in.readString();
        chatThemes = in.readString();
        myChatTheme = in.readString();
        goddessFlag = in.readString();
        giftFlag = in.readString();
        isCertified = in.readString();
        workplaceFlag = in.readString();
        sendActionFlag = in.readString();
        sendServiceFlag = in.readString();
        mVeryPhoto = in.readString();
        mLocalPhoto = in.readString();
        month = in.readString();
        day = in.readString();
        voiceOpenFlag = in.readString();
        isOnline = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray returns a null-filled
     * array of the requested size.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 70 fields. The seven int fields use writeInt and the rest use writeString, each
     * at the same position as its read in the constructor. A null string is written as null and
     * comes back as null, while an int field always comes back as a number.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopId);
        dest.writeInt(shopStatus);
        dest.writeString(id);
        dest.writeString(email);
        dest.writeString(emailVerifyMark);
        dest.writeString(lastLoginTime);
        dest.writeString(mobile);
        dest.writeString(money);
        dest.writeString(password);
        dest.writeString(payPassword);
        dest.writeString(payVerifyMark);
        dest.writeString(reportNum);
        dest.writeString(token);
        dest.writeString(totalBal);
        dest.writeInt(requestSend);
        dest.writeInt(sendTime);
        dest.writeInt(limitPrice);
        dest.writeInt(acctProtect);
        dest.writeInt(isGift);
        dest.writeString(frozenTime);
        dest.writeString(registerDate);
        dest.writeString(reportCnt);
        dest.writeInt(customerStatus);
        dest.writeString(sex);
        dest.writeString(customerId);
        dest.writeString(nickName);
        dest.writeString(province);
        dest.writeString(motto);
        dest.writeString(photo);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(album);
        dest.writeString(job);
        dest.writeString(postPrice);
        dest.writeString(voicePrice);
        dest.writeString(age);
        dest.writeString(isChargeFlag);
        dest.writeString(isSetedPwd);
        dest.writeString(education);
        dest.writeString(feature);
        dest.writeString(appear_place);
        dest.writeString(affective_status);
        dest.writeString(talent_show);
        dest.writeString(height);
        dest.writeString(weight);
        dest.writeString(bust);
        dest.writeString(waist);
        dest.writeString(hips);
        dest.writeString(star_face);
        dest.writeString(native_place);
        dest.writeString(is_date);
        dest.writeString(openId);
        dest.writeString(userRegisterWay);
        dest.writeString(code);
        dest.writeString(sendGoddess);
        dest.writeString(inviteStatus);
        dest.writeString(chatThemes);
        dest.writeString(myChatTheme);
        dest.writeString(goddessFlag);
        dest.writeString(giftFlag);
        dest.writeString(isCertified);
        dest.writeString(workplaceFlag);
        dest.writeString(sendActionFlag);
        dest.writeString(sendServiceFlag);
        dest.writeString(mVeryPhoto);
        dest.writeString(mLocalPhoto);
        dest.writeString(month);
        dest.writeString(day);
        dest.writeString(voiceOpenFlag);
        dest.writeString(isOnline);
    }

    /**
     * Gives an empty bean for code that fills fields directly; ints start at 0 and strings at
     * null.
     */
    public UserBean() {
    }



}
