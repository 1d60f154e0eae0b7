/*
 * Receives a finished operation's result: a LoginMessageInfo after login, or a message string
 * after payment.
 */
package com.galneza.common;

public interface ApiListenerInfo {
	void onSuccess(Object obj);
}
