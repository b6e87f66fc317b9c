/*
 * Base for bridge handlers, each turning one SystemJs request into the JSON reply string.
 */
package com.rendano.daikuanchaoshi.jsbridge.handler;

import com.rendano.daikuanchaoshi.bean.js.SystemJs;

public abstract class JsHandler {

    /**
     * 处理js方法并返回h5执行回调可接收到的json类型String
     */
    abstract String handle(SystemJs systemJs);
}
