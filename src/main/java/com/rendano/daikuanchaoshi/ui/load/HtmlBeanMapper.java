package com.rendano.daikuanchaoshi.ui.load;

import com.google.gson.JsonObject;

import rx.functions.Func1;

/**
 * Shared mapper reading the H5 bundle version from each emitted Gson object's data.
 */
final class HtmlBeanMapper implements Func1 {
    private static final HtmlBeanMapper INSTANCE = new HtmlBeanMapper();

    private HtmlBeanMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // Only the "data" member is mapped, and a missing member maps to null. A new Gson is made
        // on every call.
        return new com.google.gson.Gson().fromJson(((JsonObject) obj).get("data"), com.rendano.daikuanchaoshi.bean.HTMLBean.class);
    }
}
