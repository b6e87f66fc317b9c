/*
 * Builds reply strings with Gson in a fixed envelope of code, msg and data. Data given as a
 * JsonObject is nested as an object, while the "{}" fallback is stored as the string "{}", so
 * emptyResponse gives {"code":0,"msg":"","data":"{}"}.
 */
package com.rendano.daikuanchaoshi.response;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class JsonResponse {
    public static String emptyResponse() {
        return responseWithJsonString(0, "", "{}");
    }

    public static String jsonStringResponse(String data) {
        return responseWithJsonString(0, "", data);
    }

    public static String codeMessageResponse(int code, String msg) {
        return responseWithJsonString(code, msg, "{}");
    }

    /**
     * @param dataJsonString 可以使空或者是其他json对象的字符串 (不是字符串内容)
     * */
    public static String responseWithJsonString(int code, String msg, String dataJsonString) {
        // For example, "{\"a\":1}" parses and yields {"code":0,"msg":"","data":{"a":1}}. Null or
        // empty input parses to null and falls back to the string "{}".
        if (!"{}".equals(dataJsonString)) {
            JsonObject map = new Gson().fromJson(dataJsonString, JsonObject.class);
            if (map != null && !map.isJsonNull()) {
                return responseWithData(code, msg, map);
            }
            dataJsonString = "{}";
        }

        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        json.addProperty("data", dataJsonString);
        return json.toString();
    }

    /**
     * A null object goes back through responseWithJsonString with "{}", which skips parsing, so
     * the two methods cannot call each other endlessly.
     */
    public static String responseWithData(int code, String msg, JsonObject jsonObj) {
        if (jsonObj != null && !jsonObj.isJsonNull()) {
            JsonObject json = new JsonObject();
            json.addProperty("code", code);
            json.addProperty("msg", msg);
            json.add("data", jsonObj);
            return json.toString();
        }
        return responseWithJsonString(code, msg, "{}");
    }

    public static String dataResponse(JsonObject data) {
        return responseWithData(0, "", data);
    }
}
