/*
 * Turns JSON response text into beans and bean lists with Gson. Most single-bean parsers parse the
 * text as a JSON object, take its "data" member and hand it to parseElement. List parsers walk
 * either a "data" array or a top-level array, adding one parseElement result per element. Most
 * public parsers catch their own exceptions and return null; parseMap and parseMapList return an
 * empty collection instead, and parseListElement lets Gson errors reach its caller. A new Gson is
 * created on each call, so no state is shared between calls.
 */
package com.obsaro.jwrablive.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.bean.AccountBean;
import com.obsaro.jwrablive.bean.AccountDetailBean;
import com.obsaro.jwrablive.bean.ActualBean;
import com.obsaro.jwrablive.bean.BankBean;
import com.obsaro.jwrablive.bean.BankCardBean;
import com.obsaro.jwrablive.bean.BillDetailBean;
import com.obsaro.jwrablive.bean.BannerPicBean;
import com.obsaro.jwrablive.bean.CommentPreviewBean;
import com.obsaro.jwrablive.bean.CountryAreaBean;
import com.obsaro.jwrablive.bean.FindMyInfoBean;
import com.obsaro.jwrablive.bean.FindRelationCountBean;
import com.obsaro.jwrablive.bean.FindResetOnOffBean;
import com.obsaro.jwrablive.bean.GetShareDataBean;
import com.obsaro.jwrablive.bean.GetUpDataBean;
import com.obsaro.jwrablive.bean.PhoneVerBean;
import com.obsaro.jwrablive.bean.ShareBean;
import com.obsaro.jwrablive.bean.SharePersonBean;
import com.obsaro.jwrablive.bean.SplashPicBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.bean.VoiceBean;
import com.obsaro.jwrablive.bean.WalletBean;
import com.obsaro.jwrablive.bean.WxPayBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All methods are static and stateless, so they can be called from any thread without setup.
 */
