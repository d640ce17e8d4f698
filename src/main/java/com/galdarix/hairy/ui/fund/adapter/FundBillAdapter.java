/*
 * Backs a ListView of fund bills with a list owned by the caller: clear and addAll change that
 * list in place and notify the view. getView builds each row in code from LinearLayouts and
 * TextViews and caches the four text views in a RowHolder tag. The current bill kind decides each
 * row's title, the sign before the amount and its colour, so every row follows the kind given to
 * the latest addAll.
 */
package com.galdarix.hairy.ui.fund.adapter;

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

import com.galdarix.hairy.model.api.model.FundOrder;
import com.galdarix.hairy.model.api.type.FundBillType;

import java.util.Collection;
import java.util.List;

/**
 * Rows of the fund bills of one kind: kind and date, amount (with its sign) and state. Rows
 * are built in code.
 */
public class FundBillAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's list is kept, not copied, so clear and addAll change the same list the caller
     * holds.
     */
    private final List<FundOrder> orders;
    /**
     * Replaced on each addAll; null makes rows fall back to each order's own transType.
     */
    private FundBillType billType;

    public FundBillAdapter(Context context, FundBillType billType, List<FundOrder> orders) {
        this.context = context;
        this.billType = billType;
        this.orders = orders;
    }

    public void clear() {
        orders.clear();
        notifyDataSetChanged();
    }

    /** Adds the bills of billType (the list now shows that kind). */
    public void addAll(FundBillType billType, Collection<? extends FundOrder> items) {
        this.billType = billType;
        if (items != null) {
            orders.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public FundOrder getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not follow an order across clear and addAll.
        return position;
    }

    private int dp(float value) {
        // Converts dp to pixels for the current screen, truncating the result: 15dp is 30px at
        // density 2.0 and 22px at 1.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private TextView text(float sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        // A row is built only when the ListView has none to recycle. Recycled rows carry their
        // RowHolder as a tag, so their text views are reused without being looked up again.
        if (convertView == null) {
            holder = new RowHolder();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(15), dp(12), dp(15), dp(12));
            row.setBackgroundColor(Color.WHITE);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout left = new LinearLayout(context);
            left.setOrientation(LinearLayout.VERTICAL);
            holder.title = text(15, Color.parseColor("#333333"));
            holder.date = text(12, Color.parseColor("#999999"));
            left.addView(holder.title);
            left.addView(holder.date);
            // Zero width with weight 1 lets the left column take all the space the right column
            // leaves.
            row.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            LinearLayout right = new LinearLayout(context);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.RIGHT);
            holder.amount = text(15, Color.parseColor("#333333"));
            holder.status = text(12, Color.parseColor("#999999"));
            right.addView(holder.amount);
            right.addView(holder.status);
            row.addView(right);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        FundOrder order = orders.get(position);
        holder.title.setText(billType == null ? order.transType : billType.getTitle());
        holder.date.setText(order.transDate);
        // Only FUND_OUT and FUND_EXPENSE count as money leaving and show "-" in green. Every other
        // kind, including null, shows "+" in red. For example, transAmt "100.00" on FUND_OUT reads
        // "-100.00".
        boolean outgoing = billType == FundBillType.FUND_OUT || billType == FundBillType.FUND_EXPENSE;
        holder.amount.setText((outgoing ? "-" : "+") + order.transAmt);
        holder.amount.setTextColor(outgoing ? Color.parseColor("#3D9A3D") : Color.parseColor("#F2473A"));
        holder.status.setText(order.status);
        return convertView;
    }

    private static class RowHolder {
        TextView title;
        TextView date;
        TextView amount;
        TextView status;
    }
}
