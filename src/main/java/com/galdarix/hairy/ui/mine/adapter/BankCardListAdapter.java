/*
 * Backs a list of bank cards with a list the caller passes in and keeps by reference, so setCards
 * and remove change the caller's list and then ask the list view to redraw. Each row's view tree
 * is built in code only when there is no recycled view to reuse. The row's child views are kept in
 * a RowHolder stored as the row's tag, so a recycled row only has its texts and icon set again.
 * The icon comes from the bank code, and the card type and number are formatted through helpers.
 */
package com.galdarix.hairy.ui.mine.adapter;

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

import com.galdarix.hairy.model.api.constants.BankCardType;
import com.galdarix.hairy.model.api.constants.BankIconHelper;
import com.galdarix.hairy.model.api.model.GetBankCardListBodyModel;
import com.galdarix.hairy.util.StringUtils;

import java.util.List;

/**
 * Rows of the user's bank cards: bank icon and name, card kind, masked number and whether quick
 * pay is open. Rows are built in code.
 */
public class BankCardListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference, not copied, and cleared and filled in place, so it must be a mutable
     * list; an unmodifiable list would throw on clear.
     */
    private final List<GetBankCardListBodyModel> cards;

    public BankCardListAdapter(Context context, List<GetBankCardListBodyModel> cards) {
        this.context = context;
        this.cards = cards;
    }

    /** Replaces the rows. */
    public void setCards(List<GetBankCardListBodyModel> items) {
        // The old rows are dropped first, so a null or empty items leaves the adapter empty rather
        // than unchanged.
        cards.clear();
        if (items != null) {
            cards.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void remove(GetBankCardListBodyModel card) {
        // List.remove goes by equals and drops only the first match; a card that is not present
        // changes nothing, but the view is still told to redraw.
        cards.remove(card);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public GetBankCardListBodyModel getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so after a remove every later row's id shifts down by one.
        return position;
    }

    /**
     * Converts dp to pixels and truncates toward zero, e.g. 15dp at density 1.5 is 22.5px and
     * becomes 22.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        // Builds the row only when the list has no recycled view; otherwise the cached holder is
        // reused.
        if (convertView == null) {
            holder = new RowHolder();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(15), dp(14), dp(15), dp(14));
            row.setBackgroundColor(Color.WHITE);
            // AbsListView.LayoutParams is used because the row is added directly to the list view:
            // full width, height from its content.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.icon = new ImageView(context);
            row.addView(holder.icon, new LinearLayout.LayoutParams(dp(36), dp(36)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(dp(12), 0, 0, 0);
            holder.name = new TextView(context);
            holder.name.setTextColor(Color.parseColor("#333333"));
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.number = new TextView(context);
            holder.number.setTextColor(Color.parseColor("#999999"));
            holder.number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            texts.addView(holder.name);
            texts.addView(holder.number);
            // Width 0 with weight 1 gives the text column all spare width, which pushes the
            // quick-pay label to the right edge.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            holder.quickPay = new TextView(context);
            holder.quickPay.setTextColor(Color.parseColor("#F2473A"));
            holder.quickPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            row.addView(holder.quickPay);
            // The holder is kept on the row so a recycled row skips building and finding its
            // views.
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        GetBankCardListBodyModel card = cards.get(position);
        holder.icon.setImageResource(BankIconHelper.getBankIcon(context, card.bankCode));
        // Reads as the bank name, a space, then the description of the card type.
        holder.name.setText(card.bankName + " " + BankCardType.getDesc(card.cardType));
        holder.number.setText(StringUtils.formatCardNumber(card.cardNo));
        // Only a value parsing to 1 shows the label; any other value sets empty text, which also
        // clears a label left on a recycled row.
        holder.quickPay.setText(StringUtils.parseInt(card.isOpenQpay) == 1 ? "快捷支付" : "");
        return convertView;
    }

    private static class RowHolder {
        ImageView icon;
        TextView name;
        TextView number;
        TextView quickPay;
    }
}
