/*
 * Stand-in for React Native's bridge Promise (0.20), which is served only inside an AAR: how a
 * native module answers a JavaScript call, once, with a value or an error.
 */
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String reason);

    void reject(String code, String message);
}
