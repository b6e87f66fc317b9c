/*
 * Subscriber action that passes each emitted value to the presenter's onSkipCountdown. The value
 * must be a boxed Integer, so a Long tick fails the cast.
 */
package com.rendano.daikuanchaoshi.ui.load;

import rx.functions.Action1;

final class PresenterIntegerConsumer implements Action1 {
    private final LoadPresenter presenter;

    private PresenterIntegerConsumer(LoadPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LoadPresenter presenter) {
        return new PresenterIntegerConsumer(presenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onSkipCountdown((Integer) obj);
    }
}
