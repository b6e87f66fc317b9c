/*
 * Passes each emitted JSON object to the presenter's version response handling together with a
 * boolean captured at creation; that flag stays the same for every emission of a given instance.
 */
package com.rendano.daikuanchaoshi.ui.web;

final class FlaggedJsonHandler implements rx.functions.Action1 {
    private final WebPresenter presenter;
    private final boolean flag;

    private FlaggedJsonHandler(WebPresenter presenter, boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }

    public static rx.functions.Action1 create(WebPresenter presenter, boolean flag) {
        return new FlaggedJsonHandler(presenter, flag);
    }

    @Override // rx.functions.Action1
    public void call(Object json) {
        // The upstream must emit Gson JsonObject objects, or this cast fails.
        this.presenter.handleVersionResponse(this.flag, (com.google.gson.JsonObject) json);
    }
}
