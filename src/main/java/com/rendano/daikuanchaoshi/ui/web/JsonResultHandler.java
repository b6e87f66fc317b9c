package com.rendano.daikuanchaoshi.ui.web;

/**
 * Passes each JSON response to the presenter's cooperation-response handling.
 */
final class JsonResultHandler implements rx.b.b_2 {
    private final WebPresenter presenter;

    private JsonResultHandler(WebPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.b.b_2 create(WebPresenter presenter) {
        return new JsonResultHandler(presenter);
    }

    @Override // rx.b.b_2
    public void call(Object json) {
        // The upstream must emit Gson o objects, or this cast fails.
        this.presenter.handleCooperationResponse((com.google.gson.o) json);
    }
}
