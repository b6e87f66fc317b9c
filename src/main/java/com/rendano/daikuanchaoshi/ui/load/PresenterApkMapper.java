/*
 * Map step that replaces each emitted Apk with whatever the presenter's checkApkNull returns for
 * it, using the presenter bound at create; non-Apk values fail the cast.
 */
package com.rendano.daikuanchaoshi.ui.load;

import com.rendano.daikuanchaoshi.bean.Apk;

import rx.functions.Func1;

final class PresenterApkMapper implements Func1 {
    private final LoadPresenter presenter;

    private PresenterApkMapper(LoadPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(LoadPresenter presenter) {
        return new PresenterApkMapper(presenter);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.checkApkNull((Apk) obj);
    }
}
