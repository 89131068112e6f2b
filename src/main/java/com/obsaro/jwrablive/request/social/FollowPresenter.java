/*
 * Turns each profile-page action into one RelationRequest call and routes its answer to the
 * attached view. Each public method picks an action code, and request builds a new RelationRequest
 * with a listener and calls the method for that code. The view is the only shared state, and it is
 * read when an answer arrives, not when the request starts.
 */
package com.obsaro.jwrablive.request.social;

import com.obsaro.jwrablive.api.callback.base.BaseUrlCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.request.RelationRequest;

import okhttp3.Call;

/**
 * Follow, unfollow and blacklist requests of a profile page (RelationRequest); each answer goes
 * to the attached view.
 */
public class FollowPresenter {
    /**
     * May be null; every callback checks it, so answers that arrive while no view is attached are
     * dropped.
     */
    private BaseUrlCallback<BaseUrlBean> view;

    public void setCallback(BaseUrlCallback<BaseUrlBean> view) {
        this.view = view;
    }

    /**
     * Same as setCallback, and passing null detaches the view.
     */
    public void attachView(BaseUrlCallback<BaseUrlBean> view) {
        setCallback(view);
    }

    /** 关注 */
    public void follow(String customerId, String targetCustomerId, Object tag) {
        request(0, customerId, targetCustomerId, tag);
    }

    /** 回关 */
    public void followBack(String customerId, String targetCustomerId, Object tag) {
        // Uses the same code as follow, so a follow-back is sent as a plain follow.
        request(0, customerId, targetCustomerId, tag);
    }

    /** 取消关注 */
    public void unfollow(String customerId, String targetCustomerId, Object tag) {
        request(1, customerId, targetCustomerId, tag);
    }

    /** 取消关注 (互相关注) */
    public void unfollowFollowed(String customerId, String targetCustomerId, Object tag) {
        // Code 2 calls cancelMutualFollow rather than cancelFollow.
        request(2, customerId, targetCustomerId, tag);
    }

    /** 拉黑 */
    public void addToBlacklist(String customerId, String targetCustomerId, Object tag) {
        request(3, customerId, targetCustomerId, tag);
    }

    /** 取消拉黑 */
    public void removeFromBlacklist(String customerId, String targetCustomerId, Object tag) {
        // The switch sends every code other than 0 to 3 to removeBlack, so 4 is only one of the
        // values that reach it.
        request(4, customerId, targetCustomerId, tag);
    }

    private void request(int action, String customerId, String targetCustomerId, Object tag) {
        // A fresh RelationRequest is made per action, each with its own listener.
        RelationRequest request = new RelationRequest();
        request.setListener(new ApiClient.ResponseListener<BaseUrlBean>() {
            @Override
            public void onSuccess(BaseUrlBean response) {
                if (view != null) {
                    view.onRelationUpdated(response);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (view != null) {
                    view.onRequestError(call, e);
                }
            }
        });
        try {
            switch (action) {
                case 0:
                    request.follow(customerId, targetCustomerId, tag);
                    break;
                case 1:
                    request.cancelFollow(customerId, targetCustomerId, tag);
                    break;
                case 2:
                    request.cancelMutualFollow(customerId, targetCustomerId, tag);
                    break;
                case 3:
                    request.addBlack(customerId, targetCustomerId, tag);
                    break;
                default:
                    request.removeBlack(customerId, targetCustomerId, tag);
                    break;
            }
        } catch (Exception e) {
            if (view != null) {
                // If starting the request throws, the view gets onRequestError with a null Call.
                view.onRequestError(null, e);
            }
        }
    }
}
