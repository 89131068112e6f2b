/*
 * Maps the four keys of the reply shown below and keeps each as a String, including result.
 */
package com.obsaro.jwrablive.bean;

public class PostNumBean {
    /* {
        "result":1,//0:失败 1：成功
        "message":"",//错误描述
        "code":"M00001",//错误描述码
        "data":"1",//当前用户发帖总数，如果未发帖则为0
    }*/

    public String result;
    public String message;
    public String code;
    public String data;
}
