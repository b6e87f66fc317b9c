package com.rendano.daikuanchaoshi.util.common;

import android.app.Activity;

/**
 * The loading dialog a screen shows through PageStatUtils under its class name.
 */
public class DialogUtils
{
    public static void dismiss(Activity activity)
    {
        // The key is the class name, so two open instances of one screen class share that key.
        PageStatUtils.dismissDialog(activity.getClass().getName());
    }

    /** Drops the screen's dialog, so that it does not outlive the screen. */
    public static void destroy(Activity activity)
    {
        dismiss(activity);
    }
}
