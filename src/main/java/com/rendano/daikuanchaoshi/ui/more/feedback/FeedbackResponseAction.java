package com.rendano.daikuanchaoshi.ui.more.feedback;

import com.google.gson.o;

import rx.b.b_2;

/**
 * Passes the parsed JSON reply to the presenter. The cast fails if the stream emits anything else.
 */
final class FeedbackResponseAction implements b_2 {

    private final FeedbackPresenter presenter;

    private FeedbackResponseAction(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    public static b_2 create(FeedbackPresenter presenter) {
        return new FeedbackResponseAction(presenter);
    }

    @Override
    public void call(Object label) {
        presenter.handleSubmitResponse((o)label);
    }
}
