/*
 * Declares an empty public class with no members.
 */
package com.framework.widget;

public class TestBack {
}
