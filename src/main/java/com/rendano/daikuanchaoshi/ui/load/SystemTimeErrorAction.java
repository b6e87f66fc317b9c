/*
 * Rx error callback for the server-time request. On any failure it stores false under
 * MOBILE_GET_SYSTEM_TIME, the same value onSystemTime stores for a non-zero code.
 */
package com.rendano.daikuanchaoshi.ui.load;

import com.rendano.daikuanchaoshi.data.store.PrefsStore;

final class SystemTimeErrorAction implements rx.functions.Action1 {
    private static final SystemTimeErrorAction INSTANCE = new SystemTimeErrorAction();

    private SystemTimeErrorAction() {}

    public static rx.functions.Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        PrefsStore.putMobile("MOBILE_GET_SYSTEM_TIME", false);
    }
}
