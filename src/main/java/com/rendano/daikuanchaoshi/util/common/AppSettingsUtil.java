package com.rendano.daikuanchaoshi.util.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsUtil
{
    /** Opens the system's details screen of the app, where its permissions are granted. */
    public static void openAppSettings(Activity activity, String packageName, int requestCode)
    {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        // Zero means the caller wants no result back. Any other value goes to
        // startActivityForResult, so use a nonzero code to hear when the user returns from
        // settings.
        if (requestCode != 0)
        {
            activity.startActivityForResult(intent, requestCode);
        } else
        {
            activity.startActivity(intent);
        }
    }
}
