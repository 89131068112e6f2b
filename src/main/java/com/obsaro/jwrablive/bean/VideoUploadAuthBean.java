/*
 * Holds an upload auth, video id and upload address for one video upload.
 */
package com.obsaro.jwrablive.bean;

/**
 * 获取阿里云凭证
 */
public class VideoUploadAuthBean {

    public String uploadAuth;
    public String videoId;
    public String uploadAddress;
}
