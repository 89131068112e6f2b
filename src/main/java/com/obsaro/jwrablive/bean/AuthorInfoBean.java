/*
 * Serializable form data for identity verification plus service and shop details. All values are
 * public strings with no validation or behaviour.
 */
package com.obsaro.jwrablive.bean;

import java.io.Serializable;

public class AuthorInfoBean implements Serializable {

    public String name;   //真实姓名
    public String IDNum;  //身份证号码
    public String IdUp;   //身份证正面
    public String IdBack; //身份证反面
    public String IdHand;//手持身份证的照片

    public String serviceId;
    public String serviceName;
    public String servicePrice;
    public String shopName;
    public String shopAddress;
    public String shopCardUp;
    public String shopCardHand;
    public String phoneNum;
}
