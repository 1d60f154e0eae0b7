package com.quavizo.sdk.utils;

import android.content.Context;

public class f {
    /** The id of the app's resource of the given type and name. */
    public static int a(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
