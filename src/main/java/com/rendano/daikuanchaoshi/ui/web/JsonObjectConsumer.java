package com.rendano.daikuanchaoshi.ui.web;

/**
 * Holds no presenter, so the JSON is handled statically and one shared instance is enough.
 */
final class JsonObjectConsumer implements rx.b.b_2 {
    private static final JsonObjectConsumer INSTANCE = new JsonObjectConsumer();

    private JsonObjectConsumer() {
    }

    public static rx.b.b_2 getInstance() {
        return INSTANCE;
    }

    @Override // rx.b.b_2
    public void call(Object json) {
        // The upstream must emit Gson o objects, or this cast fails.
        WebPresenter.access$3100((com.google.gson.o) json);
    }
}
