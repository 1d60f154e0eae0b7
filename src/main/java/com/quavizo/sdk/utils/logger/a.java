/*
 * Logs info messages under the tag lhh.
 */
package com.quavizo.sdk.utils.logger;

import android.util.Log;

public class a {
    public static void a(String msg) {
        Log.i("lhh", msg);
    }
}
