/*
 * Flat profile record of twenty-four String fields with no methods. Numeric-looking values such as
 * height, weight and age stay as text, so callers must parse them, and an absent value is simply
 * null.
 */
package com.obsaro.jwrablive.bean;

public class PostPersonInfo {
    public String customerId ;
    public String nickName ;
    public String photo ;
    public String postPrice ;
    public String height ;
    public String weight ;
    public String bust ;
    public String waist ;
    public String hips ;
    public String age ;
    public String job ;
    public String monthAndDay ;
    public String starFace ;
    public String affectiveStatus ;
    public String education ;
    public String city ;
    public String feature ;
    public String appearPlace ;
    public String nativePlace ;
    public String motto ;
    public String customerPhoto ;
    public String talentShow;
    public String chatTheme;
    public String isDate;
}
