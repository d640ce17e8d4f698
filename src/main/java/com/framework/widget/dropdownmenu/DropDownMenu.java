/*
 * Keeps one list of rows per column. For each of the first menuCount columns it builds a title
 * cell, an arrow and an adapter in buildTitles, held in lists that share the same index order.
 * Tapping a cell opens one shared PopupWindow, below the whole row, with that column's adapter.
 * Picking a row records the column and row, updates that column's title and calls the listener;
 * dismissing the popup resets every arrow and cell background. Settings read by buildTitles apply
 * only to titles built afterwards, so they belong before setMenuItems.
 */
package com.framework.widget.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of menu titles; tapping one opens its list below it, and picking a row shows that row's
 * title and calls the listener. Titles and the list are built in code.
 */
public class DropDownMenu extends LinearLayout {

    private static final int TITLE_COLOR = Color.parseColor("#333333");
    private static final int PRESSED_COLOR = Color.parseColor("#f2f2f2");

    /**
     * Only the first this many columns get a title. With the default of 1, any extra lists passed
     * to setMenuItems are not shown.
     */
    private int menuCount = 1;
    private int showCount = 3;
    private boolean showCheck = true;
    private int menuListTextColor = Color.BLACK;
    private int checkIcon;
    private int upArrow;
    private int downArrow;
    /**
     * Row and column of the last pick. Only the column in columnSelected shows rowSelected; every
     * other column shows its first row.
     */
    private int rowSelected;
    private int columnSelected;

    /**
     * titles, arrows and adapters below are filled in the same order, so index i in each one
     * refers to column i.
     */
    private final List<List<MenuItemModel>> menuItems = new ArrayList<List<MenuItemModel>>();
    private final List<MenuListAdapter> adapters = new ArrayList<MenuListAdapter>();
    private final List<TextView> titles = new ArrayList<TextView>();
    private final List<ImageView> arrows = new ArrayList<ImageView>();
    private OnMenuSelectedListener menuSelectedListener;
    /**
     * Created on the first tap and reused for every column afterwards.
     */
    private PopupWindow popupWindow;
    private ListView menuList;

