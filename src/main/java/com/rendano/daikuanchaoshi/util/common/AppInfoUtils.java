/*
 * Looks up the app name, version name and version code through PackageManager, for a given package
 * or for this app's own package. Each two-argument lookup guards against a blank package name and
 * a missing package, returning a fallback instead of throwing. The one-argument forms pass this
 * app's package name to those lookups.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoUtils
{
    public static String getPackageName(Context context)
    {
        return context.getPackageName();
    }


    public static String getAppName(Context context, String packageName)
    {
        // Stays null when the package name is blank or the package is not installed, so callers
        // must handle a null name.
        String applicationName = null;

        if (!StringUtils.isBlank(packageName))
        {
            try
            {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                if (null != packageInfo)
                {
                    // loadLabel resolves the label from the package's own resources, which can be
                    // a string resource and not a literal.
                    applicationName = packageInfo.applicationInfo.loadLabel(pm).toString();
                }
            } catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        return applicationName;
    }


    public static String getAppName(Context context)
    {
        // This app's own package should always resolve, so a null here comes only from a missing
        // label.
        return getAppName(context, getPackageName(context));
    }


    public static String getVersionName(Context context, String packageName)
    {
        String versionName = null;

        if (!StringUtils.isBlank(packageName))
        {
            try
            {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                if (null != packageInfo)
                {
                    versionName = packageInfo.versionName;
                }
            } catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        return versionName;
    }


    public static int getVersionCode(Context context, String packageName)
    {
        // -1 marks the blank-name and not-found cases, because real version codes are never
        // negative.
        int versionCode = -1;

        if (!StringUtils.isBlank(packageName))
        {
            try
            {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                if (null != packageInfo)
                {
                    versionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        return versionCode;
    }

    public static String getVersionName(Context context)
    {
        return getVersionName(context, getPackageName(context));
    }


    public static int getVersionCode(Context context)
    {
        return getVersionCode(context, getPackageName(context));
    }
}
