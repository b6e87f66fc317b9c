/*
 * Switches the status-bar icon colour. It uses the platform light-status-bar flag from API 23,
 * plus two vendor-specific routes that reach hidden window flags by reflection and return whether
 * they worked.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {


    /**
     * 设置浅色状态栏(android6.0新特性)
     */
    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // setSystemUiVisibility replaces the whole flag set, so any other system UI flags set
            // before are dropped; below API 23 nothing changes.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 适配小米
     */
    public static boolean setMiuiDarkStatusBar(Activity activity, boolean dark) {
        boolean result = true;
        Class clazz = activity.getWindow().getClass();
        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask: with dark the flag bit is set, otherwise 0
            // under the same mask clears it. Any reflective failure, as on devices without the
            // class, returns false.
            method.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 适配魅族
     */
    public static boolean setMeizuDarkStatusBar(Activity activity, boolean dark) {
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // Example: flags 0b0100 and bit 0b0010 give 0b0110 for dark, and 0b0110 clears
                // back to 0b0100 otherwise.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Writing the attributes back makes the window apply the changed flags. A null
                // activity or any reflective failure returns false.
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
