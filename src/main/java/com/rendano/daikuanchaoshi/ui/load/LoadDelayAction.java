package com.rendano.daikuanchaoshi.ui.load;

final class LoadDelayAction implements rx.b.b_2 {
    private final LoadPresenter presenter;

    private LoadDelayAction(LoadPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.b.b_2 create(LoadPresenter presenter) {
        return new LoadDelayAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onLoadDelayDone((Long) o);
    }
}
