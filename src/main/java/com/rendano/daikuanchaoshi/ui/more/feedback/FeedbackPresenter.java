/*
 * Validates and sends user feedback. submit checks the view's content and contact, strips URL-like
 * characters from the content, shows loading and sends the request through apiClient, handing the
 * subscription to store. The reply arrives in handleSubmitResponse, or on failure in
 * handleSubmitError, and each hides loading first.
 */
package com.rendano.daikuanchaoshi.ui.more.feedback;

import android.text.TextUtils;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.download.ApiParams;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.ErrorMessageUtil;
import com.rendano.daikuanchaoshi.util.common.PhoneUtils;
import com.google.gson.JsonObject;

public class FeedbackPresenter extends FeedbackContract.Presenter {

    @Override
    protected void onStart() {

    }

    void handleSubmitResponse(JsonObject jsObject) {
        view.hideLoading();
        // Code 0 is the only success. Any other code shows the server's message, with the network
        // error text as fallback.
        if(jsObject.get("code").getAsInt()==0) {
            view.showSubmitSuccess("您的意见已提交成功，感谢您的反馈。");
        }
        else {
            view.showToast(ErrorMessageUtil.getErrorMessage(
                    jsObject, AppContext.getContext().getString(R.string.txt_network_error)));
        }
    }

    void handleSubmitError(Throwable error) {
        view.hideLoading();
        view.showToast(AppContext.getContext().getString(R.string.txt_network_error));
    }

    @Override
    void submit() {
        String content = view.getContent();
        String contact = view.getContact();
        if(TextUtils.isEmpty(content)) {
            view.showToast("内容不能为空");
        }
        else if(!TextUtils.isEmpty(contact) && !PhoneUtils.isPhoneNumber(contact)) {
            view.showToast("手机号码输入有误，请重新输入");
        }
        else {
            String destContent = content.replace("https", "").replace("http", "")
                    .replace("\\", "").replace(":", "")
                    .replace("/", "").replace("&", "")
                    .replace("@", "").replace("#", "").replace("^", "");
            if(TextUtils.isEmpty(destContent)) {
                view.showToast("内容不能为空");
            }
            else {
                view.showLoading();
                String url = "https://api.example/";
                String path = "commonapi/app/v1/message/feedback";
                store.addSubscription(apiClient.request(url, path, ApiParams.buildFeedbackParams(destContent, contact)).
                        subscribe(FeedbackResponseAction.create(this),
                                FeedbackErrorAction.create(this)));
            }
        }
    }

}
