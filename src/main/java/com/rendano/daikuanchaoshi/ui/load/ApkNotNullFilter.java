/*
 * Stateless predicate, shared as one instance, that lets an emitted item through only when it is
 * not null.
 */
package com.rendano.daikuanchaoshi.ui.load;

import rx.functions.Func1;

final class ApkNotNullFilter implements Func1 {
    private static final ApkNotNullFilter INSTANCE = new ApkNotNullFilter();

    private ApkNotNullFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return obj != null;
    }
}
