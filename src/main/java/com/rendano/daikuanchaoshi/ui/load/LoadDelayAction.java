/*
 * Rx callback for the timer started in attachActivity. Each emission calls onLoadDelayDone, which
 * starts the logo animation and picks the start image.
 */
package com.rendano.daikuanchaoshi.ui.load;

final class LoadDelayAction implements rx.functions.Action1 {
    private final LoadPresenter presenter;

    private LoadDelayAction(LoadPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(LoadPresenter presenter) {
        return new LoadDelayAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onLoadDelayDone((Long) o);
    }
}
