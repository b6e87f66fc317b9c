/*
 * Rx filter predicate that passes only responses whose code field is 0; loadStartGuide applies it
 * before any mapping step.
 */
package com.rendano.daikuanchaoshi.ui.load;

final class ResponseCodeCheck implements rx.functions.Func1 {
    private static final ResponseCodeCheck INSTANCE = new ResponseCodeCheck();

    private ResponseCodeCheck() {}

    public static rx.functions.Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        com.google.gson.JsonObject response = (com.google.gson.JsonObject) o;
        return response.get("code").getAsInt() == 0;
    }
}
