/*
 * Stand-in for the HotVision recognition SDK's FaceEyesFeature, which is not served: the box of a
 * found face and its orientation code (1 upright, 2/4/3 turned 90/180/270 degrees).
 */
package com.hotvision;

import android.graphics.Rect;

public class FaceEyesFeature {

    public Rect facert = new Rect();
    public int faceorient;
}
