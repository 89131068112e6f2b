/*
 * Builds every backend address from the one base held in baseUrl. setBaseUrl trims the base,
 * copies it into a system property, derives the storage and media bases, and rewrites each H5 page
 * field. The static block runs it at class load, so every getter sees a base from first use.
 * Endpoint getters call url() on each call and so follow a later setBaseUrl at once. The page
 * fields change only because setBaseUrl rewrites them.
 */
package com.obsaro.jwrablive.api.url;

/**
 * The addresses of the app's own backend. Every endpoint getter joins the one base URL,
 * {@link #baseUrl}, with the endpoint's path; the H5 pages, the media (CDN) base and the object
 * storage endpoint are derived from the same base, so one setting points the whole app at its
 * backend. The base is read once from the system property {@code jwrablive.backend.url}
 * (default {@code http://127.0.0.1:8765}); tests and the start command, which run the backend
 * stand-in on a free port, call {@link #setBaseUrl(String)} with the address it reports; it also
 * sets that system property, which the install-attribution client reads, and the push sender
 * uses {@link #baseUrl} too.
 */
public class HttpUrls {

    /** Intent extra under which a web page address is handed to WebActivity. */
    public static final String urlKey = "url";
    /**
     * KEY_URL and urlKey are one constant under two names, so code reading either one finds the
     * same extra.
     */
    public static final String KEY_URL = urlKey;

    /** Image-processing suffixes appended to media URLs (the media server ignores the query). */
    public static final String imageResize50Suffix = "?x-oss-process=image/resize,w_50";
    /**
     * Every suffix begins with "?", so it fits only a URL without a query of its own. The adapters
     * append it directly to the bean's photo or icon string.
     */
    public static final String imageResize100Suffix = "?x-oss-process=image/resize,w_100";
    public static final String imageResize150Suffix = "?x-oss-process=image/resize,w_150";
    public static final String imageResize200Suffix = "?x-oss-process=image/resize,w_200";
    public static final String imageResize250Suffix = "?x-oss-process=image/resize,w_250";
    public static final String imageResize300Suffix = "?x-oss-process=image/resize,w_300";
    public static final String imageResize400Suffix = "?x-oss-process=image/resize,w_400";
    /**
     * The thumbnail suffix names both a width and a height, while the others name only a width.
     * thumbnailSuffix and PHOTO_SUFFIX add no new string; they alias imageThumbnailSuffix and
     * imageResize150Suffix.
     */
    public static final String imageThumbnailSuffix = "?x-oss-process=image/resize,m_fill,w_200,h_200";
    public static final String thumbnailSuffix = imageThumbnailSuffix;
    public static final String PHOTO_SUFFIX = imageResize150Suffix;

    /** Object storage: bucket and the keys the OSS client signs with (placeholders). */
    public static final String ossBucket = "media";
    public static final String ossAccessKey = "YOUR_OSS_ACCESS_KEY";
    public static final String ossAccessSecret = "YOUR_OSS_ACCESS_SECRET";

    /** The one setting: scheme, host and port of the backend, without a trailing slash. */
    public static String baseUrl;
    /** Object storage endpoint (the OSS client addresses the bucket as the first path segment). */
    public static String ossUrl;
    /**
     * Media base: object keys are appended to it. It keeps the "http://cdn" prefix the app tests
     * for remote media, as user-info of the base address, so it still points at the backend host.
     */
    public static String cdnUrl;


    /** H5 pages, opened in WebActivity under {@link #urlKey}. */
    public static String agreementCnPage;
    /**
     * Each page field is written only by setBaseUrl and tracks the last base set. A copy another
     * object took before a base change keeps the old address.
     */
    public static String agreementEnPage;
    public static String privacyCnPage;
    public static String privacyEnPage;
    public static String chargeCnPage;
    public static String chargeEnPage;
    public static String chargeStyleCnPage;
    public static String chargeStyleEnPage;
    public static String withdrawCnPage;
    public static String withdrawEnPage;
    public static String giftCnPage;
    public static String giftEnPage;
    public static String onlineCnPage;
    public static String onlineEnPage;
    public static String sleepTimeCnPage;
    public static String sleepTimeEnPage;
    public static String forgetPasswordCnPage;
    public static String forgetPasswordEnPage;
    public static String frozenCnPage;
    public static String frozenEnPage;
    public static String earnGuidesCnPage;
    public static String earnGuidesEnPage;
    public static String findGirlCnPage;
    public static String findGirlEnPage;
    public static String rechargeCnPage;
    public static String rechargeEnPage;
    public static String guiderCnPage;
    public static String sendPackagePage;
    public static String shareTipsPage;
    public static String studentPartnerCnPage;
    public static String cityPartnerCnPage;
    /**
     * Filled from the page name "prizeRule", which, unlike its neighbours, doesn't match the
     * field's own name.
     */
    public static String PRIZE_RULE_URL;

