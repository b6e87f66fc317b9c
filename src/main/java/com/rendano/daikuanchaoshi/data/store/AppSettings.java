/*
 * Static accessors for app settings kept in SharedPreferences groups. Most values go through
 * PrefsStore helpers, but the patch codes are read and written directly on the "CACHE" group.
 * Direct writes use apply, which saves in the background; PrefsStore writes use commit, which
 * waits. Missing values fall back per getter: "" for most strings, "0" for the usage scope, 0 for
 * the user type, 0f for the HTML type, 1 for the patch code and -1 for the temp patch code.
 */
package com.rendano.daikuanchaoshi.data.store;

import android.content.SharedPreferences;

import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.ChannelUtil;

public class AppSettings {
    public static String getMobileUploadDeviceInfo() {
        return PrefsStore.getStringOrEmpty(PrefsStore.MOBILE_SETTINGS, PrefsStore.MOBILE_UPLOADDEVICEINFO);
    }

    public static void setHtmlType(float type) {
        PrefsStore.putCache(PrefsStore.HTML_TYPE,type);
    }

    public static void setPatchCode(int code) {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences(PrefsStore.CACHE_SETTINGS, 0);
        prefs.edit().putInt(PrefsStore.CACHE_PATCH_CODE, code).apply();
    }

    /**
     * A null argument matches no type branch in PrefsStore.putValue, so nothing is stored for the
     * key, though a commit still runs.
     */
    public static void setNeedRefreshHomePage(Boolean need) {
        PrefsStore.putRefresh(PrefsStore.NEED_REFRUSH_HOME_PAGE, need);

    }

    public static void setHtmlUsageScope(String scope) {
        PrefsStore.putCache(PrefsStore.CACHE_HTML_USEAGE_SCOPE, scope);
    }
    public static String getLoginToken() {
        return PrefsStore.getStringOrEmpty(PrefsStore.LOGIN_SETTINGS, PrefsStore.LOGIN_TOKEN);
    }

    public static void setPatchTempCode(int code) {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences(PrefsStore.CACHE_SETTINGS, 0);
        prefs.edit().putInt(PrefsStore.CACHE_PATCH_TEMP_CODE, code).apply();
    }

    public static int getUserType() {
        return PrefsStore.getInt(PrefsStore.MOBILE_SETTINGS, PrefsStore.MOBILE_USERTYPE);
    }

    public static String getMobileUser() {
        return PrefsStore.getStringOrEmpty(PrefsStore.MOBILE_SETTINGS, PrefsStore.MOBILE_USER);
    }

    public static String getPageIndex() {
        return PrefsStore.getStringOrEmpty(PrefsStore.MOBILE_SETTINGS, PrefsStore.MOBILE_PAGEINDEX);
    }

    /**
     * Comes from ChannelUtil.getMetaData under the key "TD_CHANNEL_ID", not from any preferences
     * group.
     */
    public static String getTdChannelId() {
        return ChannelUtil.getMetaData("TD_CHANNEL_ID");
    }

    /**
     * -1 marks "no value stored", so 1 is written only on first run; any stored code, including 0,
     * is kept. getPatchCode also defaults to 1, so reads before this call see the same value.
     */
    public static void initPatchCode() {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences(PrefsStore.CACHE_SETTINGS, 0);
        int existLocalCode = prefs.getInt(PrefsStore.CACHE_PATCH_CODE, -1);
        if (existLocalCode == -1) {
            prefs.edit().putInt(PrefsStore.CACHE_PATCH_CODE, 1).apply();
        }
    }

    public static int getPatchCode() {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences(PrefsStore.CACHE_SETTINGS, 0);
        return prefs.getInt(PrefsStore.CACHE_PATCH_CODE, 1);
    }

    public static int getPatchTempCode() {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences(PrefsStore.CACHE_SETTINGS, 0);
        // -1 tells callers no temp code has been stored yet, distinct from any code written by
        // setPatchTempCode.
        return prefs.getInt(PrefsStore.CACHE_PATCH_TEMP_CODE, -1);
    }

    public static String getHtmlUsageScope() {
        return PrefsStore.getStringOrDefault(PrefsStore.CACHE_SETTINGS, PrefsStore.CACHE_HTML_USEAGE_SCOPE, "0");

    }

    public static float getHtmlType() {
        // getFloat returns a boxed Float that is never null, because its default is 0f, so the
        // unboxing here cannot throw.
        return PrefsStore.getFloat(PrefsStore.CACHE_SETTINGS, PrefsStore.HTML_TYPE);

    }
}
