/*
 * Supplies rows for a SlideExpandListView of products. Each row is built in code as a summary line
 * plus a hidden buy box, and the list finds the row's parts through the TAG_ARROW and
 * TAG_EXPANDABLE tags. getView recycles rows through a RowHolder tag and fills them from the
 * product at that position and the current balance. It then calls listView.bindRow. setProducts
 * and addProducts change the list passed to the constructor in place, so that list is shared with
 * the caller and must be modifiable.
 */
package com.galdarix.hairy.ui.financ.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.constant.DateUnitType;
import com.galdarix.hairy.model.api.model.BalanceCheckBodyModel;
import com.galdarix.hairy.model.api.model.GetBidListBodyModel;
import com.galdarix.hairy.ui.widget.slideexpandable.SlideExpandListView;
import com.galdarix.hairy.util.StringUtils;

import java.util.List;

/**
 * Rows of a product list: name, yearly rate, term and the amount still open; a tap opens the
 * row's buy box (amount field, "buy" and "details"), whose buttons the list hands to its
 * child-click listener. Rows are built in code.
 */
public class ProductListAdapter extends BaseAdapter {

    private final Context context;
    private final List<GetBidListBodyModel> products;
    private final SlideExpandListView listView;
    /**
     * Not final, because setBalance swaps it later. It may be null, and then the hint shows only
     * the minimum amount.
     */
    private BalanceCheckBodyModel balance;

    public ProductListAdapter(Context context, List<GetBidListBodyModel> products, BalanceCheckBodyModel balance,
            SlideExpandListView listView) {
        this.context = context;
        this.products = products;
        this.balance = balance;
        this.listView = listView;
    }

    /** The user's balances, shown in the buy boxes. */
    public void setBalance(BalanceCheckBodyModel balance) {
        this.balance = balance;
        notifyDataSetChanged();
    }

    /** Replaces the rows. */
    public void setProducts(List<GetBidListBodyModel> items) {
        // Clears the caller's list in place; a null items argument leaves the list empty.
        products.clear();
        if (items != null) {
            products.addAll(items);
        }
        // The list's open row is collapsed before the redraw, because after a replacement each
        // position may hold a different product.
        listView.collapse();
        notifyDataSetChanged();
    }

    /** Adds rows at the end. */
    public void addProducts(List<GetBidListBodyModel> items) {
        // Unlike setProducts, this does not collapse: rows already shown keep their positions and
        // products.
        if (items != null) {
            products.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The product's id serves as the row id.
        return products.get(position).id;
    }

    /**
     * Converts dp to whole pixels, dropping any fraction: at density 3.0, dp(12) gives 36 px.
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
            row.setBackgroundColor(Color.WHITE);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // the product line
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setPadding(dp(15), dp(12), dp(15), dp(12));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            holder.title = text(15, Color.parseColor("#333333"));
            holder.detail = text(12, Color.parseColor("#999999"));
            texts.addView(holder.title);
            texts.addView(holder.detail);
            line.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            holder.rate = text(20, Color.parseColor("#F2473A"));
            line.addView(holder.rate);
            ImageView arrow = new ImageView(context);
            // The tag lets SlideExpandListView find this view inside the row.
            arrow.setTag(SlideExpandListView.TAG_ARROW);
            arrow.setPadding(dp(8), 0, 0, 0);
            line.addView(arrow);
            row.addView(line);
            // the buy box, shown when the row is open
            LinearLayout box = new LinearLayout(context);
            // Starts as GONE. The tag marks it as the part SlideExpandListView shows when the row
            // opens.
            box.setTag(SlideExpandListView.TAG_EXPANDABLE);
            box.setOrientation(LinearLayout.HORIZONTAL);
            box.setGravity(Gravity.CENTER_VERTICAL);
            box.setPadding(dp(15), 0, dp(15), dp(12));
            box.setVisibility(View.GONE);
            holder.money = new EditText(context);
            // Fixed ids on the field and both buttons let the child-click listener tell which
            // control was hit. Every row carries the same ids, so the id alone does not say which
            // product it belongs to.
            holder.money.setId(R.id.et_buy_money);
            // Accepts digits with a decimal point, such as 100.50; no sign flag is set.
            holder.money.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            box.addView(holder.money, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            Button buy = new Button(context);
            buy.setId(R.id.bt_buy);
            buy.setText("购买");
            box.addView(buy);
            Button more = new Button(context);
            more.setId(R.id.bt_more);
            more.setText("详情");
            box.addView(more);
            row.addView(box);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        GetBidListBodyModel product = products.get(position);
        // A recycled row keeps the typed amount only while it shows the same product; a new
        // product id clears it. productId starts at -1, so a fresh holder is cleared and bound on
        // its first use, unless a product's id is itself -1.
        if (holder.productId != product.id) {
            holder.money.setText("");
            holder.productId = product.id;
        }
        holder.title.setText(product.title);
        // When isDay equals Day_Type's value, the term uses borrowingPeriodDays with the day
        // label. Otherwise it uses borrowingPeriod with the month label.
        String term = DateUnitType.Day_Type.getValue().equals(product.isDay)
                ? product.borrowingPeriodDays + DateUnitType.Day_Type.getLabel()
                : product.borrowingPeriod + DateUnitType.Month_Type.getLabel();
        double remain = StringUtils.toDouble(product.mayCast);
        // Amounts of 10000 or more are shown in 万: a mayCast of "25000" becomes formatAmount(2.5)
        // followed by 万. Smaller amounts show the raw string with 元.
        String remainText = remain >= 10000 ? StringUtils.formatAmount(remain / 10000) + "万" : product.mayCast + "元";
        holder.detail.setText("期限" + term + "  剩余" + remainText);
        // interestRate is a fraction: 0.085 times 100 gives 8.5, shown as "8.5%".
        holder.rate.setText(StringUtils.formatNumber(product.interestRate * 100, "0.0") + "%");
        String hint = product.minCount + "元起投";
        // The balance is appended only when one is known and non-empty; otherwise the hint is just
        // the minimum, e.g. "100元起投".
        if (balance != null && !StringUtils.isEmpty(balance.financialAccountBalance)) {
            hint += "，余额" + balance.financialAccountBalance + "元";
        }
        holder.money.setHint(hint);
        // Called for new and recycled rows alike, after the texts are filled, so the list view
        // binds this row to its current position.
        listView.bindRow(convertView, position);
        return convertView;
    }

    private static class RowHolder {
        TextView title;
        TextView detail;
        TextView rate;
        EditText money;
        /**
         * Set to -1 until a product is bound. getView compares it with the product id to decide
         * whether to clear the amount field.
         */
        long productId = -1;
    }
}
