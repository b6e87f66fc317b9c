/*
 * Relays every value emitted on the CACHE_PROBLEM_GIVE subscription to
 * ExchangeFragment.loadProblems; each create call yields a separate instance holding the given
 * fragment.
 */
package com.rendano.daikuanchaoshi.ui.more.problem.fragment;

import rx.functions.Action1;

final class ExchangeFragmentResultAction implements Action1 {
    private final ExchangeFragment fragment;

    private ExchangeFragmentResultAction(ExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object object) {
        fragment.loadProblems(object);
    }

    public static Action1 create(ExchangeFragment fragment) {
        return new ExchangeFragmentResultAction(fragment);
    }
}
