package com.rendano.daikuanchaoshi.util.common;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

final class TreeMapDeserializer implements com.google.gson.k
{
    private static final TreeMapDeserializer INSTANCE = new TreeMapDeserializer();

    private TreeMapDeserializer()
    {
    }

    public static com.google.gson.k getInstance()
    {
        return INSTANCE;
    }
    
    @Override
    public Object a(
            com.google.gson.l json,
            Type typeOfT,
            com.google.gson.j context) throws com.google.gson.p
    {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        for (Map.Entry<String, com.google.gson.l> entry : json.k().o())
        {
            com.google.gson.l eJson = entry.getValue();
            treeMap.put(entry.getKey(), eJson.toString().replace("\"", ""));
        }
        return treeMap;
    }
}
