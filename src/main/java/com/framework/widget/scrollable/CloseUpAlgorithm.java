package com.framework.widget.scrollable;

/**
 * Both methods return a target Y for the layout. One is used after a fling stops and the other
 * when the scroller goes idle, so each case can settle differently.
 */
public interface CloseUpAlgorithm {
    /**
     * 当滚动器滚动停止时，决定滚动器最终会停在哪。
     *
     * @param scrollableLayout ScrollableLayout
     * @param overScrolled     是否过滚动（通常是过滑动）
     * @param currY            当前的Y
     * @param scrollRange      滚动的范围
     * @param velocity         当前的速度
     * @return 当前需要的Y
     */
    int getFlingFinalY(ScrollableLayout scrollableLayout, boolean overScrolled, int currY, int scrollRange, int velocity);

    /**
     * 当滚动器空闲时，决定滚动器最终会停在哪。
     *
     * @param scrollableLayout ScrollableLayout
     * @param distance         滚动的距离
     * @param maxDistance      滚动的最大距离
     * @return 当前需要的Y
     */
    int getIdleFinalY(ScrollableLayout scrollableLayout, int distance, int maxDistance);
}
