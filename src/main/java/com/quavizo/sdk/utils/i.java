package com.quavizo.sdk.utils;

import android.content.Context;

public class i {
    /** The promotion id: the zq_sdk_tgid setting. */
    public static String a(Context context) {
        return context.getString(f.a(context, "string", "zq_sdk_tgid"));
    }

    /** The promotion id, first taking Lehihi's server URL from the zq_sdk_url setting unless it is set. */
    public static String b(Context context) {
        if (com.quavizo.sdk.b.a.url == null) {
            com.quavizo.sdk.b.a.url = context.getString(f.a(context, "string", "zq_sdk_url"));
        }
        return a(context);
    }
}
