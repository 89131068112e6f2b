/*
 * Carries a login check result as plain string fields; online and voiceOpenFlag hold the string
 * codes listed below.
 */
package com.obsaro.jwrablive.bean;

/**
 * options1: "online": "3",                                                //1：第一次登录，2：当前账号在别的设备登录，3：不是第一次登录
 * options2: "voiceOpenFlag": "1",                                     //  1：开通语音网络通话，0：没有开通语音网络通话
 */
public class CheckLoginBean {
    public String mobile;

    public String online;

    public String voiceOpenFlag;

    public String boundMobile;

}