    static {
        // This block sits after every field declaration. Static initializers run in textual order,
        // so a field with an initializer placed below it would overwrite what setBaseUrl wrote.
        // When the property is absent, the loopback default is used.
        setBaseUrl(System.getProperty("jwrablive.backend.url", "http://127.0.0.1:8765"));
    }

    /** Points every address of this class at {@code base} (e.g. "http://127.0.0.1:40123"). */
    public static void setBaseUrl(String base) {
        // base must not be null. Only one trailing slash is cut: a base ending in "/" loses it,
        // but one ending in "//" keeps a single slash. page() and url() then add their own slash.
        baseUrl = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        // The other hosts the app names (install attribution) read the same setting.
        System.setProperty("jwrablive.backend.url", baseUrl);
        // The object storage has a host of its own (the backend stand-in names it).
        ossUrl = System.getProperty("jwrablive.oss.url", baseUrl);
        cdnUrl = baseUrl.replaceFirst("^http://", "http://cdn@") + "/" + ossBucket + "/";
        // The page fields hold finished strings, so they must be recomputed here. Dropping one of
        // these lines would leave that page on the previous base.
        agreementCnPage = page("agreementCnPage");
        agreementEnPage = page("agreementEnPage");
        privacyCnPage = page("privacyCnPage");
        privacyEnPage = page("privacyEnPage");
        chargeCnPage = page("chargeCnPage");
        chargeEnPage = page("chargeEnPage");
        chargeStyleCnPage = page("chargeStyleCnPage");
        chargeStyleEnPage = page("chargeStyleEnPage");
        withdrawCnPage = page("withdrawCnPage");
        withdrawEnPage = page("withdrawEnPage");
        giftCnPage = page("giftCnPage");
        giftEnPage = page("giftEnPage");
        onlineCnPage = page("onlineCnPage");
        onlineEnPage = page("onlineEnPage");
        sleepTimeCnPage = page("sleepTimeCnPage");
        sleepTimeEnPage = page("sleepTimeEnPage");
        forgetPasswordCnPage = page("forgetPasswordCnPage");
        forgetPasswordEnPage = page("forgetPasswordEnPage");
        frozenCnPage = page("frozenCnPage");
        frozenEnPage = page("frozenEnPage");
        earnGuidesCnPage = page("earnGuidesCnPage");
        earnGuidesEnPage = page("earnGuidesEnPage");
        findGirlCnPage = page("findGirlCnPage");
        findGirlEnPage = page("findGirlEnPage");
        rechargeCnPage = page("rechargeCnPage");
        rechargeEnPage = page("rechargeEnPage");
        guiderCnPage = page("guiderCnPage");
        sendPackagePage = page("sendPackagePage");
        shareTipsPage = page("shareTipsPage");
        studentPartnerCnPage = page("studentPartnerCnPage");
        cityPartnerCnPage = page("cityPartnerCnPage");
        // The last assignment. getAppHelpUrl and getLeisureIntroduceUrl need none because they
        // call page() whenever they are asked.
        PRIZE_RULE_URL = page("prizeRule");
    }

    /**
     * Joins the base, "/h5/", the name as given and ".html"; for example, "giftCnPage" gives
     * baseUrl + "/h5/giftCnPage.html". The name isn't encoded, so it must already be safe in a
     * URL.
     */
    private static String page(String name) {
        return baseUrl + "/h5/" + name + ".html";
    }

