/*
 * Rx callback for the 500 ms interval that starts after a successful HTML unzip. Each tick calls
 * onSkipTick, whose jump does nothing once jumped is set.
 */
package com.rendano.daikuanchaoshi.ui.load;

final class SkipTickAction implements rx.functions.Action1 {
    private final LoadPresenter presenter;

    private SkipTickAction(LoadPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(LoadPresenter presenter) {
        return new SkipTickAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onSkipTick((Long) o);
    }
}
