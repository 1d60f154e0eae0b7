/*
 * Lehihi's payment outcome. Sjyx.payment forwards both messages to the game's onSuccess.
 */
package com.quavizo.sdk.callback;

public interface PayCallBack {
    void onPaySuccess(String message);

    void onPayFailure(String message);
}
