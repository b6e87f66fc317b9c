package com.rendano.daikuanchaoshi.ui.more.problem;

import com.google.gson.JsonObject;

import rx.functions.Action1;

/**
 * The index is fixed at creation. An emitted value that is not a JsonObject throws ClassCastException.
 */
final class ProblemIndexedCacheAction implements Action1 {
    private final ProblemPresenter presenter;
    private final int index;

    private ProblemIndexedCacheAction(ProblemPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void call(Object object) {
        // Each result carries the index given at creation, so several requests can report to one
        // presenter.
        presenter.cacheFaqResult(index, (JsonObject)object);
    }

    public static Action1 create(ProblemPresenter presenter, int index) {
        return new ProblemIndexedCacheAction(presenter, index);
    }
}
