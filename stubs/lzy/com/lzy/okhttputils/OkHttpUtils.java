package com.lzy.okhttputils;

import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.OkHttpClient;

/**
 * Stand-in for okhttputils (not served by any registry): the GET requests the project makes, sent through okhttp3.
 */
public class OkHttpUtils {
    public static final OkHttpClient client = new OkHttpClient();

    public static BaseRequest get(String url) {
        return new BaseRequest(url);
    }
}
