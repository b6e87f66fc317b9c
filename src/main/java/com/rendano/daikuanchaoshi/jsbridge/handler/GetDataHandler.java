/*
 * Returns the JSON string SaveDataHandler last stored, via JsonResponse.jsonStringResponse; ""
 * when nothing was saved.
 */
package com.rendano.daikuanchaoshi.jsbridge.handler;

import com.rendano.daikuanchaoshi.bean.js.SystemJs;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.response.JsonResponse;

public class GetDataHandler extends JsHandler {
    @Override
    String handle(SystemJs js) {
        return JsonResponse.jsonStringResponse(PrefsStore.getStringOrEmpty(PrefsStore.JS_DATA, PrefsStore.JS_DATA_SP));
    }
}
