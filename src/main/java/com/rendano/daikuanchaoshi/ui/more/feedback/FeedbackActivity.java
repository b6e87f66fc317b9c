/*
 * Collects a feedback text and an optional contact number and passes submission to
 * FeedbackPresenter. Clicks on the submit button go through RxBinding, are throttled, and reach
 * onSubmit via FeedbackClickAction. The presenter then reads both fields back through getContent
 * and getContact and drives the loading dialog. On success it calls showSubmitSuccess, which
 * toasts and closes the screen.
 */
package com.rendano.daikuanchaoshi.ui.more.feedback;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.base.BaseActivity;
import com.rendano.daikuanchaoshi.util.common.InputUtils;
import com.rendano.daikuanchaoshi.util.common.PageStatUtils;
import com.rendano.daikuanchaoshi.util.common.ToastUtils;
import com.rendano.daikuanchaoshi.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.concurrent.TimeUnit;

@Route(path = "/com/ActivityMoreFeedback")
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContract.FeedbackView {

    @BindView(R.id.id_feedbackActivity_title)
    TitleView title;

    @BindView(R.id.id_feedbackActivity_content)
    EditText content;

    @BindView(R.id.id_feedbackActivity_contact)
    EditText contact;

    @BindView(R.id.id_feedbackActivity_submit_btn)
    Button submitBtn;

    @BindView(R.id.rootView)
    AutoLinearLayout linearLayout;

    @Override
    protected Activity getActivity() { return this; }

    @Override
    public void showToast(String text) {
        ToastUtils.showToastThenCancel(text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        title.setOnTitleClickListener(this);

        InputUtils.bindButtonEnabled(submitBtn, content);

        // throttleFirst lets through only the first click in each 1000 ms window, so taps at 0 ms
        // and 400 ms send one submit. A tap after the window closes can start another request.
        com.jakewharton.rxbinding.view.RxView.clicks(submitBtn).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(FeedbackClickAction.create(this));
    }

    @Override
    public void showLoading() {
        PageStatUtils.showDialog(getActivity(), getClass().getName(), false);
    }

    /**
     * hideLoading dismisses by the same class-name key that showLoading used. handleSubmitResponse
     * calls it before showSubmitSuccess finishes the activity, so the dismissal still happens on
     * the success path.
     */
    @Override
    public void hideLoading() {
        if (!this.isFinishing()) {
            PageStatUtils.dismissDialog(getClass().getName());
        }
    }

    @Override
    public String getContent() {
        return content.getText().toString();
    }

    @Override
    public String getContact() {
        return contact.getText().toString();
    }

    @Override
    public void showSubmitSuccess(String text) {
        ToastUtils.showToast(text);
        this.finish();
    }

    /**
     * The click value is unused. It only matches the Void type that FeedbackClickAction casts each
     * emission to.
     */
    void onSubmit(Void click) {
        presenter.submit();
    }

}
