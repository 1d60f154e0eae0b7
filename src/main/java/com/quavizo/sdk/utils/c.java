package com.quavizo.sdk.utils;

import android.util.Base64;

public class c {
    /** Base64 text that is safe in a URL. */
    public static String a(byte[] data) {
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
