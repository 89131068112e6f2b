/*
 * Holds process-wide mutable state in public static fields. Nothing here synchronizes or persists
 * them, so values last only as long as the process, and any screen can overwrite what another
 * screen stored. Fields start at Java defaults (null, 0, 0.0, false) except the few with
 * initializers. Readers must therefore handle null strings and zero numbers before a fix, filter
 * or count has been set. No order of writes is enforced, and a reader sees whatever the last
 * writer stored.
 */
package com.obsaro.jwrablive.app;

import com.amap.api.services.core.PoiItem;

/**
 * Process-wide settings and state shared between screens: the build flags, the last location
 * fix, the feed filter values and a few screen states. Screens fill these in as they run.
 */
public class AppConfig {
    /** Debug build: only then is the stored "is_online" server choice used. */
    public static boolean isDebug = false;
    /** Shows the server switch in the settings; flipped by the hidden check in the about screen. */
    public static boolean debugEnabled = false;
    /** Interface language: Chinese unless the user picked another one. */
    public static boolean isChinese = true;

    /** Delay in ms before the next page is requested. */
    public static final long LOAD_MORE_DELAY = 1000;
    /** No location filter. */
    public static final String DEFAULT_LOCATION = "";

    // Last location fix.
    public static double latitude;
    /**
     * Stays 0.0 until a fix is stored, like latitude, so a real 0.0 cannot be told apart from an
     * unset value.
     */
    public static double longitude;
    public static String province;
    public static String city;
    public static String cityName;
    public static String cityCode;
    public static String district;
    public static String address;
    public static String currentCity;
    public static String currentAddress;
    public static String cityDistrict;
    public static String locationProvince;
    public static String locationCity;
    public static String locationDistrict;
    public static String selectedCity;
    public static String positionName;
    public static PoiItem selectedPoiItem;
    /**
     * Defaults to 0, which is also the first valid position. It alone cannot show whether
     * selectedPoiItem was picked, so check that field for null.
     */
    public static int selectedPoiPosition;
    /**
     * Four separate address slots rather than an array. Each stays null until a screen assigns it.
     */
    public static String feedAddress0;
    public static String feedAddress1;
    public static String feedAddress2;
    public static String feedAddress3;

    // Feed filter values sent with the people queries.
    public static String customerPlace;
    public static String sex;
    public static String job;
    public static String constellation;
    /**
     * Range bounds are kept as strings, not numbers, so nothing here parses them or checks that
     * the start is not above the end.
     */
    public static String startAge;
    public static String endAge;
    public static String startPrice;
    public static String endPrice;
    /**
     * Each body measurement filter is a Low/High string pair. Both halves start null and are set
     * independently.
     */
    public static String filterHeightLow;
    public static String filterHeightHigh;
    public static String filterWeightLow;
    public static String filterWeightHigh;
    public static String filterChestLow;
    public static String filterChestHigh;
    public static String filterWaistLow;
    public static String filterWaistHigh;
    public static String filterHipLow;
    public static String filterHipHigh;

    // Contact counts.
    public static int chatedCount;
    /**
     * Counts start at 0, which reads the same as "not loaded yet".
     */
    public static int fansCount;
    public static int focusCount;
    public static int friendsCount;
    public static int goddessCount;

    // Screen and call states.
    public static boolean isOnline;
    public static boolean needRefresh;
    public static boolean refreshHomePage;
    public static boolean refreshWhoViewed;
    public static String whoViewedExtra;
    public static boolean followChanged;
    public static boolean inConversation;
    public static boolean isCalling;
    public static boolean isChatting;
    public static boolean isMatching;
    public static boolean isVideoCalling;
    /**
     * Only this flag and showSystemMessage start true; every other boolean here starts false.
     */
    public static boolean showRemainTime = true;
    public static boolean showSystemMessage = true;
    public static boolean msgNoticeSwitch;
    public static boolean voiceOpen;
    public static boolean videoOnline;
    public static boolean commentPanelOpen;
    public static boolean isCommentInputShown;
    public static boolean isCommentInputVisible;
    public static boolean keyboardShown;
    public static boolean postingDeleted;
    public static String deletedPhoto;
    public static String currentUserPhoto;
    public static String videoPath;
    public static String snapshotPath;
}
