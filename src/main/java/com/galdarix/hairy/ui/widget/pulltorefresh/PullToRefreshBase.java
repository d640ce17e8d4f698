package com.galdarix.hairy.ui.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Version B's name for {@link com.framework.widget.pulltorefresh.PullToRefreshBase}: the same view
 * (Mode is inherited), with version B's listeners, which both are called with a pull down (reload)
 * or a pull up (next page); setting one drops the other.
 */
public abstract class PullToRefreshBase<T extends View> extends com.framework.widget.pulltorefresh.PullToRefreshBase<T> {

    /** Called for a pull down (reload) or a pull up (next page). */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called for a pull down (reload) or a pull up (next page). */
    public interface OnRefreshListener2<V extends View> extends OnRefreshListener<V> {
    }

    public PullToRefreshBase(Context context) {
        super(context);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setOnRefreshListener(final OnRefreshListener<T> listener) {
        setOnRefreshListener(listener == null ? null
                : new com.framework.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener2<T>() {
                    @Override
                    public void onPullDownToRefresh(com.framework.widget.pulltorefresh.PullToRefreshBase<T> refreshView) {
                        listener.onPullDownToRefresh(PullToRefreshBase.this);
                    }

                    @Override
                    public void onPullUpToRefresh(com.framework.widget.pulltorefresh.PullToRefreshBase<T> refreshView) {
                        listener.onPullUpToRefresh(PullToRefreshBase.this);
                    }
                });
    }
}
