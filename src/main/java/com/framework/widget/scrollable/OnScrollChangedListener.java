package com.framework.widget.scrollable;

/**
 * 滚动改变后的监听
 */
public interface OnScrollChangedListener {
    /**
     * 滚动后的高度回调（包含动画等）
     *
     * @param y    当前的位置
     * @param oldY 原本的位置
     * @param maxY 可滚动的最大位置
     */
    void onScrollChanged(int y, int oldY, int maxY);
}
