package com.rendano.daikuanchaoshi.jsbridge.handler;

import com.rendano.daikuanchaoshi.bean.js.SystemJs;
import com.rendano.daikuanchaoshi.response.JsonResponse;

/**
 * Fallback reply for actions the dispatcher does not recognise: code 102 with a fixed message,
 * whatever the request holds.
 */
public class UnknownActionHandler extends JsHandler {
    @Override
    String handle(SystemJs js) {
        return JsonResponse.codeMessageResponse(102, "本地没有调用该系统的方法，默认走了default");
    }
}