    /**
     * Joins the base, "/api/" and the path; for example, "login" gives baseUrl + "/api/login". The
     * path isn't encoded and must not start with a slash, or the result would hold "//".
     */
    private static String url(String path) {
        return baseUrl + "/api/" + path;
    }

    /**
     * Built on each call, unlike the page fields, so setBaseUrl needs no step for it.
     */
    public static String getAppHelpUrl() {
        return page("appHelp");
    }

    public static String getLeisureIntroduceUrl() {
        return page("leisureIntroduce");
    }

    /**
     * Getters without the get prefix work like the rest: callRecordUrl() returns baseUrl +
     * "/api/callRecord" on every call.
     */
    public static String callRecordUrl() {
        return url("callRecord");
    }

    public static String cancelMaleVideoUrl() {
        return url("cancelMaleVideo");
    }

    public static String createPhotoListUrl() {
        return url("createPhotoList");
    }

    public static String deleteCustomerActionUrl() {
        return url("deleteCustomerAction");
    }

    public static String deleteCustomerPageViewUrl() {
        return url("deleteCustomerPageView");
    }

    public static String dynamicEvaluateUrl() {
        return url("dynamicEvaluate");
    }

    public static String dynamicReplyUrl() {
        return url("dynamicReply");
    }

    public static String filterTypeListUrl() {
        return url("filterTypeList");
    }

    public static String findActionsEvaluateUrl() {
        return url("findActionsEvaluate");
    }

    public static String findAttentionListUrl() {
        return url("findAttentionList");
    }

    public static String findCustomerActionsUrl() {
        return url("findCustomerActions");
    }

    public static String findCustomerPhotoListUrl() {
        return url("findCustomerPhotoList");
    }

    public static String findFansListUrl() {
        return url("findFansList");
    }

    /**
     * Here the path drops the get prefix and gives "/api/acctProtectFlag". Paths are fixed
     * strings, not derived from the method names, so check the string before assuming one from the
     * other.
     */
    public static String getAcctProtectFlagUrl() {
        return url("acctProtectFlag");
    }

    public static String getAddAliPayWithdrawUrl() {
        return url("addAliPayWithdraw");
    }

    public static String getAddBankCardUrl() {
        return url("addBankCard");
    }

    public static String getAddFeedbackUrl() {
        return url("addFeedback");
    }

    public static String getAddJudgeUrl() {
        return url("addJudge");
    }

    public static String getAddReplyUrl() {
        return url("addReply");
    }

    public static String getAddSafeMailUrl() {
        return url("addSafeMail");
    }

    public static String getAddShopJudgementUrl() {
        return url("addShopJudgement");
    }

    public static String getAddShopPreviewUrl() {
        return url("addShopPreview");
    }

    public static String getAddShopServiceUrl() {
        return url("addShopService");
    }

    public static String getAddShopUrl() {
        return url("addShop");
    }

    public static String getAddWithdrawUrl() {
        return url("addWithdraw");
    }

    public static String getAliPayInfoUrl() {
        return url("aliPayInfo");
    }

    public static String getAliPayRequestUrl() {
        return url("aliPayRequest");
    }

    public static String getAvailablePaymentsUrl() {
        return url("availablePayments");
    }

    public static String getBoundInviteCodeUrl() {
        return url("boundInviteCode");
    }

    /**
     * Bound mobile has three distinct paths: "boundMobileForOthers", "boundMobile" and
     * "boundShopMobile".
     */
    public static String getBoundMobileForOthersUrl() {
        return url("boundMobileForOthers");
    }

    public static String getBoundMobileUrl() {
        return url("boundMobile");
    }

    public static String getBoundShopMobileUrl() {
        return url("boundShopMobile");
    }

    public static String getCashOutCheckMobileUrl() {
        return url("cashOutCheckMobile");
    }

    public static String getChatedUrl() {
        return url("chated");
    }

    public static String getCheckCodeUrl() {
        return url("checkCode");
    }

    /**
     * getCheckMobileExistsUrl and getCheckShopMobileExistsUrl reach paths that differ only by
     * "Shop".
     */
    public static String getCheckMobileExistsUrl() {
        return url("checkMobileExists");
    }

