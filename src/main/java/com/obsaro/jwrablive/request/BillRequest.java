/*
 * Posts the bill-detail, my-info, evaluation and home-page requests. Two of them hand back the
 * body as text, and the others hand back the whole BaseUrlBean envelope with typed data.
 * getPersonalDetail is the UserApi method this class implements.
 */
package com.obsaro.jwrablive.request;

import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.api.UserApi;
import com.obsaro.jwrablive.api.network.ApiRequests;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.JudgeAllBean;
import com.obsaro.jwrablive.bean.homepager.PersonalDetailBean;

import java.util.Map;

import static com.obsaro.jwrablive.api.network.ApiRequests.params;

/**
 * Bill detail, my info, video evaluations and a user's home page. The text answers are the whole
 * body, which the caller parses (BeanParser).
 */
public class BillRequest implements UserApi {

    /** 我的信息 */
    public void findMyInfo(String customerId, Object tag, ApiCallback<String> callback) {
        // Only customerId is sent.
        ApiRequests.postText(HttpUrls.getFindMyInfoUrl(), params("customerId", customerId), tag, callback);
    }

    /** 账单详情 */
    public void getBillDetail(Map<String, String> params, Object tag, ApiCallback<String> callback) {
        // The caller builds the whole parameter map.
        ApiRequests.postText(HttpUrls.getFindBillDetailsUrl(), params, tag, callback);
    }

    /** 评价列表 */
    public void getJudgeList(Map<String, String> params, Object tag, ApiCallback<BaseUrlBean<JudgeAllBean>> callback) {
        // The envelope's data is decoded as a JudgeAllBean.
        ApiRequests.postBean(HttpUrls.getFindJudgeDetailsUrl(), params, tag, JudgeAllBean.class, callback);
    }

    /** 用户主页 */
    @Override
    public void getPersonalDetail(Map<String, String> params, Object tag, ApiCallback<BaseUrlBean<PersonalDetailBean>> callback) {
        // Passes true to postBean, as getVisitors and checkLogin do, with PersonalDetailBean as
        // the data type.
        ApiRequests.postBean(HttpUrls.getFindCustomerInfoUrl(), params, tag, PersonalDetailBean.class, true, callback);
    }
}
