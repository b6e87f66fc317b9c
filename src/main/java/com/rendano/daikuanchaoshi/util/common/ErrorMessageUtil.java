/*
 * Codes above 500 show the server's own msg. Otherwise failMsg gets the code appended, so code 404
 * with "Load failed" gives "Load failed (404)".
 */
package com.rendano.daikuanchaoshi.util.common;

public class ErrorMessageUtil
{
    public static String getErrorMessage(com.google.gson.JsonObject result, String failMsg)
    {
        int code = result.get("code").getAsInt();
        return code > 500 ? result.get("msg").getAsString() : failMsg + " (" + code + ")";
    }

}
