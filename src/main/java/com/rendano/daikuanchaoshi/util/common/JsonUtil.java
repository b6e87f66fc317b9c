/*
 * Gson helpers: a Gson that reads TreeMap<String, Object> through TreeMapDeserializer, and a quick
 * parse into a JsonObject.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.text.TextUtils;

import java.util.TreeMap;

public class JsonUtil
{
    public static com.google.gson.Gson createGson()
    {
        return new com.google.gson.GsonBuilder()
                .registerTypeAdapter(new com.google.gson.reflect.TypeToken<TreeMap<String, Object>>()
                {
                }.getType(), TreeMapDeserializer.getInstance())
                .create();
    }

    public static com.google.gson.JsonObject parseJsonObject(String json)
    {
        // Null or empty input returns null. Malformed JSON makes Gson throw JsonSyntaxException.
        if (TextUtils.isEmpty(json))
        {
            return null;
        }

        return new com.google.gson.Gson().fromJson(json, com.google.gson.JsonObject.class);
    }


}
