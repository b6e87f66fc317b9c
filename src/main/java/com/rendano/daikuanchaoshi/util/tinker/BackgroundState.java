/*
 * Holds a process-wide background flag and a one-shot screen-off watcher. Each ScreenOffReceiver
 * registers a broadcast receiver when it is built. The first broadcast that receiver gets
 * unregisters it, so each instance reports at most one screen-off to its listener.
 */
package com.rendano.daikuanchaoshi.util.tinker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BackgroundState {
    /**
     * Starts false; isInBackground only reads it.
     */
    private static boolean background = false;

    public static boolean isInBackground() {
        return background;
    }

    public static class ScreenOffReceiver {

        public ScreenOffReceiver(Context context, ScreenOffListener listener) {
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A null intent maps to an empty action, so the listener is skipped but the
                    // receiver still unregisters.
                    String action = intent == null ? "" : intent.getAction();
                    com.tencent.tinker.lib.util.TinkerLog.i("Tinker.TinkerUtils", "ScreenReceiver action [%s] ", action);
                    if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        if (listener != null) {
                            listener.onScreenOff();
                        }
                    }
                    context.unregisterReceiver(this);
                }
            }, screenFilter);
        }

        public interface ScreenOffListener {
            void onScreenOff();
        }
    }
}
