package com.dordavex.rh.config;

/**
 * What the platform's replies leave for the later calls (see JSONParse).
 */
public class WatchDog {
	public static String loginType;
	public static String loginFalse;
	public static String adv;
	/** The channel's credentials from the init reply. */
	public static int pid;
	public static String appkey;
	public static String paytoken;
	public static String payType;
	public static String payFalse;
	/** The Lehihi user that logged in. */
	public static String lhh_userName;
	public static String lhh_token;
}
