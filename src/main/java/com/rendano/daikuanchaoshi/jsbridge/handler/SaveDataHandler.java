/*
 * Saves the request's whole query as JSON text under one fixed key, so each save replaces the
 * last. A missing or JSON-null query returns code 400 and stores nothing.
 */
package com.rendano.daikuanchaoshi.jsbridge.handler;

import com.rendano.daikuanchaoshi.bean.js.SystemJs;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.response.JsonResponse;

public class SaveDataHandler extends JsHandler {
    @Override
    String handle(SystemJs js) {
        if (null == js.query || js.query.isJsonNull())
            return JsonResponse.codeMessageResponse(400, "query为空");
        PrefsStore.saveJsData(PrefsStore.JS_DATA_SP, js.query.toString());
        return JsonResponse.emptyResponse();
    }
}
