/*
 * Checks the request's query for a non-empty "phone" string and passes it to Navigator.dial,
 * returning an empty response. Each failed check returns code 400 instead, with a message for the
 * first check that failed.
 */
package com.rendano.daikuanchaoshi.jsbridge.handler;

import android.text.TextUtils;

import com.rendano.daikuanchaoshi.bean.js.SystemJs;
import com.rendano.daikuanchaoshi.response.JsonResponse;
import com.rendano.daikuanchaoshi.util.common.Navigator;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CallPhoneHandler extends JsHandler {
    @Override
    String handle(SystemJs js) {
        final JsonObject query = js.query;
        String resultStr;
        if (null == query || query.isJsonNull()) {
            resultStr = JsonResponse.codeMessageResponse(400, "query为空");
        } else {
            final JsonElement phone = query.get("phone");
            if (null == phone || phone.isJsonNull()) {
                resultStr = JsonResponse.codeMessageResponse(400, "query找不到phone");
            } else {
                // A JSON number is turned into text, so {"phone":12345} dials "12345"; a JSON
                // object or array here goes to Gson's getAsString, which may throw.
                final String phoneStr = phone.getAsString();
                if (TextUtils.isEmpty(phoneStr)) {
                    resultStr = JsonResponse.codeMessageResponse(400, "query里面phone为空");
                } else {
                    Navigator.dial(phoneStr);
                    resultStr = JsonResponse.emptyResponse();
                }
            }
        }
        return resultStr;
    }
}
