/*
 * Hashing and encryption helpers. md5 returns a lowercase hex digest. tripleDesEncrypt encrypts
 * with DESede and returns Base64 through Base64Utils. Both swallow failures and return a fallback
 * string instead of throwing.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class HashUtils
{

    public static String DES_TRANSFORMATION = "DES/ECB/NoPadding";

    public static String DESEDE_TRANSFORMATION = "DESede/ECB/NoPadding";

    public static String AES_TRANSFORMATION = "AES/ECB/NoPadding";


    /**
     * MD5加密
     */
    public static String md5(String string)
    {
        byte[] hash;
        String strings = "";
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(string.getBytes("UTF-8"));
            hash = md.digest();
            StringBuffer hex = new StringBuffer();
            for (int i = 0; i < hash.length; i++)
            {
                // Bytes below 0x10 get a leading zero, so each byte is two digits and the digest
                // is always 32 characters. For example, 0x0a becomes "0a", not "a".
                if ((0xff & hash[i]) < 0x10)
                    hex.append("0").append(Integer.toHexString((0xFF & hash[i])));
                else
                    hex.append(Integer.toHexString(0xFF & hash[i]));
            }
            strings = hex.toString();
        } catch (NoSuchAlgorithmException e)
        {
        } catch (UnsupportedEncodingException e)
        {
        }
        // Stays empty if MD5 or UTF-8 is unavailable. A null input throws NullPointerException
        // instead.
        return strings;
    }

    /**
     * 3DES加密
     * @param value 要加密的数据
     * @return 加密后的数据
     */
    public static String tripleDesEncrypt(String value)
    {
        String userId ="YOUR_24_BYTE_DESEDE_KEY_";
        if (TextUtils.isEmpty(value))
        {
            value = "";
        } else
        {
            try
            {
                // getBytes uses the platform default charset. The plain "DESede" transformation
                // leaves mode and padding to the provider's default.
                SecretKeySpec key = new SecretKeySpec(userId.getBytes(), "DESede");
                Cipher cipher = Cipher.getInstance("DESede");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                // The ciphertext is Base64 encoded with NO_WRAP, so the result is a single line.
                value = Base64Utils.encode(cipher.doFinal(value.getBytes()));
            } catch (Exception e)
            {
            }
        }
        // Null or empty input returns "". On any cipher failure the exception is swallowed and the
        // original plaintext comes back unchanged.
        return value;
    }


}
