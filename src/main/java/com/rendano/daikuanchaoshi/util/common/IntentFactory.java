/*
 * Builds dial and SMS intents and starts activities. At most one extra is attached, always under
 * the key "intent", and typed by the runtime class of the object passed. The short startActivity
 * overloads pass a null object and a request code of 0, which means a plain start with no result.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * intent 工厂,用于统一封装页面启动过程
 */
public class IntentFactory
{
    public static Intent dialIntent(String phone)
    {
        final Uri mobile = Uri.parse("tel:" + phone);
        // ACTION_CALL dials at once, without showing the dialer, so the CALL_PHONE permission must
        // be granted. NEW_TASK allows starting from a non-activity context.
        final Intent intent = new Intent(Intent.ACTION_CALL, mobile);
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent smsIntent(String phone, String smsBody)
    {
        final Uri smsToUri = Uri.parse("smsto:" + phone);
        final Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        // "sms_body" carries the message text to the SMS app that handles the smsto: URI.
        intent.putExtra("sms_body", smsBody);
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static <T> void startActivity(Context context, Class<T> clazz)
    {
        startActivity(context, clazz, null);
    }

    public static <T, E> void startActivity(Context context, Class<T> clazz, E object)
    {
        startActivity(context, clazz, object, 0);
    }

    public static <T, E> void startActivity(Context context, Class<T> clazz, E object, int requestCode)
    {
        Intent intent = new Intent(context, clazz);
        putExtraObject(intent, object);
        // Request code 0 means no result is wanted. Any other value casts context to Activity, so
        // a non-activity context throws ClassCastException.
        if (requestCode == 0)
        {
            context.startActivity(intent);
        } else
        {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * A null object adds no extra. The receiver must read "intent" with the getter that matches
     * the type stored here.
     */
    private static <E> void putExtraObject(Intent intent, E object)
    {
        if (object != null)
        {
            if (object instanceof Bundle)
            {
                intent.putExtra("intent", (Bundle) object);
            } else if (object instanceof String)
            {
                intent.putExtra("intent", (String) object);
            } else if (object instanceof Integer)
            {
                intent.putExtra("intent", (Integer) object);
            } else if (object instanceof Long)
            {
                intent.putExtra("intent", (Long) object);
            } else if (object instanceof Boolean)
            {
                intent.putExtra("intent", (Boolean) object);
            } else if (object instanceof Double)
            {
                intent.putExtra("intent", (Double) object);
            } else if (object instanceof Float)
            {
                intent.putExtra("intent", (Float) object);
            } else
            {
                // Any unlisted type, such as a Parcelable or Short, is stored as its toString
                // text.
                intent.putExtra("intent", object.toString());
            }
        }
    }

}
