/*
 * Base for a channel implementation: init, login, pay, exit and re-login registration are left to
 * subclasses. Subclasses get an init check and a query-string helper. checkInit reads the shared e
 * singleton, so it becomes true once a parsed init reply is stored and false again if a later
 * reply fails to parse.
 */
package com.quavizo.sdk.platform;

import android.app.Activity;

import com.quavizo.sdk.callback.ExitCallBack;
import com.quavizo.sdk.callback.InitCallBack;
import com.quavizo.sdk.callback.LocalExitCallBack;
import com.quavizo.sdk.callback.LoginCallBack;
import com.quavizo.sdk.callback.PayCallBack;
import com.quavizo.sdk.callback.ReLoginCallBack;
import com.quavizo.sdk.model.PayParams;
import com.quavizo.sdk.model.e;

import java.util.Map;

public abstract class a {
    protected ReLoginCallBack reLoginCallBack;

    public abstract void doInit(Activity activity, int appid, String appkey, InitCallBack callBack);

    public abstract void login(Activity activity, LoginCallBack callBack);

    public abstract void pay(Activity activity, PayParams params, PayCallBack callBack);

    public abstract void exit(Activity activity, ExitCallBack callBack, LocalExitCallBack localExitCallBack);

    public abstract void registerReLoginCallBack(ReLoginCallBack reLoginCallBack);

    /** True once doInit has kept Lehihi's init data. */
    protected boolean checkInit() {
        return e.a().b() != null;
    }

    /** key=value pairs joined with "&", in the map's order. */
    protected String mapAndString(Map<String, String> map) {
        // Keys and values are appended with no encoding. A null value is written as "null", and an
        // empty map gives "". For example, appid=1 followed by gameid=9 gives "appid=1&gameid=9".
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The separator goes before every pair except the first, so the result has no leading
            // or trailing "&".
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
