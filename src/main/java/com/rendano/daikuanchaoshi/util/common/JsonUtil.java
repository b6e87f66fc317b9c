package com.rendano.daikuanchaoshi.util.common;

import android.text.TextUtils;

import java.util.TreeMap;

public class JsonUtil
{
    public static com.google.gson.f createGson()
    {
        return new com.google.gson.g()
                .a(new com.google.gson.c.a_2<TreeMap<String, Object>>()
                {
                }.b(), TreeMapDeserializer.getInstance())
                .a();
    }

    public static com.google.gson.o parseJsonObject(String json)
    {
        if (TextUtils.isEmpty(json))
        {
            return null;
        }

        return new com.google.gson.f().a(json, com.google.gson.o.class);
    }


}
