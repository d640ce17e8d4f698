package com.galdarix.hairy.ui.widget.dropdownmenu;

import android.widget.PopupWindow;

/**
 * The list closed: the titles get their normal background and downward arrows back.
 */
class DismissListener implements PopupWindow.OnDismissListener {

	private final DropDownMenu menu;

	DismissListener(DropDownMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onDismiss() {
		for (int i = 0; i < menu.headLayouts.size(); i++) {
			menu.headLayouts.get(i).setBackgroundColor(menu.backColor);
			menu.arrowViews.get(i).setImageResource(menu.arrowDownIcon);
		}
	}
}
