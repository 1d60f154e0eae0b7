/*
 * Starts the platform's notice and token-login requests as ApiAsyncTasks. Their parse overrides
 * turn the JSON body into a Noticed or a LoginMessage on the background thread. Each method
 * returns a task that is already executing, so callers may keep it but must not execute it again,
 * since AsyncTask allows one run. A refused login makes LoginMessage throw, which reaches the
 * listener as onError(-1).
 */
package com.galneza.sdk;

import android.content.Context;

import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.user.LoginMessage;
import com.galneza.user.Noticed;

import org.json.JSONException;

/**
 * The platform's notice and token login (a platform login by its token) requests.
 */
public class DordaVexSDK {
	private static DordaVexSDK instance;

	public static DordaVexSDK get() {
		if (instance == null) {
			instance = new DordaVexSDK();
		}
		return instance;
	}

	public ApiAsyncTask startnoticed(Context context, int appId, String appKey, String agent,
			ApiRequestListener listener) {
		// The cast is needed because execute is declared to return AsyncTask, and it holds because
		// execute returns the task itself.
		return (ApiAsyncTask) new ApiAsyncTask(context, "notice", listener, "appid", String.valueOf(appId),
				"appkey", appKey, "agent", agent) {
			@Override
			protected Object parse(String body) throws JSONException {
				return new Noticed(body);
			}
		}.execute();
	}

	public ApiAsyncTask startLogonToken(Context context, int appId, String appKey, String serverId,
			String userName, String passWord, String verId, String gameTime, String logtoken, String uid,
			ApiRequestListener listener) {
		return (ApiAsyncTask) new ApiAsyncTask(context, "login", listener, "appid", String.valueOf(appId),
				"appkey", appKey, "serverid", serverId, "username", userName, "password", passWord, "verid",
				verId, "gametime", gameTime, "token", logtoken, "uid", uid) {
			@Override
			protected Object parse(String body) throws JSONException {
				return new LoginMessage(body);
			}
		}.execute();
	}
}
