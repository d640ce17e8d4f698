/*
 * Supplies ListView rows for a list of bids, each row built in code as a vertical LinearLayout:
 * name and status on one line, then amount with earnings, then the repayment date. getView builds
 * a row only when no recycled view is offered. It keeps the row's TextViews in a RowHolder stored
 * as the row's tag and refills them from the bid at that position.
 */
package com.galdarix.hairy.ui.financ.adapter;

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

import com.galdarix.hairy.model.api.model.MyBidListBodyModel;

import java.util.List;

/**
 * Rows of the user's investments: product, state, amount invested, earnings and repayment
 * date. Rows are built in code.
 */
public class BidListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's list is kept as given, not copied, so getCount and getView always read its
     * current contents.
     */
    private final List<MyBidListBodyModel> bids;

    public BidListAdapter(Context context, List<MyBidListBodyModel> bids) {
        this.context = context;
        this.bids = bids;
    }

    @Override
    public int getCount() {
        return bids.size();
    }

    @Override
    public MyBidListBodyModel getItem(int position) {
        return bids.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The bid's bidId serves as the row id.
        return bids.get(position).bidId;
    }

    /**
     * Converts dp to whole pixels, dropping any fraction: at density 2.0, dp(15) gives 30 px.
     */
    private int dp(float value) {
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
        if (convertView == null) {
            holder = new RowHolder();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(dp(15), dp(12), dp(15), dp(12));
            row.setBackgroundColor(Color.WHITE);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout top = new LinearLayout(context);
            top.setOrientation(LinearLayout.HORIZONTAL);
            holder.name = text(15, Color.parseColor("#333333"));
            // Width 0 with weight 1 lets the name take all the width the status text leaves over.
            top.addView(holder.name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            holder.status = text(13, Color.parseColor("#F2473A"));
            holder.status.setGravity(Gravity.RIGHT);
            top.addView(holder.status);
            row.addView(top);
            holder.amount = text(13, Color.parseColor("#666666"));
            row.addView(holder.amount);
            holder.date = text(12, Color.parseColor("#999999"));
            row.addView(holder.date);
            // The else branch reads this tag back when the row is recycled, so every row built
            // here must carry it.
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        MyBidListBodyModel bid = bids.get(position);
        holder.name.setText(bid.bidName);
        holder.status.setText(bid.bidStatusName);
        holder.amount.setText("投资金额 " + bid.bidAmount + "元   收益 " + bid.earning + "元");
        // A null or empty date clears the line instead of showing the label alone. This matters
        // because a recycled row still holds the previous bid's text.
        holder.date.setText(bid.repaymentDate == null || bid.repaymentDate.length() == 0 ? ""
                : "还款日 " + bid.repaymentDate);
        return convertView;
    }

    private static class RowHolder {
        TextView name;
        TextView status;
        TextView amount;
        TextView date;
    }
}
