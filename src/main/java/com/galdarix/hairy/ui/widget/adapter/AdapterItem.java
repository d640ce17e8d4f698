package com.galdarix.hairy.ui.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;

/**
 * The view of one row of an ArrayListAdapter: made once by createView, then filled by bindView
 * for each item the row shows.
 */
public abstract class AdapterItem<T> {

	public abstract View createView(LayoutInflater inflater);

	public abstract void bindView(int position, T item);
}
