/*
 * Stand-in for the HotVision recognition SDK's Size, which is not served: a width and height in
 * pixels.
 */
package com.hotvision.utility;

public class Size {

    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
