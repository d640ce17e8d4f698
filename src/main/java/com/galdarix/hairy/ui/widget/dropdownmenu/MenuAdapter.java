/*
 * Feeds one list of a DropDownMenu. The first time a row is needed, getView builds it in code: an
 * optional icon, a title that takes the remaining width and a check image. On reuse the row is
 * only rebound through RowHolder. selectedPosition decides which row gets selectedColor and the
 * check icon, and only in single-choice mode; with single choice off, no row is marked.
 * setSelectedPosition and the two colour setters call notifyDataSetChanged, while setSingleChoice
 * and setDefaultIcon wait for the next redraw.
 */
package com.galdarix.hairy.ui.widget.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of one DropDownMenu list: the item's icon and title, and on the selected row (single
 * choice) the check icon. Rows are built in code.
 */
public class MenuAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * The list is held as given, not copied, so changes to the caller's list show on the next
	 * redraw. A null list counts as empty.
	 */
	private final List<MenuItem> items;
	private boolean singleChoice = true;
	/**
	 * When this is 0, the selected row shows no check image, only the selected colour.
	 */
	private int defaultIcon;
	/**
	 * The value -1 matches no position, so no row starts out selected.
	 */
	private int selectedPosition = -1;
	private int selectedColor = Color.BLACK;
	private int normalColor = Color.parseColor("#666666");

	public MenuAdapter(Context context, List<MenuItem> items) {
		this.context = context;
		this.items = items;
	}

	public void setSingleChoice(boolean singleChoice) {
		this.singleChoice = singleChoice;
	}

	/** The check mark of the selected row. */
	public void setDefaultIcon(int resId) {
		this.defaultIcon = resId;
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedColor(int color) {
		this.selectedColor = color;
		notifyDataSetChanged();
	}

	public void setNormalColor(int color) {
		this.normalColor = color;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public MenuItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * applyDimension returns a float, which the cast truncates. For example, 12 dp at density
	 * 2.625 is 31.5, which becomes 31 px.
	 */
	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowHolder holder;
		if (convertView == null) {
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(dp(16), dp(12), dp(16), dp(12));
			// The row uses AbsListView params because its parent is the list view.
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			holder = new RowHolder();
			holder.icon = new ImageView(context);
			row.addView(holder.icon);
			holder.title = new TextView(context);
			holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
			titleParams.leftMargin = dp(10);
			row.addView(holder.title, titleParams);
			holder.check = new ImageView(context);
			row.addView(holder.check);
			row.setTag(holder);
			convertView = row;
		} else {
			holder = (RowHolder) convertView.getTag();
		}
		MenuItem item = getItem(position);
		Drawable icon = item.getIcon();
		if (icon != null) {
			// A positive icon size in dp gives a square; for example, 24 at density 2 gives 48×48
			// px. A size of 0 or less keeps the drawable's own size.
			int size = item.getIconSize() > 0 ? dp(item.getIconSize()) : ViewGroup.LayoutParams.WRAP_CONTENT;
			// The params are set on every bind, because a recycled row may have shown an icon of
			// another size.
			holder.icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
			holder.icon.setImageDrawable(icon);
			holder.icon.setVisibility(View.VISIBLE);
		} else {
			// GONE frees the icon's space, so a row without an icon starts with its title.
			holder.icon.setVisibility(View.GONE);
		}
		holder.title.setText(item.getTitle());
		boolean selected = singleChoice && position == selectedPosition;
		holder.title.setTextColor(selected ? selectedColor : normalColor);
		if (selected && defaultIcon != 0) {
			holder.check.setImageResource(defaultIcon);
			holder.check.setVisibility(View.VISIBLE);
		} else {
			// This hides a check left over from a recycled row that was the selected one.
			holder.check.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	private static class RowHolder {
		ImageView icon;
		TextView title;
		ImageView check;
	}
}
