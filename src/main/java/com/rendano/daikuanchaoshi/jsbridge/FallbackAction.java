/*
 * Answers any action the handler does not recognise with code 101, a fixed message and empty data.
 */
package com.rendano.daikuanchaoshi.jsbridge;

import com.rendano.daikuanchaoshi.response.JsonResponse;

public class FallbackAction extends JsResponseProvider {
    @Override
    String buildResponse() {
        return JsonResponse.codeMessageResponse(101, "本地没有调用该业务的方法，默认走了default");
    }
}
