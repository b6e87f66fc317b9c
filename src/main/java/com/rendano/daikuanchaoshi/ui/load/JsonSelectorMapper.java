package com.rendano.daikuanchaoshi.ui.load;

import com.google.gson.JsonObject;

import rx.functions.Func1;

/**
 * Shared mapper passing each emitted Gson object to a static presenter accessor.
 */
final class JsonSelectorMapper implements Func1 {
    private static final JsonSelectorMapper INSTANCE = new JsonSelectorMapper();

    private JsonSelectorMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return new com.google.gson.Gson().fromJson(((JsonObject) obj).get("data"), com.rendano.daikuanchaoshi.bean.HTMLBean.class);
    }
}
