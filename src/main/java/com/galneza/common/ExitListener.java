/*
 * Told by Sjyx.exit whether the user confirmed the exit or cancelled it, each with a fixed
 * message.
 */
package com.galneza.common;

public interface ExitListener {
	void ExitSuccess(String msg);

	void fail(String msg);
}
