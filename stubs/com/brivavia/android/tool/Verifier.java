/*
 * Stand-in for the device-fingerprint SDK's cache check, which is not served (the tree holds a
 * partial copy of the SDK without it). A stored fingerprint keeps its validity period (ms) and
 * the time it was saved (ms); it is still valid while less than that period has passed.
 */
package com.brivavia.android.tool;

public final class Verifier {

    private Verifier() {
    }

    public static boolean verify(String validFor, String savedAt) {
        try {
            long period = Long.parseLong(validFor);
            long saved = Long.parseLong(savedAt);
            long now = System.currentTimeMillis();
            return period > 0 && saved <= now && now - saved < period;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
