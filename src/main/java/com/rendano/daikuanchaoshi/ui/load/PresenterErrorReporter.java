package com.rendano.daikuanchaoshi.ui.load;

import rx.functions.Action1;

/**
 * Error callback for the cache update stream; every emission is cast to Throwable before reaching
 * the presenter.
 */
final class PresenterErrorReporter implements Action1 {
    private final LoadPresenter presenter;

    private PresenterErrorReporter(LoadPresenter presenter2) {
        this.presenter = presenter2;
    }

    public static Action1 create(LoadPresenter presenter2) {
        return new PresenterErrorReporter(presenter2);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onCacheUpdateError((Throwable) obj);
    }
}
