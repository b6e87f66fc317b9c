package com.rendano.daikuanchaoshi.ui.load;

import com.rendano.daikuanchaoshi.bean.StartBootImg;

import rx.functions.Func1;

/**
 * Stateless, so a single shared instance is reused; each emission is passed unchanged in type to
 * the static accessor.
 */
final class BootImgMapper implements Func1 {
    private static final BootImgMapper INSTANCE = new BootImgMapper();

    private BootImgMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return (StartBootImg) obj != null;
    }
}
