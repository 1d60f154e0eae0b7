/*
 * Lehihi's login outcome: ids and token on success, a message on failure, nothing on cancel.
 */
package com.quavizo.sdk.callback;

public interface LoginCallBack {
    void onLoginSuccess(String uid, String username, String token);

    void onLoginFailure(String message);

    void onLoginCancel();
}
