/*
 * Builds one tab view for each page of a ViewPager's adapter, in a horizontal row, and keeps the
 * highlighted tab matched to the pager's page. The indicator registers itself as the pager's
 * page-change listener, so onPageSelected drives select. select tells every ViewHolderBase whether
 * its tab is selected and scrolls the chosen tab towards the middle. A pager and a
 * ViewHolderCreator must both be set before any tabs appear, and setting either rebuilds the row
 * through notifyDataSetChanged. Page events are passed on to an outside listener set with
 * setOnPageChangeListener.
 */
package com.framework.widget.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A scrollable row of tabs, one per page of a ViewPager. Each tab's view comes from a
 * ViewHolderBase made by the ViewHolderCreator; tapping a tab shows its page, and the selected
 * tab is kept in view.
 */
public class CustomTabPageIndicator extends HorizontalScrollView implements CustomPageIndicator {

    /** Makes the view of one tab and redraws it when the selection changes. */
    public abstract static class ViewHolderBase {
        public abstract View createView(LayoutInflater layoutInflater, int position);

        public abstract void updateView(int position, boolean isSelected);
    }

    /** Makes one ViewHolderBase per tab. */
    public abstract static class ViewHolderCreator {
        public abstract ViewHolderBase createViewHolder();
    }

    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private ViewHolderCreator viewHolderCreator;
    /**
     * One holder per tab, indexed by the tab's position. The array stays empty until both the
     * pager and the creator are set.
     */
    private ViewHolderBase[] holders = new ViewHolderBase[0];
    /**
     * Kept across rebuilds, so the same tab stays highlighted when the page count changes.
     */
    private int selectedIndex;
    private ViewPager.OnPageChangeListener listener;

    public CustomTabPageIndicator(Context context) {
        this(context, null);
    }

    public CustomTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Filling the viewport stretches the row to at least the visible width, which lets the tab
        // weights spread a short row across it.
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewHolderCreator(ViewHolderCreator creator) {
        this.viewHolderCreator = creator;
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view) {
        setViewPager(view, view.getCurrentItem());
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        // Passing the pager that is already in use only moves it to the given page.
        if (viewPager == view) {
            setCurrentItem(initialPosition);
            return;
        }
        if (viewPager != null) {
            // Detaching from the old pager stops its page changes from reaching this indicator.
            viewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
        setCurrentItem(initialPosition);
    }

    private void setCurrentItem(int position) {
        if (viewPager == null) {
            return;
        }
        // select runs here as well as from onPageSelected, so the tabs are updated by this call
        // itself.
        viewPager.setCurrentItem(position);
        select(position);
    }

    @Override
    public void notifyDataSetChanged() {
        // Every rebuild throws away all tab views and holders and makes new ones from the creator.
        tabLayout.removeAllViews();
        if (viewPager == null || viewHolderCreator == null) {
            holders = new ViewHolderBase[0];
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        holders = new ViewHolderBase[count];
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < count; i++) {
            ViewHolderBase holder = viewHolderCreator.createViewHolder();
            holders[i] = holder;
            View tab = holder.createView(inflater, i);
            // A final copy of the index lets each tab's click listener open its own page.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
            tabLayout.addView(tab, newTabLayoutParams());
        }
        // The old selection is clamped to the new last tab. Index 5 with 3 pages selects 2. With
        // no pages it becomes 0, and nothing is highlighted or scrolled.
        select(Math.min(selectedIndex, Math.max(0, count - 1)));
        requestLayout();
    }

    /** How a tab lies in the row: as wide as its view, the row's spare width shared out. */
    protected LinearLayout.LayoutParams newTabLayoutParams() {
        return new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
    }

    private void select(int position) {
        selectedIndex = position;
        for (int i = 0; i < holders.length; i++) {
            holders[i].updateView(i, i == position);
        }
        if (position >= 0 && position < tabLayout.getChildCount()) {
            final View tab = tabLayout.getChildAt(position);
            // The scroll is posted so it runs after layout has given the tab its position and
            // width.
            post(new Runnable() {
                @Override
                public void run() {
                    // This puts the tab's centre at the centre of the strip. For a strip 400 wide
                    // and a tab at 500 that is 100 wide, the scroll is 500 - 150 = 350.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