    public static String getCheckNewVersionUrl() {
        return url("checkNewVersion");
    }

    public static String getCheckOpenidUrl() {
        return url("checkOpenid");
    }

    public static String getCheckPayPasswordUrl() {
        return url("checkPayPassword");
    }

    public static String getCheckPhotoUrl() {
        return url("checkPhoto");
    }

    public static String getCheckShopMobileExistsUrl() {
        return url("checkShopMobileExists");
    }

    public static String getCityForShopActionListUrl() {
        return url("cityForShopActionList");
    }

    public static String getCreateChatedUrl() {
        return url("createChated");
    }

    public static String getCreateNetUserUrl() {
        return url("createNetUser");
    }

    public static String getCreatePersonalInfoUrl() {
        return url("createPersonalInfo");
    }

    /**
     * Postings and requests use separate paths for create, update and status: "createPosting" and
     * "createRequest", "updatePosting" and "updateRequest".
     */
    public static String getCreatePostingUrl() {
        return url("createPosting");
    }

    public static String getCreateRequestUrl() {
        return url("createRequest");
    }

    public static String getCreateShopInfoUrl() {
        return url("createShopInfo");
    }

    public static String getCustomerAccessListUrl() {
        return url("customerAccessList");
    }

    public static String getCustomerForShopUrl() {
        return url("customerForShop");
    }

    /**
     * Each message kind (Account, Fans, Judgement, Post, Report) has both a deleteXMsg and a
     * deleteXRead path. Further down, each also has findMessageX, loadMessageX and updateXRead,
     * all separate endpoints.
     */
    public static String getDeleteAccountMsgUrl() {
        return url("deleteAccountMsg");
    }

    public static String getDeleteAccountReadUrl() {
        return url("deleteAccountRead");
    }

    public static String getDeleteCallLogUrl() {
        return url("deleteCallLog");
    }

    public static String getDeleteChatedListUrl() {
        return url("deleteChatedList");
    }

    public static String getDeleteFansMsgUrl() {
        return url("deleteFansMsg");
    }

    public static String getDeleteFansReadUrl() {
        return url("deleteFansRead");
    }

    public static String getDeleteGoddessListUrl() {
        return url("deleteGoddessList");
    }

    public static String getDeleteJudgementMsgUrl() {
        return url("deleteJudgementMsg");
    }

    public static String getDeleteJudgementReadUrl() {
        return url("deleteJudgementRead");
    }

    public static String getDeletePostMsgUrl() {
        return url("deletePostMsg");
    }

    public static String getDeletePostReadUrl() {
        return url("deletePostRead");
    }

    public static String getDeleteReportMsgUrl() {
        return url("deleteReportMsg");
    }

    public static String getDeleteReportReadUrl() {
        return url("deleteReportRead");
    }

    public static String getDeleteShopPreviewUrl() {
        return url("deleteShopPreview");
    }

    public static String getDeleteSnapshotUrl() {
        return url("deleteSnapshot");
    }

    public static String getDoBurnPhotoUrl() {
        return url("doBurnPhoto");
    }

    public static String getDoTaskUrl() {
        return url("doTask");
    }

    /**
     * The paths keep the plural forms: "findBillDetails" and "findBillLists".
     */
    public static String getFindBillDetailsUrl() {
        return url("findBillDetails");
    }

    public static String getFindBillListsUrl() {
        return url("findBillLists");
    }

    public static String getFindByCustomerIdUrl() {
        return url("findByCustomerId");
    }

    public static String getFindByRateOfPraiseUrl() {
        return url("findByRateOfPraise");
    }

    public static String getFindCallLogUrl() {
        return url("findCallLog");
    }

    public static String getFindCustomerInfoUrl() {
        return url("findCustomerInfo");
    }

    public static String getFindFriendDetailsUrl() {
        return url("findFriendDetails");
    }

    public static String getFindGoddessCountUrl() {
        return url("findGoddessCount");
    }

    public static String getFindGoddessUrl() {
        return url("findGoddess");
    }

    public static String getFindInfoUrl() {
        return url("findInfo");
    }

    public static String getFindIsJudgeUrl() {
        return url("findIsJudge");
    }

