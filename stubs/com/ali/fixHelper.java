/*
 * Stand-in for the hardening runtime's entry class (com.ali.fixHelper), which is outside code that
 * can't be had. The real runtime binds the bodies of the callers' native methods; this one binds
 * nothing.
 */
package com.ali;

public class fixHelper {
    public static void fixfunc(int[] ids) {
    }
}