public class BeanParser {
    /**
     * Reads {"data": {...}} into a UserBean. It returns null when the text does not parse, when
     * the top level is not an object, or when data is absent, JSON null or not an object. An
     * absent data member takes the explicit null branch, because getAsJsonObject returns null for
     * a missing key; the other cases arrive through the catch block.
     */
    public static UserBean parseUser(String jsonResult) {
        UserBean bean;
        try {
            JsonParser jsonParser = new JsonParser();
            // The cast throws ClassCastException when the top level is an array or a primitive,
            // and the catch below turns that into null.
            JsonObject jo = (JsonObject) jsonParser.parse(jsonResult);
            jo = jo.getAsJsonObject("data");
            if (jo == null) {
                bean = null;
            } else {
                Gson gson = new Gson();
                // parseElement has its own try, so a Gson mapping failure comes back here as null
                // without reaching the outer catch.
                bean = parseElement(gson, jo, UserBean.class);
            }
        } catch (Exception e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Follows the same steps and null cases as parseUser, for VoiceBean.
     */
    public static VoiceBean parseVoice(String jsonResult) {
        VoiceBean bean;
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jo = (JsonObject) jsonParser.parse(jsonResult);
            jo = jo.getAsJsonObject("data");
            if (jo == null) {
                bean = null;
            } else {
                Gson gson = new Gson();
                bean = parseElement(gson, jo, VoiceBean.class);
            }
        } catch (Exception e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Follows the same steps and null cases as parseUser, for WxPayBean.
     */
    public static WxPayBean parseWxPay(String jsonResult) {
        WxPayBean bean;
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jo = (JsonObject) jsonParser.parse(jsonResult);
            jo = jo.getAsJsonObject("data");
            if (jo == null) {
                bean = null;
            } else {
                Gson gson = new Gson();
                bean = parseElement(gson, jo, WxPayBean.class);
            }
        } catch (Exception e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Follows the same steps and null cases as parseUser, for BannerPicBean.
     */
    public static BannerPicBean parseBannerPic(String jsonResult) {
        BannerPicBean bean;
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jo = (JsonObject) jsonParser.parse(jsonResult);
            jo = jo.getAsJsonObject("data");
            if (jo == null) {
                bean = null;
            } else {
                Gson gson = new Gson();
                bean = parseElement(gson, jo, BannerPicBean.class);
            }
        } catch (Exception e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Follows the same steps and null cases as parseUser, for WalletBean.
     */
    public static WalletBean parseWallet(String jsonResult) {
        WalletBean bean;
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jo = (JsonObject) jsonParser.parse(jsonResult);
            jo = jo.getAsJsonObject("data");
            if (jo == null) {
                bean = null;
            } else {
                Gson gson = new Gson();
                bean = parseElement(gson, jo, WalletBean.class);
            }
        } catch (Exception e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Checks data before unwrapping it. JSON null gives null directly, and an absent data member
     * also ends as null, reached through the catch block.
     */
    public static GetShareDataBean parseShareData(String jsonResult) {
        GetShareDataBean bean;
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jo = (JsonObject) jsonParser.parse(jsonResult);
            if (jo.get("data").isJsonNull() || jo.get("data") == null){
                bean = null;
            }else {
                // Reached only when data is present and not JSON null. A data array or primitive
                // throws ClassCastException here, which also ends as null.
                jo = jo.getAsJsonObject("data");
                if (jo == null) {
                    bean = null;
                } else {
                    Gson gson = new Gson();
                    bean = parseElement(gson, jo, GetShareDataBean.class);
                }
            }
        } catch (Exception e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Reads a data array into beans in array order. Absent or JSON-null data returns null, while
     * an empty array returns an empty list. An element Gson cannot map is still added, as a null
     * entry, because parseElement swallows the error; for example, [{...}, "x"] gives a two-entry
     * list whose second entry is null.
     */
    public static ArrayList<GetUpDataBean> parseUpDataList(String jsonResult) {
        ArrayList<GetUpDataBean> list;
        try {
            list = new ArrayList<>();
            JsonParser jsonParser = new JsonParser();
            JsonObject jo = (JsonObject) jsonParser.parse(jsonResult);
            if (jo.get("data").isJsonNull() || jo.get("data") == null){
                list = null;
            }else {
                // If data is an object rather than an array, this cast throws and the whole result
                // becomes null.
                JsonArray jsonArray = jo.getAsJsonArray("data");
                if (jsonArray == null) {
                    list = null;
                } else {
                    Gson gson = new Gson();
                    for (JsonElement element : jsonArray) {
                        GetUpDataBean bean = parseElement(gson, element, GetUpDataBean.class);
                        list.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            list = null;
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Follows the same rules as parseUpDataList for AccountBean: null for absent or JSON-null
     * data, and null entries for elements that cannot be mapped.
     */
    public static ArrayList<AccountBean> parseAccountList(String jsonResult) {
        ArrayList<AccountBean> list;
        try {
            list = new ArrayList<>();
            JsonParser jsonParser = new JsonParser();
            JsonObject jo = (JsonObject) jsonParser.parse(jsonResult);
            if (jo.get("data").isJsonNull() || jo.get("data") == null){
                list = null;
            }else {
                JsonArray jsonArray = jo.getAsJsonArray("data");
                Gson gson = new Gson();
                for (JsonElement element : jsonArray) {
                    AccountBean bean = parseElement(gson, element, AccountBean.class);
                    list.add(bean);
                }
            }
        } catch (Exception e) {
            list = null;
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Follows the same steps and null cases as parseUser, for AccountDetailBean.
     */
    public static AccountDetailBean parseAccountDetail(String jsonResult) {
        AccountDetailBean bean;
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jo = (JsonObject) jsonParser.parse(jsonResult);
            jo = jo.getAsJsonObject("data");
            if (jo == null) {
                bean = null;
            } else {
                Gson gson = new Gson();
                bean = parseElement(gson, jo, AccountDetailBean.class);
            }
        } catch (Exception e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Follows the same steps and null cases as parseUser, for CommentPreviewBean.
     */
    public static CommentPreviewBean parseCommentPreview(String jsonResult) {
        CommentPreviewBean bean;
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jo = (JsonObject) jsonParser.parse(jsonResult);
            jo = jo.getAsJsonObject("data");
            if (jo == null) {
                bean = null;
            } else {
                Gson gson = new Gson();
                bean = parseElement(gson, jo, CommentPreviewBean.class);
            }
        } catch (Exception e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Follows the same steps and null cases as parseUser, for FindResetOnOffBean.
     */
    public static FindResetOnOffBean parseResetOnOff(String jsonResult) {
        FindResetOnOffBean bean;
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jo = (JsonObject) jsonParser.parse(jsonResult);
            jo = jo.getAsJsonObject("data");
            if (jo == null) {
                bean = null;
            } else {
                Gson gson = new Gson();
                bean = parseElement(gson, jo, FindResetOnOffBean.class);
            }
        } catch (Exception e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Follows the same rules as parseUpDataList for PhoneVerBean, so the returned list can contain
     * null entries.
     */
    public static ArrayList<PhoneVerBean> parsePhoneVerList(String jsonResult) {
        ArrayList<PhoneVerBean> list;
        try {
            list = new ArrayList<>();
            JsonParser jsonParser = new JsonParser();
            JsonObject jo = (JsonObject) jsonParser.parse(jsonResult);
            if (jo.get("data").isJsonNull() || jo.get("data") == null){
                list = null;
            }else {
                JsonArray jsonArray = jo.getAsJsonArray("data");
                Gson gson = new Gson();
                for (JsonElement element : jsonArray) {
                    PhoneVerBean bean = parseElement(gson, element, PhoneVerBean.class);
                    list.add(bean);
                }
            }
        } catch (Exception e) {
            list = null;
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Follows the same steps and null cases as parseUser, for ActualBean.
     */
    public static ActualBean parseActual(String jsonResult) {
        ActualBean bean;
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jo = (JsonObject) jsonParser.parse(jsonResult);
            jo = jo.getAsJsonObject("data");
            if (jo == null) {
                bean = null;
            } else {
                Gson gson = new Gson();
                bean = parseElement(gson, jo, ActualBean.class);
            }
        } catch (Exception e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Follows the same JSON-null and absent-data handling as parseShareData, for ShareBean.
     */
    public static ShareBean parseShare(String jsonResult) {
        ShareBean bean;
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jo = (JsonObject) jsonParser.parse(jsonResult);
            if (jo.get("data").isJsonNull() || jo.get("data") == null){
                bean = null;
            }else {
                jo = jo.getAsJsonObject("data");
                if (jo == null) {
                    bean = null;
                } else {
                    Gson gson = new Gson();
                    bean = parseElement(gson, jo, ShareBean.class);
                }
            }
        } catch (Exception e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Follows the same JSON-null and absent-data handling as parseShareData, for SharePersonBean.
     */
    public static SharePersonBean parseSharePerson(String jsonResult) {
        SharePersonBean bean;
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jo = (JsonObject) jsonParser.parse(jsonResult);
            if (jo.get("data").isJsonNull() || jo.get("data") == null){
                bean = null;
            }else {
                jo = jo.getAsJsonObject("data");
                if (jo == null) {
                    bean = null;
                } else {
                    Gson gson = new Gson();
                    bean = parseElement(gson, jo, SharePersonBean.class);
                }
            }
        } catch (Exception e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Unlike the other data-array parsers, an absent data member or an empty array yields an empty
     * list, not null. Null comes back only when the text fails to parse, the top level is not an
     * object, or data is JSON null or not an array; each of these throws into the catch.
     */
    public static ArrayList<BankCardBean> parseBankCardList(String jsonResult) {
        ArrayList<BankCardBean> list;
        try {
            list = new ArrayList<>();
            JsonParser jsonParser = new JsonParser();
            JsonObject jo = (JsonObject) jsonParser.parse(jsonResult);
            JsonArray jsonArray = jo.getAsJsonArray("data");
            // The null test keeps the loop off an absent data member, leaving the list empty.
            if (jsonArray != null && jsonArray.size() != 0) {
                Gson gson = new Gson();
                for (JsonElement element : jsonArray) {
                    BankCardBean bean = parseElement(gson, element, BankCardBean.class);
                    list.add(bean);
                }
            }
        } catch (Exception e) {
            list = null;
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Expects the whole response to be a bare JSON array with no data wrapper. A top-level object
     * fails the cast and returns null, and unmappable elements become null entries.
     */
    public static ArrayList<BankBean> parseBankList(String jsonResult) {
        ArrayList<BankBean> list;
        try {
            list = new ArrayList<>();
            JsonParser jsonParser = new JsonParser();
            JsonArray jsonArray = (JsonArray) jsonParser.parse(jsonResult);
            Gson gson = new Gson();
            for (JsonElement element : jsonArray) {
                BankBean bean = parseElement(gson, element, BankBean.class);
                list.add(bean);
            }
        } catch (Exception e) {
            list = null;
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Uses the same bare-array format and null rules as parseBankList, for CountryAreaBean.
     */
    public static ArrayList<CountryAreaBean> parseCountryAreaList(String jsonResult) {
        ArrayList<CountryAreaBean> list;
        try {
            list = new ArrayList<>();
            JsonParser jsonParser = new JsonParser();
            JsonArray jsonArray = (JsonArray) jsonParser.parse(jsonResult);
            Gson gson = new Gson();
            for (JsonElement element : jsonArray) {
                CountryAreaBean bean = parseElement(gson, element, CountryAreaBean.class);
                list.add(bean);
            }
        } catch (Exception e) {
            list = null;
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Follows the same steps and null cases as parseUser, for SplashPicBean.
     */
    public static SplashPicBean parseSplashPic(String jsonResult) {
        SplashPicBean bean;
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jo = (JsonObject) jsonParser.parse(jsonResult);
            jo = jo.getAsJsonObject("data");
            if (jo == null) {
                bean = null;
            } else {
                Gson gson = new Gson();
                bean = parseElement(gson, jo, SplashPicBean.class);
            }
        } catch (Exception e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Follows the same steps and null cases as parseUser, for FindRelationCountBean.
     */
    public static FindRelationCountBean parseRelationCount(String jsonResult) {
        FindRelationCountBean bean;
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jo = (JsonObject) jsonParser.parse(jsonResult);
            jo = jo.getAsJsonObject("data");
            if (jo == null) {
                bean = null;
            } else {
                Gson gson = new Gson();
                bean = parseElement(gson, jo, FindRelationCountBean.class);
            }
        } catch (Exception e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Follows the same steps and null cases as parseUser, for FindMyInfoBean.
     */
    public static FindMyInfoBean parseMyInfo(String jsonResult) {
        FindMyInfoBean bean;
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jo = (JsonObject) jsonParser.parse(jsonResult);
            jo = jo.getAsJsonObject("data");
            if (jo == null) {
                bean = null;
            } else {
                Gson gson = new Gson();
                bean = parseElement(gson, jo, FindMyInfoBean.class);
            }
        } catch (Exception e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Delegates to parseMyInfo, so both names give identical results.
     */
    public static FindMyInfoBean parseFindMyInfo(String jsonResult) {
        return parseMyInfo(jsonResult);
    }

    /**
     * Delegates to parseBankCardList, including its empty-list result for absent data.
     */
    public static ArrayList<BankCardBean> parseBankCards(String jsonResult) {
        return parseBankCardList(jsonResult);
    }

    /**
     * Delegates to parseShare, so both names give identical results.
     */
    public static ShareBean parseShareBean(String jsonResult) {
        return parseShare(jsonResult);
    }

    /**
     * Follows the same steps and null cases as parseUser, for BillDetailBean.
     */
    public static BillDetailBean parseBillDetail(String jsonResult) {
        BillDetailBean bean;
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jo = (JsonObject) jsonParser.parse(jsonResult);
            jo = jo.getAsJsonObject("data");
            if (jo == null) {
                bean = null;
            } else {
                Gson gson = new Gson();
                bean = parseElement(gson, jo, BillDetailBean.class);
            }
        } catch (Exception e) {
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Maps a JSON object with Gson's default types: nested objects become maps, arrays become
     * lists and every number becomes a Double, so {"n":1} gives n = 1.0. A syntax error or a
     * non-object top level returns an empty HashMap. Null input returns null, because
     * Gson.fromJson gives null for it instead of throwing.
     */
    public static Map<String, Object> parseMap(String jsonResult) {
        Map<String, Object> map;
        try {
            Gson gson = new Gson();
            map = gson.fromJson(jsonResult, Map.class);
        } catch (Exception e) {
            map = new HashMap<>();
        }
        return map;
    }

    /**
     * The anonymous TypeToken subclass carries the full List<Map<String, String>> type past
     * erasure, so Gson builds string maps. Numbers and booleans are read as their text, so
     * {"id":7} gives id "7". A nested object or array as a value, or any other failure, returns an
     * empty list.
     */
    public static List<Map<String, String>> parseMapList(String jsonResult) {
        List<Map<String, String>> list;
        try {
            Gson gson = new Gson();
            list = gson.fromJson(jsonResult, new TypeToken<List<Map<String, String>>>() {
            }.getType());
        } catch (Exception e) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * The shared mapping step for the bean and bean-list parsers above. It swallows Gson errors
     * and returns null, which is why list results can hold null entries and why a mismatched data
     * object never reaches a caller's own catch.
     */
    public static <T> T parseElement(Gson gson, JsonElement jsonElement, Class<T> clazz) {
        T t;
        try {
            t = gson.fromJson(jsonElement, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            t = null;
        }
        return t;
    }

    /**
     * Works like parseElement but starts from raw text, so syntax errors as well as mapping errors
     * become null. No data unwrapping is done: the whole text must match clazz.
     */
    public static <T> T parseString(Gson gson, String jsonResult, Class<T> clazz) {
        T t;
        try {
            t = gson.fromJson(jsonResult, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            t = null;
        }
        return t;
    }

    /**
     * Null text returns null without any parsing. Otherwise, failures in parsing or inside
     * parseListElement are caught and leave the result null.
     */
    public static <T> ArrayList<T> parseListString(Gson gson, String jsonResult, Class<T> clazz) {
        ArrayList<T> list = null;
        if (jsonResult != null) {
            try {
                JsonElement jsonElement = new JsonParser().parse(jsonResult);
                list = parseListElement(gson, jsonElement, clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Null or non-array input returns null, and an empty array returns an empty list. There is no
     * try here, so a Gson failure on any element propagates to the caller; in parseListString that
     * loses the whole list instead of producing a null entry as parseElement would.
     */
    public static <T> ArrayList<T> parseListElement(Gson gson, JsonElement jsonElement, Class<T> clazz) {
        ArrayList<T> list;
        if (jsonElement == null || !jsonElement.isJsonArray()) {
            list = null;
        } else {
            list = new ArrayList<>();
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            for (JsonElement element : jsonArray) {
                T t = gson.fromJson(element, clazz);
                list.add(t);
            }
        }
        return list;
    }

    /**
     * Returns the member as text, with numbers and booleans converted by getAsString. It returns
     * null when the object is null or the member is absent.
     */
    private static String getStringField(JsonObject jsonObject, String s) {
        if (jsonObject != null) {
            JsonPrimitive jsonPrimitive = jsonObject.getAsJsonPrimitive(s);
            if (jsonPrimitive != null) return jsonPrimitive.getAsString();
        }
        return null;
    }
}
