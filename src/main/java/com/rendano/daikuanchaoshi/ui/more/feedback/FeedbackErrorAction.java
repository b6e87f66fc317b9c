/*
 * Error callback for the feedback request. It casts the raw item from the Rx stream to Throwable
 * and passes it to FeedbackPresenter.handleSubmitError, which hides loading and shows the network
 * error text.
 */
package com.rendano.daikuanchaoshi.ui.more.feedback;

import rx.functions.Action1;

final class FeedbackErrorAction implements Action1 {

    private final FeedbackPresenter presenter;

    private FeedbackErrorAction(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(FeedbackPresenter presenter) {
        return new FeedbackErrorAction(presenter);
    }

    @Override
    public void call(Object error) {
        presenter.handleSubmitError((Throwable)error);
    }
}
