/*
 * Draws one dot per page of the attached ViewPager, centred across the view, with the dot of
 * currentPage in the fill paint. setViewPager hooks this view up as the pager's page listener and
 * as an observer of its adapter. Page selection and adapter changes therefore both trigger a
 * redraw, and onDraw reads the page count fresh each time.
 */
package com.galdarix.hairy.ui.widget.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, the current page's dot filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager viewPager;
	private PagerAdapter observedAdapter;
	private int currentPage;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			invalidate();
		}
	};

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Dot radius is 3 dp turned into pixels with the screen density.
		radius = 3 * getResources().getDisplayMetrics().density;
		fillPaint.setColor(Color.WHITE);
		pagePaint.setColor(Color.parseColor("#80FFFFFF"));
	}

	public void setViewPager(ViewPager view) {
		// Detaches from the previous pager and adapter first, so they no longer update this view.
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
		}
		if (observedAdapter != null) {
			observedAdapter.unregisterDataSetObserver(observer);
			observedAdapter = null;
		}
		viewPager = view;
		// view must not be null, or this call throws.
		viewPager.addOnPageChangeListener(this);
		// Only the adapter present at this call is observed, so the pager's adapter should be set
		// before setViewPager.
		if (view.getAdapter() != null) {
			observedAdapter = view.getAdapter();
			observedAdapter.registerDataSetObserver(observer);
		}
		currentPage = view.getCurrentItem();
		invalidate();
	}

	private int pageCount() {
		PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = pageCount();
		// With zero or one page nothing is drawn.
		if (count <= 1) {
			return;
		}
		// Dot centres are 3 radii apart. For example, a 6 px radius with 4 pages gives a spacing
		// of 18 and a row 54 wide; in a view 100 wide, startX is 23 and the centres fall at 23,
		// 41, 59 and 77.
		float spacing = radius * 3;
		float width = (count - 1) * spacing;
		float startX = (getWidth() - width) / 2f;
		float y = getHeight() / 2f;
		// The modulo keeps the index inside the row when currentPage is past the count, for
		// example page 5 of 4 fills dot 1.
		int current = currentPage % count;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(startX + i * spacing, y, radius, i == current ? fillPaint : pagePaint);
		}
	}

	/**
	 * Scroll offsets are ignored, so the filled dot moves only when a page is selected.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
