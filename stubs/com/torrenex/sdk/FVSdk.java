/*
 * Stand-in for the entry class of the torrenex face-liveness / ID-card SDK, which is not served
 * (the tree holds a partial copy without it): the types its in-tree modules name. The liveness
 * actions a check can ask for, the safety mode, and the ID-card result callback.
 */
package com.torrenex.sdk;

public class FVSdk {

    public enum FVLivingType {
        FVLivingBlink,
        FVLivingSmile,
        FVLivingFaceToLeft,
        FVLivingFaceToRight,
        FVLivingRollToLeft,
        FVLivingRollToRight,
        FVLivingShake
    }

    /**
     * How strict the liveness checks are; the in-tree code passes a mode along without naming one.
     */
    public enum FVSafeMode {
    }

    /**
     * Receives ID-card results; the in-tree module calls it only from hidden native bodies.
     */
    public interface FVIdCardCallback {
    }
}
