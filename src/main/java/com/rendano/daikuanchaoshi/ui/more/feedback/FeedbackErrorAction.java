package com.rendano.daikuanchaoshi.ui.more.feedback;

import rx.b.b_2;

/**
 * Passes a request error on to the presenter's error handler.
 */
final class FeedbackErrorAction implements b_2 {

    private final FeedbackPresenter presenter;

    private FeedbackErrorAction(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    public static b_2 create(FeedbackPresenter presenter) {
        return new FeedbackErrorAction(presenter);
    }

    @Override
    public void call(Object label) {
        presenter.handleSubmitError((Throwable)label);
    }
}
