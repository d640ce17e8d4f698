/*
 * BaseAdapter that shows one finance_product_content_layout row per FinanceProductBean, with each
 * row's contents filled by ProductItemViewHolder.setData. The adapter keeps a reference to the
 * list given to the constructor or to updateDatas instead of copying it. A caller that edits that
 * list must therefore call updateDatas or notifyDataSetChanged before the views read it again. An
 * optional hint text is shown under the last row only.
 */
package com.galdarix.hairy.ui.financial;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.widget.PadProgressBar;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.FinanceProductBean;
import com.galdarix.hairy.support.ProductItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HRCanSellProductListAdapter
        extends BaseAdapter
{
    private Context context;
    /**
     * Overwritten by both constructors; passing a null list makes getCount and getView fail when
     * they read it.
     */
    private List<FinanceProductBean> sellingProducts = new ArrayList();
    /**
     * Whether tv_hint is shown under the last row; true unless the three-argument constructor
     * passes false.
     */
    private Boolean isShowHint = Boolean.valueOf(true);

    public HRCanSellProductListAdapter(Context context, List<FinanceProductBean> sellingProducts)
    {
        this.context = context;
        this.sellingProducts = sellingProducts;
    }

    /**
     * Same as the two-argument constructor, but it also sets whether the last row shows the hint.
     */
    public HRCanSellProductListAdapter(Context context, List<FinanceProductBean> sellingProducts, boolean isShowHint)
    {
        this.context = context;
        this.sellingProducts = sellingProducts;
        this.isShowHint = Boolean.valueOf(isShowHint);
    }

    /**
     * Greys out a row: the rate, term, days, percent, name and start texts get gray shades, the
     * four tag views get a gray rounded background and gray text, and the new-user icon is
     * swapped.
     */
    private void showSoldOutBg(ViewHolder holder)
    {
        holder.tv_annualizedRate.setTextColor(ContextCompat.getColor(this.context, R.color.hr_gray));
        holder.tv_deadline.setTextColor(ContextCompat.getColor(this.context, R.color.hr_gray));
        holder.tv_days.setTextColor(ContextCompat.getColor(this.context, R.color.hr_gray_light));
        holder.tv_percent.setTextColor(ContextCompat.getColor(this.context, R.color.hr_gray_middle));
        holder.tv_productName.setTextColor(ContextCompat.getColor(this.context, R.color.hr_gray_light));
        holder.tv_returnTicket.setBackgroundResource(R.drawable.hr_bg_gray_circle_corner);
        holder.tv_returnFinanceMoney.setBackgroundResource(R.drawable.hr_bg_gray_circle_corner);
        holder.tv_bidLabelThree.setBackgroundResource(R.drawable.hr_bg_gray_circle_corner);
        holder.tv_bidLabelFour.setBackgroundResource(R.drawable.hr_bg_gray_circle_corner);
        holder.tv_returnTicket.setTextColor(ContextCompat.getColor(this.context, R.color.hr_gray_light));
        holder.tv_returnFinanceMoney.setTextColor(ContextCompat.getColor(this.context, R.color.hr_gray_light));
        holder.tv_bidLabelThree.setTextColor(ContextCompat.getColor(this.context, R.color.hr_gray_light));
        holder.tv_bidLabelFour.setTextColor(ContextCompat.getColor(this.context, R.color.hr_gray_light));
        holder.img_newUser.setImageResource(R.drawable.icon_xs_not);
        holder.tv_init_days.setTextColor(ContextCompat.getColor(this.context, R.color.hr_gray_light));
        holder.tv_initInvest.setTextColor(ContextCompat.getColor(this.context, R.color.hr_gray_light));
    }

    @Override
    public int getCount()
    {
        return this.sellingProducts.size();
    }

    @Override
    public Object getItem(int position)
    {
        // A position outside 0 to size minus 1 makes List.get throw.
        return this.sellingProducts.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row position serves as the id, so an item's id changes whenever rows before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ProductItemViewHolder holder;
        // A new row view stores its holder in its tag, and a recycled row takes the holder back
        // from that tag, so the tag must always hold a ProductItemViewHolder.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.finance_product_content_layout, null);
            holder = new ProductItemViewHolder(convertView, this.context);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ProductItemViewHolder)convertView.getTag();
        }
        // A recycled view may still carry another row's state, so all visibilities are reset first.
        holder.ll_sellOut.setVisibility(View.GONE);
        holder.ll_mainContent.setVisibility(View.VISIBLE);
        holder.ll_noData.setVisibility(View.GONE);
        holder.tv_hint.setVisibility(View.GONE);
        // The third argument is false for every row in this adapter.
        holder.setData(this.sellingProducts.get(position), holder, false);
        // The hint is shown only below the last item
        if (position == this.sellingProducts.size() - 1) {
            // With 20 items only position 19 reaches here; with one item, position 0 is also the
            // last row and gets the hint.
            if (this.isShowHint.booleanValue()) {
                holder.tv_hint.setVisibility(View.VISIBLE);
            } else {
                holder.tv_hint.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Keeps the given list by reference and redraws. Passing the list the adapter already holds,
     * as HRCanSellProductFragment does, simply refreshes the rows.
     */
    public void updateDatas(List<FinanceProductBean> sellingDatas)
    {
        this.sellingProducts = sellingDatas;
        notifyDataSetChanged();
    }

    /**
     * Holds a row's child views, each looked up by id once. showSoldOutBg works on this type,
     * while getView uses ProductItemViewHolder.
     */
    private class ViewHolder
    {
        ImageView img_advanceSale;
        ImageView img_bid_type;
        ImageView img_newUser;
        LinearLayout ll_mainContent;
        LinearLayout ll_noData;
        LinearLayout ll_sellOut;
        PadProgressBar padProgressBar;
        TextView tv_annualizedRate;
        TextView tv_availAmount;
        TextView tv_availAmount_d;
        TextView tv_bidLabelFour;
        TextView tv_bidLabelThree;
        TextView tv_bid_type;
        TextView tv_days;
        TextView tv_deadline;
        TextView tv_hint;
        TextView tv_initInvest;
        TextView tv_init_days;
        TextView tv_invest_term_licai;
        TextView tv_percent;
        TextView tv_productName;
        TextView tv_returnFinanceMoney;
        TextView tv_returnTicket;

        /**
         * Each field is looked up in the given row view; an id that is absent from the layout
         * leaves its field null.
         */
        public ViewHolder(View view)
        {
            this.tv_productName = ((TextView)view.findViewById(R.id.tv_productName));
            this.tv_bid_type = ((TextView)view.findViewById(R.id.tv_bid_type));
            this.img_bid_type = ((ImageView)view.findViewById(R.id.img_bid_type));
            this.img_advanceSale = ((ImageView)view.findViewById(R.id.img_advanceSale));
            this.img_newUser = ((ImageView)view.findViewById(R.id.img_newUser));
            this.tv_annualizedRate = ((TextView)view.findViewById(R.id.tv_annualizedRate));
            this.tv_days = ((TextView)view.findViewById(R.id.tv_days));
            this.tv_deadline = ((TextView)view.findViewById(R.id.tv_deadline));
            this.tv_returnTicket = ((TextView)view.findViewById(R.id.tv_returnTicket));
            this.tv_invest_term_licai = ((TextView)view.findViewById(R.id.tv_invest_term_licai));
            this.tv_returnFinanceMoney = ((TextView)view.findViewById(R.id.tv_returnFinanceMoney));
            this.padProgressBar = ((PadProgressBar)view.findViewById(R.id.padProgressBar));
            this.tv_percent = ((TextView)view.findViewById(R.id.tv_percent));
            this.tv_availAmount = ((TextView)view.findViewById(R.id.tv_availAmount));
            this.tv_availAmount_d = ((TextView)view.findViewById(R.id.tv_availAmount_d));
            this.tv_bidLabelThree = ((TextView)view.findViewById(R.id.tv_bidLabelThree));
            this.tv_bidLabelFour = ((TextView)view.findViewById(R.id.tv_bidLabelFour));
            this.ll_noData = ((LinearLayout)view.findViewById(R.id.ll_noData));
            this.ll_mainContent = ((LinearLayout)view.findViewById(R.id.ll_mainContent));
            this.ll_sellOut = ((LinearLayout)view.findViewById(R.id.ll_sellOut));
            this.tv_hint = ((TextView)view.findViewById(R.id.tv_hint));
            this.tv_init_days = ((TextView)view.findViewById(R.id.tv_init_days));
            this.tv_initInvest = ((TextView)view.findViewById(R.id.tv_initInvest));
        }
    }
}
