package com.rendano.daikuanchaoshi.download;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;

import com.rendano.daikuanchaoshi.data.store.AppSettings;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.AppInfoUtils;
import com.rendano.daikuanchaoshi.util.common.HashUtils;
import com.rendano.daikuanchaoshi.util.common.PhoneUtils;
import com.rendano.daikuanchaoshi.util.common.TimeUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builders for the form fields sent by ApiRepository. Signed builders wrap the caller's fields
 * into one JSON string under "data", next to the common signed fields.
 */
public class ApiParams {

    /**
     * 公共参数
     */
    public static Map<String, Object> buildBaseParams() {
        // sign is MD5 over the fixed id, the fixed pwd and this timestamp. The "timestamp" field
        // and sign must come from the same value, so build a fresh map for each request.
        Long timestamp = TimeUtils.getTimestamp();
        String sign = HashUtils.md5("id=YOUR_APP_ID&pwd=YOUR_APP_SECRET&timestamp=" + timestamp);

        Map<String, Object> mapOfPost = new HashMap<>();
        mapOfPost.put("id", "YOUR_APP_ID");
        mapOfPost.put("timestamp", String.valueOf(timestamp));
        mapOfPost.put("sign", sign);
        mapOfPost.put("app_ver", String.valueOf(AppInfoUtils.getVersionCode(AppContext.getContext())));
        mapOfPost.put("packge_name", AppInfoUtils.getPackageName(AppContext.getContext()));
        mapOfPost.put("Appunique", AppInfoUtils.getPackageName(AppContext.getContext()));

        return mapOfPost;
    }

    public static Map<String, Object> buildStartupParams(Activity activity) {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();

        // Sent as decimal strings, e.g. a 1080x1920 display gives "1920" and "1080".
        int screenHeight = defaultDisplay.getHeight();
        int screenWidth = defaultDisplay.getWidth();

        Map<String, Object> mapOfPost = new HashMap<>();
        mapOfPost.put("systemtype", "1");
        mapOfPost.put("startguidesizelength", String.valueOf(screenHeight));
        mapOfPost.put("startguidesizewidth", String.valueOf(screenWidth));

        return buildSignedParams(mapOfPost, true);
    }

    public static Map<String, Object> buildRefreshTokenParams(String token) {
        Map<String, Object> mapOfPost = new HashMap<>();
        // The key is spelled "refesh_token", the same spelling extractLoginData reads back. The
        // request is built without the stored access token.
        mapOfPost.put("refesh_token", token);
        return buildSignedParams(mapOfPost, false);
    }

    /* 以下为业务相关参数 */

    public static Map<String, Object> buildAppParams(String appid, String htmlType) {
        // A TreeMap keeps keys sorted, so Gson writes the "data" JSON in key order: "AppId" before
        // "type".
        Map<String, Object> mapOfPost = new TreeMap<>();
        mapOfPost.put("AppId", appid);
        mapOfPost.put("type", htmlType);
        return buildSignedParams(mapOfPost, true);
    }

    public static Map<String, Object> buildAppVersionParams() {
        Map<String, Object> mapOfPost = new TreeMap<>();
        Context context = AppContext.getContext();
        // Not all values are strings (version code, platform 1). Retrofit converts each to text
        // when sending. This map is not signed.
        mapOfPost.put("appvernum", AppInfoUtils.getVersionCode(context));
        mapOfPost.put("appcode", context.getPackageName());
        mapOfPost.put("appversionnumber", AppSettings.getHtmlType());
        mapOfPost.put("platform", 1);
        mapOfPost.put("marketid", AppSettings.getTdChannelId());
        return mapOfPost;
    }

    public static Map<String, Object> buildChannelParams() {
        Map<String, Object> mapOfPost = new TreeMap<>();
        Context context = AppContext.getContext();
        mapOfPost.put("channel_id", AppSettings.getTdChannelId());
        mapOfPost.put("package_name", AppInfoUtils.getPackageName(context));
        mapOfPost.put("version_code", String.valueOf(AppInfoUtils.getVersionCode(context)));
        mapOfPost.put("version_name", AppInfoUtils.getVersionName(context));
        return mapOfPost;
    }

    public static Map<String, Object> buildUserTypeParams() {
        Map<String, Object> mapOfPost = new TreeMap<>();
        mapOfPost.put("usertype", String.valueOf(6));
        return mapOfPost;
    }

