package com.galdarix.hairy.ui.widget.dropdownmenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A tap on a menu title: opens that menu's list under the menu (closes it when it is open).
 */
class MenuTitleClickListener implements View.OnClickListener {

	private final DropDownMenu menu;
	private final int index;
	private final RelativeLayout titleLayout;

	MenuTitleClickListener(DropDownMenu menu, int index, RelativeLayout titleLayout) {
		this.menu = menu;
		this.index = index;
		this.titleLayout = titleLayout;
	}

	@Override
	public void onClick(View v) {
		if (menu.popupWindow.isShowing()) {
			menu.popupWindow.dismiss();
			return;
		}
		menu.setSelectedIndex(index);
		MenuAdapter adapter = menu.menuAdapters.get(index);
		menu.listView.setAdapter(adapter);
		// Long lists are cut to itemLimit rows; the rest scrolls.
		if (adapter.getCount() > menu.itemLimit && menu.itemLimit > 0) {
			View row = adapter.getView(0, null, menu.listView);
			row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			menu.listView.getLayoutParams().height = row.getMeasuredHeight() * menu.itemLimit;
		} else {
			menu.listView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		menu.headLayouts.get(index).setBackgroundColor(menu.pressBackColor);
		menu.arrowViews.get(index).setImageResource(menu.arrowUpIcon);
		menu.popupWindow.showAsDropDown(titleLayout);
	}
}
