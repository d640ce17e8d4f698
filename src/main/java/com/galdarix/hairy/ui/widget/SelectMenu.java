/*
 * Offers a bottom sheet of choices. setItems copies the items and stores the listener. onCreate,
 * run when the dialog is first shown, builds one white row per item on a light grey box, then a
 * grey 取消 row, and pins the window to the bottom at full width. A tap on an item row dismisses the
 * menu and then passes that item to the listener; 取消 only dismisses. Items are read only in
 * onCreate, so setItems must be called before the first show().
 */
package com.galdarix.hairy.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices sliding in at the bottom of the screen, with a cancel row; a tap on a
 * choice closes it and hands the choice to the listener.
 */
public class SelectMenu extends Dialog {

	/** One choice: its text and an id for the listener. */
	public static class SelectMenuItem {
		public final String title;
		/**
		 * The menu never reads this; it reaches the listener with the item.
		 */
		public final int id;

		public SelectMenuItem(String title, int id) {
			this.title = title;
			this.id = id;
		}
	}

	/** Hears the chosen item. */
	public interface OnItemSelectedListener {
		void onItemSelected(SelectMenuItem item);
	}

	/**
	 * The menu's own copy of the choices, refilled by setItems.
	 */
	private final List<SelectMenuItem> items = new ArrayList<SelectMenuItem>();
	private OnItemSelectedListener listener;

	public SelectMenu(Context context) {
		super(context);
	}

	public void setItems(List<SelectMenuItem> items, OnItemSelectedListener listener) {
		this.items.clear();
		// With null or an empty list, only the 取消 row appears.
		if (items != null) {
			this.items.addAll(items);
		}
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Context context = getContext();
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setBackgroundColor(Color.parseColor("#F2F2F2"));
		// The loop variable is final so that each row's click listener captures its own item.
		for (final SelectMenuItem item : items) {
			TextView row = row(context, item.title, Color.parseColor("#333333"));
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The menu is dismissed before the callback, and it is dismissed even when no
					// listener is set.
					dismiss();
					if (listener != null) {
						listener.onItemSelected(item);
					}
				}
			});
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// A 1 px bottom margin lets the grey box show between the white rows as a thin
			// divider.
			lp.bottomMargin = 1;
			box.addView(row, lp);
		}
		TextView cancel = row(context, "取消", Color.parseColor("#999999"));
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// This is 8 dp truncated to pixels; for example, 16 px at density 2. The gap separates 取消
		// from the choices.
		cancelParams.topMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
		box.addView(cancel, cancelParams);
		setContentView(box);
		Window window = getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			// The window is full width, and its height wraps the rows. Together with the bottom
			// gravity, this makes the sheet sit at the screen's lower edge.
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

	/**
	 * Gives every row the same look: 14 dp padding and centred 16 sp text on white. Only the text
	 * and its colour differ.
	 */
	private static TextView row(Context context, String text, int color) {
		TextView row = new TextView(context);
		int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
		row.setPadding(pad, pad, pad, pad);
		row.setGravity(Gravity.CENTER);
		row.setBackgroundColor(Color.WHITE);
		row.setTextColor(color);
		row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		row.setText(text);
		return row;
	}
}
