package com.lzy.okhttputils.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' StringCallback: the reply's body on the main thread.
 */
public abstract class StringCallback {
    public abstract void onSuccess(String s, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }
}
