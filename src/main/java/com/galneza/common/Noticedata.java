/*
 * Requests a notice for the app and shows it either as a Noticedialog or by starting
 * NoticeActivity. The constructor posts message 333 to the handler, which calls Shownoticed.
 * Shownoticed reads the agent from assets and starts the request. A successful reply comes back as
 * message 444 carrying the Noticed object. The display used depends on the identifier passed to
 * the constructor and on the notice's show_type.
 */
package com.galneza.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galneza.config.AppConfig;
import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.DordaVexSDK;
import com.galneza.user.NoticeActivity;
import com.galneza.user.Noticed;
import com.galneza.wight.Noticedialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Fetches the app's notice. It shows the notice as a dialog or in NoticeActivity, depending on
 * identifier and show_type.
 */
public class Noticedata {
	public Context context;
	/**
	 * Static so the click listener inside noticedshow can reach the dialog it created; each call
	 * replaces it.
	 */
	private static Noticedialog noticedialog;
	private static ApiAsyncTask Noticedtask;
	private String identifier = "";

	public Noticedata(Context context, String identifier) {
		this.context = context;
		this.identifier = identifier;
		// Field initializers run before this body, so handler already exists when the message is
		// posted.
		handler.sendEmptyMessage(333);
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs Noticedata. Both
	 * messages are therefore handled on that thread, including the dialog and activity work in
	 * case 444.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 333:
				Shownoticed(context);
				break;
			case 444:
				Noticed noticed = (Noticed) msg.obj;
				if (noticed.isResult()) {
					// Only two pairings show anything: "int" with show_type "0" opens the dialog,
					// and "login" with show_type "1" starts NoticeActivity. Every other pairing is
					// dropped.
					if (identifier.equals("int")
							&& noticed.show_type.equals("0")) {
						noticedshow(context, noticed.getUrl(),
								noticed.getTitle());
					} else if (identifier.equals("login")
							&& noticed.show_type.equals("1")) {
						Intent intent = new Intent();
						intent.setClass(context, NoticeActivity.class);
						intent.putExtra("url", noticed.getUrl());
						intent.putExtra("title", noticed.getTitle());
						context.startActivity(intent);
					}
				}
				break;
			default:
				break;
			}
		};
	};

	public void Shownoticed(Context activity) {
		String Agent = "";

		try {
			if (!"".equals(Agent))
				return;

			Properties properties = new Properties();
			// The agent comes from dordavex.properties in assets. If that file is missing, the
			// IOException below is caught and no notice is requested.
			try (InputStream in = activity.getAssets().open("dordavex.properties")) {
				properties.load(in);
			}
			Agent = properties.getProperty("agent");
			Noticedtask = DordaVexSDK.get().startnoticed(activity, AppConfig.appId,
					AppConfig.appKey, Agent, new ApiRequestListener() {

						@Override
						public void onSuccess(Object obj) {
							if (obj != null) {
								Noticed noticed = (Noticed) obj;
								if (noticed.isResult()) {
									// Hands the result to the handler instead of acting on it
									// here; failed results and onError lead to nothing.
									sendData(444, obj, handler);
								}
							}
						}

						@Override
						public void onError(int statusCode) {
						}
					});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void noticedshow(Context context, String url, String title) {

		noticedialog = new Noticedialog(context,
				AppConfig.resourceId(context, "Sj_MyDialog", "style"), url,
				title, new Noticedialog.NoticeListener() {

					@Override
					public void onClick(View v) {
						noticedialog.dismiss();
					}
				});
		noticedialog.show();
	}

	/**
	 * Takes a pooled Message from the given handler, fills in what and obj, and delivers it to
	 * that same handler.
	 */
	public void sendData(int num, Object data, Handler callback) {
		Message msg = callback.obtainMessage();
		msg.what = num;
		msg.obj = data;
		msg.sendToTarget();
	}
}
