package com.galneza.config;

import android.content.Context;

public class AppConfig {
	public static int appId;
	public static String appKey;
	/** The session of the last token login (com.galneza.login.Test). */
	public static String uid, userName, token, verifySign, cid, CidToken;
	public static int userType;

	/** The id of the app's resource of the given name and type. */
	public static int resourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
