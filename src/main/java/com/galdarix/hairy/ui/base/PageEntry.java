package com.galdarix.hairy.ui.base;

/**
 * A page an HRBaseActivity shows (pushPage / removePage): while it is the top page, Back asks
 * it first.
 */
public interface PageEntry {

	/**
	 * @return true to let the activity go back as usual, false when the page handled Back
	 */
	boolean handleBackPressed();
}
