package com.framework.widget.scrollable;

/**
 * Supplies the vertical scroll check in place of the view's own canScrollVertically.
 */
public interface CanScrollVerticallyDelegate {
    /**
     * Checks whether the content can be scrolled vertically in the given direction.
     *
     * @param direction The direction to check if we need to be able to scroll in
     * @return true if the view can be scrolled
     */
    boolean canScrollVertically(int direction);
}
