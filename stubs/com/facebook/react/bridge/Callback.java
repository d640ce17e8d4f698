/*
 * Stand-in for React Native's bridge Callback (0.20), which is served only inside an AAR: a
 * JavaScript function a native module calls back with arguments.
 */
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
