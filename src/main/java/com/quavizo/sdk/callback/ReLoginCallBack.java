/*
 * Fired when Lehihi asks for a new login. Sjyx turns it into the game's onLogout.
 */
package com.quavizo.sdk.callback;

public interface ReLoginCallBack {
    void onReLogin();
}
