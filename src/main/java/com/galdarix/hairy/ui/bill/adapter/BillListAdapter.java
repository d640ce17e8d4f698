/*
 * Adapts a list of TradeInfo to ListView rows. The list is held by reference, not copied, so
 * whoever fills it calls notifyDataSetChanged afterwards, as BillListCallback does. getView builds
 * each row once in code and then reuses it through a RowHolder kept in the row's tag.
 */
package com.galdarix.hairy.ui.bill.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.hairy.model.api.model.TradeInfo;

import java.util.List;

/**
 * Rows of the bill: the trade's name and time, its amount and state. Rows are built in code.
 */
public class BillListAdapter extends BaseAdapter {

    private final Context context;
    private final List<TradeInfo> trades;

    public BillListAdapter(Context context, List<TradeInfo> trades) {
        this.context = context;
        this.trades = trades;
    }

    @Override
    public int getCount() {
        return trades.size();
    }

    @Override
    public TradeInfo getItem(int position) {
        return trades.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id changes whenever the list is cleared or
        // reordered.
        return position;
    }

    /**
     * Converts dp to whole pixels for this display, truncating: 15 dp at density 2.0 gives 30 px,
     * and 12.5 px would become 12.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Sizes are in sp, so the text follows the user's font scale.
     */
    private TextView text(float sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        // Only a null convertView builds a new row; a recycled row already holds its four text
        // views in its tag, which requires every row passed back to have been made here.
        if (convertView == null) {
            holder = new RowHolder();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(15), dp(12), dp(15), dp(12));
            row.setBackgroundColor(Color.WHITE);
            // ListView children take AbsListView.LayoutParams.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout left = new LinearLayout(context);
            left.setOrientation(LinearLayout.VERTICAL);
            holder.name = text(15, Color.parseColor("#333333"));
            holder.time = text(12, Color.parseColor("#999999"));
            left.addView(holder.name);
            left.addView(holder.time);
            // Width 0 with weight 1 lets the name and time column take all the width the amount
            // column leaves.
            row.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            LinearLayout right = new LinearLayout(context);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.RIGHT);
            holder.amount = text(15, Color.parseColor("#333333"));
            holder.status = text(12, Color.parseColor("#F2473A"));
            right.addView(holder.amount);
            right.addView(holder.status);
            row.addView(right);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        // All four texts are set on each call, reused rows included, so no text from an earlier
        // trade is left behind.
        TradeInfo trade = trades.get(position);
        holder.name.setText(trade.name);
        holder.time.setText(trade.time);
        holder.amount.setText(trade.totalAmount);
        holder.status.setText(trade.status);
        return convertView;
    }

    /**
     * Caches a row's four text views so that binding a recycled row needs no lookup.
     */
    private static class RowHolder {
        TextView name;
        TextView time;
        TextView amount;
        TextView status;
    }
}
