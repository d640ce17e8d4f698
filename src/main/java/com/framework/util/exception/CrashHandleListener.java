/*
 * Declares a single no-argument callback, crashHandle(), that returns nothing.
 */
package com.framework.util.exception;

public interface CrashHandleListener {
    void crashHandle();
}
