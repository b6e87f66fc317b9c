/*
 * Hands each value emitted on the CACHE_PROBLEM_BORROW subscription to BuyFragment.loadProblems;
 * every create call returns a new instance holding that fragment.
 */
package com.rendano.daikuanchaoshi.ui.more.problem.fragment;

import rx.functions.Action1;

final class BuyFragmentResultAction implements Action1 {
    private final BuyFragment fragment;

    private BuyFragmentResultAction(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object object) {
        fragment.loadProblems(object);
    }

    public static Action1 create(BuyFragment fragment) {
        return new BuyFragmentResultAction(fragment);
    }
}
