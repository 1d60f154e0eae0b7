package com.galneza.http;

import android.content.Context;
import android.os.AsyncTask;

import com.dordavex.rh.config.WebApi;

import org.json.JSONException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One form post to the platform, its reply parsed in the background and answered on the main
 * thread (to the listener, if any): onSuccess with what parse returns, onError with the HTTP status,
 * or -1 when the request or the parse fails.
 */
public class ApiAsyncTask extends AsyncTask<Void, Void, Object> {
	private static final OkHttpClient CLIENT = new OkHttpClient();
	private final String url;
	private final ApiRequestListener listener;
	private final String[] params;

	/** params are name, value, name, value... */
	public ApiAsyncTask(Context context, String path, ApiRequestListener listener, String... params) {
		this.url = WebApi.url(context) + path;
		this.listener = listener;
		this.params = params;
	}

	@Override
	protected Object doInBackground(Void... voids) {
		FormBody.Builder form = new FormBody.Builder();
		for (int i = 0; i < params.length; i += 2) {
			form.add(params[i], params[i + 1] == null ? "" : params[i + 1]);
		}
		try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
			if (!response.isSuccessful()) {
				return response.code();
			}
			return parse(response.body().string());
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	protected Object parse(String body) throws JSONException {
		return body;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (listener == null) {
			return;
		} else if (result instanceof Integer) {
			listener.onError((Integer) result);
		} else {
			listener.onSuccess(result);
		}
	}
}
