package com.rendano.daikuanchaoshi.ui.load;

import rx.functions.Action1;

/**
 * Rx callback forwarding each emitted countdown value to the presenter; emissions must be Integer
 * or the cast throws.
 */
final class PresenterIntegerConsumer implements Action1 {
    private final LoadPresenter presenter;

    private PresenterIntegerConsumer(LoadPresenter presenter2) {
        this.presenter = presenter2;
    }

    public static Action1 create(LoadPresenter presenter2) {
        return new PresenterIntegerConsumer(presenter2);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onSkipCountdown((Integer) obj);
    }
}
