package com.rendano.daikuanchaoshi.ui.web;

/**
 * Maps each emitted string to a result built from it and the json captured at creation.
 */
final class JsCallbackMapper implements rx.functions.Func1 {
    private final String json;

    private JsCallbackMapper(String json) {
        this.json = json;
    }

    public static rx.functions.Func1 create(String json) {
        return new JsCallbackMapper(json);
    }

    @Override // rx.functions.Func1
    public Object call(Object o) {
        // The cast means the upstream must emit strings; anything else throws ClassCastException.
        return new com.google.gson.Gson().fromJson(this.json, com.rendano.daikuanchaoshi.bean.js.NetJs.class);
    }
}