    public static String getFindJudgeDetailsUrl() {
        return url("findJudgeDetails");
    }

    public static String getFindMessageAccountUrl() {
        return url("findMessageAccount");
    }

    public static String getFindMessageFansUrl() {
        return url("findMessageFans");
    }

    public static String getFindMessageJudgementUrl() {
        return url("findMessageJudgement");
    }

    public static String getFindMessagePostUrl() {
        return url("findMessagePost");
    }

    public static String getFindMessageReportUrl() {
        return url("findMessageReport");
    }

    public static String getFindMyInfoUrl() {
        return url("findMyInfo");
    }

    public static String getFindPersonalInfoUrl() {
        return url("findPersonalInfo");
    }

    public static String getFindPhoneModelUrl() {
        return url("findPhoneModel");
    }

    public static String getFindPostingDetailUrl() {
        return url("findPostingDetail");
    }

    public static String getFindPostingInitUrl() {
        return url("findPostingInit");
    }

    public static String getFindPostingSearchUrl() {
        return url("findPostingSearch");
    }

    public static String getFindRelationCountUrl() {
        return url("findRelationCount");
    }

    public static String getFindTapeUrl() {
        return url("findTape");
    }

    public static String getFriendChargeFlagUrl() {
        return url("friendChargeFlag");
    }

    /**
     * Here the prefix is part of the path: this returns "/api/getMyWallet". getMyWalletUrl and
     * getMyWalletV2Url return "/api/myWallet" and "/api/myWalletV2", so these are three distinct
     * endpoints.
     */
    public static String getGetMyWalletUrl() {
        return url("getMyWallet");
    }

    public static String getGiftAllUrl() {
        return url("giftAll");
    }

    public static String getGiftFlagUrl() {
        return url("giftFlag");
    }

    public static String getGiftLogUrl() {
        return url("giftLog");
    }

    public static String getGoddessFlagUrl() {
        return url("goddessFlag");
    }

    public static String getGoddessRandomUrl() {
        return url("goddessRandom");
    }

    public static String getGoldExchangeBeansUrl() {
        return url("goldExchangeBeans");
    }

    public static String getInitCustomerPositionUrl() {
        return url("initCustomerPosition");
    }

    public static String getIsAttentionUrl() {
        return url("isAttention");
    }

    public static String getIsBlackListUrl() {
        return url("isBlackList");
    }

    public static String getIsFriendUrl() {
        return url("isFriend");
    }

    public static String getLoadMessageAccountUrl() {
        return url("loadMessageAccount");
    }

    public static String getLoadMessageFansUrl() {
        return url("loadMessageFans");
    }

    public static String getLoadMessageJudgementUrl() {
        return url("loadMessageJudgement");
    }

    public static String getLoadMessagePostUrl() {
        return url("loadMessagePost");
    }

    public static String getLoadMessageReportUrl() {
        return url("loadMessageReport");
    }

    /**
     * Reaches plain "loadMessage", not any of the per-kind loadMessage paths above it.
     */
    public static String getLoadMessageUrl() {
        return url("loadMessage");
    }

    /**
     * Login, logout and register each have a separate shop path: "shopLogin", "shopLogout" and
     * "shopRegister".
     */
    public static String getLoginUrl() {
        return url("login");
    }

    public static String getLogoutUrl() {
        return url("logout");
    }

    public static String getMissedCallUrl() {
        return url("missedCall");
    }

    public static String getMyServiceUrl() {
        return url("myService");
    }

    public static String getMyWalletUrl() {
        return url("myWallet");
    }

    public static String getMyWalletV2Url() {
        return url("myWalletV2");
    }

    public static String getPatchVersionsUrl() {
        return url("patchVersions");
    }

    /**
     * "pictureNews" and "pictureNewsV2" are distinct paths, so a caller must pick one explicitly.
     */
    public static String getPictureNewsUrl() {
        return url("pictureNews");
    }

    public static String getPictureNewsV2Url() {
        return url("pictureNewsV2");
    }

    public static String getPostNumUrl() {
        return url("postNum");
    }

    public static String getPostingPushUrl() {
        return url("postingPush");
    }

    public static String getPostingStatusUrl() {
        return url("postingStatus");
    }

