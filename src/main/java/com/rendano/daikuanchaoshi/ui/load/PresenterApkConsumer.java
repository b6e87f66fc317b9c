/*
 * Subscriber action that forwards each emitted Apk to the presenter's handleApkUpdate, using the
 * presenter bound at create; a value that is not an Apk fails the cast.
 */
package com.rendano.daikuanchaoshi.ui.load;

import com.rendano.daikuanchaoshi.bean.Apk;

import rx.functions.Action1;

final class PresenterApkConsumer implements Action1 {
    private final LoadPresenter presenter;

    private PresenterApkConsumer(LoadPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LoadPresenter presenter) {
        return new PresenterApkConsumer(presenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.handleApkUpdate((Apk) obj);
    }
}
