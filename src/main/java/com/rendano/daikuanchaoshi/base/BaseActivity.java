package com.rendano.daikuanchaoshi.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.rendano.daikuanchaoshi.widget.group.TitleView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen with its presenter P, made from the type argument (a screen without one has none):
 * the layout is set and bound, the presenter attached, then {@link #initView()} runs.
 */
public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity
        implements BaseView, TitleView.TitleClickListener {

    protected P presenter;

    private Unbinder unbinder;

    protected abstract Activity getActivity();

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, because the views are looked up in it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // The presenter is attached before initView, so initView can already use it.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        initView();
    }

    @SuppressWarnings("unchecked")
    private P createPresenter() {
        // Only a class that directly extends a parameterized base gets a presenter. A raw
        // subclass, or a subclass of such a class, gets null here.
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            // The presenter class needs an accessible no-argument constructor; without one,
            // onCreate fails with IllegalStateException.
            return ((Class<P>) argument).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the presenter of " + getClass().getName(), e);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        // The presenter is detached before the views are unbound, so its cleanup can still reach
        // the bound views.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onShareClick() {
    }

    @Override
    public void onRightClick() {
    }
}
