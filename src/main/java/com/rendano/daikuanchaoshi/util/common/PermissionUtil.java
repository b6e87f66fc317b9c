/*
 * Wraps runtime permission calls so they compile and run on all API levels. Below Android 6.0 (M)
 * permissions are granted at install, so requesting does nothing and checking reports success.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Android6.0以上的版本需要获取权限，参见{@link android.Manifest.permission}
 */
public class PermissionUtil
{
    /**
     * 申请权限
     *
     * @param reqCode  请求码
     */
    public static void requestPermissions(Activity activity,
                                          int reqCode, String... perms)
    {
        // Results arrive in the activity's onRequestPermissionsResult, with this reqCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            activity.requestPermissions(perms, reqCode);
        }
    }

    /**
     * 判断权限集合
     *
     * @return true-表示权限均已授予
     */
    public static boolean hasPermissions(Activity activity, String... perms)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // 只要有一个权限没有被授予, 则直接返回 false
            for (String perm : perms)
            {
                if (activity.checkSelfPermission(perm) != PackageManager
                        .PERMISSION_GRANTED)
                {
                    return false;
                }
            }
        }
        // Also reached with an empty perms array, so no permissions counts as all granted.
        return true;
    }
}
