package com.dordavex.rh.sdk;

import com.galneza.common.ApiListenerInfo;

public class Sjyxrh {
	public static int rhappid;
	/** The listener of the login in progress. */
	public static ApiListenerInfo apiRListener;
}
