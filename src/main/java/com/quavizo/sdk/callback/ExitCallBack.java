/*
 * Lehihi's exit outcome. Sjyx.exit finishes the activity on onExit.
 */
package com.quavizo.sdk.callback;

public interface ExitCallBack {
    void onExit();

    void onCancel();
}
