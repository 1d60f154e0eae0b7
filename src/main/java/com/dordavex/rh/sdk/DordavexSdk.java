/*
 * Posts the platform's init, login and order forms through ApiAsyncTask, and turns each reply into
 * a bean with JSONParse on the background thread. One private post method builds every task. Its
 * reply constant picks the parser, and a bridge forwards the galneza listener's calls to this
 * package's listener. getInstance creates the single instance lazily on first use.
 */
package com.dordavex.rh.sdk;

import android.content.Context;

import com.dordavex.rh.config.WatchDog;
import com.dordavex.rh.config.WebApi;
import com.dordavex.rh.http.ApiRequestListener;
import com.dordavex.rh.http.JSONParse;
import com.galneza.http.ApiAsyncTask;
import com.galneza.pay.SjyxPaymentInfo;

import org.json.JSONException;

/**
 * The platform's init, login and order requests, answered with JSONParse's beans.
 */
public class DordavexSdk {
	/**
	 * Selects the parser in post. Any value other than INIT and LOGIN falls through to parsePay.
	 */
	private static final int INIT = 0, LOGIN = 1, ORDER = 2;
	private static DordavexSdk instance;

	public static DordavexSdk getInstance() {
		if (instance == null) {
			instance = new DordavexSdk();
		}
		return instance;
	}

	public void init(Context context, int appid, String appkey, ApiRequestListener listener) {
		post(context, "init", INIT, listener, "appid", String.valueOf(appid), "appkey", appkey);
	}

	public void login(Context context, int appid, String uid, String passWord, String username, String token,
			String serverId, String verId, String gameTime, String logtoken, ApiRequestListener listener) {
		post(context, "login", LOGIN, listener, "appid", String.valueOf(appid), "uid", uid, "username",
				username, "token", token);
	}

	public void pay(Context context, SjyxPaymentInfo info, ApiRequestListener listener) {
		// uid and token come from WebApi.RH_UID and WatchDog.paytoken, which earlier calls must
		// have set. ApiAsyncTask posts a null value as an empty string.
		post(context, "order", ORDER, listener, "appid", String.valueOf(info.getAppId()), "uid", WebApi.RH_UID,
				"token", WatchDog.paytoken, "amount", info.getAmount(), "serverid", info.getServerId(),
				"rolename", info.getRolename(), "level", info.getLevel(), "extrainfo", info.getExtraInfo());
	}

	private void post(Context context, String path, final int reply, final ApiRequestListener listener,
			String... params) {
		new ApiAsyncTask(context, path, new com.galneza.http.ApiRequestListener() {
			@Override
			public void onSuccess(Object obj) {
				listener.onSuccess(obj);
			}

			@Override
			public void onError(int statusCode) {
				listener.onFail(statusCode);
			}
		}, params) {
			@Override
			protected Object parse(String body) throws JSONException {
				// Runs on ApiAsyncTask's background thread. A JSONException thrown here becomes
				// onFail(-1) on the main thread.
				if (reply == INIT) {
					return JSONParse.parseInitMsg(body);
				}
				return reply == LOGIN ? JSONParse.parseLogon(body) : JSONParse.parsePay(body);
			}
		}.execute();
	}
}
