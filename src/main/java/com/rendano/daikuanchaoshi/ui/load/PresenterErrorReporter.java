/*
 * Error action that passes each throwable to the presenter's onCacheUpdateError instead of
 * printing it; a new instance is bound to its presenter by create.
 */
package com.rendano.daikuanchaoshi.ui.load;

import rx.functions.Action1;

final class PresenterErrorReporter implements Action1 {
    private final LoadPresenter presenter;

    private PresenterErrorReporter(LoadPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LoadPresenter presenter) {
        return new PresenterErrorReporter(presenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onCacheUpdateError((Throwable) obj);
    }
}
