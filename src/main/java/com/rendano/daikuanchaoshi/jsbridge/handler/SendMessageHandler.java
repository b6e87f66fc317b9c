/*
 * Validates an SMS request and calls Navigator.sendSms with the phone and message text. On success
 * it returns an empty response. Checks run in a fixed order, and the first failure returns code
 * 400 with its own message: query present, phone present, msg present, phone non-empty, msg
 * non-empty.
 */
package com.rendano.daikuanchaoshi.jsbridge.handler;

import android.text.TextUtils;

import com.rendano.daikuanchaoshi.bean.js.SystemJs;
import com.rendano.daikuanchaoshi.response.JsonResponse;
import com.rendano.daikuanchaoshi.util.common.Navigator;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SendMessageHandler extends JsHandler {
    @Override
    String handle(SystemJs js) {
        String resultStr;
        final JsonObject query = js.query;
        if (null == query || query.isJsonNull()) {
            resultStr = JsonResponse.codeMessageResponse(400, "query为空");
        } else {
            final JsonElement phone = query.get("phone");
            if (null == phone || phone.isJsonNull()) {
                resultStr = JsonResponse.codeMessageResponse(400, "query找不到phone");
            } else {
                // Presence is checked for both fields before emptiness, so {"phone":""} with no
                // msg reports the missing msg, not the empty phone.
                final JsonElement message = query.get("msg");
                if (null == message || message.isJsonNull()) {
                    resultStr = JsonResponse.codeMessageResponse(400, "query找不到msg");
                } else {
                    // JSON numbers become text here, so a numeric phone such as 12345 is sent as
                    // "12345".
                    final String phoneStr = phone.getAsString();
                    if (TextUtils.isEmpty(phoneStr)) {
                        resultStr = JsonResponse.codeMessageResponse(400, "query里面phone为空");
                    } else {
                        final String messageStr = message.getAsString();
                        if (TextUtils.isEmpty(messageStr)) {
                            resultStr = JsonResponse.codeMessageResponse(400, "query里面msg为空");
                        } else {
                            Navigator.sendSms(phoneStr, messageStr);
                            resultStr = JsonResponse.emptyResponse();
                        }
                    }
                }
            }
        }
        return resultStr;
    }
}
