/*
 * Clears the login token by writing an empty string under LOGIN_TOKEN, then answers with the
 * empty-data envelope.
 */
package com.rendano.daikuanchaoshi.jsbridge;

import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.response.JsonResponse;

public class ClearTokenAction extends JsResponseProvider {
    ClearTokenAction() {

    }

    @Override
    String buildResponse() {
        PrefsStore.putLogin("LOGIN_TOKEN", "");
        return JsonResponse.emptyResponse();
    }
}
