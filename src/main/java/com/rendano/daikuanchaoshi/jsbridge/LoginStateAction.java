/*
 * Reports isLogin, which is true only when AppSettings returns a non-empty login token, along with
 * the stored phone, inside the data object of a code 0 envelope.
 */
package com.rendano.daikuanchaoshi.jsbridge;

import android.text.TextUtils;

import com.rendano.daikuanchaoshi.data.store.AppSettings;
import com.rendano.daikuanchaoshi.response.JsonResponse;
import com.google.gson.JsonObject;

public class LoginStateAction extends JsResponseProvider {
    @Override
    String buildResponse() {
        JsonObject map = new JsonObject();
        map.addProperty("isLogin", !TextUtils.isEmpty(AppSettings.getLoginToken()));
        map.addProperty("phone", AppSettings.getMobileUser());
        return JsonResponse.dataResponse(map);
    }
}
