/*
 * Common base for bridge actions: each one returns its whole reply as a JSON string ready to post
 * back.
 */
package com.rendano.daikuanchaoshi.jsbridge;

public abstract class JsResponseProvider {
    abstract String buildResponse();
}
