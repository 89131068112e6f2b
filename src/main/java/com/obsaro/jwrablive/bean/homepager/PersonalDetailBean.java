/*
 * Holds a user's home page as one serializable tree. The top object refers to the profile, to
 * visitor, job-place, gift and goddess lists, and to two nested containers for the private album
 * and the dynamics.
 */
package com.obsaro.jwrablive.bean.homepager;

import com.obsaro.jwrablive.bean.AccessPhotoBean;
import com.obsaro.jwrablive.bean.CustomerBean;
import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.bean.JobPlaceBean;
import com.obsaro.jwrablive.bean.PrivatePhotoBean;

import java.io.Serializable;
import java.util.List;

/**
 * A user's home page: profile, visitors, gifts, private album and dynamics.
 */
public class PersonalDetailBean implements Serializable {
    public CustomerBean customerInfo;
    /**
     * accessCount, smallVideoCount and the album sizes are strings, so they must be parsed before
     * any arithmetic.
     */
    public String accessCount;
    public List<AccessPhotoBean> accessList;
    public List<JobPlaceBean> custList;
    public List<GiftBean> giftList;
    public List<CustomerBean> goddessList;
    public String smallVideoCount;
    public PrivateAlbum privateAlbum;
    public Action action;

    /** 私密相册: total count and the photos shown */
    public static class PrivateAlbum implements Serializable {
        public String size;
        public List<PrivatePhotoBean> albumPriFlag;
    }

    /** 动态: total count and the photos shown */
    public static class Action implements Serializable {
        public String size;
        public List<PrivatePhotoBean> actionPriFlag;
    }
}
