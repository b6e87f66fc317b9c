/*
 * Phone number format check and a short MD5-based token.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PhoneUtils {

    public static boolean isPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) return false;
        //校验手机号号段及位数
        String reg = "^(1(([358][0-9])|(4[5-9])|(66)|(7[5-8])|(9[8-9])|(73)))\\d{8}$";
        Pattern p = Pattern.compile(reg);
        return p.matcher(phone).matches();
    }

    public static String md5Short(String content) {
        if (TextUtils.isEmpty(content)) return "";
        //截取第2到第22位
        return HashUtils.md5(content).subSequence(2, 22).toString();
    }
}
