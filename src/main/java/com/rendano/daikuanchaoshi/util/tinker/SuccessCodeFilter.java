/*
 * RxJava filter that passes a JSON response only when its integer "code" field is 0. Each input
 * must be a Gson JsonObject.
 */
package com.rendano.daikuanchaoshi.util.tinker;

import com.google.gson.JsonObject;

final class SuccessCodeFilter implements rx.functions.Func1 {
    private static final SuccessCodeFilter INSTANCE = new SuccessCodeFilter();

    private SuccessCodeFilter() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object param) {
        return 0 == ((JsonObject)param).get("code").getAsInt();
    }
}
