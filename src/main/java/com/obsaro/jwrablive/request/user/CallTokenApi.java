/*
 * Forwards the call settings and the wallet lookup to one WalletService kept for this object's
 * lifetime; only the distance flag is posted directly from here.
 */
package com.obsaro.jwrablive.request.user;

import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.api.network.ApiRequests;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.EncriptBean;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.wallet.request.WalletService;

import static com.obsaro.jwrablive.api.network.ApiRequests.params;

/**
 * Call prices and switches (private-message pay, voice calls, distance) and the wallet before a
 * call; the wallet requests are WalletService's.
 */
public class CallTokenApi {
    /**
     * Created with the object and shared by all of its calls.
     */
    private final WalletService walletService = new WalletService();

    /** 钱包与关系 (encrypted), with the request time */
    public void requestWallet(String customerId, String targetCustomerId, String datetime, Object tag, ApiCallback<EncriptBean> callback) {
        try {
            // An exception while starting the request goes to onError with an empty code and the
            // default message.
            walletService.getEncryptInfo(customerId, targetCustomerId, datetime, tag, callback);
        } catch (Exception e) {
            callback.onError("", ErrorMessages.DEFAULT_ERROR);
        }
    }

    /** 私信收费开关 */
    public void setPrivateMessagePay(String customerId, String isOpen, Object tag, ApiCallback<String> callback) {
        try {
            // Exceptions are caught the same way as in requestWallet.
            walletService.setOpenStatus(customerId, isOpen, tag, callback);
        } catch (Exception e) {
            callback.onError("", ErrorMessages.DEFAULT_ERROR);
        }
    }

    /** 语音通话开关 */
    public void setVoiceOpen(String customerId, String isOpen, Object tag, ApiCallback<String> callback) {
        // Forwards to setGiftOpen without a try block, so any exception thrown there reaches the
        // caller.
        walletService.setGiftOpen(customerId, isOpen, tag, callback);
    }

    /** 价格: type tells which price */
    public void updatePrice(String customerId, String price, String type, Object tag, ApiCallback<String> callback) {
        // Also has no try block, and price and type go through unchanged.
        walletService.updatePrice(customerId, price, type, tag, callback);
    }

    /** 距离隐私 */
    public void updateDistanceFlag(String customerId, String distanceFlag, Object tag, ApiCallback<String> callback) {
        // distanceFlag is sent as given, and the answer comes back as text.
        ApiRequests.postText(HttpUrls.getUpdateDistanceFlagUrl(), params("customerId", customerId, "distanceFlag", distanceFlag),
                tag, callback);
    }
}
