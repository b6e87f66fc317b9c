/*
 * Gson deserializer that turns a JSON object into a key-sorted TreeMap<String, Object> with one
 * level of values. JsonUtil.createGson registers it.
 */
package com.rendano.daikuanchaoshi.util.common;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

final class TreeMapDeserializer implements com.google.gson.JsonDeserializer
{
    private static final TreeMapDeserializer INSTANCE = new TreeMapDeserializer();

    private TreeMapDeserializer()
    {
    }

    public static com.google.gson.JsonDeserializer getInstance()
    {
        return INSTANCE;
    }
    
    @Override
    public Object deserialize(
            com.google.gson.JsonElement json,
            Type typeOfT,
            com.google.gson.JsonDeserializationContext context) throws com.google.gson.JsonParseException
    {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        for (Map.Entry<String, com.google.gson.JsonElement> entry : json.getAsJsonObject().entrySet())
        {
            com.google.gson.JsonElement eJson = entry.getValue();
            // Primitives become their string form, so 5 becomes "5". Objects, arrays and null are
            // stored as JSON text, for example "{\"a\":1}" or "null".
            treeMap.put(entry.getKey(), eJson.isJsonPrimitive() ? eJson.getAsString() : eJson.toString());
        }
        return treeMap;
    }
}
