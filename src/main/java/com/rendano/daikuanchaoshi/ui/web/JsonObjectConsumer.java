package com.rendano.daikuanchaoshi.ui.web;

/**
 * Holds no presenter, so the JSON is handled statically and one shared instance is enough.
 */
final class JsonObjectConsumer implements rx.functions.Action1 {
    private static final JsonObjectConsumer INSTANCE = new JsonObjectConsumer();

    private JsonObjectConsumer() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Action1
    public void call(Object json) {
        // The upstream must emit Gson JsonObject objects, or this cast fails.
        com.google.gson.JsonObject response = (com.google.gson.JsonObject) json;
    }
}
