package com.rendano.daikuanchaoshi.jsbridge.handler;

import com.rendano.daikuanchaoshi.bean.js.SystemJs;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.response.JsonResponse;

public class SaveDataHandler extends JsHandler {
    @Override
    String handle(SystemJs js) {
        PrefsStore.saveJsData(PrefsStore.JS_DATA_SP, js.query.toString());
        return JsonResponse.emptyResponse();
    }
}
