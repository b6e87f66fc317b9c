/*
 * Shows a web page inside the about screen. initView reads a JSON string from the "intent" extra,
 * takes its pageUrl, lets ActivityStack resolve it and hands the result to OrdinaryWebView to load
 * with a network check. Presenter requests for toasts and loading map onto ToastUtils and
 * PageStatUtils dialogs, and the title and web view come in through ButterKnife bindings.
 */
package com.rendano.daikuanchaoshi.ui.more.about;

import android.app.Activity;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.base.BaseActivity;
import com.rendano.daikuanchaoshi.util.activity.ActivityStack;
import com.rendano.daikuanchaoshi.util.common.JsonUtil;
import com.rendano.daikuanchaoshi.util.common.PageStatUtils;
import com.rendano.daikuanchaoshi.util.common.SoftKeyboardResizer;
import com.rendano.daikuanchaoshi.util.common.ToastUtils;
import com.rendano.daikuanchaoshi.widget.custom.OrdinaryWebView;
import com.rendano.daikuanchaoshi.widget.group.TitleView;
import com.google.gson.JsonObject;

@Route(path = "/com/ActivityMoreAbout")
public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutContract.AboutView {

    @BindView(R.id.webView)
    OrdinaryWebView ordinaryWebView;

    @BindView(R.id.id_aboutActivity_title)
    TitleView title;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    public void showToast(String text) {
        ToastUtils.showToastThenCancel(text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        SoftKeyboardResizer.attach(getActivity());

        title.setOnTitleClickListener(this);
        String intentData = getIntent().getStringExtra("intent");
        com.google.gson.JsonObject intentObj = JsonUtil.parseJsonObject(intentData);
        // A page loads only when the parse gives a non-null object. Otherwise the web view is left
        // without a page, though the title listener is already set.
        if(intentObj!=null){
            String destUrl = ActivityStack.getInstance().resolveUrl(intentObj.get("pageUrl").getAsString());
            ordinaryWebView.loadUrlWithNetworkCheck(destUrl);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is keyed by this class name, and hideLoading dismisses with the same key, so
        // the two calls pair up.
        PageStatUtils.showDialog(getActivity(), getClass().getName(), false);
    }

    @Override
    public void hideLoading() {
        if (!this.isFinishing()) {
            PageStatUtils.dismissDialog(getClass().getName());
        }
    }

}
