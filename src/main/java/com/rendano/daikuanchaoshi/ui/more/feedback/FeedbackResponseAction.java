/*
 * Success callback for the feedback request. It casts each emitted item to JsonObject and hands it
 * to FeedbackPresenter.handleSubmitResponse, which hides loading and checks the reply code.
 */
package com.rendano.daikuanchaoshi.ui.more.feedback;

import com.google.gson.JsonObject;

import rx.functions.Action1;

final class FeedbackResponseAction implements Action1 {

    private final FeedbackPresenter presenter;

    private FeedbackResponseAction(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(FeedbackPresenter presenter) {
        return new FeedbackResponseAction(presenter);
    }

    @Override
    public void call(Object response) {
        presenter.handleSubmitResponse((JsonObject)response);
    }
}
