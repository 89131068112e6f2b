/*
 * Stores one set of search filter conditions for a customer, saved as a row of the FeedFilter
 * table through the annotated database library and also Serializable. Most conditions are strings:
 * codes such as sex or education, paired values such as sAge and eAge, and separate label fields
 * that hold display text for those codes. All state is private and reached only through plain
 * getters and setters that do no conversion or checks, so keeping codes, labels and filterCount
 * consistent is left to the caller.
 */
package com.obsaro.jwrablive.bean;

import com.shizhefei.db.annotation.Id;
import com.shizhefei.db.annotation.Table;

import java.io.Serializable;

/**
 * 搜索-过滤 集合子类
 */

@Table(name = "FeedFilter")
public class FeedFilterBean implements Serializable {

    /**
     * Fixed at 1 so serialized instances stay readable after fields change; without it Java
     * derives the id from the class shape, and an added field would break reading older data.
     */
    private static final long serialVersionUID = 1L;

    /**
     * _id is the table key, filled by the database on insert because autoIncrement is set; a bean
     * built in code starts at 0, the int default.
     */
    @Id(autoIncrement = true)
    private int _id;

    /**
     * 顾客ID
     */
    private String customerId;

    /**
     * 定义 地区标示：location      身高标示：height     体重标示：weight    三维标示：sanwei
     * 性别标示：sex              年龄标示：age     距离标示：range   兴趣标示：job
     */
    private String filterType;

    /*
     * 过滤条件数量
     */
    private int filterCount;

    /**
     * 年龄
     */
    private String sAge;
    /**
     * eAge pairs with sAge; both are free text, and this class neither parses them nor checks how
     * one relates to the other.
     */
    private String eAge;
    /**
     * 定义 1:白羊座、2:金牛座、3:双子座、4:巨蟹座、5:狮子座 6:处女座 7:天秤座 8:天蝎座 9:射手座 10:摩羯座 11:水瓶座 12:双鱼座
     */
    private String constellation;

    /**
     * 兴趣
     */
    private String job;

    /**
     * 性别 0：全部 ， 1：女，2：男 默认全部
     */
    private String sex;

    /**
     * 地区过滤 籍贯
     */
    private String placeOfOrigin;

    /**
     * 让我列表出来的地区
     */
    private String place;

    /**
     * 是否接受约会
     */
    private String isDate;

    /**
     * 文化程度 1：大专 2：本科
     */
    private String education;

    /**
     * 个性性格/个人特质
     */
    private String character;

    /**
     * 约会地点
     */
    private String lovePlace;

    /**
     * 情感状态
     */
    private String emotionStatus;

    /**
     * 才艺技巧
     */
    private String skillShow;

    /**
     * 身高
     */
    private String sHeight;
    /**
     * Height pair; like every paired field here, stored and returned unchanged as a string.
     */
    private String eHeight;

    /**
     * 体重
     */
    private String sWeight;
    /**
     * Weight pair, held as text in the same way as height.
     */
    private String eWeight;
    /**
     * 三围 胸围
     */
    private String sBust;
    /**
     * Bust pair; waist and hip below follow the same string pattern.
     */
    private String eBust;
    /**
     * 三围 腰围
     */
    private String sWaist;
    private String eWaist;

    /**
     * 三围 臀围
     */
    private String sHip;
    private String eHip;

    /**
     * 明星脸
     */
    private String starFace;

    /**
     * 价格
     */
    private String sPrice;
    private String ePrice;


    /**
     * id 转 label
     **/

    /**
     * 文化程度 1：大专 2：本科
     */
    private String educationLabel;

    /**
     * 个性性格/个人特质
     */
    private String characterLabel;

    /**
     * 约会地点
     */
    private String lovePlaceLabel;

    /**
     * 情感状态
     */
    private String emotionLabel;

    /**
     * 才艺技巧
     */
    private String skillShowLabel;

    /**
     * 明星脸
     */
    private String starFaceLabel;

    /**
     * 身高体重
     */
    private String heightAndWeightLabel;

    /**
     * 三围
     */
    private String sanWeiLabel;

    /**
     * Accessor names keep the field's lowercase first letter, as in getePrice and getsAge, which
     * JavaBeans introspection maps back to properties ePrice and sAge; a name such as getEPrice
     * would derive the property EPrice instead.
     */
    public String getePrice() {
        return ePrice;
    }

    public void setePrice(String ePrice) {
        this.ePrice = ePrice;
    }

    /**
     * Static, so introspection does not treat it as a bean property; it only exposes the constant
     * 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    /**
     * filterCount starts at 0 and no other setter updates it, so it changes only through
     * setFilterCount and can drift from the conditions actually set.
     */
    public int getFilterCount() {
        return filterCount;
    }

    public void setFilterCount(int filterCount) {
        this.filterCount = filterCount;
    }

    public String getsAge() {
        return sAge;
    }

    public void setsAge(String sAge) {
        this.sAge = sAge;
    }

