/*
 * Adapts one column's row list for a ListView, building each row view in code through a small
 * holder that is stored in the view's tag for reuse. Each setter changes a shared display setting
 * and calls notifyDataSetChanged so that visible rows are bound again. getView applies every
 * setting on each bind.
 */
package com.framework.widget.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of one drop-down menu column: the item title and, on the selected row, a check mark.
 * Rows are built in code.
 */
public class MenuListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference, not copied; a null list counts as zero rows.
     */
    private final List<MenuItemModel> items;
    private boolean showCheck = true;
    private int checkIcon;
    /**
     * -1 marks that no row is checked, since no position matches it.
     */
    private int selectIndex = -1;
    private int textColor = Color.BLACK;
    /**
     * In sp, applied to each row in getView.
     */
    private int textSize = 14;

    public MenuListAdapter(Context context, List<MenuItemModel> items) {
        this.context = context;
        this.items = items;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
        notifyDataSetChanged();
    }

    public void setCheckIcon(int checkIcon) {
        this.checkIcon = checkIcon;
        notifyDataSetChanged();
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the position rather than the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row;
        // A new row view gets a holder in its tag; a recycled view reads its holder back from the
        // tag, so no view lookup is needed.
        if (convertView == null) {
            row = new Row(context);
            convertView = row.layout;
            convertView.setTag(row);
        } else {
            row = (Row) convertView.getTag();
        }
        // Every attribute is set again because a recycled view still shows the values of the row
        // it last held.
        row.title.setText(items.get(position).getTitle());
        row.title.setTextColor(textColor);
        row.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // A row shows the check only when checks are on, it is the selected position and an icon
        // id is set. Otherwise the check is made invisible.
        boolean checked = showCheck && position == selectIndex;
        if (checked && checkIcon != 0) {
            row.check.setImageResource(checkIcon);
            row.check.setVisibility(View.VISIBLE);
        } else {
            row.check.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private static class Row {
        final LinearLayout layout;
        final TextView title;
        final ImageView check;

        Row(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * density);
            layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(pad, 0, pad, 0);
            layout.setMinimumHeight((int) (44 * density));
            // AbsListView.LayoutParams, because the row's parent is the ListView.
            layout.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            title = new TextView(context);
            // Zero width with weight 1 gives the title all the space the check does not use, which
            // pushes the check to the right edge.
            layout.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            check = new ImageView(context);
            layout.addView(check, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