    public static String getRechargeUrl() {
        return url("recharge");
    }

    public static String getRecreationListUrl() {
        return url("recreationList");
    }

    /**
     * Registration spreads over four paths: "register", "registerOther", "registerMail" and
     * "registerMailVerification".
     */
    public static String getRegisterMailUrl() {
        return url("registerMail");
    }

    public static String getRegisterMailVerificationUrl() {
        return url("registerMailVerification");
    }

    public static String getRegisterOtherUrl() {
        return url("registerOther");
    }

    public static String getRegisterUrl() {
        return url("register");
    }

    public static String getRelieveBoundUrl() {
        return url("relieveBound");
    }

    public static String getReplyShopJudgementUrl() {
        return url("replyShopJudgement");
    }

    public static String getRequestSendFlagUrl() {
        return url("requestSendFlag");
    }

    /**
     * "retrievePwd" and "retrieve" are two different endpoints, though the names are close.
     */
    public static String getRetrievePwdUrl() {
        return url("retrievePwd");
    }

    public static String getRetrieveUrl() {
        return url("retrieve");
    }

    public static String getSaveOrUpdateAccountUrl() {
        return url("saveOrUpdateAccount");
    }

    /**
     * The path is spelled "seachShopTemp" as written; any other spelling reaches a different path.
     */
    public static String getSeachShopTempUrl() {
        return url("seachShopTemp");
    }

    public static String getSearchNickNameUrl() {
        return url("searchNickName");
    }

    public static String getSelectShopCustListUrl() {
        return url("selectShopCustList");
    }

    public static String getSelectShopPreviewVideoUrl() {
        return url("selectShopPreviewVideo");
    }

    public static String getSendActionFlagUrl() {
        return url("sendActionFlag");
    }

    public static String getSendBindingEmailCodeUrl() {
        return url("sendBindingEmailCode");
    }

    public static String getSendCodeUrl() {
        return url("sendCode");
    }

    public static String getSendGiftUrl() {
        return url("sendGift");
    }

    public static String getSendRedPacketOtherUrl() {
        return url("sendRedPacketOther");
    }

    public static String getSendServiceFlagUrl() {
        return url("sendServiceFlag");
    }

    public static String getSendTimeFlagUrl() {
        return url("sendTimeFlag");
    }

    /**
     * "serviceEndData" and "serviceEnd" differ only by the Data suffix; "serviceId" and
     * "serviceOvertime" sit beside them.
     */
    public static String getServiceEndDataUrl() {
        return url("serviceEndData");
    }

    public static String getServiceEndUrl() {
        return url("serviceEnd");
    }

    public static String getServiceIdUrl() {
        return url("serviceId");
    }

    public static String getServiceOvertimeUrl() {
        return url("serviceOvertime");
    }

    public static String getSetAccordingUrl() {
        return url("setAccording");
    }

    public static String getSetNewPwdUrl() {
        return url("setNewPwd");
    }

    public static String getSetTapeUrl() {
        return url("setTape");
    }

    /**
     * The share paths are "shareData", "shareInfo", "shareTop" and "shareUpdate".
     * getShareDomainUrl, near the end, adds "shareDomain".
     */
    public static String getShareDataUrl() {
        return url("shareData");
    }

    public static String getShareInfoUrl() {
        return url("shareInfo");
    }

    public static String getShareTopUrl() {
        return url("shareTop");
    }

    public static String getShareUpdateUrl() {
        return url("shareUpdate");
    }

    public static String getShopActionListUrl() {
        return url("shopActionList");
    }

    public static String getShopCertificationUrl() {
        return url("shopCertification");
    }

    public static String getShopCustListUrl() {
        return url("shopCustList");
    }

    public static String getShopInfoByShopIdUrl() {
        return url("shopInfoByShopId");
    }

    public static String getShopJudgementListUrl() {
        return url("shopJudgementList");
    }

    public static String getShopLoginUrl() {
        return url("shopLogin");
    }

    public static String getShopLogoutUrl() {
        return url("shopLogout");
    }

    public static String getShopRegisterUrl() {
        return url("shopRegister");
    }

