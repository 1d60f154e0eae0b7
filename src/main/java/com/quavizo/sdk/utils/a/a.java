package com.quavizo.sdk.utils.a;

import android.util.Base64;

import com.quavizo.sdk.a_2;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The pay data's encryption: AES/ECB/PKCS5Padding keyed with the MD5 of the app key, as Base64.
 */
public class a {
    public static String a(String data) throws Exception {
        byte[] key = com.quavizo.sdk.utils.e.a(a_2.c).substring(0, 16).getBytes("UTF-8");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
