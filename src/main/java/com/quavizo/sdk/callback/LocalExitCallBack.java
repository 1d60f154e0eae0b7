/*
 * Optional hook for exit. Sjyx.exit passes null for it.
 */
package com.quavizo.sdk.callback;

public interface LocalExitCallBack {
    void onLocalExit();
}
