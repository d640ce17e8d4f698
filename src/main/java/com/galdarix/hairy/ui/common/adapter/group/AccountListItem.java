package com.galdarix.hairy.ui.common.adapter.group;

/**
 * One row of an AccountListAdapter (the grouped lists of the account, settings, bill and card
 * screens). The create methods make the kinds of rows; the public fields may be changed
 * afterwards (then notify the adapter).
 */
public class AccountListItem {

	/** A gap between groups, optionally with a small note (icon and title). */
	public static final int TYPE_SPACE = 0;
	/** The user's head row: logo, name and phone. */
	public static final int TYPE_HEADER = 1;
	/** A label and its value. */
	public static final int TYPE_ROW = 2;
	/** A label and a large value (an amount). */
	public static final int TYPE_HEADER_ROW = 3;
	/** An icon, a title, a value and an arrow. */
	public static final int TYPE_ITEM = 4;
	/** A choice: icon, title and description, with a check mark when chosen. */
	public static final int TYPE_CHECK = 5;
	/** A title with an on/off switch. */
	public static final int TYPE_SWITCH = 6;

	/** The kind of row; TYPE_SPACE (0) rows cannot be chosen. */
	public int itemType;
	public int iconRes;
	public int arrowResId;
	public String title;
	/** Shown instead of title when set (e.g. the name of the head row after a change). */
	public String titleText;
	public int titleStyle;
	public String valueText;
	public int valueStyle;
	public String subText;
	public int subStyle;
	/** Extra height of a gap, in dp. */
	public int padding;
	/** For choice rows: whether the row may be chosen (1) ... */
	public int checkable;
	/** ... and whether it is (1). */
	public int checked;
	/** Whether a choice row shows as chosen (1); the same mark as checked. */
	public int checkState;
	/** For switch rows: on (1) or off (0). */
	public int switchState;
	public String avatarUrl;

	private static AccountListItem of(int type) {
		AccountListItem item = new AccountListItem();
		item.itemType = type;
		return item;
	}

	/** A gap of padding dp with an optional note. */
	public static AccountListItem createSpace(int padding, String title) {
		AccountListItem item = of(TYPE_SPACE);
		item.padding = padding;
		item.title = title;
		return item;
	}

	public static AccountListItem createSpacer(int padding, String title) {
		return createSpace(padding, title);
	}

	public static AccountListItem createHeader(int padding, String title) {
		return createSpace(padding, title);
	}

	public static AccountListItem create(int padding, String title) {
		return createSpace(padding, title);
	}

	/** The user's head row. */
	public static AccountListItem createHeader(int logoRes, int arrowRes, String name, int nameStyle, String mobile,
			int mobileStyle, String avatarUrl) {
		AccountListItem item = of(TYPE_HEADER);
		item.iconRes = logoRes;
		item.arrowResId = arrowRes;
		item.title = name;
		item.titleStyle = nameStyle;
		item.valueText = mobile;
		item.valueStyle = mobileStyle;
		item.avatarUrl = avatarUrl;
		return item;
	}

	public static AccountListItem createRow(String label, int labelStyle, String value, int valueStyle) {
		AccountListItem item = of(TYPE_ROW);
		item.title = label;
		item.titleStyle = labelStyle;
		item.valueText = value;
		item.valueStyle = valueStyle;
		return item;
	}

	public static AccountListItem createHeaderRow(String label, int labelStyle, String value, int valueStyle) {
		AccountListItem item = createRow(label, labelStyle, value, valueStyle);
		item.itemType = TYPE_HEADER_ROW;
		return item;
	}

	/** An item with icon (0: none), arrow (0: none), title, value and a line under the title. */
	public static AccountListItem createItem(int iconRes, int arrowRes, String title, int titleStyle, String value,
			int valueStyle, String sub, int subStyle) {
		AccountListItem item = of(TYPE_ITEM);
		item.iconRes = iconRes;
		item.arrowResId = arrowRes;
		item.title = title;
		item.titleStyle = titleStyle;
		item.valueText = value;
		item.valueStyle = valueStyle;
		item.subText = sub;
		item.subStyle = subStyle;
		return item;
	}

	public static AccountListItem create(int iconRes, int arrowRes, String title, int titleStyle, String value,
			int valueStyle, String sub, int subStyle) {
		return createItem(iconRes, arrowRes, title, titleStyle, value, valueStyle, sub, subStyle);
	}

	/** A choice row; chosen tells whether it starts chosen. */
	public static AccountListItem createItem(int iconRes, String title, int titleStyle, String description,
			int descriptionStyle, boolean chosen) {
		AccountListItem item = of(TYPE_CHECK);
		item.iconRes = iconRes;
		item.title = title;
		item.titleStyle = titleStyle;
		item.subText = description;
		item.subStyle = descriptionStyle;
		item.checkable = 1;
		item.checked = chosen ? 1 : 0;
		item.checkState = item.checked;
		return item;
	}

	public static AccountListItem create(int iconRes, String title, int titleStyle, String description,
			int descriptionStyle, boolean chosen) {
		return createItem(iconRes, title, titleStyle, description, descriptionStyle, chosen);
	}

	public static AccountListItem createSwitchItem(String title, int titleStyle) {
		AccountListItem item = of(TYPE_SWITCH);
		item.title = title;
		item.titleStyle = titleStyle;
		return item;
	}

	/** The title as shown. */
	String shownTitle() {
		return titleText != null ? titleText : title;
	}

	/** Whether a choice row shows as chosen. */
	boolean isChosen() {
		return checkState == 1 || checked == 1;
	}
}
