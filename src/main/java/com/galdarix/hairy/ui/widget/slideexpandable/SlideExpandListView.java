package com.galdarix.hairy.ui.widget.slideexpandable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * A list whose rows open a hidden part when tapped (one row open at a time). The adapter builds
 * each row with the hidden part tagged TAG_EXPANDABLE and, optionally, an arrow ImageView tagged
 * TAG_ARROW, and hands the row to bindRow; taps on the child views registered with
 * setOnChildClickListener go to that listener.
 */
public class SlideExpandListView extends ListView {

	/** Tag of the part of a row that opens on a tap. */
	public static final String TAG_EXPANDABLE = "slide_expandable";
	/** Tag of the arrow that shows whether the row is open. */
	public static final String TAG_ARROW = "slide_arrow";

	/** A tap on one of the registered child views of a row. */
	public interface OnChildClickListener {
		/**
		 * @param parent   the row
		 * @param view     the tapped child
		 * @param position the row's position in the adapter
		 */
		void onChildClick(View parent, View view, int position);
	}

	private int expandedPosition = -1;
	private int collapsedArrowRes;
	private int expandedArrowRes;
	private OnChildClickListener childClickListener;
	private int[] childIds = new int[0];

	public SlideExpandListView(Context context) {
		this(context, null);
	}

	public SlideExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int adapterPosition = position - getHeaderViewsCount();
				if (adapterPosition < 0) {
					return;
				}
				expandedPosition = expandedPosition == adapterPosition ? -1 : adapterPosition;
				for (int i = 0; i < getChildCount(); i++) {
					View row = getChildAt(i);
					showState(row, getFirstVisiblePosition() + i - getHeaderViewsCount() == expandedPosition);
				}
			}
		});
	}

	/** The arrow images of closed and open rows. */
	public void setArrowResources(int collapsedRes, int expandedRes) {
		this.collapsedArrowRes = collapsedRes;
		this.expandedArrowRes = expandedRes;
	}

	/** Taps on the children with these ids go to listener. */
	public void setOnChildClickListener(OnChildClickListener listener, int... ids) {
		this.childClickListener = listener;
		this.childIds = ids == null ? new int[0] : ids;
	}

	/** Closes the open row. */
	public void collapse() {
		expandedPosition = -1;
		for (int i = 0; i < getChildCount(); i++) {
			showState(getChildAt(i), false);
		}
	}

	/**
	 * Prepares a row the adapter built for position: its open state and its child taps.
	 */
	public void bindRow(final View row, final int position) {
		showState(row, position == expandedPosition);
		for (int id : childIds) {
			View child = row.findViewById(id);
			if (child == null) {
				continue;
			}
			child.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (childClickListener != null) {
						childClickListener.onChildClick(row, v, position);
					}
				}
			});
		}
	}

	private void showState(View row, boolean expanded) {
		if (row == null) {
			return;
		}
		View expandable = row.findViewWithTag(TAG_EXPANDABLE);
		if (expandable != null) {
			expandable.setVisibility(expanded ? View.VISIBLE : View.GONE);
		}
		View arrow = row.findViewWithTag(TAG_ARROW);
		if (arrow instanceof ImageView) {
			int res = expanded ? expandedArrowRes : collapsedArrowRes;
			if (res != 0) {
				((ImageView) arrow).setImageResource(res);
			}
		}
	}
}
