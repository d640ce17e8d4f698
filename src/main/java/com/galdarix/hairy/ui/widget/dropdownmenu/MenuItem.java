package com.galdarix.hairy.ui.widget.dropdownmenu;

import android.graphics.drawable.Drawable;

/**
 * One entry of a DropDownMenu list: its title and an optional icon (drawn iconSize dp square).
 */
public class MenuItem {

	private String title;
	private Drawable icon;
	private int iconSize;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.title = text;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public int getIconSize() {
		return iconSize;
	}

	public void setIconSize(int iconSize) {
		this.iconSize = iconSize;
	}
}
