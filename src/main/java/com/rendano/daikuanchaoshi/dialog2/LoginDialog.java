/*
 * Runs a two-step phone login inside a centered dialog. The phone step checks the number, then
 * switches to the code step and requests an SMS code; the code step checks the code and posts the
 * login request. codeStep records which step is shown, and onConfirmClick, onBackClick and the
 * update* methods keep titles, button text and visibility in line with it. Network calls go
 * through ApiRepository and open a loading dialog keyed by this class's simple name; the
 * on*Response and on*Error callbacks close it. A successful login stores the returned tokens and
 * user data in PrefsStore, then calls the listener.
 */
package com.rendano.daikuanchaoshi.dialog2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.base.BaseDialog;
import com.rendano.daikuanchaoshi.bean.Login;
import com.rendano.daikuanchaoshi.download.ApiParams;
import com.rendano.daikuanchaoshi.download.ApiRepository;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.ErrorMessageUtil;
import com.rendano.daikuanchaoshi.util.common.InputUtils;
import com.rendano.daikuanchaoshi.util.common.PageStatUtils;
import com.rendano.daikuanchaoshi.util.common.PhoneUtils;

public class LoginDialog extends BaseDialog {

    /**
     * False on the phone step and true on the code step; the update* methods read it to pick every
     * title, button label and visible field.
     */
    private boolean codeStep;
    private TextView getCodeText;
    private ImageView codeClearImage;
    private ImageView backImage;
    private EditText codeEdit;
    private TextView phoneText;
    private EditText phoneEdit;
    private ImageView phoneClearImage;
    private ImageView closeImage;
    private TextView titleText;
    private Button loginButton;
    private TextView messageText;
    private TextView agreementText;
    private Context context;
    private ApiRepository httpClient = new ApiRepository();
    /**
     * Called on a successful login with no null check, so setListener must be called before a
     * login can succeed.
     */
    private LoginSuccessListener listener;

    public LoginDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Returns true when the number is invalid, after writing the reason into messageText. For
     * example, "1381234567" has ten characters and yields txt_phone_null, while an 11-character
     * string that fails PhoneUtils.isPhoneNumber yields txt_phone_error.
     */
    private boolean checkPhone(String phoneNumber) {
        boolean hasError = false;

        Context appContext = AppContext.getContext();

        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 11) {
            messageText.setText(appContext.getString(R.string.txt_phone_null));
            hasError = true;
        }else if (!PhoneUtils.isPhoneNumber(phoneNumber)) {
            messageText.setText(appContext.getString(R.string.txt_phone_error));
            hasError = true;
        }

