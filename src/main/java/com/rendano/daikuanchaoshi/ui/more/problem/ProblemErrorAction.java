/*
 * Forwards an Rx error emission to the presenter's handleFaqError after casting it to Throwable; a
 * value of any other type throws ClassCastException.
 */
package com.rendano.daikuanchaoshi.ui.more.problem;

import rx.functions.Action1;

final class ProblemErrorAction implements Action1 {
    private final ProblemPresenter presenter;

    private ProblemErrorAction(ProblemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object object) {
        presenter.handleFaqError((Throwable)object);
    }

    public static Action1 create(ProblemPresenter presenter) {
        return new ProblemErrorAction(presenter);
    }
}
