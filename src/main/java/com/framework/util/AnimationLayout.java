package com.framework.util;

/**
 * The enter/exit animations the next tab switch should use. A screen sets them before returning
 * to the tabs; TabCommonActivity applies them on its next pause and clears them.
 */
public class AnimationLayout {

    public static int ANIM_IN = 0;
    public static int ANIM_OUT = 0;

    public static void setLayout(int animIn, int animOut) {
        ANIM_IN = animIn;
        ANIM_OUT = animOut;
    }

    public static void clear() {
        ANIM_IN = 0;
        ANIM_OUT = 0;
    }
}
