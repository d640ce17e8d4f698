/*
 * Strategy that computes a long duration for a ScrollableLayout from two y positions and the
 * scroll range.
 */
package com.framework.widget.scrollable;

public interface CloseUpIdleAnimationTime {
    long compute(ScrollableLayout scrollableLayout, int y, int currY, int scrollRange);
}
