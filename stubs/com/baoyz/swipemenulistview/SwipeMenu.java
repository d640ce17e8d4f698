/*
 * Stand-in for SwipeMenuListView's SwipeMenu (com.baoyz), which is not served: the menu of one
 * row, as passed to the menu item listener.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;

public class SwipeMenu {

    private final Context context;
    private final int viewType;

    public SwipeMenu(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    public Context getContext() {
        return context;
    }

    public int getViewType() {
        return viewType;
    }
}
