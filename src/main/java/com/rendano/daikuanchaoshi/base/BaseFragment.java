package com.rendano.daikuanchaoshi.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A pager page: its layout is inflated and bound, then {@link #initData()} runs; the page hears
 * when it is shown or hidden.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initData();

    public void onMessage(String message) {
    }

    public void onPageShown() {
    }

    public void onPageHidden() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onPageShown();
        } else {
            onPageHidden();
        }
    }

    @Override
    public void onDestroyView() {
        // Bindings are dropped with the view, while the fragment itself may live on in the pager.
        unbinder.unbind();
        super.onDestroyView();
    }
}