    public DropDownMenu(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setMenuCount(int menuCount) {
        // Read only by buildTitles, so it must be set before setMenuItems to change how many
        // columns appear.
        this.menuCount = menuCount;
    }

    /** Most rows the open list shows before it scrolls. */
    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setShowCheck(boolean showCheck) {
        // Copied into adapters only by buildTitles, so adapters that already exist keep the old
        // value; setCheckIcon works the same way.
        this.showCheck = showCheck;
    }

    public void setMenuListTextColor(int color) {
        this.menuListTextColor = color;
        // Unlike the other settings, this one is also pushed to adapters that are already built.
        for (MenuListAdapter adapter : adapters) {
            adapter.setTextColor(color);
        }
    }

    public void setCheckIcon(int checkIcon) {
        this.checkIcon = checkIcon;
    }

    public void setUpArrow(int upArrow) {
        this.upArrow = upArrow;
    }

    public void setDownArrow(int downArrow) {
        this.downArrow = downArrow;
    }

    /** The picked row of the first column (shown as its title). */
    public void setRowSelected(int rowSelected) {
        this.rowSelected = rowSelected;
        // Before setMenuItems there is nothing to update, and the stored value is used when the
        // titles are built. The value acts on the column in columnSelected, which starts at 0.
        if (!adapters.isEmpty()) {
            adapters.get(columnSelected).setSelectIndex(rowSelected);
            updateTitle(columnSelected);
        }
    }

    public void setMenuSelectedListener(OnMenuSelectedListener listener) {
        this.menuSelectedListener = listener;
    }

    /** One list of rows per column; builds the titles. */
    public void setMenuItems(List<List<MenuItemModel>> items) {
        // The caller's outer list is copied into menuItems, but the inner row lists are shared
        // with the caller.
        menuItems.clear();
        if (items != null) {
            menuItems.addAll(items);
        }
        buildTitles();
    }

    private void buildTitles() {
        // Rebuilding clears all views and the three index-matched lists, so old columns leave no
        // stale entries.
        removeAllViews();
        titles.clear();
        arrows.clear();
        adapters.clear();
        // For example, menuCount 2 with three lists builds two columns, and menuCount 3 with one
        // list builds one.
        int count = Math.min(menuCount, menuItems.size());
        for (int i = 0; i < count; i++) {
            MenuListAdapter adapter = new MenuListAdapter(getContext(), menuItems.get(i));
            adapter.setShowCheck(showCheck);
            adapter.setCheckIcon(checkIcon);
            adapter.setTextColor(menuListTextColor);
            // Only the selected column starts at rowSelected; the others start with their first
            // row checked.
            adapter.setSelectIndex(i == columnSelected ? rowSelected : 0);
            adapters.add(adapter);

            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(HORIZONTAL);
            cell.setGravity(Gravity.CENTER);
            int pad = dp(10);
            cell.setPadding(pad, pad, pad, pad);
            TextView title = new TextView(getContext());
            title.setTextColor(TITLE_COLOR);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            cell.addView(title);
            ImageView arrow = new ImageView(getContext());
            if (downArrow != 0) {
                arrow.setImageResource(downArrow);
            }
            LayoutParams arrowLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            arrowLp.leftMargin = dp(4);
            cell.addView(arrow, arrowLp);
            titles.add(title);
            arrows.add(arrow);
            // Copied into a final local so that each cell's click listener opens its own column.
            final int column = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openList(column, v);
                }
            });
            // Zero width with weight 1 shares the row's width equally among the cells.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            updateTitle(i);
        }
    }

    private void updateTitle(int column) {
        // Columns that have no title cell are skipped.
        if (column >= titles.size()) {
            return;
        }
        List<MenuItemModel> rows = menuItems.get(column);
        int row = column == columnSelected ? rowSelected : 0;
        // A row outside the list, or a null list, leaves the title as it was.
        if (rows != null && row >= 0 && row < rows.size()) {
            titles.get(column).setText(rows.get(row).getTitle());
        }
    }

    private void openList(final int column, View anchor) {
        if (popupWindow == null) {
            menuList = new ListView(getContext());
            menuList.setBackgroundColor(Color.WHITE);
            // The last argument makes the popup focusable. With outside touches enabled and a
            // background drawable set, a tap outside the list dismisses it.
            popupWindow = new PopupWindow(menuList, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Each arrow's parent is its title cell, so this clears the pressed colour
                    // that openList set.
                    for (int i = 0; i < arrows.size(); i++) {
                        if (downArrow != 0) {
                            arrows.get(i).setImageResource(downArrow);
                        }
                        ((View) arrows.get(i).getParent()).setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            });
        }
        final MenuListAdapter adapter = adapters.get(column);
        menuList.setAdapter(adapter);
        // Replaced on every open so the handler refers to the column now shown.
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed first, so the arrows and backgrounds are reset before the title
                // changes and the listener runs.
                popupWindow.dismiss();
                columnSelected = column;
                rowSelected = position;
                adapter.setSelectIndex(position);
                updateTitle(column);
                if (menuSelectedListener != null) {
                    menuSelectedListener.onSelected(view, position, column);
                }
            }
        });
        int rowHeight = dp(44);
        // With showCount 3 and five rows, for example, the popup is capped at 3 × 44dp and the
        // list scrolls. Three rows or fewer wrap their content.
        popupWindow.setHeight(adapter.getCount() > showCount ? rowHeight * showCount : LayoutParams.WRAP_CONTENT);
        if (upArrow != 0) {
            arrows.get(column).setImageResource(upArrow);
        }
        anchor.setBackgroundColor(PRESSED_COLOR);
        // Anchored to the whole menu row rather than the tapped cell, so the full-width list opens
        // below all the titles.
        popupWindow.showAsDropDown(this);
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