    public static String getShopServiceByIdUrl() {
        return url("shopServiceById");
    }

    public static String getShopServiceListUrl() {
        return url("shopServiceList");
    }

    public static String getShopServiceParamsUrl() {
        return url("shopServiceParams");
    }

    public static String getShowPictureUrl() {
        return url("showPicture");
    }

    public static String getTaskInfoUrl() {
        return url("taskInfo");
    }

    public static String getTokenUrl() {
        return url("token");
    }

    public static String getUnionPayRequestUrl() {
        return url("unionPayRequest");
    }

    public static String getUpPostInviteUrl() {
        return url("upPostInvite");
    }

    /**
     * Returns "upStatus", which is a different path from "postingStatus", "initPostingStatus" and
     * "restorePostingStatus".
     */
    public static String getUpStatusUrl() {
        return url("upStatus");
    }

    public static String getUpdateAccountReadUrl() {
        return url("updateAccountRead");
    }

    public static String getUpdateAddressUrl() {
        return url("updateAddress");
    }

    public static String getUpdateAlbumUrl() {
        return url("updateAlbum");
    }

    public static String getUpdateBoundMobileUrl() {
        return url("updateBoundMobile");
    }

    public static String getUpdateCustomerOnlineUrl() {
        return url("updateCustomerOnline");
    }

    public static String getUpdateFansReadUrl() {
        return url("updateFansRead");
    }

    public static String getUpdateJudgementReadUrl() {
        return url("updateJudgementRead");
    }

    public static String getUpdateLimitPriceUrl() {
        return url("updateLimitPrice");
    }

    public static String getUpdateMobileUrl() {
        return url("updateMobile");
    }

    public static String getUpdateMottoUrl() {
        return url("updateMotto");
    }

    public static String getUpdateNickNameUrl() {
        return url("updateNickName");
    }

    public static String getUpdateOnlineUrl() {
        return url("updateOnline");
    }

    public static String getUpdatePhotoUrl() {
        return url("updatePhoto");
    }

    public static String getUpdatePostPriceUrl() {
        return url("updatePostPrice");
    }

    public static String getUpdatePostReadUrl() {
        return url("updatePostRead");
    }

    public static String getUpdatePostingUrl() {
        return url("updatePosting");
    }

    public static String getUpdateRemarkNameUrl() {
        return url("updateRemarkName");
    }

    public static String getUpdateReportReadUrl() {
        return url("updateReportRead");
    }

    public static String getUpdateRequestStatusUrl() {
        return url("updateRequestStatus");
    }

    public static String getUpdateRequestUrl() {
        return url("updateRequest");
    }

    public static String getUpdateSelectShopCustListUrl() {
        return url("updateSelectShopCustList");
    }

    public static String getUpdateSendGoddessUrl() {
        return url("updateSendGoddess");
    }

    public static String getUpdateShopActionUrl() {
        return url("updateShopAction");
    }

    public static String getVersionsUrl() {
        return url("versions");
    }

    public static String getVoiceOpenFlagUrl() {
        return url("voiceOpenFlag");
    }

    public static String getWeChatPayRequestUrl() {
        return url("weChatPayRequest");
    }

    public static String getWorkplaceFlagUrl() {
        return url("workplaceFlag");
    }

    /**
     * From here the getters drop the get prefix again; this one returns "/api/initPostingStatus".
     */
    public static String initPostingStatusUrl() {
        return url("initPostingStatus");
    }

    public static String makeLikeUrl() {
        return url("makeLike");
    }

    /**
     * "pushScreeningDataToTable" and "pushScreeningData" are separate paths, and screeningTableUrl
     * reaches a third, "screeningTable".
     */
    public static String pushScreeningDataToTableUrl() {
        return url("pushScreeningDataToTable");
    }

    public static String pushScreeningDataUrl() {
        return url("pushScreeningData");
    }

    public static String rawStringUrl() {
        return url("rawString");
    }

    public static String restorePostingStatusUrl() {
        return url("restorePostingStatus");
    }

    /**
     * "saveCallRecord" is a separate path from callRecordUrl's "callRecord".
     */
    public static String saveCallRecordUrl() {
        return url("saveCallRecord");
    }

