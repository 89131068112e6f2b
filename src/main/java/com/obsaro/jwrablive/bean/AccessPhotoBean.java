package com.obsaro.jwrablive.bean;

public class AccessPhotoBean {

    public String photo;
}
