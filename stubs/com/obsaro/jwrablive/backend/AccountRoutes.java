package com.obsaro.jwrablive.backend;

import static com.obsaro.jwrablive.backend.Backend.PUBLIC;
import static com.obsaro.jwrablive.backend.Backend.ROUTES;
import static com.obsaro.jwrablive.backend.Backend.db;
import static com.obsaro.jwrablive.backend.Backend.fail;
import static com.obsaro.jwrablive.backend.Backend.now;
import static com.obsaro.jwrablive.backend.Backend.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's backend (which can't be had): accounts, sign-up and sign-in,
 * verification codes, sessions, profiles, per-user switches and prices, location.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    /** Profile parameters the app sends in camelCase and reads back under other keys too. */
    private static final String[][] ALIASES = {
            {"appearPlace", "appear_place"}, {"affectiveStatus", "affective_status"}, {"talentShow", "talent_show"},
            {"starFace", "star_face"}, {"nativePlace", "native_place"}, {"isDate", "is_date"},
            {"chatTheme", "myChatTheme"}, {"customerPhoto", "album"}};

    private static final String[] PROFILE = {"nickName", "photo", "cerPhoto", "sex", "age", "height", "weight", "bust",
            "waist", "hips", "job", "city", "province", "country", "motto", "postPrice", "voicePrice", "chatTheme",
            "education", "feature", "monthAndDay", "appearPlace", "affectiveStatus", "talentShow", "starFace",
            "nativePlace", "isDate", "customerPhoto", "constellation", "album"};

    static Map<String, Object> user(String customerId) {
        return db.first("users", "customerId", customerId);
    }

    static String str(Map<String, Object> row, String key) {
        Object v = row == null ? null : row.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    static double num(Map<String, Object> row, String key) {
        try {
            return Double.parseDouble(str(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A new account with the defaults the app reads (all numbers as text, ints never empty). */
    static Map<String, Object> newUser(Backend.Req r, String way) {
        String id = db.id();
        Map<String, Object> u = db.insert("users", "customerId", id, "id", id, "registerDate", now(),
                "lastLoginTime", now(), "userRegisterWay", way, "sex", r.has("sex") ? r.s("sex") : r.s(""),
                "nickName", r.has("nickName") ? r.s("nickName") : "user" + id, "photo", r.s("photo"),
                "inviteStatus", "0", "isSetedPwd", r.has("password") ? "1" : "0", "isCertified", "2",
                "customerStatus", 0, "shopStatus", 0, "requestSend", 0, "sendTime", 0, "limitPrice", 0,
                "acctProtect", 0, "isGift", 0, "reportCnt", "0", "postPrice", "0", "voicePrice", "0",
                "voiceOpenFlag", "1", "goddessFlag", "0", "giftFlag", "0", "sendGoddess", "0",
                "workplaceFlag", "0", "sendActionFlag", "0", "sendServiceFlag", "0", "isChargeFlag", "0",
                "isOnline", "1", "online", "1", "code", String.format(java.util.Locale.US, "%08d", Long.parseLong(id)),
                "shareId", r.s("shareId"), "rechargeBal", 0.0, "gainsBal", 0.0, "password", r.s("password"));
        if (r.has("mobile")) u.put("mobile", r.s("mobile"));
        if (r.has("email")) u.put("email", r.s("email"));
        return u;
    }

    /** Opens a session for the user and returns the user as the sign-in answer (with token). */
    static Map<String, Object> signIn(Map<String, Object> u, Backend.Req r) {
        String token = Backend.token();
        db.insert("sessions", "token", token, "customerId", u.get("customerId"), "phoneModel", r.s("phoneModel"),
                "phoneVersion", r.s("phoneVersion"), "phoneImei", r.s("phoneImei"), "phoneType", r.s("phoneType"),
                "deviceToken", r.s("deviceToken"), "time", now());
        u.put("lastLoginTime", now());
        u.put("token", token);
        u.put("online", "1");
        u.put("isOnline", "1");
        if (r.has("deviceToken")) u.put("deviceToken", r.s("deviceToken"));
        Map<String, Object> out = new LinkedHashMap<>(u);
        out.put("totalBal", String.valueOf(num(u, "rechargeBal") + num(u, "gainsBal")));
        return out;
    }

    static Map<String, Object> byAccount(String account) {
        Map<String, Object> u = db.first("users", "mobile", account);
        if (u == null) u = db.first("users", "email", account);
        if (u == null) u = db.first("users", "customerId", account);
        return u;
    }

    /** True when code is the last one issued for the account. */
    static boolean codeOk(String account, String code) {
        Map<String, Object> row = db.first("codes", "account", account);
        return row != null && !code.isEmpty() && code.equals(row.get("code"));
    }

    /** Keeps a phone id of the account, verified ("1") or refused until a code log-in ("0"); "" names no phone. */
    static void keepPhone(Map<String, Object> u, String phoneImei, String verified) {
        if (!phoneImei.isEmpty()) db.insert("phones", "customerId", u.get("customerId"), "phoneImei", phoneImei,
                "verified", verified);
    }

    static Object issueCode(String account, String specifier) {
        if (account.isEmpty()) return fail(-1, "account is required");
        String code = Backend.code6();
        db.insert("codes", "account", account, "specifier", specifier, "code", code, "time", now());
        return ok(null, "code sent");
    }

    static void setProfile(Map<String, Object> u, Backend.Req r) {
        for (String k : PROFILE) if (r.p.containsKey(k)) u.put(k, r.s(k));
        for (String[] a : ALIASES) if (r.p.containsKey(a[0])) u.put(a[1], r.s(a[0]));
        if (r.p.containsKey("monthAndDay")) {
            String[] md = r.s("monthAndDay").split("[-/.]");
            if (md.length == 2) {
                u.put("month", md[0]);
                u.put("day", md[1]);
            }
        }
    }

    /** Sets a user switch from a parameter (first present of the names) and answers ok. */
    private static void flag(String route, final String field, final String... params) {
        ROUTES.put(route, r -> {
            Map<String, Object> u = user(r.has("customerId") ? r.s("customerId") : r.uid());
            if (u == null) return fail(-1, "no such user");
            for (String p : params) {
                if (r.p.containsKey(p)) {
                    u.put(field, r.s(p));
                    break;
                }
            }
            return ok(null, "saved");
        });
    }

    static void register() {
        PUBLIC.add("sendCode");
        ROUTES.put("sendCode", r -> {
            String account = r.has("account") ? r.s("account") : str(user(r.s("customerId")), "mobile");
            return issueCode(account, r.s("specifier"));
        });
        PUBLIC.add("sendBindingEmailCode");
        ROUTES.put("sendBindingEmailCode", r -> issueCode(r.s("email"), r.s("specifier")));
        PUBLIC.add("checkCode");
        ROUTES.put("checkCode", r -> {
            String account = r.has("account") ? r.s("account") : str(user(r.s("customerId")), "mobile");
            return codeOk(account, r.s("code")) ? ok(null, "ok") : fail(-4, "wrong verification code");
        });
        PUBLIC.add("registerMailVerification");
        ROUTES.put("registerMailVerification", r -> {
            String account = r.has("account") ? r.s("account") : r.s("email");
            // flag 0 mails a code (the e-mail sign-up screen), flag 1 checks it
            if ("0".equals(r.s("flag"))) return issueCode(account, r.s("specifier"));
            return codeOk(account, r.s("code")) ? ok(null, "ok") : fail(-4, "wrong verification code");
        });
        PUBLIC.add("checkMobileExists");
        ROUTES.put("checkMobileExists", r -> byAccount(r.s("mobile")) == null || r.s("mobile").isEmpty()
                ? ok(null, "ok") : fail(-2, "this number is registered"));
        PUBLIC.add("checkShopMobileExists");
        ROUTES.put("checkShopMobileExists", r -> db.first("shops", "mobile", r.s("mobile")) == null
                ? ok(null, "ok") : fail(-2, "this number is registered"));
        PUBLIC.add("register");
        ROUTES.put("register", r -> {
            if (byAccount(r.s("mobile")) != null) return fail(-2, "this number is registered");
            if (!codeOk(r.s("mobile"), r.s("code"))) return fail(-4, "wrong verification code");
            Map<String, Object> nu = newUser(r, "0");
            keepPhone(nu, r.s("phoneImei"), "1");
            return signIn(nu, r);
        });
        PUBLIC.add("login");
        ROUTES.put("login", r -> {
            Map<String, Object> u = byAccount(r.s("mobile"));
            if (r.has("code") && !r.has("password")) {
                if (!codeOk(r.s("mobile"), r.s("code"))) return fail(-4, "wrong verification code");
                if (u == null) u = newUser(r, "0");
            } else if (u == null || !r.s("password").equals(str(u, "password"))) {
                return fail(-3, "wrong account or password");
            } else if (r.has("code")) {
                // the password with the code sent to the number (AgainVerifyActivity): the phone refused last is verified
                if (!codeOk(r.s("mobile"), r.s("code"))) return fail(-4, "wrong verification code");
                Map<String, Object> refused = db.first("phones", "customerId", u.get("customerId"), "verified", "0");
                if (refused != null) refused.put("verified", "1");
            } else if (db.first("phones", "customerId", u.get("customerId"), "verified", "1") == null) {
                keepPhone(u, r.s("phoneImei"), "1");
            } else if (r.has("phoneImei") && db.first("phones", "customerId", u.get("customerId"), "phoneImei",
                    r.s("phoneImei"), "verified", "1") == null) {
                // a phone not verified on the account; a log-in naming none (ForceLogoutActivity's where the
                // phone gives no device id) is not checked
                keepPhone(u, r.s("phoneImei"), "0");
                return fail(-6, "this phone is not verified yet");
            }
            return signIn(u, r);
        });
        PUBLIC.add("registerMail");
        ROUTES.put("registerMail", r -> {
            Map<String, Object> u = byAccount(r.s("email"));
            if ("1".equals(r.s("flag"))) {
                if (u == null || !r.s("password").equals(str(u, "password"))) return fail(-3, "wrong account or password");
                return signIn(u, r);
            }
            if (u != null) return fail(-2, "this address is registered");
            if (!codeOk(r.s("email"), r.s("code"))) return fail(-4, "wrong verification code");
            Map<String, Object> nu = newUser(r, "1");
            nu.put("emailVerifyMark", "1");
            return signIn(nu, r);
        });
        PUBLIC.add("registerOther");
        ROUTES.put("registerOther", r -> {
            String platform = r.has("weixin") ? "weixin" : r.has("qq") ? "qq" : "weibo";
            Map<String, Object> u = db.first("users", platform, r.s(platform));
            if (u == null) {
                u = newUser(r, platform);
                u.put(platform, r.s(platform));
                u.put("openId", r.s(platform));
                u.put("unionid", r.s("unionid"));
            }
            return signIn(u, r);
        });
        PUBLIC.add("checkOpenid");
        ROUTES.put("checkOpenid", r -> {
            for (String platform : new String[]{"weixin", "qq", "weibo", "openId"}) {
                if (db.first("users", platform, r.s("openid")) != null) return ok(null, "registered");
            }
            return fail(-1, "not registered");
        });
        PUBLIC.add("boundMobile");
        ROUTES.put("boundMobile", r -> {
            Map<String, Object> u = null;
            // a phone-registered account sends its number as the openid
            for (String platform : new String[]{"weixin", "qq", "weibo", "mobile"}) {
                if (u == null) u = db.first("users", platform, r.s("openid"));
            }
            Map<String, Object> owner = byAccount(r.s("mobileNo"));
            if (owner != null && owner != u) return fail(-8, "this number is bound to another account");
            if (u == null) return fail(-1, "no such account");
            u.put("mobile", r.s("mobileNo"));
            return ok(null, "bound");
        });
        ROUTES.put("boundMobileForOthers", r -> {
            Map<String, Object> u = user(r.uid());
            u.put("boundMobile", r.s("mobile"));
            return ok(null, "bound");
        });
        ROUTES.put("updateMobile", r -> {
            // the code is the one sent to the current number (the new one was checked by checkCode)
            if (!codeOk(str(user(r.uid()), "mobile"), r.s("code"))) return fail(-4, "wrong verification code");
            if (byAccount(r.s("mobile")) != null) return fail(-8, "this number is bound to another account");
            user(r.uid()).put("mobile", r.s("mobile"));
            return ok(null, "saved");
        });
        ROUTES.put("addSafeMail", r -> {
            String mail = r.has("mail") ? r.s("mail") : r.s("email");
            if (!codeOk(mail, r.s("code"))) return fail(-4, "wrong verification code");
            user(r.uid()).put("email", mail);
            user(r.uid()).put("emailVerifyMark", "1");
            return ok(null, "saved");
        });
        PUBLIC.add("retrievePwd");
        ROUTES.put("retrievePwd", r -> {
            Map<String, Object> u = byAccount(r.s("account"));
            if (u == null) return fail(-1, "no such account");
            if (!codeOk(r.s("account"), r.s("code"))) return fail(-4, "wrong verification code");
            u.put("password", r.s("password"));
            u.put("isSetedPwd", "1");
            return ok(null, "saved");
        });
        PUBLIC.add("setNewPwd");
        ROUTES.put("setNewPwd", r -> {
            Map<String, Object> u = byAccount(r.s("account"));
            if (u == null) return fail(-3, "no such account");
            u.put("password", r.s("password"));
            u.put("isSetedPwd", "1");
            return ok(null, "saved");
        });
        ROUTES.put("retrieve", r -> {
            Map<String, Object> u = r.has("account") ? byAccount(r.s("account")) : r.me;
            if (u == null || !r.s("oldpwd").equals(str(u, "password"))) return fail(-3, "wrong password");
            u.put("password", r.s("newpwd"));
            return ok(null, "saved");
        });
        ROUTES.put("logout", r -> {
            db.delete("sessions", "token", r.s("token"));
            r.me.put("online", "0");
            r.me.put("isOnline", "0");
            return ok(null, "signed out");
        });
        PUBLIC.add("checkLogin");
        ROUTES.put("checkLogin", r -> {
            Map<String, Object> s = db.first("sessions", "token", r.s("token"));
            if (s == null || !r.s("customerId").equals(s.get("customerId"))) return fail(-2, "please sign in again");
            Map<String, Object> u = user(r.s("customerId"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("mobile", str(u, "mobile"));
            out.put("online", str(u, "online"));
            out.put("voiceOpenFlag", str(u, "voiceOpenFlag"));
            out.put("boundMobile", str(u, "boundMobile"));
            return out;
        });
        ROUTES.put("findPhoneModel", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> s : r.page(db.where("sessions", "customerId", r.uid()))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("phoneModel", s.get("phoneModel"));
                m.put("phoneVersion", s.get("phoneVersion"));
                out.add(m);
            }
            return out;
        });

        // ---- profile ----
        ROUTES.put("createPersonalInfo", r -> {
            Map<String, Object> u = user(r.uid());
            // A new certification photo (the certification steps) goes to review ("0"); a test sets the outcome.
            if (r.has("cerPhoto") && !r.s("cerPhoto").equals(str(u, "cerPhoto"))) {
                u.put("mVeryPhoto", r.s("cerPhoto"));
                u.put("isCertified", "0");
            }
            setProfile(u, r);
            return ok(null, "saved");
        });
        for (String route : new String[]{"updateAddress", "updateMotto", "updateNickName", "saveOrUpdateAccount"}) {
            ROUTES.put(route, r -> {
                setProfile(r.me, r);
                return ok(null, "saved");
            });
        }
        ROUTES.put("findPersonalInfo", r -> {
            Map<String, Object> u = user(r.has("customerId") ? r.s("customerId") : r.uid());
            Map<String, Object> out = new LinkedHashMap<>(u);
            out.remove("password");
            return out;
        });
        ROUTES.put("findMyInfo", r -> {
            Map<String, Object> u = user(r.has("customerId") ? r.s("customerId") : r.uid());
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("nickName", str(u, "nickName"));
            out.put("photo", str(u, "photo"));
            out.put("caStatus", str(u, "isCertified"));
            out.put("rechargeBal", String.valueOf(num(u, "rechargeBal")));
            out.put("gainsBal", String.valueOf(num(u, "gainsBal")));
            out.put("msgNum", String.valueOf(SocialRoutes.unread(str(u, "customerId"), null)));
            out.put("rateOfPraise", String.valueOf(SocialRoutes.rateOfPraise(str(u, "customerId"))));
            out.put("postPrice", num(u, "postPrice"));
            out.put("voicePrice", num(u, "voicePrice"));
            out.put("voiceOpenFlag", str(u, "voiceOpenFlag"));
            String me = r.uid();
            out.put("isAttention", SocialRoutes.follows(me, str(u, "customerId")) ? "1" : "0");
            out.put("isFans", SocialRoutes.follows(str(u, "customerId"), me) ? "1" : "0");
            out.put("isFriend", SocialRoutes.friends(me, str(u, "customerId")) ? "1" : "0");
            return out;
        });
        ROUTES.put("setAccording", r -> {
            user(r.uid()).put("coverPhoto", r.s("photoPath"));
            return ok(null, "saved");
        });
        ROUTES.put("setTape", r -> {
            Map<String, Object> u = user(r.uid());
            u.put("tapeUrl", r.s("tapePath"));
            u.put("tapeSecond", r.s("tapeSecond"));
            return ok(null, "saved");
        });
        ROUTES.put("findTape", r -> {
            Map<String, Object> u = user(r.has("customerId") ? r.s("customerId") : r.uid());
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("tapeUrl", str(u, "tapeUrl"));
            out.put("tapePath", str(u, "tapeUrl"));
            out.put("tapeSecond", str(u, "tapeSecond"));
            return out;
        });
        ROUTES.put("updateAlbum", r -> {
            user(r.uid()).put("album", r.s("albums"));
            return ok(null, "saved");
        });
        ROUTES.put("updatePhoto", r -> {
            if (r.files.isEmpty()) return fail(-1, "no file");
            Backend.Part f = r.files.get(0);
            String url = Media.store("head/" + r.uid() + "_" + Backend.now() + "_" + f.fileName, f.bytes);
            user(r.uid()).put("photo", url);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("photoUrl", url);
            return out;
        });
        ROUTES.put("checkPhoto", r -> {
            r.me.put("photo", r.s("photoUrl"));
            return ok(null, r.s("photoUrl"));
        });
        ROUTES.put("submitCertify", r -> {
            Map<String, Object> u = user(r.uid());
            if (r.has("sex")) u.put("sex", r.s("sex"));
            u.put("cerPhoto", r.has("photo") ? r.s("photo") : r.s("cerPhoto"));
            u.put("mVeryPhoto", u.get("cerPhoto"));
            // Certification waits for a review ("0" = under review); a test sets the outcome.
            u.put("isCertified", "0");
            u.put("cerMessage", "under review");
            return ok(null, "submitted");
        });
        ROUTES.put("checkCertified", r -> {
            Map<String, Object> u = user(r.has("customerId") ? r.s("customerId") : r.uid());
            // "1" certified, "0" under review, anything else not certified.
            String state = str(u, "isCertified"), message = str(u, "cerMessage");
            if (state.equals("0")) return fail(30004, message.isEmpty() ? "under review" : message);
            if (!state.equals("1")) return fail(10004, "not certified");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("isCertified", str(u, "isCertified"));
            out.put("cerMessage", str(u, "cerMessage"));
            out.put("videoUploadFlag", str(u, "isCertified").equals("1") ? "1" : "0");
            out.put("videoAuditFlag", "1");
            out.put("todayIsFull", "0");
            return out;
        });

        // ---- switches and prices ----
        flag("acctProtectFlag", "acctProtect", "acctProtect", "");
        flag("sendTimeFlag", "sendTime", "sendTime", "");
        flag("requestSendFlag", "requestSend", "requestSend", "");
        flag("friendChargeFlag", "isChargeFlag", "isOpen");
        flag("giftFlag", "giftFlag", "isOpen");
        flag("goddessFlag", "goddessFlag", "isOpen");
        flag("voiceOpenFlag", "voiceOpenFlag", "isOpen");
        flag("updateSendGoddess", "sendGoddess", "isOpen");
        flag("sendActionFlag", "sendActionFlag", "isOpen");
        flag("sendServiceFlag", "sendServiceFlag", "isOpen");
        flag("workplaceFlag", "workplaceFlag", "isOpen");
        flag("distanceFlag", "distanceFlag", "distanceFlag", "isOpen");
        flag("updateLimitPrice", "limitPrice", "limitPrice");
        ROUTES.put("updatePostPrice", r -> {
            // type 2 is the voice-call price, any other type the video price.
            user(r.uid()).put("2".equals(r.s("type")) ? "voicePrice" : "postPrice", r.s("price"));
            return ok(null, "saved");
        });
        ROUTES.put("updateOnline", r -> {
            String online = r.has("isOnle") ? r.s("isOnle") : r.has("isOnline") ? r.s("isOnline") : r.s("online");
            Map<String, Object> u = user(r.uid());
            if (!online.isEmpty()) {
                u.put("isOnline", online);
                u.put("online", online);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("title", "1".equals(str(u, "online")) ? "online" : "offline");
            out.put("message", str(u, "online"));
            return out;
        });
        ROUTES.put("updateCustomerOnline", r -> {
            Map<String, Object> u = user(r.uid());
            u.put("online", "1");
            u.put("isOnline", "1");
            return ok("1", "ok");
        });
        ROUTES.put("initCustomerPosition", r -> {
            Map<String, Object> u = user(r.uid());
            u.put("longitude", r.s("longitude"));
            u.put("latitude", r.s("latitude"));
            u.put("positionName", r.s("positionName"));
            if (str(u, "city").isEmpty()) u.put("city", r.s("positionName"));
            return ok(null, "saved");
        });
        ROUTES.put("createNetUser", r -> ok(null, str(user(r.uid()), "online")));
    }

    /** Kilometres between two users, as text with one decimal ("" when a position is unknown). */
    static String distance(Map<String, Object> a, Map<String, Object> b) {
        if (str(a, "latitude").isEmpty() || str(b, "latitude").isEmpty()) return "";
        double lat1 = Math.toRadians(num(a, "latitude")), lat2 = Math.toRadians(num(b, "latitude"));
        double dLng = Math.toRadians(num(b, "longitude") - num(a, "longitude"));
        double c = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng);
        double km = 6371 * Math.acos(Math.max(-1, Math.min(1, c)));
        return String.format(java.util.Locale.US, "%.1f", km);
    }

    /**
     * A user as other people see them: the keys of CustomerBean, PostingBean, FriendBean and
     * ChatedBean (all text), with the relation as seen by the viewer.
     */
    static Map<String, Object> card(Map<String, Object> u, String viewerId) {
        Map<String, Object> c = new LinkedHashMap<>();
        String id = str(u, "customerId");
        for (String k : new String[]{"customerId", "nickName", "photo", "sex", "age", "job", "motto", "city",
                "height", "weight", "bust", "waist", "hips", "education", "feature", "album", "postPrice",
                "voicePrice", "voiceOpenFlag", "isCertified", "online", "isOnline", "constellation", "tapeUrl",
                "tapeSecond", "talent_show", "star_face", "native_place", "affective_status", "appear_place",
                "is_date", "latitude", "longitude", "giftFlag", "goddessFlag"}) {
            c.put(k, str(u, k));
        }
        c.put("affectiveStatus", str(u, "affective_status"));
        c.put("appearPlace", str(u, "appear_place"));
        c.put("talentShow", str(u, "talent_show"));
        c.put("starFace", str(u, "star_face"));
        c.put("nativePlace", str(u, "native_place"));
        c.put("isDate", str(u, "is_date"));
        c.put("chatTheme", str(u, "myChatTheme"));
        c.put("id", id);
        c.put("price", str(u, "postPrice"));
        c.put("location", str(u, "positionName"));
        c.put("cityName", str(u, "city"));
        c.put("giftDisplayFlag", str(u, "giftFlag"));
        c.put("goddessDisplayFlag", str(u, "goddessFlag"));
        c.put("fansCnt", String.valueOf(SocialRoutes.fans(id).size()));
        c.put("attentionCnt", String.valueOf(db.where("relations", "customerId", id, "type", "1").size()));
        c.put("rateOfPraise", String.valueOf(SocialRoutes.rateOfPraise(id)));
        c.put("judgeTotalCnt", String.valueOf(db.where("judges", "customerId", id).size()));
        c.put("judgeHighlyCnt", String.valueOf(db.where("judges", "customerId", id, "judgeLevel", "1").size()));
        c.put("connectedCnt", String.valueOf(db.where("calls", "toId", id, "callStatus", "1").size()));
        Map<String, Object> viewer = user(viewerId);
        c.put("distance", distance(viewer, u));
        c.put("distanceN", c.get("distance"));
        int rel = SocialRoutes.relation(viewerId, id);
        c.put("relationType", String.valueOf(rel));
        c.put("relation", String.valueOf(rel));
        c.put("customerRelation", String.valueOf(rel));
        Map<String, Object> remark = db.first("relations", "customerId", viewerId, "targetCustomerId", id);
        c.put("remarkName", str(remark, "remarkName"));
        c.put("isGoddess", db.first("goddess", "customerId", viewerId, "goddessCustomerId", id) == null ? "0" : "1");
        c.put("goddessCnt", String.valueOf(db.where("goddess", "goddessCustomerId", id).size()));
        return c;
    }
}
