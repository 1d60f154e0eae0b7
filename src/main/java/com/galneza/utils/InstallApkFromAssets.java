/*
 * Launches the game box package when it is installed. Otherwise it copies gamebox.apk from assets
 * into the app's external files directory and passes that file to com.quavizo.sdk.utils.a_2.a.
 */
package com.galneza.utils;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the game box app, or installs it from the APK in assets.
 */
public class InstallApkFromAssets {
	private static final String BOX_PACKAGE = "com.galneza.gamebox";
	private static final String BOX_APK = "gamebox.apk";
	private final Activity activity;

	public InstallApkFromAssets(Activity activity) {
		this.activity = activity;
	}

	public void openOrInstallGameBox() {
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(BOX_PACKAGE);
		if (launch != null) {
			activity.startActivity(launch);
			return;
		}
		File apk = new File(activity.getExternalFilesDir(null), BOX_APK);
		// Overwrites any earlier copy. On an IOException the method returns without the handoff
		// below.
		try (InputStream in = activity.getAssets().open(BOX_APK); OutputStream out = new FileOutputStream(apk)) {
			byte[] buffer = new byte[8192];
			// Copies 8192-byte chunks until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		com.quavizo.sdk.utils.a_2.a(activity, apk);
	}
}
