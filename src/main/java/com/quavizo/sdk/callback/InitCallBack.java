/*
 * Lehihi's init outcome. Sjyx reports success to the game only from onInitSuccess.
 */
package com.quavizo.sdk.callback;

public interface InitCallBack {
    void onInitSuccess();

    void onInitFailure(String message);
}
