/*
 * Shared predicate that keeps a JSON response only when its "code" is 0, so code 1 is dropped; an
 * absent code field throws NullPointerException.
 */
package com.rendano.daikuanchaoshi.ui.load;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class SuccessCodeFilter implements Func1 {
    private static final SuccessCodeFilter INSTANCE = new SuccessCodeFilter();

    private SuccessCodeFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return ((JsonObject) obj).get("code").getAsInt() == 0;
    }
}
