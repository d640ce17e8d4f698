/*
 * Stand-in for the HotVision recognition SDK's ID-card back-side grabber, which is not served.
 * The torrenex copy only holds a reference to one; its methods are in that copy's hidden native
 * bodies.
 */
package com.hotvision;

public class CIDBackGrabber {
}
