/*
 * Base64-encodes bytes as a single line, with no line breaks inserted.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.util.Base64;

public class Base64Utils
{
    public static String encode(byte[] src) {
        return new String(Base64.encode(src, Base64.NO_WRAP));
    }
}
