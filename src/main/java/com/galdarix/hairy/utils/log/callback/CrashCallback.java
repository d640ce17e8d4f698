package com.galdarix.hairy.utils.log.callback;

/**
 * Told by LogManager when an uncaught exception is about to end the app.
 */
public interface CrashCallback {

	void onCrash();
}
