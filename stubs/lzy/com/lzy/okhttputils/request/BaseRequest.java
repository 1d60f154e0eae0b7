/*
 * Sends each request on the shared okhttp3 client and posts the outcome to the main looper;
 * call(from) sets a Range header on the kept builder, so later requests from this object carry it
 * too.
 */
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' GET request: sent through okhttp3, answered on the main thread.
 */
public class BaseRequest {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Request.Builder builder;

    public BaseRequest(String url) {
        builder = new Request.Builder().url(url);
    }

    public BaseRequest tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    /** The request, asking for the bytes from the given offset on. */
    public Call call(long from) {
        return OkHttpUtils.client.newCall(builder.header("Range", "bytes=" + from + "-").build());
    }

    public void execute(StringCallback callback) {
        OkHttpUtils.client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String body = response.body().string();
                    MAIN.post(() -> callback.onSuccess(body, call, response));
                } catch (IOException e) {
                    MAIN.post(() -> callback.onError(call, response, e));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(call, null, e));
            }
        });
    }
}
