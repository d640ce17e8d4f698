package com.framework.widget.dropdownmenu;

/**
 * One row of a drop-down menu list.
 */
public class MenuItemModel {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
