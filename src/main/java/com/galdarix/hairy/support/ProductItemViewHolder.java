/*
 * Holds the views of one financial-product list row, looked up by id in the constructor, and fills
 * them from a FinanceProductBean. setData writes the texts, the term span, progress, labels and
 * badges, then picks sold-out or on-sale colouring from bidStatus and availAmount. Because rows
 * are recycled, setData first hides the four tags, and the on-sale path sets the text colours
 * again. Colour lookups use this holder's context, even when setData is given another holder.
 */
package com.galdarix.hairy.support;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.framework.util.Preferences;
import com.framework.util.StringUtils;
import com.framework.widget.ProgressAnim;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.FinanceProductBean;

import java.util.ArrayList;

public class ProductItemViewHolder {
    static {
        fixHelper.fixfunc(new int[]{3482, 3483, 3484});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Every id must exist in v: findViewById returns null for a missing one, which fails here for
     * padProgressBar and in setData for the others. The bar's colour is set once here, not on
     * every bind.
     */
    public ProductItemViewHolder(View v, Context context) {

        this.context = context;
        ll_noData = (LinearLayout) v.findViewById(R.id.ll_noData);
        ll_mainContent = (LinearLayout) v.findViewById(R.id.ll_mainContent);
        tv_productName = (TextView) v.findViewById(R.id.tv_productName);
        img_newUser = (ImageView) v.findViewById(R.id.img_newUser);
        img_bid_type = (ImageView) v.findViewById(R.id.img_bid_type);
        img_advanceSale = (ImageView) v.findViewById(R.id.img_advanceSale);
        tv_bid_type = (TextView) v.findViewById(R.id.tv_bid_type);
        tv_annualizedRate = (TextView) v.findViewById(R.id.tv_annualizedRate);
        tv_deadline = (TextView) v.findViewById(R.id.tv_deadline);
        tv_initInvest = (TextView) v.findViewById(R.id.tv_initInvest);
        tv_availAmount = (TextView) v.findViewById(R.id.tv_availAmount);
        tv_init_days = (TextView) v.findViewById(R.id.tv_init_days);
        // tv_days is bound to R.id.tv_selldays; the view and field names differ.
        tv_days = (TextView) v.findViewById(R.id.tv_selldays);
        tv_percent = (TextView) v.findViewById(R.id.tv_percent);
        padProgressBar = (ProgressAnim) v.findViewById(R.id.padProgressBar);
        tv_invest_term_licai = (TextView) v.findViewById(R.id.tv_invest_term_licai);
        tv_returnTicket = (TextView) v.findViewById(R.id.tv_returnTicket);
        ll_sellOut = (LinearLayout) v.findViewById(R.id.ll_sellOut);
        cb_sellOut = (CheckBox) v.findViewById(R.id.cb_sellOut);

        tv_availAmount_d = (TextView) v.findViewById(R.id.tv_availAmount_d);
        tv_returnFinanceMoney = (TextView) v.findViewById(R.id.tv_returnFinanceMoney);

        lltip = (LinearLayout) v.findViewById(R.id.ll_tip);
        tv_bidLabelFour = (TextView) v.findViewById(R.id.tv_bidLabelFour);
        tv_bidLabelThree = (TextView) v.findViewById(R.id.tv_bidLabelThree);
        tv_hint = (TextView) v.findViewById(R.id.tv_hint);



        padProgressBar.setProgressColor(context.getResources().getColor(R.color.orange));

    }

    public LinearLayout ll_noData;
    public LinearLayout ll_mainContent;
    public TextView tv_productName;
    public ImageView img_newUser;
    public ImageView img_bid_type;
    public ImageView img_advanceSale;

    public TextView tv_annualizedRate;
    public TextView tv_deadline;
    public TextView tv_initInvest;
    public TextView tv_availAmount;
    public TextView tv_init_days;
    public TextView tv_days;
    public TextView tv_percent;
    public ProgressAnim padProgressBar;
    public TextView tv_invest_term_licai;
    public TextView tv_returnTicket;
    public LinearLayout ll_sellOut;
    public CheckBox cb_sellOut;


    public TextView tv_bid_type;
    public TextView tv_availAmount_d;
    public TextView tv_returnFinanceMoney;
    LinearLayout lltip;
    public TextView tv_bidLabelFour;
    public TextView tv_bidLabelThree;
    public TextView tv_hint;




    ArrayList<String> listString;
    /**
     * Context from the constructor; the colour lookups in showSoldOutBg and showOnSaleBg use it.
     */
    Context context;


    /**
     * Binds one product into the holder's row: name, rate, term, minimum, amount left, sold share
     * and labels. A product no longer on sale (status other than TBZ/YFB, or nothing left) is drawn
     * grey; with detailcheck its sold-out strip shows too.
     */
    public void setData(FinanceProductBean finance, ProductItemViewHolder holder,
                               boolean detailcheck) {
        // Hides all four tags first so a recycled row keeps none of the previous product's labels;
        // the loop below shows again only the tags this product needs.
        holder.tv_returnTicket.setVisibility(View.GONE);
        holder.tv_returnFinanceMoney.setVisibility(View.GONE);
        holder.tv_bidLabelThree.setVisibility(View.GONE);
        holder.tv_bidLabelFour.setVisibility(View.GONE);

        holder.tv_productName.setText(finance.bidTitle);
        holder.tv_bid_type.setText(finance.bidTagName);
        holder.tv_annualizedRate.setText(finance.annualizedRate);
        // The term's unit after the number is drawn at half size, as in the recommended lists.
        if (!TextUtils.isEmpty(finance.investPeriod)) {
            // Worked case: if investPeriod is "30" and subStringNumber returns "30", the lengths
            // match, so "天" is appended, start is 2, and only "天" is halved. When the number part
            // is shorter, the text keeps its own unit and nothing is appended.
            String numberStr = StringUtils.subStringNumber(finance.investPeriod);
            String period = numberStr.length() == finance.investPeriod.length()
                    ? finance.investPeriod + "天" : finance.investPeriod;
            SpannableString msp = new SpannableString(period);
            // A "-" anywhere in the text moves the span start one character further.
            int start = numberStr.length() + (period.contains("-") ? 1 : 0);
            // Skips the span when no characters follow the start position, since the span would
            // then be empty.
            if (period.length() >= 2 && start < period.length()) {
                msp.setSpan(new RelativeSizeSpan(0.5F), start, period.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.tv_deadline.setText(msp);
        }
        // variablePeriod 1 selects the floating-term caption; any other value gives the fixed-term
        // one.
        holder.tv_invest_term_licai.setText(finance.variablePeriod == 1 ? "浮动期限" : "投资期限");
        holder.tv_initInvest.setText(StringUtils.toFormatNormal(finance.initInvest) + "元");
        holder.tv_availAmount.setText(StringUtils.convertToWan(finance.availAmount));

        // One integer from toInt feeds both the percent text and the bar, so a 45 shows "45%" and
        // calls cut(45).
        int progress = StringUtils.toInt(finance.progress);
        holder.tv_percent.setText(progress + "%");
        holder.padProgressBar.cut(progress);

        // Badge visibility is set on every bind, so a recycled row keeps no badge from the
        // previous product; the advance-sale badge shows only for status YFB, compared ignoring
        // case.
        holder.img_newUser.setVisibility(finance.novice ? View.VISIBLE : View.GONE);
        holder.img_advanceSale.setVisibility(
                Preferences.BidStatus.YFB.toString().equalsIgnoreCase(finance.bidStatus) ? View.VISIBLE : View.GONE);

        // Labels fill the four tags in list order; any label after the fourth goes into the last.
        if (finance.bidLabelList != null) {
            // Example: six labels set the first three tags to labels 0 to 2, then write the fourth
            // tag three times, leaving it with label 5.
            for (int n = 0; n < finance.bidLabelList.size(); n++) {
                TextView tag = n == 0 ? holder.tv_returnTicket : n == 1 ? holder.tv_returnFinanceMoney
                        : n == 2 ? holder.tv_bidLabelThree : holder.tv_bidLabelFour;
                tag.setVisibility(View.VISIBLE);
                tag.setText(finance.bidLabelList.get(n));
            }
        }

        // Status names are compared ignoring case; a TBZ or YFB product with availAmount 0 still
        // counts as not on sale.
        boolean onSale = (Preferences.BidStatus.TBZ.toString().equalsIgnoreCase(finance.bidStatus)
                || Preferences.BidStatus.YFB.toString().equalsIgnoreCase(finance.bidStatus))
                && finance.availAmount > 0;
        if (!onSale) {
            showSoldOutBg(holder);
            // The sold-out strip is shown and checked only when detailcheck is true; the grey
            // colouring above applies either way.
            if (detailcheck) {
                holder.ll_sellOut.setVisibility(View.VISIBLE);
                holder.cb_sellOut.setChecked(true);
            }
        } else {
            // Hides and unchecks the strip that an earlier sold-out bind may have shown on this
            // recycled row.
            holder.ll_sellOut.setVisibility(View.GONE);
            holder.cb_sellOut.setChecked(false);
            showOnSaleBg(holder);
        }
    }

    /** Grey text and tag backgrounds for a product that can no longer be bought. */
    private void showSoldOutBg(ProductItemViewHolder pholder) {
        // The four tags get the grey rounded background, the newcomer badge switches to its greyed
        // icon, and the texts take three grey shades.
        int gray = ContextCompat.getColor(context, R.color.hr_gray);
        int grayLight = ContextCompat.getColor(context, R.color.hr_gray_light);
        pholder.tv_annualizedRate.setTextColor(gray);
        pholder.tv_deadline.setTextColor(gray);
        pholder.tv_days.setTextColor(grayLight);
        pholder.tv_percent.setTextColor(ContextCompat.getColor(context, R.color.hr_gray_middle));
        pholder.tv_productName.setTextColor(grayLight);
        for (TextView tag : new TextView[]{pholder.tv_returnTicket, pholder.tv_returnFinanceMoney,
                pholder.tv_bidLabelThree, pholder.tv_bidLabelFour}) {
            tag.setBackgroundResource(R.drawable.hr_bg_gray_circle_corner);
            tag.setTextColor(grayLight);
        }
        pholder.img_newUser.setImageResource(R.drawable.icon_xs_not);
        pholder.tv_init_days.setTextColor(grayLight);
        pholder.tv_initInvest.setTextColor(grayLight);
    }

    /** Undoes showSoldOutBg on a recycled row: the rate in orange, the rest in the normal text colour. */
    private void showOnSaleBg(ProductItemViewHolder pholder) {
        // The rate goes orange and the other six texts take hr_gray_middle.
        int orange = ContextCompat.getColor(context, R.color.orange);
        int text = ContextCompat.getColor(context, R.color.hr_gray_middle);
        pholder.tv_annualizedRate.setTextColor(orange);
        pholder.tv_deadline.setTextColor(text);
        pholder.tv_percent.setTextColor(text);
        pholder.tv_productName.setTextColor(text);
        pholder.tv_initInvest.setTextColor(text);
        pholder.tv_init_days.setTextColor(text);
        pholder.tv_days.setTextColor(text);
    }
}
