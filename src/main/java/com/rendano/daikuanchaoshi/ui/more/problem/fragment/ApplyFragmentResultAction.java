/*
 * Forwards every value emitted on the CACHE_PROBLEM_REPAY subscription to
 * ApplyFragment.loadProblems, holding the fragment for the action's lifetime.
 */
package com.rendano.daikuanchaoshi.ui.more.problem.fragment;

import rx.functions.Action1;

final class ApplyFragmentResultAction implements Action1 {
    private final ApplyFragment fragment;

    private ApplyFragmentResultAction(ApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object object) {
        fragment.loadProblems(object);
    }

    public static Action1 create(ApplyFragment fragment) {
        return new ApplyFragmentResultAction(fragment);
    }
}
