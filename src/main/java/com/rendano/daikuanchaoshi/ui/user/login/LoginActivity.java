/*
 * Login screen that uses a phone number and an SMS code. Clicks on the login button, the get-code
 * text and the agreement text are throttled and then forwarded, with login and sendCode going to
 * LoginPresenter. The presenter reads the fields back through getPhone and getCode, validates
 * them, and calls back with showLoading, hideLoading, showMessage, resetCode or onLoginSuccess.
 * The last phone used is prefilled from PrefsStore, and dialogs are dismissed on a login click, on
 * pause and on destroy.
 */
package com.rendano.daikuanchaoshi.ui.user.login;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.base.BaseActivity;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.ui.web.main.MainWebActivity;
import com.rendano.daikuanchaoshi.util.activity.ActivityStack;
import com.rendano.daikuanchaoshi.util.common.DialogUtils;
import com.rendano.daikuanchaoshi.util.common.EditTextUtils;
import com.rendano.daikuanchaoshi.util.common.InputUtils;
import com.rendano.daikuanchaoshi.util.common.IntentFactory;
import com.rendano.daikuanchaoshi.util.common.KeyboardUtils;
import com.rendano.daikuanchaoshi.util.common.PageStatUtils;
import com.rendano.daikuanchaoshi.util.common.ToastUtils;
import com.rendano.daikuanchaoshi.util.common.TouchKeyboardUtils;
import com.rendano.daikuanchaoshi.widget.group.TitleView;

import java.util.concurrent.TimeUnit;

@Route(path = "/com/ActivityUserLogin")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView {

    @BindView(R.id.id_loginActivity_titleView) TitleView titleView;
    @BindView(R.id.id_loginActivity_loginTypeTitleTextView) TextView loginTypeTitleTextView;
    @BindView(R.id.id_loginActivity_phoneEditText) EditText phoneEditText;
    @BindView(R.id.id_loginActivity_phoneDeleteImageView) ImageView phoneDeleteImageView;
    @BindView(R.id.id_loginActivity_codeEditText) EditText codeEditText;
    @BindView(R.id.id_loginActivity_codeLineView) View codeLineView;
    @BindView(R.id.id_loginActivity_getCodeTextView) TextView getCodeTextView;
    @BindView(R.id.id_loginActivity_codeDeleteImageView) ImageView codeDeleteImageView;
    @BindView(R.id.id_loginActivity_codeLoginButton) Button codeLoginButton;
    @BindView(R.id.id_loginActivity_agreementTextView) TextView agreementTextView;

    @Override
    protected void initView() {
        titleView.setOnTitleClickListener(this);
        titleView.setBackViewBg(R.color.color_00000000);
        bindClicks();
        // Runs after bindClicks, so the input bindings set up there are already in place when the
        // saved phone is written into the field.
        restorePhone();
        setAgreementText();
    }

    private void restorePhone(){
        // Reads the MOBILE_USER value that LoginPresenter writes after a successful login; when it
        // is empty the field stays untouched.
        String phone = PrefsStore.getStringOrEmpty("MOBILE", "MOBILE_USER");
        if (!TextUtils.isEmpty(phone)){
            phoneEditText.setText(phone);
            // Puts the cursor after the last character, for example at index 11 for an
            // 11-character number.
            phoneEditText.setSelection(phone.length());
        }
    }

    private void bindClicks() {
        // The login button's enabled state is tied to both inputs, and each delete icon clears
        // only its own field.
        InputUtils.bindButtonEnabled(codeLoginButton, phoneEditText, codeEditText);
        InputUtils.bindClearButton(phoneDeleteImageView, phoneEditText);
        InputUtils.bindClearButton(codeDeleteImageView, codeEditText);

        // throttleFirst passes the first click and drops the rest for 1500 ms, so taps at 0, 800
        // and 1600 ms give two calls, at 0 and at 1600.
        com.jakewharton.rxbinding.view.RxView.clicks(codeLoginButton).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(this::onLoginClick);
        com.jakewharton.rxbinding.view.RxView.clicks(getCodeTextView).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(this::onSendCodeClick);
        com.jakewharton.rxbinding.view.RxView.clicks(agreementTextView).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(this::onAgreementClick);
    }

    private void setAgreementText() {
        String text = getString(R.string.txt_loginActivity_agreement);
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // Colours from index 10 up to but not including the last character; for a 20-character
        // string that is indices 10 to 18.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff8c00)),
                10, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementTextView.setText(spannable);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public String getPhone() {
        return phoneEditText.getText().toString();
    }

    @Override
    public String getCode() {
        return codeEditText.getText().toString();
    }

    @Override
    public void resetCode() {
        // Called by the presenter after the code request succeeds: the old code is cleared and the
        // get-code text starts its countdown.
        EditTextUtils.clear(codeEditText);
        InputUtils.startCountdown(getCodeTextView);
    }

    @Override
    public void onLoginSuccess() {
        // By the time this runs the presenter has already stored the login data, so
        // MainWebActivity starts with the new session saved; finishNonMainWeb is called only after
        // that start is requested.
        IntentFactory.startActivity(getActivity(), MainWebActivity.class);
        ActivityStack.getInstance().finishNonMainWeb();
    }

    /**
     * 打开用户协议
     */
    void onAgreementClick(Void aVoid) {
        String url = "https://api.loanapp.example/home/registeragreement";
        openWebPage(url);
    }

    /**
     * 发送验证码
     */
    void onSendCodeClick(Void aVoid) {
        // The presenter checks the phone first and may show only a toast, but the keyboard is
        // hidden in either case.
        presenter.sendCode();
        KeyboardUtils.hideKeyboard(codeEditText);
    }

    /**
     * 登录
     */
    void onLoginClick(Void aVoid) {
        // Any open dialog is dismissed before the presenter validates the input and, if it passes,
        // shows its own loading dialog.
        DialogUtils.dismiss(getActivity());
        presenter.login();
    }

    @Override
    public void showLoading() {
        // The full class name is the dialog key, and hideLoading must use the same string to close
        // it.
        PageStatUtils.showDialog(getActivity(), getClass().getName(), false);
    }

    @Override
    public void hideLoading() {
        // Once the activity is finishing, this dismiss is skipped; onDestroy still dismisses
        // dialogs through DialogUtils.
        if (!this.isFinishing()) {
            PageStatUtils.dismissDialog(getClass().getName());
        }
    }

    public void openWebPage(String url) {
        // Opens the external web route with the agreement URL and title, passing listener and
        // callback as empty strings.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/com/ActivityWebExternal")
                .withString("url", url)
                .withString("listener", "")
                .withString("title", "用户协议")
                .withString("callback", "")
                .navigation();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Dialogs are dismissed and destroyed before super.onDestroy tears the activity down.
        DialogUtils.dismiss(getActivity());
        DialogUtils.destroy(getActivity());
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DialogUtils.dismiss(getActivity());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumed arrive here; the keyboard helper sees them first,
        // then the default handling decides the return value.
        TouchKeyboardUtils.hideKeyboardOnTouch(getActivity(), event);
        return super.onTouchEvent(event);
    }


}
