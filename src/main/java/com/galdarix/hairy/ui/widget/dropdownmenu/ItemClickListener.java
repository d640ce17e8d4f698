package com.galdarix.hairy.ui.widget.dropdownmenu;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an entry of the open list: it becomes the selection and the menu's title, the list
 * closes and the menu's listener hears of it.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

	private final DropDownMenu menu;

	ItemClickListener(DropDownMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = menu.getSelectedIndex();
		menu.setSelectedSubPosition(position);
		menu.menuAdapters.get(index).setSelectedPosition(position);
		menu.titleViews.get(index).setText(menu.menuItems.get(index).get(position).getTitle());
		menu.popupWindow.dismiss();
		if (menu.menuListener != null) {
			menu.menuListener.onMenuSelected(view, position, index);
		}
	}
}
