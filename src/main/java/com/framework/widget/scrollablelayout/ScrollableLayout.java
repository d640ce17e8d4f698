package com.framework.widget.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;

import com.framework.widget.scrollable.OnScrollChangedListener;

/**
 * The scrollable.ScrollableLayout (header scrolls away before the content) with a listener of
 * the header's scroll position.
 */
public class ScrollableLayout extends com.framework.widget.scrollable.ScrollableLayout {

    /** Hears the header's scroll: currentY from 0 up to maxY (header gone). */
    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    public ScrollableLayout(Context context) {
        super(context);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(final OnScrollListener listener) {
        setOnScrollChangedListener(listener == null ? null : new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int y, int oldY, int maxY) {
                listener.onScroll(y, maxY);
            }
        });
    }
}
