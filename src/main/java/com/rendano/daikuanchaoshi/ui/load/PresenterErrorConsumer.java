/*
 * Error action that hands each throwable to the presenter's onUpdateCheckError, with one instance
 * per presenter built by create; anything not a Throwable fails the cast.
 */
package com.rendano.daikuanchaoshi.ui.load;

import rx.functions.Action1;

final class PresenterErrorConsumer implements Action1 {
    private final LoadPresenter presenter;

    private PresenterErrorConsumer(LoadPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LoadPresenter presenter) {
        return new PresenterErrorConsumer(presenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onUpdateCheckError((Throwable) obj);
    }
}
