package com.rendano.daikuanchaoshi.ui.load;

import com.rendano.daikuanchaoshi.data.store.PrefsStore;

final class SystemTimeErrorAction implements rx.b.b_2 {
    private static final SystemTimeErrorAction INSTANCE = new SystemTimeErrorAction();

    private SystemTimeErrorAction() {}

    public static rx.b.b_2 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        PrefsStore.putMobile("MOBILE_GET_SYSTEM_TIME", false);
    }
}
