package com.galdarix.hairy.ui.widget.dropdownmenu;

import android.view.View;

/**
 * Hears which entry of a DropDownMenu was chosen.
 */
public interface MenuSelectListener {

	/**
	 * @param view      the chosen row
	 * @param position  the row's place in its list
	 * @param menuIndex the menu (title) the list belongs to
	 */
	void onMenuSelected(View view, int position, int menuIndex);
}
