/*
 * Replies with the value stored under MOBILE_LOCATION, read with getStringOrEmpty, placed as
 * data.location in the success envelope with code 0.
 */
package com.rendano.daikuanchaoshi.jsbridge;

import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.response.JsonResponse;
import com.google.gson.JsonObject;

public class LocationAction extends JsResponseProvider {
    LocationAction() {

    }

    @Override
    String buildResponse() {
        JsonObject map = new JsonObject();
        map.addProperty("location", PrefsStore.getStringOrEmpty("MOBILE", "MOBILE_LOCATION"));
        return JsonResponse.dataResponse(map);
    }
}
