package com.framework.widget.scrollable;

public interface OnFlingOverListener {
    /**
     * fling 越过滚动边界后的回调。
     *
     * @param frequency 频率（一秒钟）
     * @param duration  持续的时间（毫秒）
     */
    void onFlingOver(int frequency, long duration);
}
