/*
 * Builds a row of menu titles, one per inner list in menuItems, each with an adapter for the
 * popup's list. The setters only store values; nothing is built until the first onDraw, which
 * needs the view's width to split it among the titles, so items, count, colours, text size, choice
 * mode and icon must be set before the view first draws. The selection fields are clamped lazily
 * by their getters, which write the clamped value back. titleViews, headLayouts, arrowViews and
 * menuAdapters all use the menu index as position.
 */
package com.galdarix.hairy.ui.widget.dropdownmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.hairy.R;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends LinearLayout {

    Context context;
    MenuSelectListener menuListener;

    PopupWindow popupWindow;
    ListView listView;
    private RelativeLayout shadowLayout;
    int pressBackColor;
    int backColor;

    /**
     * Clamps to the menu count and stores the result, e.g. with three menus 7 becomes 2 and -1
     * becomes 0; with no menus it is 0.
     */
    public int getSelectedIndex() {
        if (menuItems.size() <= 0) {
            selectedIndex = 0;
        } else if (selectedIndex < 0) {
            selectedIndex = 0;
        } else if (menuItems.size() > 0 && selectedIndex > menuItems.size() - 1) {
            selectedIndex = menuItems.size() - 1;
        }
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedSubPosition(int selectedSubPosition) {
        this.selectedSubPosition = selectedSubPosition;
    }

    /**
     * Clamps against the item list of the selected menu, whose index is clamped first, e.g. a menu
     * of four items turns 9 into 3.
     */
    public int getSelectedSubPosition() {
        int index = this.getSelectedIndex();
        if (menuItems.get(index).size() <= 0) {
            selectedSubPosition = 0;
        } else if (selectedSubPosition < 0) {
            selectedSubPosition = 0;
        } else if (menuItems.get(index).size() > 0 && selectedSubPosition > menuItems.get(index).size() - 1) {
            selectedSubPosition = menuItems.get(index).size() - 1;
        }
        return selectedSubPosition;
    }

    public DropDownMenu(Context context) {
        super(context);
        init(context);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Defaults; selectedColor and normalColor are not set here and stay 0 until their setters run.
     */
    private void init(Context context) {
        this.context = context;
        menuCount = 2;
        itemLimit = 5;
        textColor = getResources().getColor(R.color.default_menu_text);
        pressBackColor = getResources().getColor(R.color.default_menu_press_back);
        backColor = getResources().getColor(R.color.default_menu_back);
        // Passed to TextView.setTextSize, which reads it as scaled pixels.
        textSize = 22;
        singleChoice = true;

        defaultIcon = R.drawable.ico_make;
        arrowUpIcon = R.drawable.arrow_up;
        arrowDownIcon = R.drawable.arrow_down;
    }

    int menuCount;
    int itemLimit;
    private int textSize;
    private int textColor;
    private int selectedColor;
    private int normalColor;
    private boolean singleChoice;
    private int defaultIcon;
    int arrowUpIcon;
    int arrowDownIcon;
    /**
     * Either filled by onDraw with one adapter per menu or, if already non-empty when onDraw
     * builds the menu, required to hold exactly menuCount adapters.
     */
    List<MenuAdapter> menuAdapters = new ArrayList<MenuAdapter>();
    List<List<MenuItem>> menuItems = new ArrayList<List<MenuItem>>();
    List<TextView> titleViews = new ArrayList<TextView>();
    List<RelativeLayout> headLayouts = new ArrayList<RelativeLayout>();
    List<ImageView> arrowViews = new ArrayList<ImageView>();
    int selectedSubPosition = 0;
    int selectedIndex = 0;

    /**
     * Stores the list itself; onDraw reads it when building and needs its size to equal menuCount.
     */
    public void setMenuItems(List<List<MenuItem>> menuItems) {
        this.menuItems = menuItems;
    }

    public void setMenuCount(int menuCount) {
        this.menuCount = menuCount;
    }

    public void setItemLimit(int itemLimit) {
        this.itemLimit = itemLimit;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }

    public void setBackColor(int color) {
        this.backColor = color;
    }

    public void setPressBackColor(int color) {
        this.pressBackColor = color;
    }

    /**
     * Also pushed to adapters that already exist, so unlike most setters it takes effect after the
     * menu is built.
     */
    public void setSelectedColor(int color) {
        this.selectedColor = color;
        for (int i = 0; i < menuAdapters.size(); i++) {
            menuAdapters.get(i).setSelectedColor(this.selectedColor);
        }
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
        for (int i = 0; i < menuAdapters.size(); i++) {
            menuAdapters.get(i).setNormalColor(color);
        }
    }

    public void setSingleChoice(boolean single) {
        this.singleChoice = single;
    }

    public void setDefaultIcon(int resId) {
        this.defaultIcon = resId;
    }

    public void setArrowUpIcon(int resId) {
        this.arrowUpIcon = resId;
    }

    public void setArrowDownIcon(int resId) {
        this.arrowDownIcon = resId;
    }

    public void setMenuListener(MenuSelectListener listener) {
        this.menuListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null popup means the one-time build hasn't run. The popup is created before the checks
        // below, so when a check fails the build is not tried again on later draws and its toast
        // shows once.
        if (popupWindow == null) {
            View popupLayout = LayoutInflater.from(context).inflate(R.layout.dropdownmenu_popupwindow_menu, null);
            // The last argument makes the popup focusable.
            popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            listView = (ListView) popupLayout.findViewById(R.id.lv_menu);
            shadowLayout = (RelativeLayout) popupLayout.findViewById(R.id.rl_menu_shadow);
            shadowLayout.setOnClickListener(new ShadowClickListener(DropDownMenu.this));
            listView.setOnItemClickListener(new ItemClickListener(DropDownMenu.this));
            popupWindow.setOnDismissListener(new DismissListener(DropDownMenu.this));

            // Each menu needs its own item list, e.g. menuCount 2 requires exactly two lists.
            if (menuItems.size() != menuCount) {
                Toast.makeText(context, "Menu item is not setted or incorrect", Toast.LENGTH_LONG).show();
                return;
            }
            if (menuAdapters.size() == 0) {
                for (int i = 0; i < menuCount; i++) {
                    MenuAdapter menuAdapter = new MenuAdapter(context, menuItems.get(i));
                    menuAdapter.setSingleChoice(singleChoice);
                    menuAdapter.setDefaultIcon(defaultIcon);
                    // Only the selected menu's adapter is given a selected position.
                    if (i == this.getSelectedIndex()) {
                        menuAdapter.setSelectedPosition(this.getSelectedSubPosition());
                    }
                    menuAdapters.add(menuAdapter);
                }
            } else if (menuAdapters.size() != menuCount) {
                Toast.makeText(context, "If you want set Adapter by yourself" + ",please " + "ensure the number of adpaters equal MenuCount", Toast.LENGTH_LONG).show();
                return;
            }

            int width = getWidth();
            for (int i = 0; i < menuCount; i++) {
                RelativeLayout menuTitleLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dropdownmenu_item, null, false);
                // Integer division splits the width, e.g. 1000 px over three menus gives 333 px
                // per title with 1 px unused.
                menuTitleLayout.setLayoutParams(new RelativeLayout.LayoutParams(width / menuCount, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView titleView = (TextView) menuTitleLayout.findViewById(R.id.tv_menu_title);
                titleView.setTextColor(textColor);
                titleView.setTextSize(textSize);
                // The selected menu's title shows the item at the selected sub position, which is
                // clamped against that menu; every other title shows its first item.
                titleView.setText(menuItems.get(i).get(i == this.getSelectedIndex() ? this.getSelectedSubPosition() : 0).getTitle());
                // Inserting at i keeps the titles in menu order ahead of any children the layout
                // already holds.
                addView(menuTitleLayout, i);
                // Added in loop order, so position i in each of these lists belongs to menu i.
                titleViews.add(titleView);
                RelativeLayout headLayout = (RelativeLayout) menuTitleLayout.findViewById(R.id.rl_menu_head);
                headLayout.setBackgroundColor(backColor);
                headLayouts.add(headLayout);
                ImageView arrowView = (ImageView) menuTitleLayout.findViewById(R.id.iv_menu_arrow);
                arrowViews.add(arrowView);
                // The listener receives the menu index and its title layout, tying each click to
                // menu i.
                menuTitleLayout.setOnClickListener(new MenuTitleClickListener(DropDownMenu.this, i, menuTitleLayout));
            }
        }
    }


}
