package com.rendano.daikuanchaoshi.ui.load;

import rx.functions.Func1;

/**
 * Stateless, so a single shared instance is reused; passes each start guide entry that is not
 * null.
 */
final class BootImgNotNullFilter implements Func1 {
    private static final BootImgNotNullFilter INSTANCE = new BootImgNotNullFilter();

    private BootImgNotNullFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // True keeps the entry; null entries are dropped before they reach the start guide.
        return obj != null;
    }
}
