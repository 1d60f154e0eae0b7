package com.quavizo.sdk.model;

import org.json.JSONObject;

/**
 * The "data" of Lehihi's init reply.
 */
public class d {
    private JSONObject data;

    public static d a(JSONObject data) {
        d obj = new d();
        obj.data = data;
        return obj;
    }

    /** Lehihi's base URL, ending in "/". */
    public String a() {
        return data.optString("url");
    }

    public String b() {
        return data.optString("gameid");
    }

    public String c() {
        return data.optString("login_url");
    }

    public String d() {
        return data.optString("pay_url");
    }

    /** The newest version code of the game. */
    public int m() {
        return data.optInt("version");
    }

    public String n() {
        return data.optString("down_url");
    }
}
