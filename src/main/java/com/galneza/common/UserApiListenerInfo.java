package com.galneza.common;

/**
 * Told when the user logs out or switches account; the game logs in again.
 */
public class UserApiListenerInfo {
	public void onLogout(Object obj) {
	}
}
