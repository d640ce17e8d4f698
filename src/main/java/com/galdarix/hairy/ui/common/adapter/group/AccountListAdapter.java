/*
 * Feeds grouped lists whose rows are built entirely in code from AccountListItem objects, with one
 * layout per itemType: grey gaps with an optional note, a header with a large icon, label and
 * value rows, switch rows, check rows and plain item rows. getView builds every row fresh, with dp
 * and text supplying sizes and text styling, and isEnabled keeps gaps from being tapped. Switch
 * rows write their new state back into the item and then tell the listener. The item list is
 * shared with the caller.
 */
package com.galdarix.hairy.ui.common.adapter.group;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The grouped lists of the account, settings, bill and card screens: gaps between groups and
 * rows of the AccountListItem kinds, built in code. Gaps cannot be tapped.
 */
public class AccountListAdapter extends BaseAdapter {

	/** Hears a switch row being turned on or off. */
	public interface OnSwitchChangeListener {
		/**
		 * position is the row's adapter position, gaps included.
		 */
		void onSwitchChanged(int position, boolean on);
	}

	/**
	 * The grey of the gap rows, which sets the groups apart from the white rows.
	 */
	private static final int BACKGROUND_GAP = Color.parseColor("#F2F2F2");
	private static final int CHECK_COLOR = Color.parseColor("#F2473A");

	private final Context context;
	private final List<AccountListItem> items;
	/**
	 * Optional; when it is null, a switch still updates its item.
	 */
	private OnSwitchChangeListener switchListener;

	public AccountListAdapter(Context context, List<AccountListItem> items) {
		this.context = context;
		// The given list is kept, not copied, so add and the caller's own edits act on the same
		// list. A null list starts an empty one.
		this.items = items == null ? new ArrayList<AccountListItem>() : items;
	}

	public AccountListAdapter(Context context, AccountListItem[] items) {
		// Arrays.asList returns a fixed-size list, so it is copied into an ArrayList to let add
		// work.
		this(context, new ArrayList<AccountListItem>(Arrays.asList(items)));
	}

