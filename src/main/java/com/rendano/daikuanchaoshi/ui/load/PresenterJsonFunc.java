/*
 * Map step that hands each emitted Gson JsonObject to the presenter's parseApkResponse and emits
 * its result, using the presenter bound at create; non-JsonObject values fail the cast.
 */
package com.rendano.daikuanchaoshi.ui.load;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class PresenterJsonFunc implements Func1 {
    private final LoadPresenter presenter;

    private PresenterJsonFunc(LoadPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(LoadPresenter presenter) {
        return new PresenterJsonFunc(presenter);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.parseApkResponse((JsonObject) obj);
    }
}
