package com.rendano.daikuanchaoshi.ui.load;

import com.rendano.daikuanchaoshi.bean.Apk;

import rx.functions.Action1;

/**
 * Terminal consumer handing each emitted Apk to the presenter's update handling; other types fail
 * the cast.
 */
final class PresenterApkConsumer implements Action1 {
    private final LoadPresenter presenter;

    private PresenterApkConsumer(LoadPresenter presenter2) {
        this.presenter = presenter2;
    }

    public static Action1 create(LoadPresenter presenter2) {
        return new PresenterApkConsumer(presenter2);
    }

    @Override
    public void call(Object obj) {
        this.presenter.handleApkUpdate((Apk) obj);
    }
}
