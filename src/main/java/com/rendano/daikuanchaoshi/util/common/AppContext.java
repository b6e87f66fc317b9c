/*
 * Keeps one application-wide context so static helpers can reach system services and resources.
 * init must run before getContext, which throws NullPointerException until it has.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.content.Context;

public class AppContext
{
    private static Context context;

    public static void init(Context context)
    {
        AppContext.context = context.getApplicationContext();
    }

    public static Context getContext()
    {
        if (context == null)
        {
            throw new NullPointerException("u should init first");
        }
        return context;
    }
}
