/*
 * Map step that hands each emitted JsonObject to the presenter's parseStartBootList and emits what
 * it returns; the presenter is fixed at create, and a non-JsonObject value fails the cast.
 */
package com.rendano.daikuanchaoshi.ui.load;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class PresenterJsonMapper implements Func1 {
    private final LoadPresenter presenter;

    private PresenterJsonMapper(LoadPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(LoadPresenter presenter) {
        return new PresenterJsonMapper(presenter);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.parseStartBootList((JsonObject) obj);
    }
}
