package com.galdarix.hairy.ui.widget.dropdownmenu;

import android.view.View;

/**
 * A tap on the shade below the open list closes the list.
 */
class ShadowClickListener implements View.OnClickListener {

	private final DropDownMenu menu;

	ShadowClickListener(DropDownMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.popupWindow.dismiss();
	}
}
