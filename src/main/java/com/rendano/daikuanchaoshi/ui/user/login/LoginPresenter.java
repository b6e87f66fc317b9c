/*
 * Validates the phone and code read from the view, sends the send-code and login requests through
 * the inherited apiClient, and routes each reply back to the view. Every callback hides the
 * loading dialog first. A reply whose code is 0 counts as success; any other code shows the
 * server's error message with the network-error text as fallback, and a failed request shows the
 * no-network text. A successful login stores the user id, tokens, user type and phone in
 * PrefsStore before the view moves on.
 */
package com.rendano.daikuanchaoshi.ui.user.login;

import android.content.Context;
import android.text.TextUtils;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.bean.Login;
import com.rendano.daikuanchaoshi.download.ApiParams;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.util.activity.ActivityStack;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.ErrorMessageUtil;
import com.rendano.daikuanchaoshi.util.common.PhoneUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class LoginPresenter extends LoginContract.Presenter {

    @Override
    protected void onStart() {
    }

    private void login(String phone, String password, String code) {
        // The password is always passed empty from login(); this request, like the send-code
        // request, is registered with subscriptions and ends with the screen.
        subscriptions.add(
                apiClient.requestWithTimeout("https://api.loanapp.example/", "dkcs_api/app/dkcsv1/user/Login", ApiParams.buildLoginParams(phone, password, code), 30)
                        .subscribe(response -> onLoginResponse(phone, response), this::onLoginError)
        );
    }

    void onSendCodeResponse(JsonObject response) {
        view.hideLoading();
        // The reply must carry an integer code field; 0 clears the code box and starts the
        // countdown.
        if (response.get("code").getAsInt() == 0) {
            view.resetCode();
        } else {
            view.showMessage(ErrorMessageUtil.getErrorMessage(response, AppContext.getContext().getString(R.string.txt_network_error)));
        }
    }

    void onLoginResponse(String username, JsonObject response) {
        view.hideLoading();
        if (response.get("code").getAsInt() == 0) {
            // Gson maps the reply's data object onto a Login instance.
            Login login = new Gson().fromJson(response.getAsJsonObject("data"), Login.class);
            PrefsStore.putLogin("LOGIN_USERID", login.userId);
            PrefsStore.putLogin("LOGIN_TOKEN", login.token);
            PrefsStore.putLogin("LOGIN_REFESH_TOKEN", login.refreshToken);   //刷新token
            PrefsStore.putMobile("MOBILE_USERTYPE", login.userType);
            // The entered phone is saved so LoginActivity can prefill it next time.
            PrefsStore.putMobile("MOBILE_USER", username);
            PrefsStore.putMobile("MOBILE_BANNER", true);
            PrefsStore.putMobile("MOBILE_PARAMETER", true);
            // MOBILE_ACT_ID is reset to an empty string on each successful login.
            PrefsStore.putMobile("MOBILE_ACT_ID", "");
            PrefsStore.putLogin("LOGIN_NEED_SHOW",login.show_user_manual);
            // Everything is stored before onLoginSuccess, so the next screen reads the new session
            // values.
            ActivityStack.getInstance().release();
            view.onLoginSuccess();
        } else {
            view.showMessage(ErrorMessageUtil.getErrorMessage(response, AppContext.getContext().getString(R.string.txt_network_error)));
        }
    }

    void onSendCodeError(Throwable throwable) {
        view.hideLoading();
        view.showMessage(AppContext.getContext().getString(R.string.txt_network_no));
    }

    void onLoginError(Throwable throwable) {
        view.hideLoading();
        view.showMessage(AppContext.getContext().getString(R.string.txt_network_no));
    }

    private boolean checkPhoneAndCode(String phone, String verifyCode) {
        Context context = AppContext.getContext();
        boolean hasError = false;
        // Returns true when there is an error, so callers go on only when it returns false. Only
        // the first failed check is reported: a 10-character phone shows the empty-phone message
        // and the code is never checked, while a valid phone with a 5-digit code shows the
        // verification message.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            hasError = true;
            view.showToast(context.getString(R.string.txt_phone_null));
        } else if (!PhoneUtils.isPhoneNumber(phone)) {
            hasError = true;
            view.showToast(context.getString(R.string.txt_phone_error));
        } else if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 6) {
            hasError = true;
            view.showToast(context.getString(R.string.txt_verification_null));
        }
        return hasError;
    }

    private boolean checkPhone(String phone) {
        Context context = AppContext.getContext();
        boolean hasError = false;
        // Applies the same phone rules as checkPhoneAndCode, without the code check.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            hasError = true;
            view.showToast(context.getString(R.string.txt_phone_null));
        } else if (!PhoneUtils.isPhoneNumber(phone)) {
            hasError = true;
            view.showToast(context.getString(R.string.txt_phone_error));
        }
        return hasError;
    }

    @Override
    void login() {
        String phone = view.getPhone();
        String code = view.getCode();
        // Loading is shown only after validation passes, so rejected input produces just a toast.
        if (!checkPhoneAndCode(phone, code)) {
            view.showLoading();
            login(phone, "", code);
        }
    }

    @Override
    void sendCode() {
        String phone = view.getPhone();
        if (!checkPhone(phone)) {
            view.showLoading();
            // This subscription is added to subscriptions, as the login request is.
            subscriptions.add(apiClient.request("https://api.loanapp.example/", "dkcs_api/app/dkcsv1/message/SendValidCode", ApiParams.buildSmsParams(phone, 4))
                    .subscribe(response -> onSendCodeResponse(response), this::onSendCodeError));
        }
    }

}
