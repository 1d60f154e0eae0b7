/*
 * Collects the app's label from its application info, and its versionCode and versionName from the
 * PackageManager, into the nested holder read through a, b and c.
 */
package com.quavizo.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class b {
    public static a a(Context context) {
        a bean = new a();
        bean.label = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            bean.versionCode = info.versionCode;
            bean.versionName = info.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bean;
    }

    /** The app's label, versionCode and versionName. */
    public static class a {
        private String label;
        private int versionCode;
        private String versionName;

        public String a() {
            return label;
        }

        public int b() {
            return versionCode;
        }

        public String c() {
            return versionName;
        }
    }
}