	public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
		this.switchListener = listener;
	}

	public void add(AccountListItem item) {
		items.add(item);
		// Redraws the list so the added row appears.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public AccountListItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Gaps (TYPE_SPACE) cannot be clicked or selected; every other kind can.
		return getItem(position).itemType != AccountListItem.TYPE_SPACE;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the list ask isEnabled for each row instead of treating all rows
		// as enabled.
		return false;
	}

	private int dp(float value) {
		// Converts dp to pixels for this screen and truncates the result: 15 dp gives 30 px at
		// density 2 and 22 px at density 1.5.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}

	@SuppressWarnings("deprecation")
	private TextView text(String value, int style, float defaultSp) {
		TextView view = new TextView(context);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultSp);
		view.setTextColor(Color.parseColor("#333333"));
		// Style 0 keeps the default dark colour and the given size. Any other style is applied
		// afterwards, so whatever it sets overrides those defaults.
		if (style != 0) {
			view.setTextAppearance(context, style);
		}
		// Null text is shown as empty.
		view.setText(value == null ? "" : value);
		return view;
	}

	private ImageView image(int res, int sizeDp) {
		ImageView view = new ImageView(context);
		view.setImageResource(res);
		view.setLayoutParams(new LinearLayout.LayoutParams(dp(sizeDp), dp(sizeDp)));
		return view;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// rows are small and change kind when the screen edits the items, so each is built anew
		AccountListItem item = getItem(position);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		int pad = dp(15);
		switch (item.itemType) {
			case AccountListItem.TYPE_SPACE:
				row.setBackgroundColor(BACKGROUND_GAP);
				// A gap is 10 dp tall plus the item's padding in dp; padding 5 gives a minimum
				// height of 15 dp.
				row.setMinimumHeight(dp(10 + item.padding));
				row.setPadding(pad, 0, pad, 0);
				if (item.iconRes != 0) {
					row.addView(image(item.iconRes, 16));
				}
				if (!TextUtils.isEmpty(item.shownTitle())) {
					TextView note = text(item.shownTitle(), item.titleStyle, 12);
					note.setPadding(dp(6), 0, 0, 0);
					row.addView(note);
				}
				return row;
			case AccountListItem.TYPE_HEADER: {
				row.setBackgroundColor(Color.WHITE);
				row.setPadding(pad, pad, pad, pad);
				if (item.iconRes != 0) {
					row.addView(image(item.iconRes, 56));
				}
				LinearLayout texts = new LinearLayout(context);
				texts.setOrientation(LinearLayout.VERTICAL);
				texts.setPadding(pad, 0, 0, 0);
				texts.addView(text(item.shownTitle(), item.titleStyle, 16));
				texts.addView(text(item.valueText, item.valueStyle, 14));
				// Width 0 with weight 1 lets the text column fill the space between the icon and
				// the arrow.
				row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
				if (item.arrowResId != 0) {
					row.addView(image(item.arrowResId, 16));
				}
				return row;
			}
			case AccountListItem.TYPE_ROW:
			case AccountListItem.TYPE_HEADER_ROW: {
				row.setBackgroundColor(Color.WHITE);
				// Header rows are taller, with 20 dp above and below instead of 10, and show the
				// value at 25 sp instead of 15.
				int vertical = item.itemType == AccountListItem.TYPE_HEADER_ROW ? dp(20) : dp(10);
				row.setPadding(pad, vertical, pad, vertical);
				row.addView(text(item.shownTitle(), item.titleStyle, 15));
				TextView value = text(item.valueText, item.valueStyle,
						item.itemType == AccountListItem.TYPE_HEADER_ROW ? 25 : 15);
				// Right-aligned in its weighted cell, so values line up at the row's right edge.
				value.setGravity(Gravity.RIGHT);
				row.addView(value, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
				return row;
			}
			case AccountListItem.TYPE_SWITCH: {
				row.setBackgroundColor(Color.WHITE);
				row.setPadding(pad, dp(12), pad, dp(12));
				row.addView(text(item.shownTitle(), item.titleStyle, 15),
						new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
				Switch toggle = new Switch(context);
				// The state is set before the listener is attached, so restoring it does not fire
				// onSwitchChanged.
				toggle.setChecked(item.switchState == 1);
				toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// switchState uses 1 for on and 0 for off, matching the check above;
						// writing it back keeps the state when the row is rebuilt.
						getItem(position).switchState = isChecked ? 1 : 0;
						if (switchListener != null) {
							switchListener.onSwitchChanged(position, isChecked);
						}
					}
				});
				row.addView(toggle);
				return row;
			}
			case AccountListItem.TYPE_CHECK: {
				row.setBackgroundColor(Color.WHITE);
				row.setPadding(pad, dp(12), pad, dp(12));
				if (item.iconRes != 0) {
					row.addView(image(item.iconRes, 30));
				}
				LinearLayout texts = new LinearLayout(context);
				texts.setOrientation(LinearLayout.VERTICAL);
				// The text is padded only when an icon comes before it.
				texts.setPadding(item.iconRes != 0 ? pad : 0, 0, 0, 0);
				texts.addView(text(item.shownTitle(), item.titleStyle, 15));
				if (!TextUtils.isEmpty(item.subText)) {
					texts.addView(text(item.subText, item.subStyle, 13));
				}
				row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
				TextView check = new TextView(context);
				check.setText("✓");
				check.setTextColor(CHECK_COLOR);
				check.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				// INVISIBLE rather than GONE keeps the mark's space, so the text column has the
				// same width whether the row is chosen or not.
				check.setVisibility(item.isChosen() ? View.VISIBLE : View.INVISIBLE);
				row.addView(check);
				return row;
			}
			case AccountListItem.TYPE_ITEM:
			// Unknown item types fall back to the plain item layout.
			default: {
				row.setBackgroundColor(Color.WHITE);
				row.setPadding(pad, dp(12), pad, dp(12));
				if (item.iconRes != 0) {
					row.addView(image(item.iconRes, 22));
				}
				LinearLayout texts = new LinearLayout(context);
				texts.setOrientation(LinearLayout.VERTICAL);
				texts.setPadding(item.iconRes != 0 ? dp(10) : 0, 0, 0, 0);
				texts.addView(text(item.shownTitle(), item.titleStyle, 15));
				if (!TextUtils.isEmpty(item.subText)) {
					texts.addView(text(item.subText, item.subStyle, 12));
				}
				row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
				// The value and the arrow are each added only when set.
				if (!TextUtils.isEmpty(item.valueText)) {
					TextView value = text(item.valueText, item.valueStyle, 14);
					value.setPadding(0, 0, dp(6), 0);
					row.addView(value);
				}
				if (item.arrowResId != 0) {
					row.addView(image(item.arrowResId, 14));
				}
				return row;
			}
		}
	}
}
