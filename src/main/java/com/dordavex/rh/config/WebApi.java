package com.dordavex.rh.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class WebApi {
	/** The platform uid of the logged-in user. */
	public static String RH_UID;
	/** The platform's base URL: "url" in assets/dordavex.properties unless set. */
	public static String URL;

	public static String url(Context context) {
		if (URL == null) {
			Properties properties = new Properties();
			try (InputStream in = context.getAssets().open("dordavex.properties")) {
				properties.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
			URL = properties.getProperty("url");
		}
		return URL;
	}
}
