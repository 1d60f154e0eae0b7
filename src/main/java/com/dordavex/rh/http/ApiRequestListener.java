/*
 * Gets a DordavexSdk request's parsed bean, or ApiAsyncTask's HTTP status or -1 on failure.
 */
package com.dordavex.rh.http;

public interface ApiRequestListener {
	void onSuccess(Object obj);

	void onFail(int statusCode);
}
