/*
 * Singleton holding Lehihi's appid and init data. a(String) keeps the reply's "data" object. Any
 * JSON error, including a missing data key, sets b() to null, which checkInit reads as not
 * initialised.
 */
package com.quavizo.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the appid and the init reply once doInit has succeeded.
 */
public class e {
    private static final e instance = new e();
    private int appid;
    private d data;

    public static e a() {
        return instance;
    }

    public void a(int appid) {
        this.appid = appid;
    }

    public void a(String initReply) {
        try {
            data = d.a(new JSONObject(initReply).getJSONObject("data"));
        } catch (JSONException ex) {
            // A later bad reply also clears data that an earlier one set.
            data = null;
        }
    }

    public d b() {
        return data;
    }

    public int f() {
        return appid;
    }
}
