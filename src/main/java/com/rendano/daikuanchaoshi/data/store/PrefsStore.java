/*
 * Static wrapper over SharedPreferences: each "settings" name is a preferences file opened from
 * AppContext with mode 0 (private). All typed writes go through putValue, which picks the editor
 * method by runtime type and commits synchronously. Getters supply fixed defaults when a key is
 * missing, so a stored 0, "" or false looks the same as absence. Locking is mixed: the two string
 * getters lock the class monitor, the login methods also take a separate lock object, and the
 * other methods take no lock.
 */
package com.rendano.daikuanchaoshi.data.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.rendano.daikuanchaoshi.util.common.AppContext;

public class PrefsStore {

    /**
     * JS_DATA is the group and JS_DATA_SP the single key holding the JSON that H5 saves and later
     * reads back.
     */
    public static final String JS_DATA = "JS_DATA";
    public static final String JS_DATA_SP = "JS_DATA_SP";

    /**
     * Package-private so AppSettings can name these groups and keys when calling the generic
     * getters.
     */
    final static String CACHE_SETTINGS = "CACHE";
    final static String LOGIN_SETTINGS = "LOGIN";


    final static String MOBILE_SETTINGS = "MOBILE";
    private final static String REFRUSH = "REFRUSH";


    /**
     * Guards login token reads and writes; it is a different monitor from the class lock used by
     * the synchronized getters.
     */
    private static final Object lock = new Object();


    final static String MOBILE_USER = "MOBILE_USER";
    final static String MOBILE_USERTYPE = "MOBILE_USERTYPE";
    final static String MOBILE_UPLOADDEVICEINFO = "MOBILE_UPLOADDEVICEINFO";


    final static String CACHE_PATCH_CODE = "CACHE_PATCH_CODE";
    final static String CACHE_PATCH_TEMP_CODE = "CACHE_PATCH_TEMP_CODE";
    final static String CACHE_HTML_USEAGE_SCOPE = "CACHE_HTML_USEAGE_SCOPE";


    final static String LOGIN_TOKEN = "LOGIN_TOKEN";

    final static String MOBILE_PAGEINDEX = "MOBILE_PAGEINDEX";
    final static String HTML_TYPE = "HTML_TYPE";


    /*BOOL_SETTINGS*/
    final static String NEED_REFRUSH_HOME_PAGE = "NEED_REFRUSH_HOME_PAGE";


    /**
     * Takes lock first, then the class monitor inside getStringOrEmpty; keep that order in any new
     * code that holds both.
     */
    public static String getLoginToken() {
        synchronized (lock) {
            return getStringOrEmpty(LOGIN_SETTINGS, LOGIN_TOKEN);
        }
    }


    /**
     *  获取Prefs的String值，若没有，返回参数default值
     */
    public static synchronized String getStringOrDefault(String settings, String key, String defaultValue) {
        return AppContext.getContext().getSharedPreferences(settings, 0).getString(key, defaultValue);
    }

    /**
     * 获取Prefs的String值，若没有，返回""
     */
    public static synchronized String getStringOrEmpty(String settings, String key) {
        return AppContext.getContext().getSharedPreferences(settings, 0).getString(key, "");
    }

    /**
     * Only String, Integer, Float, Long and Boolean are stored; a null or any other type, such as
     * a Double, matches no branch and the commit saves nothing. T is erased, so only the runtime
     * class decides.
     */
    private static <T> void putValue(String settings, String key, T value) {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences(settings, 0);
        SharedPreferences.Editor edit = prefs.edit();
        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (int) value);
        } else if (value instanceof Float) {
            edit.putFloat(key, (float) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (long) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (boolean) value);
        }
        edit.commit();
    }
    public static <T> void saveJsData(String key, String value ) {
        // Writes into the JS_DATA group without taking lock.
        putValue(JS_DATA, key, value);
    }

    public static <T> void putLogin(String key, T value) {
        synchronized (lock) {
            putValue(LOGIN_SETTINGS, key, value);
        }
    }

    /**
     * 清除对应的所有缓存
     */
    public static void clearPrefs(String... settingsNames) {
        // Each named group is emptied and committed in turn; with no arguments the loop does
        // nothing.
        Context context = AppContext.getContext();
        for (String name : settingsNames) {
            SharedPreferences prefs = context.getSharedPreferences(name, 0);
            SharedPreferences.Editor edit = prefs.edit();
            edit.clear();
            edit.commit();
        }
    }

    public static String[] getStrings(String settings, String... keys) {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences(settings, 0);
        // Results are parallel to keys: values[i] belongs to keys[i], and missing keys give "".
        String[] values = new String[keys.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = prefs.getString(keys[i], "");
        }
        return values;
    }
    public static <T> void putRefresh(String key, T value) {
        putValue(REFRUSH, key, value);
    }
    public static <T> void putMobile(String key, T value) {
        putValue(MOBILE_SETTINGS, key, value);
    }

    public static <T> void putCache(String key, T value) {
        putValue(CACHE_SETTINGS, key, value);
    }
    public static int getInt(String settings, String key) {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences(settings, 0);
        // Missing keys read as 0; AppSettings.getUserType passes this through unchanged.
        return prefs.getInt(key, 0);
    }
    public static long getLong(String settings, String key) {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences(settings, 0);
        return prefs.getLong(key, 0L);
    }
    public static Float getFloat(String settings, String key) {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences(settings, 0);
        return prefs.getFloat(key, 0f);
    }
    public static Boolean getBoolean(String settings, String key) {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences(settings, 0);
        return prefs.getBoolean(key, false);
    }

}
