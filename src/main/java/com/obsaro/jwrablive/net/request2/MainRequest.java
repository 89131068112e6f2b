/*
 * Builds the form parameters for each home-screen call and sends them with ApiClient's
 * getWithParams or postWithParams. Reply handling is left to the listener a caller sets
 * afterwards. Only getPicturesBySize uses GET; every other method here uses POST.
 */
package com.obsaro.jwrablive.net.request2;

import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.api.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页API
 */
public class MainRequest extends ApiClient<String> {

    //获取图片
    public void getPicturesBySize(String customerId, Object tag) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        // pictureSize is always sent, as an empty string.
        map.put("pictureSize", "");
        getWithParams(HttpUrls.getShareDataUrl(), map, tag);
    }

    //手机品牌
    public void getPhoneTypeList(Object tag) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("phoneType", "1");
        postWithParams(HttpUrls.getVersionsUrl(), map, tag);
    }

    //保存相册
    public void saveAlbums(String customerId, String albums, Object tag) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("albums", albums);
        postWithParams(HttpUrls.getUpdateAlbumUrl(), map, tag);
    }

    //创建账户(刷新用户信息)
    public void requestWithParams(Map<String, String> paramsMap, Object tag) throws Exception {
        // Sends the given map unchanged, with no fields added.
        postWithParams(HttpUrls.getCreatePersonalInfoUrl(), paramsMap, tag);
    }

    //获取new轮播图
    public void getBannerPictures(Object tag) throws Exception {
        Map<String, String> map = new HashMap<>();
        // Posts pictureType 4 and phoneType 1 to the same V2 picture URL that
        // BannerApi.getPictureBanners requests by GET with caller-chosen fields.
        map.put("pictureType", "4");
        map.put("phoneType", "1");
        postWithParams(HttpUrls.getPictureNewsV2Url(), map, tag);
    }

    //分页获取图片
    public void listPagedPictures(String customerId, String type, String topType, String pageIndex, String pageItemCount, Object tag) throws Exception {
        // Raw Map; the + "" on the paging values turns a null into the text "null", so a null
        // pageIndex is sent as pageIndex=null.
        Map map = new HashMap();
        map.put("customerId", customerId);      //客户号
        map.put("type", type);
        map.put("topType", topType);
        map.put("pageIndex", pageIndex + "");   //页码
        map.put("pageItemCount", pageItemCount + "");//每页数量
        postWithParams(HttpUrls.getShareTopUrl(), map, tag);
    }

    //添加语音
    public void uploadTape(String customerId, String tapePath, String tapeSecond, Object tag) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);      //客户号
        map.put("tapePath", tapePath);          //语音地址
        map.put("tapeSecond", tapeSecond);      //语音长度
        postWithParams(HttpUrls.getSetTapeUrl(), map, tag);
    }

    //获取语音列表
    public void getTapeInfo(String customerId, Object tag) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        postWithParams(HttpUrls.getFindTapeUrl(), map, tag);
    }

}
