/*
 * Reads one string entry from the application's manifest meta-data. It falls back to a fixed
 * default when package info cannot be read.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ChannelUtil
{

    public static String getMetaData(String name)
    {

        // Default returned when PackageManager is null, the lookup fails, or the app declares no
        // meta-data.
        String channelId = "a0001";

        if (TextUtils.isEmpty(name))
        {
            return null;
        }
        try
        {
            PackageManager pm = AppContext.getContext().getPackageManager();
            if (pm != null)
            {
                ApplicationInfo appInfo = pm.getApplicationInfo(AppContext.getContext().getPackageName(), PackageManager
                        .GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null)
                {
                    // If meta-data exists but has no such key, getString returns null and replaces
                    // the default. A non-string value also gives null.
                    channelId = appInfo.metaData.getString(name);
                }
            }
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return channelId;
    }


}
