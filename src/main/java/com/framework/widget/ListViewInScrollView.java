package com.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list that is as tall as all its rows, for use inside a ScrollView.
 */
public class ListViewInScrollView extends NoScrollListView {

    public ListViewInScrollView(Context context) {
        super(context);
    }

    public ListViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
