/*
 * Receives ApiAsyncTask's outcome on the main thread: what parse returned, or the HTTP status or
 * -1.
 */
package com.galneza.http;

public interface ApiRequestListener {
	void onSuccess(Object obj);

	void onError(int statusCode);
}
