package com.rendano.daikuanchaoshi.ui.web;

/**
 * Maps each emitted string to a result built from it and the captured json.
 */
final class JsStringMapper implements rx.functions.Func1 {
    private final String json;

    private JsStringMapper(String json) {
        this.json = json;
    }

    public static rx.functions.Func1 create(String json) {
        return new JsStringMapper(json);
    }

    @Override // rx.functions.Func1
    public Object call(Object o) {
        // The upstream must emit strings; other types fail the cast.
        return new com.google.gson.Gson().fromJson(this.json, com.rendano.daikuanchaoshi.bean.js.ViewJs.class);
    }
}