    public String geteAge() {
        return eAge;
    }

    public void seteAge(String eAge) {
        this.eAge = eAge;
    }

    /**
     * Returns the stored code string, or null on a fresh bean; no mapping to a sign name happens
     * here.
     */
    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    /**
     * Stores the code as given; the default of all named in the field comment is not applied here,
     * so a fresh bean returns null.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPlaceOfOrigin() {
        return placeOfOrigin;
    }

    public void setPlaceOfOrigin(String placeOfOrigin) {
        this.placeOfOrigin = placeOfOrigin;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    /**
     * Kept as a string rather than a boolean, so an unset value reads as null instead of false.
     */
    public String getIsDate() {
        return isDate;
    }

    public void setIsDate(String isDate) {
        this.isDate = isDate;
    }

    /**
     * Returns the numeric code only; the readable text lives in educationLabel and is set through
     * its own setter.
     */
    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getLovePlace() {
        return lovePlace;
    }

    public void setLovePlace(String lovePlace) {
        this.lovePlace = lovePlace;
    }

    public String getEmotionStatus() {
        return emotionStatus;
    }

    public void setEmotionStatus(String emotionStatus) {
        this.emotionStatus = emotionStatus;
    }

    public String getSkillShow() {
        return skillShow;
    }

    public void setSkillShow(String skillShow) {
        this.skillShow = skillShow;
    }

    /**
     * Returns the text as stored, e.g. "160"; comparing heights needs parsing, since string order
     * puts "90" after "160".
     */
    public String getsHeight() {
        return sHeight;
    }

    public void setsHeight(String sHeight) {
        this.sHeight = sHeight;
    }

    public String geteHeight() {
        return eHeight;
    }

    public void seteHeight(String eHeight) {
        this.eHeight = eHeight;
    }

    public String getsWeight() {
        return sWeight;
    }

    public void setsWeight(String sWeight) {
        this.sWeight = sWeight;
    }

    public String geteWeight() {
        return eWeight;
    }

    public void seteWeight(String eWeight) {
        this.eWeight = eWeight;
    }

    public String getsBust() {
        return sBust;
    }

    public void setsBust(String sBust) {
        this.sBust = sBust;
    }

    public String geteBust() {
        return eBust;
    }

    public void seteBust(String eBust) {
        this.eBust = eBust;
    }

    public String getsWaist() {
        return sWaist;
    }

    public void setsWaist(String sWaist) {
        this.sWaist = sWaist;
    }

    public String geteWaist() {
        return eWaist;
    }

    public void seteWaist(String eWaist) {
        this.eWaist = eWaist;
    }

    public String getsHip() {
        return sHip;
    }

    public void setsHip(String sHip) {
        this.sHip = sHip;
    }

    public String geteHip() {
        return eHip;
    }

    public void seteHip(String eHip) {
        this.eHip = eHip;
    }

    /**
     * Returns the code; starFaceLabel holds its display text and is set separately.
     */
    public String getStarFace() {
        return starFace;
    }

    public void setStarFace(String starFace) {
        this.starFace = starFace;
    }

    public String getsPrice() {
        return sPrice;
    }

    public void setsPrice(String sPrice) {
        this.sPrice = sPrice;
    }

    /**
     * Labels are independent fields: setting education does not touch educationLabel, so both must
     * be set to keep them matching.
     */
    public String getEducationLabel() {
        return educationLabel;
    }

    public void setEducationLabel(String educationLabel) {
        this.educationLabel = educationLabel;
    }

    public String getCharacterLabel() {
        return characterLabel;
    }

    public void setCharacterLabel(String characterLabel) {
        this.characterLabel = characterLabel;
    }

    public String getLovePlaceLabel() {
        return lovePlaceLabel;
    }

    public void setLovePlaceLabel(String lovePlaceLabel) {
        this.lovePlaceLabel = lovePlaceLabel;
    }

    public String getEmotionLabel() {
        return emotionLabel;
    }

    public void setEmotionLabel(String emotionLabel) {
        this.emotionLabel = emotionLabel;
    }

    public String getSkillShowLabel() {
        return skillShowLabel;
    }

    public void setSkillShowLabel(String skillShowLabel) {
        this.skillShowLabel = skillShowLabel;
    }

    public String getStarFaceLabel() {
        return starFaceLabel;
    }

    public void setStarFaceLabel(String starFaceLabel) {
        this.starFaceLabel = starFaceLabel;
    }

    /**
     * One label covers both the height pair and the weight pair.
     */
    public String getHeightAndWeightLabel() {
        return heightAndWeightLabel;
    }

    public void setHeightAndWeightLabel(String heightAndWeightLabel) {
        this.heightAndWeightLabel = heightAndWeightLabel;
    }

    /**
     * One label covers the bust, waist and hip pairs together.
     */
    public String getSanWeiLabel() {
        return sanWeiLabel;
    }

    public void setSanWeiLabel(String sanWeiLabel) {
        this.sanWeiLabel = sanWeiLabel;
    }
}
