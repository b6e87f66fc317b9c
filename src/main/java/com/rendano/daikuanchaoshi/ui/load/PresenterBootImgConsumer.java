package com.rendano.daikuanchaoshi.ui.load;

import com.rendano.daikuanchaoshi.bean.StartBootImg;

import rx.functions.Action1;

/**
 * Terminal consumer for boot image emissions, routed through the presenter accessor; a
 * non-StartBootImg value fails the cast.
 */
final class PresenterBootImgConsumer implements Action1 {
    private final LoadPresenter presenter;

    private PresenterBootImgConsumer(LoadPresenter presenter2) {
        this.presenter = presenter2;
    }

    public static Action1 create(LoadPresenter presenter2) {
        return new PresenterBootImgConsumer(presenter2);
    }

    @Override
    public void call(Object obj) {
        this.presenter.downloadStartBootJar((StartBootImg) obj);
    }
}
