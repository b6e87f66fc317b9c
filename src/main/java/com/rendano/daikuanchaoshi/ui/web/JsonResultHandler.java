package com.rendano.daikuanchaoshi.ui.web;

/**
 * Passes each JSON response to the presenter's cooperation-response handling.
 */
final class JsonResultHandler implements rx.functions.Action1 {
    private final WebPresenter presenter;

    private JsonResultHandler(WebPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(WebPresenter presenter) {
        return new JsonResultHandler(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object json) {
        // The upstream must emit Gson JsonObject objects, or this cast fails.
        this.presenter.handleCooperationResponse((com.google.gson.JsonObject) json);
    }
}
