package com.rendano.daikuanchaoshi.ui.load;

import com.rendano.daikuanchaoshi.bean.StartBootImg;

import rx.functions.Func1;

/**
 * Keeps a presenter reference because the mapped presenter method needs that instance; each
 * emission must be a StartBootImg.
 */
final class PresenterBootImgMapper implements Func1 {
    private final LoadPresenter presenter;

    private PresenterBootImgMapper(LoadPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(LoadPresenter presenter) {
        return new PresenterBootImgMapper(presenter);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.prefetchStartImage((StartBootImg) obj);
    }
}