        return hasError;
    }

    /**
     * Also returns true on error: an empty code, or one shorter than six characters such as
     * "12345", shows txt_verification_null. Any code of six or more characters passes with no
     * further check.
     */
    private boolean checkCode(String code) {
        Context appContext = AppContext.getContext();

        boolean result;

        if (TextUtils.isEmpty(code) || code.length() < 6) {
            messageText.setText(appContext.getString(R.string.txt_verification_null));
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_login;
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.id_loginDialog_titleText);
        phoneText = (TextView) findViewById(R.id.id_loginDialog_phoneText);
        backImage = (ImageView) findViewById(R.id.id_loginDialog_backImg);
        closeImage = (ImageView) findViewById(R.id.id_loginDialog_closeImg);
        phoneEdit = (EditText) findViewById(R.id.id_loginDialog_phoneEdit);
        phoneClearImage = (ImageView) findViewById(R.id.id_loginDialog_phoneDeleteImg);
        codeEdit = (EditText) findViewById(R.id.id_loginDialog_codeEdit);
        codeClearImage = (ImageView) findViewById(R.id.id_loginDialog_codeDeleteImg);
        getCodeText = (TextView) findViewById(R.id.id_loginDialog_getCodeText);
        messageText = (TextView) findViewById(R.id.id_loginDialog_msgText);
        loginButton = (Button) findViewById(R.id.id_loginDialog_btn);
        agreementText = (TextView) findViewById(R.id.id_loginDialog_agreementText);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    private void showMessage(String errMsg) {
        messageText.setText(errMsg);
    }

    /**
     * Builds a spaced copy of the entered number for the code step; "13812345678" becomes "138
     * 1234 5678", and any other length is shown unchanged.
     */
    private void formatPhone() {
        String phone = phoneEdit.getText().toString();
        String text = phone;
        if (phone.length() == 11) {
            text = phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
        }
        phoneText.setText(text);
    }

    private void updateHints() {
        titleText.setText(codeStep ? "请输入验证码" : "请输入您的手机号码");
        loginButton.setText(codeStep ? "确定" : "获取评估结果");
        // Binds the button to the current step's field: codeEdit on the code step, phoneEdit
        // otherwise.
        InputUtils.bindButtonEnabled(loginButton, codeStep ? codeEdit : phoneEdit);
    }

    private void updatePhoneVisibility() {
        int visibility = codeStep ? View.GONE : View.VISIBLE;
        phoneEdit.setVisibility(visibility);
        // The clear icon is changed only when the field holds text, so an empty field's icon keeps
        // whatever visibility it already had.
        if (phoneEdit.getText().length() > 0) {
            phoneClearImage.setVisibility(visibility);
        }
    }

    private void updateCodeVisibility() {
        int visibility = codeStep ? View.VISIBLE : View.GONE;
        codeEdit.setVisibility(visibility);
        getCodeText.setVisibility(visibility);
        // phoneText shows the formatted number, and it and the back arrow belong to the code step,
        // so they toggle with it.
        phoneText.setVisibility(visibility);
        backImage.setVisibility(visibility);
        if (codeEdit.getText().length() > 0) {
            codeClearImage.setVisibility(visibility);
        }
    }

    private void setAgreementSpan() {
        SpannableStringBuilder builder = new SpannableStringBuilder(AppContext.getContext().getString(R.string.txt_loginActivity_agreement));
        // Characters before index 10 keep the default colour; color_0080ff is applied from there
        // toward the end of the text.
        int start = 10;
        builder.setSpan(new ForegroundColorSpan(AppContext.getContext().getResources().getColor(R.color.color_0080ff)), start, agreementText.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(builder);
    }

    private void showLoading() {
        // Show and dismiss both use getClass().getSimpleName() as the key, which pairs each
        // hideLoading with the loading dialog opened by showLoading.
        PageStatUtils.showDialog(context, getClass().getSimpleName());
    }

    private void hideLoading() {
        PageStatUtils.dismissDialog(getClass().getSimpleName());
    }

    private void sendCode() {
        String phone = phoneEdit.getText().toString();
        showLoading();
        // Requests an SMS code for the entered number; the loading dialog stays up until
        // onSendCodeResponse or onSendCodeError hides it.
        httpClient.request("https://api.example/",
                "dkcs_api/app/dkcsv1/message/SendValidCode",
                ApiParams.buildSmsParams(phone, 4))
                .subscribe(jsonObject -> onSendCodeResponse(jsonObject),
                        throwable -> onSendCodeError(throwable));
    }

    void onGetCodeClick(View view) {
        sendCode();
    }

    private void login() {
        showLoading();
        doLogin();
    }

    private void doLogin() {
        String phone = phoneEdit.getText().toString();
        // Sends the phone, an empty second value and the entered code, with 30 passed as the
        // timeout. The phone is captured here so that onLoginResponse stores the number that was
        // actually submitted.
        httpClient.requestWithTimeout("https://api.example/",
                "dkcs_api/app/dkcsv1/user/Login",
                ApiParams.buildLoginParams(phone, "", codeEdit.getText().toString()), 30)
                .subscribe(jsonObject -> onLoginResponse(phone, jsonObject),
                        throwable -> onLoginError(throwable));
    }

    void onSendCodeResponse(com.google.gson.JsonObject jsonObject) {
        hideLoading();
        // A "code" of 0 means success and starts the resend countdown; any other value shows the
        // server's error text, falling back to txt_network_error.
        if (jsonObject.get("code").getAsInt() == 0) {
            startCountdown();
        } else {
            showMessage(ErrorMessageUtil.getErrorMessage(jsonObject,
                    AppContext.getContext().getString(R.string.txt_network_error)));
        }
    }

    void onLoginResponse(String phone, com.google.gson.JsonObject jsonObject) {
        hideLoading();
        if (jsonObject.get("code").getAsInt() == 0) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // Parses the "data" object into Login, then writes the user id, tokens, user type,
            // phone and fixed flag values to PrefsStore before notifying the listener, so the
            // listener can already read them.
            Login login = gson.fromJson(jsonObject.getAsJsonObject("data"), Login.class);
            PrefsStore.putLogin("LOGIN_USERID", login.userId);
            PrefsStore.putLogin("LOGIN_TOKEN", login.token);
            PrefsStore.putLogin("LOGIN_REFESH_TOKEN", login.refreshToken);
            PrefsStore.putMobile("MOBILE_USERTYPE", login.userType);
            PrefsStore.putMobile("MOBILE_USER", phone);
            PrefsStore.putMobile("MOBILE_BANNER", true);
            PrefsStore.putMobile("MOBILE_PARAMETER", true);
            PrefsStore.putMobile("MOBILE_ACT_ID", "");
            PrefsStore.putLogin("LOGIN_NEED_SHOW", login.show_user_manual);
            listener.onSuccess();
        } else {
            showMessage(ErrorMessageUtil.getErrorMessage(jsonObject,
                    AppContext.getContext().getString(R.string.txt_network_error)));
        }
    }

    /**
     * A failed request shows txt_network_no instead of a server message.
     */
    void onSendCodeError(Throwable throwable) {
        hideLoading();
        showMessage(AppContext.getContext().getString(R.string.txt_network_no));
    }

    void onLoginError(Throwable throwable) {
        hideLoading();
        showMessage(AppContext.getContext().getString(R.string.txt_network_no));
    }

    @Override
    protected void initData() {
        setAgreementSpan();
        updateHints();
        closeImage.setOnClickListener(view -> onCloseClick(view));
        backImage.setOnClickListener(view -> onBackClick(view));
        loginButton.setOnClickListener(view -> onConfirmClick(view));
        agreementText.setOnClickListener(view -> {
            // Opens the registration agreement in the web page activity routed at
            // "/com/ActivityWebExternal", with a fixed title.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/com/ActivityWebExternal")
                    .withString("url", "https://api.example/home/registeragreement")
                    .withString("listener", "")
                    .withString("title", "用户协议")
                    .withString("callback", "")
                    .navigation();
        });
        getCodeText.setOnClickListener(view -> onGetCodeClick(view));
        InputUtils.bindClearButton(phoneClearImage, phoneEdit);
        InputUtils.bindClearButton(codeClearImage, codeEdit);
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // Within this class it runs only after the server accepts a send-code request.
        InputUtils.startCountdown(getCodeText);
    }

    void onCloseClick(View view) {
        dismissDialog();
    }

    void onBackClick(View view) {
        // Returns to the phone step; the typed phone and code stay in their fields, so moving
        // forward again reuses them.
        codeStep = false;
        updatePhoneVisibility();
        updateCodeVisibility();
        updateHints();
        showMessage("");
    }

    void onConfirmClick(View view) {
        if (codeStep) {
            if (!checkCode(codeEdit.getText().toString())) {
                // login opens the loading dialog and sends the request; clearing the message
                // afterwards removes any earlier error.
                login();
                showMessage("");
            }
        } else {
            if (!checkPhone(phoneEdit.getText().toString())) {
                // The step switches before sendCode, so the code field is already visible while
                // the request is in flight. A failed send still leaves the dialog on the code
                // step, where getCodeText can retry.
                codeStep = true;
                formatPhone();
                updatePhoneVisibility();
                updateCodeVisibility();
                updateHints();
                showMessage("");
                sendCode();
            }
        }
    }

    @Override
    public void dismissDialog() {
        // Closes any loading dialog still open from an in-flight request before this dialog itself
        // closes.
        hideLoading();
        super.dismissDialog();
    }

    public void setListener(LoginSuccessListener listener) {
        this.listener = listener;
    }

    public interface LoginSuccessListener{
        public void onSuccess();
    }
}
