package com.obsaro.jwrablive.bean;

public class UserCertifiedBean {
    /**
     * Every flag here is a string: Y/N for this one, "1"/"0" for the rest.
     */
    public String isCertified; //是否认证 N未认证 Y认证
    public String cerMessage; //未认证时候的提示图片
    public String videoUploadFlag; //今日是否可以传视频(1-可传  0-不可传)
    public String videoAuditFlag; //是否需要审批视频通过（1-需要，0-不需要）
    public String todayIsFull; //当天是否达到上传上线（0-未满，1-达到）
}
