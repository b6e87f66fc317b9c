/*
 * Passes each emitted value unchanged to the presenter's loadFaqFromObject. Each create call
 * returns a fresh instance bound to the given presenter, which it holds for its lifetime.
 */
package com.rendano.daikuanchaoshi.ui.more.problem;

import rx.functions.Action1;

final class ProblemLoadRequestAction implements Action1 {
    private final ProblemPresenter presenter;

    private ProblemLoadRequestAction(ProblemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object object) {
        presenter.loadFaqFromObject(object);
    }

    public static Action1 create(ProblemPresenter presenter) {
        return new ProblemLoadRequestAction(presenter);
    }
}
