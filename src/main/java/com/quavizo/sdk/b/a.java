/*
 * Sends Lehihi's init as a GET through OkHttpUtils. The app key is stored in a_2.c before the
 * request, so it stays stored even when init fails.
 */
package com.quavizo.sdk.b;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.quavizo.sdk.a_2;
import com.quavizo.sdk.utils.e;

/**
 * Lehihi's init request.
 */
public class a {
    private static final a instance = new a();
    /** Lehihi's server base URL: the zq_sdk_url setting, read by utils.i.b. */
    public static String url;

    public static a a() {
        return instance;
    }

    public void a(String tgid, int appid, String appkey, StringCallback callback) {
        a_2.c = appkey;
        // appid + tgid is int-plus-String, so this is concatenation. For example, appid 12, tgid
        // "7" and appkey "k" pass "127k" to e.a.
        String sign = e.a(appid + tgid + appkey);
        // url must have been set beforehand, or the address begins with "null".
        OkHttpUtils.get(url + "index.php/sdkv7/init?appid=" + appid + "&tgid=" + tgid + "&sign=" + sign).execute(callback);
    }
}
