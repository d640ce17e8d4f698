/*
 * Callback with a single no-argument method, so it passes no scroll position to the receiver.
 */
package com.framework.widget.scrollable;

/**
 * 滚动到顶部后，需要刷新的监听
 */
public interface OnScrollRefreshListener {
    void onScrollRefresh();
}
