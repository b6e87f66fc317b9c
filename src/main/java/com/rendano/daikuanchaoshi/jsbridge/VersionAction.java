/*
 * Replies with the app's version name, read through AppInfoUtils from the application context, as
 * data.version in a success envelope with code 0 and an empty message.
 */
package com.rendano.daikuanchaoshi.jsbridge;

import com.rendano.daikuanchaoshi.response.JsonResponse;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.AppInfoUtils;
import com.google.gson.JsonObject;

public class VersionAction extends JsResponseProvider {
    @Override
    String buildResponse() {
        JsonObject data = new JsonObject();
        data.addProperty("version", AppInfoUtils.getVersionName(AppContext.getContext()));
        return JsonResponse.dataResponse(data);
    }
}
