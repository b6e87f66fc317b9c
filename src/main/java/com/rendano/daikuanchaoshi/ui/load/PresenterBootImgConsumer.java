package com.rendano.daikuanchaoshi.ui.load;

import com.rendano.daikuanchaoshi.bean.StartBootImg;

import rx.functions.Action1;

/**
 * Terminal consumer for boot image emissions, handed to the presenter's guide download; a
 * non-StartBootImg value fails the cast.
 */
final class PresenterBootImgConsumer implements Action1 {
    private final LoadPresenter presenter;

    private PresenterBootImgConsumer(LoadPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LoadPresenter presenter) {
        return new PresenterBootImgConsumer(presenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.downloadStartBootJar((StartBootImg) obj);
    }
}
