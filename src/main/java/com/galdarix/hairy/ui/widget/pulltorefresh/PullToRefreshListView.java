/*
 * Wraps a plain ListView in the pull-to-refresh base and hands list calls on to it. Whether a pull
 * down or pull up may start is decided by the framework's isListAtStart and isListAtEnd applied to
 * the inner list.
 */
package com.galdarix.hairy.ui.widget.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import static com.framework.widget.pulltorefresh.PullToRefreshListView.isListAtEnd;
import static com.framework.widget.pulltorefresh.PullToRefreshListView.isListAtStart;

/**
 * PullToRefreshBase over a ListView; the list calls are handed on to it.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // Only the context reaches the list, so XML attributes written on this view are not
        // applied to the inner ListView.
        return new ListView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A pull down can begin only while the framework helper reports the list at its start;
        // isReadyForPullEnd does the same for the end and a pull up.
        return isListAtStart(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isListAtEnd(getRefreshableView());
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /** The line between rows; null for none. */
    public void setDividerDrawable(Drawable divider) {
        // LinearLayout's constructor sets its own divider through here, before the list exists
        if (getRefreshableView() == null) {
            super.setDividerDrawable(divider);
            return;
        }
        // Once the list exists, the divider goes to the list's rows and not to this layout;
        // passing null removes the line between rows.
        getRefreshableView().setDivider(divider);
    }
}