    public static String screeningTableUrl() {
        return url("screeningTable");
    }

    // Endpoints reached through API classes whose callers name no URL.

    public static String getGrabPostingUrl() {
        // getGrabPostingUrl keeps "grabPosting", but most getters in this group reach paths whose
        // names differ from their own.
        return url("grabPosting");
    }

    public static String getCheckLoginUrl() {
        return url("checkLogin");
    }

    /**
     * The name and path differ here: this returns "/api/hideList", and getHideActionUrl returns
     * "/api/hideDynamic".
     */
    public static String getFindHideActionListUrl() {
        return url("hideList");
    }

    public static String getHideActionUrl() {
        return url("hideDynamic");
    }

    /**
     * The action getters reach dynamic paths: "dynamicReplyList", "dynamicCommentList" and
     * "dynamicDetail".
     */
    public static String getFindActionReplyListUrl() {
        return url("dynamicReplyList");
    }

    public static String getFindActionCommentListUrl() {
        return url("dynamicCommentList");
    }

    public static String getFindActionDetailUrl() {
        return url("dynamicDetail");
    }

    /**
     * Returns "cancelPraise". Liking itself goes through makeLikeUrl's "makeLike".
     */
    public static String getCancelLikeUrl() {
        return url("cancelPraise");
    }

    public static String getFindActionPraiseListUrl() {
        return url("dynamicPraiseList");
    }

    /**
     * Creating and updating an action post to "publishDynamic" and "updateDynamic".
     */
    public static String getCreateActionUrl() {
        return url("publishDynamic");
    }

    public static String getUpdateActionUrl() {
        return url("updateDynamic");
    }

    /**
     * Returns "submitPrivatePhoto", not a path named after addPrivatePhoto.
     */
    public static String getAddPrivatePhotoUrl() {
        return url("submitPrivatePhoto");
    }

    /**
     * RewardApi.getRewardList posts its targetId and paging parameters to this "rewardList" path.
     */
    public static String getFindRewardListUrl() {
        return url("rewardList");
    }

    /**
     * The comment-message getters map to "commentMessageList", "readCommentMessage" and
     * "deleteCommentMessage". In the paths the verb comes first, unlike in the getter names.
     */
    public static String getFindActionCommentMsgUrl() {
        return url("commentMessageList");
    }

    public static String getUpdateActionCommentReadUrl() {
        return url("readCommentMessage");
    }

    public static String getDeleteActionCommentMsgUrl() {
        return url("deleteCommentMessage");
    }

    /**
     * Returns "checkCertified", while getSubmitCertifyUrl returns "submitCertify".
     */
    public static String getFindCertifiedUrl() {
        return url("checkCertified");
    }

    public static String getSubmitCertifyUrl() {
        return url("submitCertify");
    }

    /**
     * The relation list and the customer search reach "friendList" and "searchFriend".
     */
    public static String getFindRelationListUrl() {
        return url("friendList");
    }

    public static String getSearchCustomerUrl() {
        return url("searchFriend");
    }

    public static String getFindRichRankUrl() {
        return url("richRank");
    }

    /**
     * The add prefix is dropped from the paths: "appeal" and "report", with "checkReport" beside
     * them.
     */
    public static String getAddAppealUrl() {
        return url("appeal");
    }

    public static String getCheckReportUrl() {
        return url("checkReport");
    }

    public static String getAddReportUrl() {
        return url("report");
    }

    /**
     * Returns "distanceFlag", with no update in the path.
     */
    public static String getUpdateDistanceFlagUrl() {
        return url("distanceFlag");
    }

    public static String getShareDomainUrl() {
        return url("shareDomain");
    }

    /**
     * The small-video paths follow the getter names. "replyVideoComment" is separate from
     * "addVideoComment", so a reply and a new comment go to different endpoints.
     */
    public static String getFindSmallVideoListUrl() {
        return url("smallVideoList");
    }

    public static String getFindVideoCommentListUrl() {
        return url("videoCommentList");
    }

    public static String getAddVideoCommentUrl() {
        return url("addVideoComment");
    }

    public static String getReplyVideoCommentUrl() {
        return url("replyVideoComment");
    }
}
