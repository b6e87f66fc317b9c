/*
 * Stand-in for the Mob SDK behind ShareSDK (com.mob, not served by any registry): it keeps the
 * application context it is started with, as the real one does before any share.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
