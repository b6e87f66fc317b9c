/*
 * Subscriber action that forwards each emitted HTMLBean to the presenter's handleHtmlUpdate. It
 * matches HtmlBeanMapper's output type, and values of another type fail the cast.
 */
package com.rendano.daikuanchaoshi.ui.load;

import com.rendano.daikuanchaoshi.bean.HTMLBean;

import rx.functions.Action1;

final class PresenterHtmlConsumer implements Action1 {
    private final LoadPresenter presenter;

    private PresenterHtmlConsumer(LoadPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LoadPresenter presenter) {
        return new PresenterHtmlConsumer(presenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.handleHtmlUpdate((HTMLBean) obj);
    }
}