    public static Map<String, Object> buildUserParams() {
        Map mapOfPost = new HashMap();
        mapOfPost.put("token", PrefsStore.getLoginToken());
        mapOfPost.put("usertype", String.valueOf(AppSettings.getUserType()));
        return mapOfPost;
    }

    public static Map<String, Object> buildFeedbackParams(String content, String contact) {
        Map<String, Object> mapOfPost = new HashMap<>();
        mapOfPost.put("content", content);
        mapOfPost.put("contactphone", contact);
        mapOfPost.put("appusertype", String.valueOf(12));
        mapOfPost.put("userphone", PrefsStore.getStringOrEmpty("MOBILE", "MOBILE_USER"));
        // The login token is attached only when one is stored. Without one, feedback is sent with
        // the signed common fields alone.
        if (TextUtils.isEmpty(PrefsStore.getLoginToken())) {
            return buildSignedParams(mapOfPost, false);
        } else {
            return buildSignedParams(mapOfPost, true);
        }
    }

    public static Map<String, Object> buildTokenParams() {
        Map<String, Object> mapOfPost = new HashMap<>();
        mapOfPost.put("token", PrefsStore.getLoginToken());
        return mapOfPost;
    }

    public static Map<String, Object> buildLoginParams(String mobile, String pwd, String uuid) {

        String realPwd = "";
        String type = "1";
        // An empty pwd means code login: login_type "1" and an empty "pwd" field. Otherwise
        // login_type is "0" with the short MD5 of pwd. "stuoldpwd" is hashed from pwd in both
        // cases.
        if (!TextUtils.isEmpty(pwd)) {
            realPwd = PhoneUtils.md5Short(pwd);
            type = "0";
        }

        Map<String, Object> mapOfPost = new HashMap<>();
        mapOfPost.put("phone_no", mobile);
        mapOfPost.put("pwd", realPwd);
        mapOfPost.put("device_no", AppSettings.getMobileUploadDeviceInfo());
        mapOfPost.put("systemtype", "1");
        mapOfPost.put("login_type", type);
        mapOfPost.put("valide_code", uuid);
        mapOfPost.put("stuoldpwd", HashUtils.md5(pwd));

        return buildSignedParams(mapOfPost, false);
    }

    public static Map<String, Object> buildFaqParams(String type, String helpname) {

        Map<String, Object> map = new HashMap<>();
        map.put("platformType", String.valueOf(12));
        map.put("faqtype", type);
        map.put("page_num", "1");
        map.put("page_size", "9999");
        return map;
    }

    public static Map<String, Object> buildSmsParams(String mobile, int type) {
        Map tempMap = new HashMap();
        tempMap.put("phone_no", mobile);
        // Sent as a decimal string, e.g. 2 becomes "2".
        tempMap.put("type", type + "");

        return buildSignedParams(tempMap, true);
    }

    /**
     * Common fields match buildBaseParams, plus appusertype "12". Example:
     * {"AppId":"7","type":"1"} is sent as data={"AppId":"7","type":"1"}. A null originalParams
     * gives no "data" field. The input map is never changed.
     */
    public static Map<String, Object> buildSignedParams(Map<String, Object> originalParams, boolean withToken) {

        Long timestamp = TimeUtils.getTimestamp();
        String sign = HashUtils.md5("id=YOUR_APP_ID&pwd=YOUR_APP_SECRET&timestamp=" + timestamp);

        Map<String, Object> mapOfPost = new HashMap<>();
        mapOfPost.put("id", "YOUR_APP_ID");
        mapOfPost.put("timestamp", String.valueOf(timestamp));
        mapOfPost.put("sign", sign);
        mapOfPost.put("app_ver", String.valueOf(AppInfoUtils.getVersionCode(AppContext.getContext())));
        mapOfPost.put("packge_name", AppInfoUtils.getPackageName(AppContext.getContext()));
        mapOfPost.put("Appunique", AppInfoUtils.getPackageName(AppContext.getContext()));
        mapOfPost.put("appusertype", String.valueOf(12));

        String toJson = new Gson().toJson(originalParams);
        if (withToken) {
            // The token goes in as a top-level field, outside the "data" JSON.
            mapOfPost.put("token", PrefsStore.getLoginToken());
        }
        if (originalParams != null) {
            mapOfPost.put("data", toJson);
        }

        return mapOfPost;
    }

    /**
     * Modifies and returns the same map, so the caller's map keeps the new token. timestamp and
     * sign are not regenerated.
     */
    public static Map<String, Object> addToken(Map<String, Object> map, String token) {
        map.put("token", token);
        return map;
    }

}
