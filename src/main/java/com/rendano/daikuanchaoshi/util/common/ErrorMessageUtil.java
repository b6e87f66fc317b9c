package com.rendano.daikuanchaoshi.util.common;

public class ErrorMessageUtil
{
    public static String getErrorMessage(com.google.gson.o result, String failMsg)
    {
        int code = result.a("code").e();
        return code > 500 ? result.a("msg").b() : failMsg + " (" + code + ")";
    }

}
