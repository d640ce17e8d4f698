/*
 * Backs a ListView with one row per BenefitList entry. The constructor attaches the adapter to the
 * list itself, so callers only build it and later call setData. Each row is built once in code and
 * reused through a RowHolder kept as its tag. getView fills in the date, the value formatted for
 * the profit type, and a horizontal bar scaled against the response's maxBenefit. profitType and
 * profits are read by getCount, display and getView, so setData swaps both before the list
 * redraws.
 */
package com.galdarix.hairy.ui.fund.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdarix.hairy.model.api.constant.ProfitType;
import com.galdarix.hairy.model.api.model.BenefitList;
import com.galdarix.hairy.model.api.model.GetFundProfitListBodyModel;
import com.galdarix.hairy.util.StringUtils;

/**
 * Rows of a fund profit list of one kind: date, value, and a bar of the value against the
 * largest one. It sets itself on the list it is made for. Rows are built in code.
 */
public class FundProfitAdapter extends BaseAdapter {

    /**
     * The bar runs from 0 to 1000, so a value is drawn in thousandths of the largest value rather
     * than in whole percent.
     */
    private static final int BAR_MAX = 1000;

    private final Context context;
    private ProfitType profitType;
    private GetFundProfitListBodyModel profits;

    public FundProfitAdapter(Context context, ProfitType profitType, ListView listView,
            GetFundProfitListBodyModel profits) {
        this.context = context;
        this.profitType = profitType;
        this.profits = profits;
        // The fields are assigned first because the list may start asking for counts and rows as
        // soon as the adapter is set.
        listView.setAdapter(this);
    }

    /** The profits of profitType. */
    public void setData(ProfitType profitType, GetFundProfitListBodyModel profits) {
        this.profitType = profitType;
        this.profits = profits;
        // Both fields change before the notify, so the redrawn rows get matching data and
        // formatting.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null body and a null list both count as empty, so the list shows no rows instead of
        // failing.
        return profits == null || profits.benefitList == null ? 0 : profits.benefitList.size();
    }

    @Override
    public BenefitList getItem(int position) {
        // Called only for positions below getCount, which has already ruled out a missing list.
        return profits.benefitList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Converts dp to pixels for this screen's density, and the cast truncates. For example, 15dp
     * at density 1.5 is 22.5, which gives 22 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /** The value as shown: rates in percent, amounts as they come. */
    private String display(String value) {
        // Rates are multiplied by 100 before the 0.00 pattern is applied and a percent sign is
        // added; any other profit type is shown as the raw text.
        if (profitType == ProfitType.YEAR_PROFIT_RATE) {
            return StringUtils.format(StringUtils.toDouble(value) * 100, "0.00") + "%";
        }
        return value;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        // Views are built only when no recycled row is offered; the holder stored as the tag lets
        // a reused row be refilled without rebuilding.
        if (convertView == null) {
            holder = new RowHolder();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(dp(15), dp(10), dp(15), dp(10));
            row.setBackgroundColor(Color.WHITE);
            // AbsListView layout params are used because the row's parent is the ListView itself.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            holder.date = new TextView(context);
            holder.date.setTextColor(Color.parseColor("#666666"));
            // Zero width with weight 1 lets the date take the free space and pushes the value to
            // the right end.
            line.addView(holder.date, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            holder.value = new TextView(context);
            holder.value.setTextColor(Color.parseColor("#F2473A"));
            line.addView(holder.value);
            row.addView(line);
            // The horizontal style attribute is passed as the default style; without it
            // ProgressBar draws a spinner instead of a bar.
            holder.bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            holder.bar.setMax(BAR_MAX);
            row.addView(holder.bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(6)));
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        BenefitList item = getItem(position);
        holder.date.setText(item.date);
        holder.value.setText(display(item.benefit));
        // The bar is value / maxBenefit scaled to BAR_MAX. For example, 3.2 against a max of 8.0
        // gives round(0.4 * 1000) = 400. A max of zero or less gives an empty bar instead of a
        // division by zero, and ProgressBar clamps results outside 0..1000.
        double max = StringUtils.toDouble(profits.maxBenefit);
        double value = StringUtils.toDouble(item.benefit);
        holder.bar.setProgress(max > 0 ? (int) Math.round(value / max * BAR_MAX) : 0);
        return convertView;
    }

    /**
     * Holds the three views of one built row, so a recycled row can be refilled directly.
     */
    private static class RowHolder {
        TextView date;
        TextView value;
        ProgressBar bar;
    }
}
