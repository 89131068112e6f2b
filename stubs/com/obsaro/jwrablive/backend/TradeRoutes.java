package com.obsaro.jwrablive.backend;

import static com.obsaro.jwrablive.backend.AccountRoutes.card;
import static com.obsaro.jwrablive.backend.AccountRoutes.num;
import static com.obsaro.jwrablive.backend.AccountRoutes.str;
import static com.obsaro.jwrablive.backend.AccountRoutes.user;
import static com.obsaro.jwrablive.backend.Backend.PUBLIC;
import static com.obsaro.jwrablive.backend.Backend.ROUTES;
import static com.obsaro.jwrablive.backend.Backend.db;
import static com.obsaro.jwrablive.backend.Backend.fail;
import static com.obsaro.jwrablive.backend.Backend.now;
import static com.obsaro.jwrablive.backend.Backend.ok;
import static com.obsaro.jwrablive.backend.SocialRoutes.ids;
import static com.obsaro.jwrablive.backend.SocialRoutes.message;

import com.obsaro.jwrablive.util.crypto.CryptoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stands in for the app's backend (which can't be had): gifts, the coin wallet (recharge orders
 * stay unpaid until {@link Backend#markRechargePaid}), withdrawals, bank cards and bills; shops
 * with their services, staff, dynamics and reviews; app configuration (banners, dictionary, city
 * list, versions, patches), feedback, tasks and invites; orders on postings; and the
 * install-attribution service.
 */
final class TradeRoutes {
    private TradeRoutes() {
    }

    static {
        seed();
    }

    /** The coins an inviter earns per friend who binds the invite code (PrizeFragment's tip: 20). */
    private static final double INVITE_AWARD = 20;

    /** The catalogue rows the app can only read: gifts and daily tasks. */
    static void seed() {
        String[][] gifts = {{"1", "Rose", "1"}, {"2", "Kiss", "5"}, {"3", "Ring", "50"}};
        for (String[] g : gifts) {
            db.insert("gifts", "id", g[0], "giftName", g[1], "giftPrice", g[2], "giftImage", "", "isUse", "1",
                    "updateTime", "1");
        }
        // The daily missions in the order MissionAwardActivity shows them (taskId = its index).
        String[][] tasks = {{"1", "Bind WeChat", "1"}, {"2", "Bind QQ", "1"}, {"3", "Bind a mobile number", "1"},
                {"4", "Share to WeChat Moments", "1"}, {"5", "Share to QQ Zone", "1"}};
        for (String[] t : tasks) db.insert("tasks", "taskId", t[0], "taskName", t[1], "reward", t[2]);
    }

    static Map<String, Object> gift(String id) {
        return db.first("gifts", "id", id);
    }

    static Map<String, Object> bill(String customerId, String billType, double amt, String title, String aimName) {
        Map<String, Object> b = db.insert("bills", "billId", db.id(), "customerId", customerId, "billType", billType,
                "amt", String.valueOf(amt), "tradeAmt", String.valueOf(amt), "trueAmt", String.valueOf(amt),
                "titleAmt", String.valueOf(amt), "endTime", now(), "billTypeName", title, "message", title,
                "aimName", aimName, "serveFee", "0", "price", String.valueOf(amt), "serveSecond", 0,
                "sourceType", "", "way", "", "remark", "", "fromGainBal", "0", "fromRechargeBal", "0");
        message(customerId, "account", "amt", b.get("amt"), "billId", b.get("billId"), "billType", billType, "endTime", now());
        return b;
    }

    /**
     * Bill types as the app names them (AccountAdapter, AccountDetailActivity): per transfer kind
     * the payer's and the payee's type; recharge 7, withdrawal request 10, task reward 28.
     */
    private static final Map<String, String[]> KIND_TYPES = new LinkedHashMap<>();
    /** The bill list's filter codes (AccountActivity.billTypeCodes) and the bill types each shows. */
    private static final Map<String, List<String>> FILTERS = new LinkedHashMap<>();

    static {
        KIND_TYPES.put("gift", new String[]{"20", "21"});
        KIND_TYPES.put("photo", new String[]{"24", "25"});
        KIND_TYPES.put("redPacket", new String[]{"6", "5"});
        KIND_TYPES.put("call", new String[]{"2", "1"});
        KIND_TYPES.put("order", new String[]{"2", "1"});
        String[][] filters = {{"1", "7"}, {"4", "1,2,3,4"}, {"8", "1,2,3,4"}, {"10", "20,21"}, {"2", "8,9,10,11"},
                {"16", "5,6,22,23"}, {"17", "24,25"}};
        for (String[] f : filters) FILTERS.put(f[0], java.util.Arrays.asList(f[1].split(",")));
    }

    /** Moves coins between users (spending recharge first, then gains); null when done, else the failure. */
    static Object transfer(String from, String to, double amount, String kind, String title) {
        return transfer(from, to, amount, kind, title, -10);
    }

    /** As above, answering a short balance with the code the route's callers read as "not enough coins". */
    static Object transfer(String from, String to, double amount, String kind, String title, int shortCode) {
        Map<String, Object> payer = user(from);
        Map<String, Object> payee = user(to);
        if (payer == null || payee == null) return fail(-1, "no such user");
        if (amount <= 0) return null;
        double r = num(payer, "rechargeBal"), g = num(payer, "gainsBal");
        if (r + g < amount) return fail(shortCode, "balance not enough");
        double fromRecharge = Math.min(r, amount);
        payer.put("rechargeBal", r - fromRecharge);
        payer.put("gainsBal", g - (amount - fromRecharge));
        payee.put("gainsBal", num(payee, "gainsBal") + amount);
        String[] types = KIND_TYPES.containsKey(kind) ? KIND_TYPES.get(kind) : KIND_TYPES.get("order");
        Map<String, Object> out = bill(from, types[0], amount, title, str(payee, "nickName"));
        out.put("fromRechargeBal", String.valueOf(fromRecharge));
        out.put("fromGainBal", String.valueOf(amount - fromRecharge));
        out.put("sourceType", kind);
        bill(to, types[1], amount, title, str(payer, "nickName")).put("sourceType", kind);
        return null;
    }

    static boolean payRecharge(String cashInId) {
        Map<String, Object> o = db.first("recharges", "cashInId", cashInId);
        if (o == null || "1".equals(o.get("status"))) return false;
        o.put("status", "1");
        Map<String, Object> u = user(str(o, "customerId"));
        // The coins RechargeActivity promises for the order's yuan: × 100 by Alipay (sourceType 2), else × 70.
        double coins = num(o, "amt") * ("2".equals(o.get("sourceType")) ? 100 : 70);
        u.put("rechargeBal", num(u, "rechargeBal") + coins);
        Map<String, Object> b = bill(str(o, "customerId"), "7", coins, "recharge", "");
        b.put("sourceType", o.get("sourceType"));
        b.put("tradeAmt", o.get("amt"));
        return true;
    }

    private static Map<String, Object> wallet(Map<String, Object> u) {
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("rechargeBal", String.valueOf(num(u, "rechargeBal")));
        w.put("gainsBal", String.valueOf(num(u, "gainsBal")));
        w.put("totalBal", String.valueOf(num(u, "rechargeBal") + num(u, "gainsBal")));
        return w;
    }

    private static Object withdraw(Backend.Req r, String target) {
        double amount = r.has("") ? r.d("") : r.d("amount");
        Map<String, Object> u = user(r.uid());
        if (amount <= 0) return fail(-1, "amount is required");
        if (num(u, "gainsBal") < amount) return fail(-10, "balance not enough");
        u.put("gainsBal", num(u, "gainsBal") - amount);
        db.insert("withdrawals", "id", db.id(), "customerId", r.uid(), "targetType", target, "targetName", r.s("targetName"),
                "targetAcct", r.s("targetAcct"), "targetBank", r.s("targetBank"), "amount", String.valueOf(amount),
                "cashOutType", r.s("cashOutType"), "status", "0", "time", now());
        // Paid in yuan (coins ÷ 100) less the fee each screen states: CashActivity's (Alipay) 0.5 %, at least
        // 2 yuan, to the cent; CashDetailFragment's (bank card) 4 yuan.
        double yuan = amount / 100, fee = "bank".equals(target) ? 4 : Math.max(Math.round(yuan * 0.5) / 100.0, 2);
        String acct = r.s("targetAcct");
        Map<String, Object> b = bill(r.uid(), "10", amount, "withdraw", r.s("targetName"));
        b.put("way", "bank".equals(target) ? r.s("targetBank") + "(" + acct.substring(Math.max(0, acct.length() - 4)) + ")" : acct);
        b.put("tradeAmt", String.valueOf(Math.round((yuan - fee) * 100) / 100.0));
        b.put("serveFee", String.valueOf(fee));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("actualAmt", String.valueOf(yuan));
        out.put("serve_fee", String.valueOf(fee));
        return out;
    }

    static Map<String, Object> shop(String shopId) {
        return db.first("shops", "shopId", shopId);
    }

    private static Map<String, Object> shopCard(Map<String, Object> s, Map<String, Object> viewer) {
        Map<String, Object> c = new LinkedHashMap<>(s);
        c.put("distance", AccountRoutes.distance(viewer, s));
        List<Map<String, Object>> judges = db.where("shopJudges", "shopId", s.get("shopId"));
        double sum = 0;
        for (Map<String, Object> j : judges) sum += num(j, "judgeGrade");
        c.put("judgeLevel", judges.isEmpty() ? "0" : String.valueOf(sum / judges.size()));
        c.put("ludgeLevel", judges.isEmpty() ? 0 : sum / judges.size());
        c.put("judgeLabel", judges.isEmpty() ? "" : str(judges.get(0), "judgeLabel"));
        c.put("minCharge", str(s, "minCharge"));
        return c;
    }

    private static Map<String, Object> shopJudge(Map<String, Object> j) {
        Map<String, Object> out = new LinkedHashMap<>(j);
        Map<String, Object> u = user(str(j, "judgerCustomerId"));
        out.put("customerId", str(u, "customerId"));
        out.put("judgerName", str(u, "nickName"));
        out.put("nickName", str(u, "nickName"));
        out.put("customerPhoto", str(u, "photo"));
        out.put("judgePhoto", str(u, "photo"));
        return out;
    }

    private static Map<String, Object> shopAction(Map<String, Object> a, String viewer) {
        Map<String, Object> out = new LinkedHashMap<>(a);
        Map<String, Object> s = shop(str(a, "shopId"));
        out.put("shopName", str(s, "shopName"));
        out.put("shopLogo", str(s, "shopLogo"));
        out.put("isPraiseFlag", db.first("praises", "actionId", a.get("actionId"), "customerId", viewer) == null ? "0" : "1");
        out.put("relationFlag", SocialRoutes.relation(viewer, str(s, "ownerId")));
        return out;
    }

    static Object praiseShopAction(Backend.Req r) {
        Map<String, Object> a = db.first("shopActions", "actionId", r.s("actionId"));
        if (a == null) return fail(-2, "this dynamic is gone");
        if ("0".equals(r.s("actionType"))) db.delete("praises", "actionId", r.s("actionId"), "customerId", r.uid());
        else if (db.first("praises", "actionId", r.s("actionId"), "customerId", r.uid()) == null) {
            db.insert("praises", "actionId", r.s("actionId"), "customerId", r.uid(), "createTime", now());
        }
        return new ArrayList<>();
    }

    /** A shop account: the signed-in user that owns the shop (sign-in answer with token). */
    private static Object shopSignIn(Map<String, Object> u, Backend.Req r) {
        Map<String, Object> out = AccountRoutes.signIn(u, r);
        Map<String, Object> s = db.first("shops", "ownerId", u.get("customerId"));
        if (s != null) {
            out.put("shopId", s.get("shopId"));
            out.put("shopStatus", s.get("shopStatus"));
        }
        return out;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && x[i].matches("\\d+") ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && y[i].matches("\\d+") ? Long.parseLong(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static Map<String, Object> newest(String table, String version) {
        Map<String, Object> best = null;
        for (Map<String, Object> v : db.where(table)) {
            if (compareVersions(str(v, "version"), version) > 0 && (best == null || compareVersions(str(v, "version"), str(best, "version")) > 0)) {
                best = v;
            }
        }
        return best;
    }

    static void register() {
        // ---- gifts ----
        PUBLIC.add("giftAll");
        ROUTES.put("giftAll", r -> new ArrayList<Object>(db.table("gifts")));
        ROUTES.put("sendGift", r -> {
            String from = r.has("sendCustomerId") ? r.s("sendCustomerId") : r.uid();
            String to = r.has("gainCustomerId") ? r.s("gainCustomerId") : r.s("targetCustomerId");
            Map<String, Object> g = gift(r.s("giftId"));
            if (g == null) return fail(-1, "no such gift");
            if (!from.equals(r.uid())) return fail(-1, "not your wallet");
            // The gift senders read -6 as "balance not enough" (they then offer recharging).
            Object paid = transfer(from, to, num(g, "giftPrice"), "gift", str(g, "giftName"), -6);
            if (paid != null) return paid;
            db.insert("giftLog", "payCustomerId", from, "gainCustomerId", to, "giftId", g.get("id"),
                    "giftName", g.get("giftName"), "giftPrice", g.get("giftPrice"), "time", now());
            return ok(null, "sent");
        });
        ROUTES.put("giftLog", r -> {
            // A gift sent in a chat or a call (the app checked the balance first): the coins move too.
            Map<String, Object> g = gift(r.s("giftId"));
            if (g == null) return fail(-1, "no such gift");
            if (!r.s("payCustomerId").equals(r.uid())) return fail(-1, "not your wallet");
            Object paid = transfer(r.uid(), r.s("gainCustomerId"), num(g, "giftPrice"), "gift", str(g, "giftName"));
            if (paid != null) return paid;
            db.insert("giftLog", "payCustomerId", r.uid(), "gainCustomerId", r.s("gainCustomerId"), "giftId", g.get("id"),
                    "giftName", g.get("giftName"), "giftPrice", g.get("giftPrice"), "time", now());
            db.insert("giftRecords", "payCustomerId", r.s("payCustomerId"), "gainCustomerId", r.s("gainCustomerId"),
                    "giftId", r.s("giftId"), "giftName", r.s("giftName"), "type", r.s("type"), "time", now());
            return ok(null, "ok");
        });
        ROUTES.put("rewardList", r -> {
            String target = r.has("targetId") ? r.s("targetId") : r.s("customerId");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : db.where("giftLog", "gainCustomerId", target)) {
                Map<String, Object> u = user(str(g, "payCustomerId"));
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : new String[]{"customerId", "photo", "nickName", "sex"}) m.put(k, str(u, k));
                m.put("giftId", g.get("giftId"));
                m.put("updateTime", g.get("time"));
                out.add(m);
            }
            return r.page(out);
        });

        // ---- wallet ----
        for (String route : new String[]{"myWalletV2", "myWallet"}) {
            ROUTES.put(route, r -> wallet(user(r.has("customerId") ? r.s("customerId") : r.uid())));
        }
        ROUTES.put("getMyWallet", r -> {
            Map<String, Object> me = user(r.uid());
            String targetId = r.s("targetCustomerId");
            Map<String, Object> target = user(targetId);
            if (target == null) {
                for (Map<String, Object> u : db.where("users")) if (str(u, "customerId").equalsIgnoreCase(targetId)) target = u;
            }
            if (target == null) return fail(-1, "no such user");
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("rBal", String.valueOf(num(me, "rechargeBal")));
            w.put("gBal", String.valueOf(num(me, "gainsBal")));
            w.put("sex", str(me, "sex"));
            w.put("tSex", str(target, "sex"));
            int rel = SocialRoutes.relation(r.uid(), str(target, "customerId"));
            w.put("rel", String.valueOf(rel));
            w.put("tCF", str(target, "isChargeFlag"));
            w.put("pId", "");
            w.put("Price", str(target, "postPrice"));
            w.put("voicePrice", str(target, "voicePrice"));
            // The app accepts the answer only when time is its own request time plus 7.
            w.put("time", (long) r.d("datetime") + 7);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("encript", CryptoUtil.encrypt(Backend.GSON.toJson(w)));
            out.put("encript2", "");
            out.put("datetime", r.s("datetime"));
            return out;
        });
        ROUTES.put("recharge", r -> {
            if (r.d("amt") <= 0) return fail(-1, "amount is required");
            Map<String, Object> o = db.insert("recharges", "cashInId", db.id(), "customerId", r.uid(), "amt", r.s("amt"),
                    "sourceType", r.s("sourceType"), "status", "0", "time", now());
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("cashInId", o.get("cashInId"));
            return out;
        });
        ROUTES.put("aliPayRequest", r -> {
            Map<String, Object> o = db.first("recharges", "cashInId", r.s("orderId"));
            if (o == null) return fail(-1, "no such order");
            Map<String, Object> out = new LinkedHashMap<>();
            // Alipay's app payment expects a signed order string that carries fields such as
            // app_id, method and sign. This stub builds one from the recharge's trade number,
            // amount and a fixed subject only, with no signature.
            out.put("url", "out_trade_no=" + o.get("cashInId") + "&total_amount=" + o.get("amt") + "&subject=recharge");
            return out;
        });
        ROUTES.put("weChatPayRequest", r -> {
            Map<String, Object> o = db.first("recharges", "cashInId", r.s("orderId"));
            if (o == null) return fail(-1, "no such order");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("appid", "YOUR_WECHAT_APP_ID");
            out.put("partnerid", "YOUR_WECHAT_PARTNER_ID");
            // In WeChat Pay's app payment, prepayid comes back from WeChat's unified-order call,
            // and sign is computed over these fields with the merchant key. Here prepayid is
            // derived from the recharge id, and noncestr and sign are unrelated random tokens.
            out.put("prepayid", "prepay" + o.get("cashInId"));
            out.put("noncestr", Backend.token());
            out.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            out.put("package", "Sign=WXPay");
            out.put("sign", Backend.token());
            return out;
        });
        ROUTES.put("unionPayRequest", r -> {
            // The app sends only the amount (under ""): the UnionPay order is made here.
            Map<String, Object> o = r.has("orderId") ? db.first("recharges", "cashInId", r.s("orderId"))
                    : r.d("") > 0 ? db.insert("recharges", "cashInId", db.id(), "customerId", r.uid(), "amt", r.s(""),
                    "sourceType", "0", "status", "0", "time", now()) : null;
            if (o == null) return fail(-1, "no such order");
            Map<String, Object> out = new LinkedHashMap<>();
            // UnionPay's transaction number (tn) is issued by the UnionPay gateway when an order
            // is placed. This stub makes one up from the recharge id and returns it under both ""
            // and "tn".
            out.put("", "tn" + o.get("cashInId"));
            out.put("tn", "tn" + o.get("cashInId"));
            return out;
        });
        ROUTES.put("availablePayments", r -> ok(null, "alipay,wechat,unionpay"));
        ROUTES.put("addWithdraw", r -> withdraw(r, "bank"));
        ROUTES.put("addAliPayWithdraw", r -> withdraw(r, "alipay"));
        ROUTES.put("aliPayInfo", r -> {
            Map<String, Object> w = db.first("withdrawals", "customerId", r.uid(), "targetType", "alipay");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("account", str(w, "targetAcct"));
            out.put("name", str(w, "targetName"));
            return out;
        });
        ROUTES.put("addBankCard", r -> {
            db.delete("bankCards", "customerId", r.uid(), "bankCardNo", r.s("bankCardNo"));
            db.insert("bankCards", "customerId", r.uid(), "bankCardNo", r.s("bankCardNo"), "name", r.s("name"),
                    "bankMobile", r.s("bankMobile"), "openBank", r.s("openBank"), "openBankAdr", r.s("openBankAdr"),
                    "bankCardType", r.s("bankCardType"), "idType", r.s("idType"));
            return ok(null, "saved");
        });
        ROUTES.put("searchNickName", r -> new ArrayList<Object>(db.where("bankCards", "customerId", r.uid())));
        ROUTES.put("relieveBound", r -> {
            db.delete("bankCards", "customerId", r.uid(), "bankCardNo", r.s("bankCardNo"));
            return ok(null, "removed");
        });
        ROUTES.put("findBillLists", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : db.where("bills", "customerId", r.uid())) {
                List<String> shown = FILTERS.get(r.s("billType"));
                if (shown != null && !shown.contains(str(b, "billType"))) continue;
                Map<String, Object> m = new LinkedHashMap<>(b);
                m.put("msgId", b.get("billId"));
                out.add(m);
            }
            return r.page(out);
        });
        ROUTES.put("findBillDetails", r -> {
            Map<String, Object> b = db.first("bills", "billId", r.s("billId"), "customerId", r.uid());
            return b == null ? fail(-1, "no such bill") : b;
        });
        ROUTES.put("goldExchangeBeans", r -> {
            Map<String, Object> u = user(r.uid());
            double amt = r.d("exchangeAmt");
            if (amt <= 0 || num(u, "gainsBal") < amt) return fail(-10, "balance not enough");
            u.put("gainsBal", num(u, "gainsBal") - amt);
            u.put("rechargeBal", num(u, "rechargeBal") + amt);
            return ok(null, "exchanged");
        });
        ROUTES.put("checkPayPassword", r -> str(r.me, "payPassword").equals(r.s("payPassword")) && r.has("payPassword")
                ? ok(null, "ok") : fail(-1, "wrong password"));
        ROUTES.put("sendRedPacketOther", r -> {
            Object paid = transfer(r.uid(), r.s("targetCustomerId"), r.d("amount"), "redPacket", "red packet");
            return paid != null ? paid : ok(null, "sent");
        });
        ROUTES.put("cashOutCheckMobile", r -> ok(null, str(r.me, "mobile")));

        // ---- shops ----
        PUBLIC.add("shopRegister");
        ROUTES.put("shopRegister", r -> {
            if (AccountRoutes.byAccount(r.s("mobile")) != null) return fail(-2, "this number is registered");
            if (!AccountRoutes.codeOk(r.s("mobile"), r.s("code"))) return fail(-4, "wrong verification code");
            Map<String, Object> u = AccountRoutes.newUser(r, "shop");
            u.put("customerId", "S" + u.get("id")); // shop ids start with "S" (ErrorMessages.isShopId)
            u.put("id", u.get("customerId"));
            // The app knows a shop by its owner's customerId; -1: registered, not certified yet
            // (1 under review, 2 refused, 0 approved, -3 frozen).
            Map<String, Object> s = db.insert("shops", "shopId", u.get("customerId"), "ownerId", u.get("customerId"), "mobile", r.s("mobile"),
                    "shopStatus", -1, "shopName", "", "createTime", now());
            u.put("shopId", s.get("shopId"));
            u.put("shopStatus", -1);
            return shopSignIn(u, r);
        });
        PUBLIC.add("shopLogin");
        ROUTES.put("shopLogin", r -> {
            Map<String, Object> s = shop(r.s("shopId"));
            Map<String, Object> u = s != null ? user(str(s, "ownerId")) : AccountRoutes.byAccount(r.s("shopId"));
            if (u == null || db.first("shops", "ownerId", u.get("customerId")) == null) return fail(-3, "no such shop account");
            boolean byCode = r.has("code") && !r.has("password");
            if (byCode ? !AccountRoutes.codeOk(str(u, "mobile"), r.s("code")) : !r.s("password").equals(str(u, "password"))) {
                return fail(-3, "wrong account or password");
            }
            return shopSignIn(u, r);
        });
        ROUTES.put("shopLogout", r -> {
            db.delete("sessions", "token", r.s("token"));
            return ok(null, "signed out");
        });
        for (String route : new String[]{"addShop", "createShopInfo"}) {
            ROUTES.put(route, r -> {
                Map<String, Object> s = shop(r.s("shopId"));
                if (s == null) s = db.first("shops", "ownerId", r.uid());
                if (s == null) return fail(-1, "no such shop");
                Map<String, Object> tpl = db.first("shopTemplates", "shopTempId", r.s("shopTempId"));
                if (tpl != null) {
                    for (String k : new String[]{"shopName", "shopAddress", "businessItems"}) s.put(k, tpl.get(k));
                    tpl.put("claimStatus", 1);
                }
                for (String k : new String[]{"shopName", "shopLogo", "shopAddress", "telephone", "businessItems",
                        "longitude", "latitude", "previewPicture", "cityName", "countyName"}) {
                    if (r.p.containsKey(k)) s.put(k, r.s(k));
                }
                if (r.has("minConsumption")) s.put("minCharge", r.s("minConsumption"));
                if (r.has("minCharge")) s.put("minCharge", r.s("minCharge"));
                if (r.has("previewPicture")) s.put("album", r.s("previewPicture"));
                return ok(str(s, "shopId"), "saved");
            });
        }
        ROUTES.put("shopCertification", r -> {
            Map<String, Object> s = shop(r.s("shopId"));
            if (s == null) return fail(-1, "no such shop");
            for (String k : new String[]{"ownerName", "idCard", "idCardPhoto", "businessLicense", "telephone"}) s.put(k, r.s(k));
            s.put("certifyStatus", "0");
            s.put("shopStatus", 1);
            user(str(s, "ownerId")).put("shopStatus", 1);
            return ok(null, "submitted");
        });
        ROUTES.put("boundShopMobile", r -> {
            Map<String, Object> s = shop(r.s("shopId"));
            if (s == null) return fail(-1, "no such shop");
            // as boundMobile: a number another account (a person or another shop) has is refused
            Map<String, Object> owner = AccountRoutes.byAccount(r.s("mobileNo")), other = db.first("shops", "mobile", r.s("mobileNo"));
            if (owner != null && !str(owner, "customerId").equals(str(s, "ownerId")) || other != null && other != s) {
                return fail(-8, "this number is bound to another account");
            }
            s.put("mobile", r.s("mobileNo"));
            return ok(null, "bound");
        });
        ROUTES.put("updateBoundMobile", r -> {
            String mobile = r.has("moblie") ? r.s("moblie") : r.s("mobile");
            if (!AccountRoutes.codeOk(mobile, r.s("code"))) return fail(-4, "wrong verification code");
            Map<String, Object> s = shop(r.s("shopId"));
            if (s != null) s.put("mobile", mobile);
            user(r.uid()).put("mobile", mobile);
            return ok(null, "saved");
        });
        ROUTES.put("seachShopTemp", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : db.where("shopTemplates")) {
                if (r.has("cityName") && !r.s("cityName").equals(str(t, "cityName"))) continue;
                if (r.has("positionNameStr") && !str(t, "shopName").contains(r.s("positionNameStr"))) continue;
                Map<String, Object> m = new LinkedHashMap<>(t);
                if (!m.containsKey("claimStatus")) m.put("claimStatus", 0);
                out.add(m);
            }
            return r.page(out);
        });
        PUBLIC.add("recreationList");
        ROUTES.put("recreationList", r -> {
            List<Object> out = new ArrayList<>();
            Map<String, Object> viewer = new LinkedHashMap<>();
            viewer.put("latitude", r.s("latitude"));
            viewer.put("longitude", r.s("longitude"));
            for (Map<String, Object> s : db.where("shops")) {
                if (str(s, "shopName").isEmpty()) continue;
                if (r.has("businessItems") && !"0".equals(r.s("businessItems")) && !"全部".equals(r.s("businessItems")) && !"All".equals(r.s("businessItems")) && !str(s, "businessItems").contains(r.s("businessItems"))) continue;
                if (r.has("cityName") && !str(s, "cityName").isEmpty() && !r.s("cityName").equals(str(s, "cityName"))) continue;
                out.add(shopCard(s, viewer));
            }
            return r.page(out);
        });
        PUBLIC.add("shopInfoByShopId");
        ROUTES.put("shopInfoByShopId", r -> {
            Map<String, Object> s = shop(r.s("shopId"));
            if (s == null) return fail(-1, "no such shop");
            Map<String, Object> viewer = new LinkedHashMap<>();
            viewer.put("latitude", r.s("latitude"));
            viewer.put("longitude", r.s("longitude"));
            Map<String, Object> out = shopCard(s, viewer);
            List<Map<String, Object>> services = db.where("shopServices", "shopId", s.get("shopId"));
            out.put("shopServicePhoto", services);
            out.put("shopServiceCount", String.valueOf(services.size()));
            List<Map<String, Object>> actions = db.where("shopActions", "shopId", s.get("shopId"));
            out.put("shopActionCount", String.valueOf(actions.size()));
            out.put("shopActionPhoto", actions.isEmpty() ? "" : str(actions.get(0), "actionPhoto"));
            List<Map<String, Object>> staff = db.where("shopStaff", "shopId", s.get("shopId"));
            out.put("shopCustCount", String.valueOf(staff.size()));
            out.put("shopCustPhoto", staff.isEmpty() ? "" : str(user(str(staff.get(0), "customerId")), "photo"));
            List<Map<String, Object>> judges = db.where("shopJudges", "shopId", s.get("shopId"));
            out.put("shopJudgementCount", judges.size());
            if (!judges.isEmpty()) out.put("shopJudgement", shopJudge(judges.get(0)));
            out.put("shopStatus", (int) num(s, "shopStatus"));
            int rel = SocialRoutes.relation(r.uid(), str(s, "ownerId"));
            out.put("relationType", String.valueOf(rel));
            out.put("servicePrice", str(s, "minCharge")); // the edit screen's minimum charge
            return out;
        });
        ROUTES.put("addShopService", r -> {
            Map<String, Object> sv = r.has("serviceId") ? db.first("shopServices", "serviceId", r.s("serviceId")) : null;
            if (sv == null) sv = db.insert("shopServices", "serviceId", db.id(), "shopId", r.s("shopId"),
                    "serviceStatus", "1", "create_time", now());
            for (String k : new String[]{"serviceName", "servicePicture", "serviceDescribe", "ruleRemind", "warmTips"}) {
                if (r.p.containsKey(k)) sv.put(k, r.s(k));
            }
            for (String k : new String[]{"servicePriceOri", "servicePriceCur"}) if (r.p.containsKey(k)) sv.put(k, r.d(k));
            for (String k : new String[]{"applyNumber", "holidayIsUse"}) if (r.p.containsKey(k)) sv.put(k, r.i(k, 0));
            for (String k : new String[]{"validPeriodStart", "validPeriodEnd"}) if (r.p.containsKey(k)) sv.put(k, (long) r.d(k));
            Map<String, Object> s = shop(r.s("shopId"));
            sv.put("telephone", str(s, "telephone"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("serviceId", sv.get("serviceId"));
            return out;
        });
        PUBLIC.add("shopServiceList");
        ROUTES.put("shopServiceList", r -> new ArrayList<Object>(db.where("shopServices", "shopId", r.s("shopId"))));
        PUBLIC.add("shopServiceById");
        ROUTES.put("shopServiceById", r -> {
            Map<String, Object> sv = db.first("shopServices", "serviceId", r.s("serviceId"));
            return sv == null ? fail(-1, "no such service") : sv;
        });
        ROUTES.put("serviceId", r -> {
            // Deletes a service (its only caller, ServiceManageAdapter's delete, drops the row).
            Map<String, Object> sv = db.first("shopServices", "serviceId", r.s("serviceId"));
            if (sv == null) return fail(-1, "no such service");
            db.delete("shopServices", "serviceId", r.s("serviceId"));
            return ok("", "deleted");
        });
        ROUTES.put("shopServiceParams", r -> {
            // Adds (type 1, SelectFriendActivity) or removes (type 2, RecreationMyStaffActivity; or flag 0)
            // staff: customerIds as a list.
            String shopId = r.has("shopId") ? r.s("shopId") : str(db.first("shops", "ownerId", r.uid()), "shopId");
            for (String id : ids(r.has("customerIds") ? r.s("customerIds") : r.s("customerId"))) {
                db.delete("shopStaff", "shopId", shopId, "customerId", id);
                if (!"0".equals(r.s("flag")) && !"2".equals(r.s("type"))) db.insert("shopStaff", "shopId", shopId, "customerId", id, "showFlag", "1", "time", now());
            }
            return ok("", "saved");
        });
        ROUTES.put("customerForShop", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> st : db.where("shopStaff", "shopId", r.s("shopId"))) {
                Map<String, Object> c = card(user(str(st, "customerId")), r.uid());
                c.put("staffFlag", "1");
                out.add(c);
            }
            return r.page(out);
        });
        ROUTES.put("selectShopCustList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> st : db.where("shopStaff", "customerId", r.has("customerId") ? r.s("customerId") : r.uid())) {
                if (!"1".equals(str(st, "showFlag"))) continue; // the workplaces the staff chose to show
                Map<String, Object> s = shop(str(st, "shopId"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("shopId", str(s, "shopId"));
                m.put("shopName", str(s, "shopName"));
                m.put("shopLogo", str(s, "shopLogo"));
                m.put("showFlag", (int) num(st, "showFlag"));
                out.add(m);
            }
            return r.page(out);
        });
        ROUTES.put("shopCustList", r -> {
            List<Object> list = new ArrayList<>();
            StringBuilder shown = new StringBuilder();
            for (Map<String, Object> st : db.where("shopStaff", "customerId", r.uid())) {
                Map<String, Object> s = shop(str(st, "shopId"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("shopId", str(s, "shopId"));
                m.put("shopName", str(s, "shopName"));
                m.put("shopLogo", str(s, "shopLogo"));
                m.put("showFlag", (int) num(st, "showFlag"));
                if ("1".equals(str(st, "showFlag"))) shown.append(shown.length() > 0 ? "," : "").append(str(s, "shopId"));
                list.add(m);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("shopIdStr", shown.toString());
            out.put("list", r.page(list));
            return out;
        });
        ROUTES.put("updateSelectShopCustList", r -> {
            for (Map<String, Object> st : db.where("shopStaff", "customerId", r.uid())) {
                // shopId holds the whole selection (WorkPlaceAddActivity): the others stop showing
                st.put("showFlag", ids(r.s("shopId")).contains(str(st, "shopId")) ? (r.has("flag") ? r.s("flag") : "1") : "0");
            }
            return ok(null, "saved");
        });
        ROUTES.put("updateShopAction", r -> {
            Map<String, Object> a = r.has("actionId") ? db.first("shopActions", "actionId", r.s("actionId")) : null;
            if ("3".equals(r.s("type")) && a != null) {
                db.delete("shopActions", "actionId", r.s("actionId"));
                return ok("", "deleted");
            }
            if (a == null) a = db.insert("shopActions", "actionId", db.id(), "shopId", r.s("shopId"), "createTime", now());
            a.put("actionTitle", r.s("actionTitle"));
            a.put("actionPhoto", r.s("actionPhoto").replaceAll(",$", ""));
            return ok(str(a, "actionId"), "saved");
        });
        ROUTES.put("shopActionList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : db.where("shopActions", "shopId", r.s("shopId"))) out.add(shopAction(a, r.uid()));
            return r.page(out);
        });
        ROUTES.put("cityForShopActionList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : db.where("shopActions")) {
                if ("1".equals(r.s("type")) && !SocialRoutes.follows(r.uid(), str(shop(str(a, "shopId")), "ownerId"))) continue;
                out.add(shopAction(a, r.uid()));
            }
            return r.page(out);
        });
        ROUTES.put("addShopJudgement", r -> {
            if (shop(r.s("shopId")) == null) return fail(-1, "no such shop");
            db.insert("shopJudges", "judgeId", db.id(), "shopId", r.s("shopId"), "judgerCustomerId", r.uid(),
                    "judgeGrade", r.d("judgeGrade"), "judgeLabel", r.s("judgeLabel"), "description", r.s("description"),
                    "picturePath", r.s("picturePath"), "reply", "", "judgeTime", System.currentTimeMillis(),
                    "createTime", System.currentTimeMillis());
            return ok(null, "thanks");
        });
        ROUTES.put("shopJudgementList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> j : db.where("shopJudges", "shopId", r.s("shopId"))) out.add(shopJudge(j));
            return r.page(out);
        });
        ROUTES.put("replyShopJudgement", r -> {
            Map<String, Object> j = db.first("shopJudges", "judgeId", r.s("judgeId"));
            if (j == null) return fail(-1, "no such review");
            j.put("reply", r.s("reply"));
            return ok("", "replied");
        });
        ROUTES.put("addShopPreview", r -> {
            db.insert("shopPreviews", "shopid", r.s("shopId"), "shopId", r.s("shopId"), "previewType", r.s("previewType"),
                    "title", r.s("title"), "content", r.s("content"), "videoFrame", r.s("videoFrame"), "auditResult", "1");
            return ok("", "saved");
        });
        ROUTES.put("deleteShopPreview", r -> {
            for (String t : ids(r.s("title"))) db.delete("shopPreviews", "shopId", r.s("shopId"), "previewType", r.s("previewType"), "title", t);
            return ok("", "deleted");
        });
        ROUTES.put("selectShopPreviewVideo", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : db.where("shopPreviews", "shopId", r.s("shopId"))) {
                if (r.has("previewType") && !r.s("previewType").equals(p.get("previewType"))) continue;
                out.add(p);
            }
            return out;
        });

        // ---- configuration ----
        PUBLIC.add("pictureNewsV2");
        PUBLIC.add("pictureNews");
        for (String route : new String[]{"pictureNewsV2", "pictureNews", "showPicture"}) {
            ROUTES.put(route, r -> {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> b : db.where("banners")) {
                    if (r.has("pictureType") && !r.s("pictureType").equals(str(b, "pictureType"))) continue;
                    out.add(b);
                }
                return out;
            });
        }
        ROUTES.put("shareInfo", r -> new ArrayList<Object>(db.where("banners", "pictureType", "share")));
        ROUTES.put("shareUpdate", r -> {
            r.me.put("deviceToken", r.s("deviceToken"));
            return ok(null, "saved");
        });
        PUBLIC.add("filterTypeList");
        ROUTES.put("filterTypeList", r -> new ArrayList<Object>(db.where("dictionary", "dictType", r.s("ScreenType"))));
        PUBLIC.add("rawString");
        ROUTES.put("rawString", r -> {
            // Provinces and their cities, from where people and shops are.
            Map<String, List<String>> byProvince = new TreeMap<>();
            for (Map<String, Object> u : db.where("users")) addCity(byProvince, str(u, "province"), str(u, "city"));
            for (Map<String, Object> s : db.where("shops")) addCity(byProvince, str(s, "provinceName"), str(s, "cityName"));
            List<Object> cities = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : byProvince.entrySet()) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("provinceName", e.getKey());
                c.put("cityName", e.getValue());
                cities.add(c);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("cityFlag", "1");
            out.put("city", cities);
            return out;
        });
        PUBLIC.add("checkNewVersion");
        ROUTES.put("checkNewVersion", r -> {
            Map<String, Object> v = newest("versions", r.s("version"));
            return v == null ? ok(null, "up to date") : v;
        });
        PUBLIC.add("versions");
        ROUTES.put("versions", r -> new ArrayList<Object>(db.where("versions")));
        PUBLIC.add("patchVersions");
        ROUTES.put("patchVersions", r -> {
            Map<String, Object> best = null;
            for (Map<String, Object> p : db.where("patches", "version", r.s("version"))) {
                if (best == null || compareVersions(str(p, "versionKey"), str(best, "versionKey")) > 0) best = p;
            }
            return best == null ? ok(null, "no patch") : best;
        });
        ROUTES.put("addFeedback", r -> {
            StringBuilder files = new StringBuilder();
            for (Backend.Part f : r.files) {
                files.append(files.length() > 0 ? "," : "").append(Media.store("feedback/" + db.id() + "_" + f.fileName, f.bytes));
            }
            db.insert("feedback", "customerId", r.uid(), "question", r.s("question"), "tel", r.s("tel"),
                    "isPicture", r.s("isPicture"), "files", files.toString(), "time", now());
            return ok(null, "thanks");
        });
        PUBLIC.add("shareDomain");
        ROUTES.put("shareDomain", r -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("shareDomainName", Backend.baseUrl() + "/h5/share.html");
            return out;
        });

        // ---- tasks and invites ----
        ROUTES.put("taskInfo", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : db.table("tasks")) {
                Map<String, Object> done = db.first("taskDone", "customerId", r.uid(), "taskId", t.get("taskId"));
                Map<String, Object> m = new LinkedHashMap<>(t);
                m.put("isDone", done == null ? "0" : "1");
                m.put("isGet", done == null ? "0" : "1");
                out.add(m);
            }
            return out;
        });
        ROUTES.put("doTask", r -> {
            Map<String, Object> t = db.first("tasks", "taskId", r.s("taskId"));
            if (t == null) return fail(-1, "no such task");
            if (db.first("taskDone", "customerId", r.uid(), "taskId", r.s("taskId")) != null) return fail(-3, "already done");
            db.insert("taskDone", "customerId", r.uid(), "taskId", r.s("taskId"), "time", now());
            Map<String, Object> u = user(r.uid());
            u.put("gainsBal", num(u, "gainsBal") + num(t, "reward"));
            bill(r.uid(), "28", num(t, "reward"), "task", str(t, "taskName"));
            return ok(str(t, "reward"), "done");
        });
        ROUTES.put("boundInviteCode", r -> {
            Map<String, Object> inviter = db.first("users", "code", r.s("inviteCode"));
            if (inviter == null || inviter == r.me) return fail(-1, "no such invite code");
            if (!str(r.me, "inviterId").isEmpty()) return fail(-3, "already bound");
            r.me.put("inviterId", inviter.get("customerId"));
            r.me.put("inviteStatus", "1");
            db.insert("invites", "inviter", inviter.get("customerId"), "invitee", r.uid(), "rewardAmt",
                    String.valueOf(INVITE_AWARD), "time", now());
            inviter.put("gainsBal", num(inviter, "gainsBal") + INVITE_AWARD);
            bill(str(inviter, "customerId"), "26", INVITE_AWARD, "invite", str(r.me, "nickName"));
            return ok(str(inviter, "nickName"), "bound");
        });
        ROUTES.put("shareData", r -> {
            List<Map<String, Object>> inv = db.where("invites", "inviter", r.uid());
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("size", String.valueOf(inv.size()));
            out.put("rewardAmt", String.valueOf(rewards(r.uid())));
            out.put("jumpUrl", Backend.baseUrl() + "/h5/share.html?code=" + str(r.me, "code"));
            out.put("PicturePath", "");
            return out;
        });
        ROUTES.put("shareTop", r -> {
            List<Object> invitees = new ArrayList<>();
            for (Map<String, Object> i : db.where("invites", "inviter", r.uid())) {
                Map<String, Object> u = user(str(i, "invitee"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("shareToPhoto", str(u, "photo"));
                m.put("shareToNickName", str(u, "nickName"));
                m.put("shareToDate", str(i, "time"));
                m.put("shareToCustomerId", str(u, "customerId"));
                invitees.add(m);
            }
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Map<String, Object> i : db.where("invites")) {
                String k = str(i, "inviter");
                counts.put(k, (counts.containsKey(k) ? counts.get(k) : 0) + 1);
            }
            List<Map<String, Object>> top = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                Map<String, Object> u = user(e.getKey());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("customerId", e.getKey());
                m.put("nickName", str(u, "nickName"));
                m.put("photo", str(u, "photo"));
                m.put("cnt", String.valueOf(e.getValue()));
                m.put("amt", String.valueOf(rewards(e.getKey())));
                top.add(m);
            }
            top.sort((a, b) -> Integer.parseInt(str(b, "cnt")) - Integer.parseInt(str(a, "cnt")));
            int rank = 0;
            for (Map<String, Object> m : top) m.put("rownum", String.valueOf(++rank));
            Map<String, Object> out = new LinkedHashMap<>();
            // Types 2 and 5 ask for my invitees (SharePersonBean); the others for the ranking
            // (ShareBean: topInfo the ranked people, myInfo my own line with myNumber my rank).
            boolean ranking = !"2".equals(r.s("type")) && !"5".equals(r.s("type"));
            out.put("topInfo", ranking ? r.page(top) : r.page(invitees));
            out.put("topList", r.page(top));
            out.put("myPhoto", str(r.me, "photo"));
            out.put("myNickName", str(r.me, "nickName"));
            out.put("myCnt", String.valueOf(invitees.size()));
            out.put("myNumber", String.valueOf(invitees.size()));
            out.put("myAmt", String.valueOf(rewards(r.uid())));
            int myTop = 0;
            for (Map<String, Object> m : top) if (r.uid().equals(m.get("customerId"))) myTop = Integer.parseInt(str(m, "rownum"));
            out.put("myTop", String.valueOf(myTop));
            if (ranking) {
                Map<String, Object> mine = new LinkedHashMap<>();
                for (String k : new String[]{"myPhoto", "myNickName", "myCnt", "myAmt", "myTop"}) mine.put(k, out.get(k));
                mine.put("myNumber", String.valueOf(myTop));
                mine.put("myShopNumber", "0");
                out.put("myInfo", Collections.singletonList(mine));
            }
            return out;
        });
    }

    /** The invite rewards an inviter has earned. */
    private static double rewards(String inviter) {
        double sum = 0;
        for (Map<String, Object> i : db.where("invites", "inviter", inviter)) sum += num(i, "rewardAmt");
        return sum;
    }

    private static void addCity(Map<String, List<String>> byProvince, String province, String city) {
        if (city.isEmpty()) return;
        String p = province.isEmpty() ? city : province;
        List<String> list = byProvince.get(p);
        if (list == null) byProvince.put(p, list = new ArrayList<>());
        if (!list.contains(city)) list.add(city);
    }

    /**
     * Orders on postings (a paid date or service a user publishes and another takes): create,
     * read, change status, take, finish. The answer is the posting (PostingBean keys).
     */
    static void postings() {
        ROUTES.put("createPosting", r -> {
            Map<String, Object> p = db.insert("postings", "postId", db.id(), "customerId", r.uid(), "status", "0",
                    "createTime", now(), "updateTime", now(), "postTime", now());
            for (Map.Entry<String, String> e : r.p.entrySet()) {
                if (!e.getKey().startsWith("token") && !p.containsKey(e.getKey())) p.put(e.getKey(), e.getValue());
            }
            return posting(p, r.uid());
        });
        for (String route : new String[]{"findPostingDetail", "upStatus", "postingStatus", "myService", "serviceOvertime", "postNum"}) {
            ROUTES.put(route, r -> {
                Map<String, Object> p = find(r);
                if (p == null) return fail(-1, "no such posting");
                if ("serviceOvertime".equals(r.route) && "2".equals(str(p, "status"))) p.put("status", "4");
                return posting(p, r.uid());
            });
        }
        for (String route : new String[]{"updateRequest", "updateRequestStatus"}) {
            ROUTES.put(route, r -> {
                List<Object> out = new ArrayList<>();
                String owner = r.has("customerId") ? r.s("customerId") : r.uid();
                for (Map<String, Object> p : db.where("postings")) {
                    if (!owner.equals(p.get("customerId")) && !owner.equals(p.get("opCustomerId"))) continue;
                    if (r.has("postType") && !r.s("postType").equals(str(p, "postType"))) continue;
                    out.add(posting(p, r.uid()));
                }
                return r.page(out);
            });
        }
        ROUTES.put("grabPosting", r -> {
            // Taking a person's offer from the feed: the order is made on the spot when the
            // posting is the person's card (whose postId is their customerId).
            if (find(r) == null) {
                Map<String, Object> target = user(r.s("targetCustomerId"));
                if (target == null) return fail(-1, "no such posting");
                Map<String, Object> p = db.insert("postings", "postId", db.id(), "customerId", r.s("targetCustomerId"),
                        "postType", r.s("postType"), "postTitle", str(target, "motto"), "postPrice", str(target, "postPrice"),
                        "status", "0", "createTime", now(), "updateTime", now(), "postTime", now());
                r.p.put("postId", str(p, "postId"));
                r.p.remove("orderId");
            }
            return ROUTES.get("upPostInvite").call(r);
        });
        ROUTES.put("upPostInvite", r -> {
            // Taking a posting: the taker becomes its other party and the order starts.
            Map<String, Object> p = find(r);
            if (p == null) return fail(-1, "no such posting");
            if (!"0".equals(str(p, "status"))) return fail(-3, "this posting is taken");
            p.put("opCustomerId", r.uid());
            p.put("orderId", db.id());
            p.put("tradeId", p.get("orderId"));
            p.put("status", "2");
            p.put("startTime", now());
            return posting(p, r.uid());
        });
        ROUTES.put("updatePosting", r -> {
            Map<String, Object> p = find(r);
            if (p == null) return fail(-1, "no such posting");
            for (Map.Entry<String, String> e : r.p.entrySet()) {
                if (!e.getKey().startsWith("token") && !"postId".equals(e.getKey())) p.put(e.getKey(), e.getValue());
            }
            p.put("updateTime", now());
            return posting(p, r.uid());
        });
        String[][] statuses = {{"initPostingStatus", "0"}, {"restorePostingStatus", "0"}, {"deleteSnapshot", "9"}};
        for (final String[] s : statuses) {
            ROUTES.put(s[0], r -> {
                Map<String, Object> p = find(r);
                if (p == null) return fail(-1, "no such posting");
                p.put("status", s[1]);
                return ok(str(p, "postId"), "ok");
            });
        }
        for (String route : new String[]{"serviceEnd", "serviceEndData", "postingPush"}) {
            ROUTES.put(route, r -> {
                String orderId = r.s("orderId");
                if (r.has("encode")) {
                    Map<?, ?> order = Backend.GSON.fromJson(CryptoUtil.decrypt(r.s("encode")), Map.class);
                    if (order != null && order.get("orderId") != null) orderId = String.valueOf(order.get("orderId"));
                }
                Map<String, Object> p = db.first("postings", "orderId", orderId);
                if (p == null) return fail(-1, "no such order");
                if (!"3".equals(str(p, "status"))) {
                    long secs = (System.currentTimeMillis() - Long.parseLong(str(p, "startTime"))) / 1000;
                    double fee = Math.ceil(secs / 60.0) * num(p, "postPrice");
                    String payer = "1".equals(str(p, "postType")) ? str(p, "customerId") : str(p, "opCustomerId");
                    String payee = payer.equals(str(p, "customerId")) ? str(p, "opCustomerId") : str(p, "customerId");
                    Object paid = transfer(payer, payee, fee, "order", str(p, "postTitle"));
                    if (paid != null) return paid;
                    p.put("status", "3");
                    p.put("serveSecond", String.valueOf(secs));
                    p.put("tradeAmt", String.valueOf(fee));
                }
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("postId", p.get("postId"));
                out.put("postTitle", str(p, "postTitle"));
                out.put("serveFee", "0");
                out.put("serveSecond", str(p, "serveSecond"));
                out.put("tradeAmt", str(p, "tradeAmt"));
                return out;
            });
        }
    }

    private static Map<String, Object> find(Backend.Req r) {
        Map<String, Object> p = db.first("postings", "postId", r.s("postId"));
        if (p == null && r.has("orderId")) p = db.first("postings", "orderId", r.s("orderId"));
        return p;
    }

    private static Map<String, Object> posting(Map<String, Object> p, String viewer) {
        Map<String, Object> out = card(user(str(p, "customerId")), viewer);
        out.putAll(p);
        out.remove("code");
        return out;
    }

    /** The install-attribution service: link decoding, install data and statistics. */
    static Backend.Out openInstall(String path, Backend.Req r) {
        if (path.startsWith("stats/")) {
            db.insert("installStats", "kind", path, "params", Backend.GSON.toJson(r.p), "time", now());
            return Backend.body("application/json", "{}".getBytes(Backend.UTF8));
        }
        Map<String, Object> link = path.startsWith("decode/")
                ? db.first("installLinks", "id", path.substring("decode/".length()).replace("/", ""))
                : db.first("installLinks", "appKey", r.s("appKey"));
        if (link == null) return Backend.body("application/json", new byte[0]);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("c", str(link, "channel"));
        out.put("d", str(link, "data"));
        return Backend.body("application/json", Backend.GSON.toJson(out).getBytes(Backend.UTF8));
    }
}
