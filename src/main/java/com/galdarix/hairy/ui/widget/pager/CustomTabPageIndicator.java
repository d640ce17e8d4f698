package com.galdarix.hairy.ui.widget.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Version B's name for {@link com.framework.widget.pager.CustomTabPageIndicator}: the same row of
 * tabs, with version B's TabHolder/TabHolderFactory, and tabs sharing the width equally.
 */
public class CustomTabPageIndicator extends com.framework.widget.pager.CustomTabPageIndicator {

	/** Makes the view of one tab and redraws it when the selection changes. */
	public abstract static class TabHolder extends ViewHolderBase {
		public abstract View createTabView(LayoutInflater inflater, int position);

		public abstract void setTabSelected(int position, boolean selected);

		@Override
		public final View createView(LayoutInflater layoutInflater, int position) {
			return createTabView(layoutInflater, position);
		}

		@Override
		public final void updateView(int position, boolean isSelected) {
			setTabSelected(position, isSelected);
		}
	}

	/** Makes one TabHolder per tab. */
	public interface TabHolderFactory {
		TabHolder createTabItemHolder();
	}

	public CustomTabPageIndicator(Context context) {
		super(context);
	}

	public CustomTabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTabHolderFactory(final TabHolderFactory factory) {
		setViewHolderCreator(factory == null ? null : new ViewHolderCreator() {
			@Override
			public ViewHolderBase createViewHolder() {
				return factory.createTabItemHolder();
			}
		});
	}

	@Override
	protected LinearLayout.LayoutParams newTabLayoutParams() {
		return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
	}
}
