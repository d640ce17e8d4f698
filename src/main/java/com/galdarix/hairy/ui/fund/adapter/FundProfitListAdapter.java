/*
 * Draws profits as list rows: a header shows a summary figure for the chosen FundProfitType, and
 * each row is a ProfitProgerssBar whose length is its benefit measured against the largest benefit
 * in the data. The constructor adds the header view and sets itself as the ListView's adapter, so
 * the caller only has to create it. updateData copies new data into the model object held since
 * construction, then stores the type and rebuilds the header text and the maximum before asking
 * the list to redraw. The type also decides how row 0 formats its date.
 */
package com.galdarix.hairy.ui.fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.util.StringUtils;
import com.framework.widget.ProfitProgerssBar;
import com.galdarix.hairy.R;
import com.galdarix.hairy.enums.FundProfitType;
import com.galdarix.hairy.model.BenefitList;
import com.galdarix.hairy.model.GetFundProfitListBodyModel;

import java.util.List;

/**
 * 收益信息Adapter
 *
 */
public class FundProfitListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private GetFundProfitListBodyModel profitList;
    private FundProfitType profitType;
    /**
     * Largest benefit in the current list, never below 0 because the scan starts at 0; every row
     * uses it as its bar maximum.
     */
    private double maxValues;

    private TextView tvProfitHeadKey;//模块名称
    private TextView tvProfitHeadValues;//模块数值

    public FundProfitListAdapter(Context context, FundProfitType profitType, ListView lvMain, GetFundProfitListBodyModel profitList) {

        this.context = context;
        this.profitType = profitType;
        this.profitList = profitList;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is added before setAdapter because older ListView versions reject
        // addHeaderView once an adapter is set; ListView then wraps this adapter, so the header
        // row never reaches getView here.
        addHeader(profitType, lvMain);
        lvMain.setAdapter(this);

        // maxValues is set here, before the rows are drawn in a later layout pass.
        getMaxValues(this.profitList.benefitList);
    }

    private void addHeader(FundProfitType profitType, ListView lv) {
        View header = inflater.inflate(R.layout.hr_layout_fund_profit_list_head, null, false);
        tvProfitHeadKey = (TextView) header.findViewById(R.id.tv_profit_head_key);
        tvProfitHeadValues = (TextView) header.findViewById(R.id.tv_profit_head_values);
        lv.addHeaderView(header);

        setHeader(profitType);
    }

    /**
     * 获取单页数据的最大收益数字
     */
    private void getMaxValues(List<BenefitList> datas) {
        // Starting at 0 means an all-negative list gives a maximum of 0; for benefits 1.2, 3.5 and
        // -0.4 the result is 3.5.
        double max = 0;
        for(BenefitList benefit : datas) {
            max = Math.max(max, StringUtils.toDouble(benefit.benefit));
        }
        maxValues = max;
    }

    /**
     * 更新收益信息
     */
    public void updateData(FundProfitType profitType,GetFundProfitListBodyModel mProfitList) {
        // New values are copied into the existing model and its existing benefitList rather than
        // replacing the reference, so getCount and getView keep reading the same list object.
        if(profitList!=null&&profitList.benefitList!=null)
        {
            profitList.benefit = mProfitList.benefit;
            profitList.maxBenefit = mProfitList.maxBenefit;
            profitList.benefitList.clear();
            profitList.benefitList.addAll(mProfitList.benefitList);
        }
        // The type is stored before setHeader and before the rows redraw, since both setHeader and
        // displayOne switch on it.
        this.profitType = profitType;
        setHeader(this.profitType);
        getMaxValues(profitList.benefitList);
        notifyDataSetChanged();
    }

    private void setHeader(FundProfitType profitType) {
        double d;
        // A null model shows 0 in the header.
        if(profitList == null) {
            d=0;
        }
        else
            d =  StringUtils.toDouble(profitList.benefit);

        switch (profitType) {
            case YEAR_PROFIT_RATE:
                // The rate is shown as a percentage with four decimals: a benefit of 0.0345
                // becomes 3.45 and reads 3.4500%.
                tvProfitHeadValues.setText(StringUtils.formatDouble(d * 100, "0.0000") + "%");
                tvProfitHeadKey.setText("近一月平均收益率");
                break;
            case WF_PROFIT:
                tvProfitHeadValues.setText(StringUtils.formatDouble(d, "0.0000"));
                tvProfitHeadKey.setText("近一月平均万分收益" + "(元)");
                break;
            // Week, month and total types take their label from the enum's getMessage, while the
            // rate and WF types use fixed labels.
            case WEEK_PROFIT:
                tvProfitHeadValues.setText(StringUtils.formatDouble(d, "0.00"));
                tvProfitHeadKey.setText(profitType.getMessage() + "(元)");
                break;
            case MONTH_PROFIT:
                tvProfitHeadValues.setText(StringUtils.formatDouble(d, "0.00"));
                tvProfitHeadKey.setText(profitType.getMessage() + "(元)");
                break;
            case TOTAL_PROFIT:
                tvProfitHeadValues.setText(StringUtils.formatDouble(d, "0.00"));
                tvProfitHeadKey.setText(profitType.getMessage() + "(元)");
                break;
            default:
                break;
        }
    }

    @Override
    public int getCount() {
        return profitList.benefitList.size();
    }

    @Override
    public Object getItem(int position) {
        return profitList.benefitList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.hr_layout_fund_profit_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BenefitList isShow = profitList.benefitList.get(position);
        // Positions count data rows only, so position 0 is the first benefit, which gets the
        // larger, fully coloured style of displayOne; all later rows use displayOther.
        if (position == 0) {
            holder.displayOne(isShow);
        } else {
            holder.displayOther(isShow);
        }

        return convertView;
    }

    private final class ViewHolder {
        private ProfitProgerssBar profitProgerssBar;

        public ViewHolder(View convertView) {
            profitProgerssBar = (ProfitProgerssBar) convertView.findViewById(R.id.fund_profit_progress);
        }

        private void displayOne(BenefitList item) {
            // 按收益类型截取日期显示
            StringBuilder sb = new StringBuilder();
            String s = item.date;
            if (s == null) {
                sb.append("0");
            } else {
                // The indexes assume a date laid out as yyyy-MM-dd HH:mm: 5 to 10 is month and
                // day, 11 to 13 the hour, 14 to 16 the minute. The rate and WF types need at least
                // 16 characters and show month-day over hour:minute, the month type shows month
                // over day, and week and total show month-day alone; a shorter string throws.
                switch (profitType) {
                    case YEAR_PROFIT_RATE:
                        sb.append(s.substring(5, 10));
                        sb.append("\n");
                        sb.append("0".equals(s.substring(11, 13))?"0":s.substring(11, 13));
                        sb.append(":");
                        sb.append(s.substring(14, 16));
                        break;
                    case WF_PROFIT:
                        sb.append(s.substring(5, 10));
                        sb.append("\n");
                        sb.append("0".equals(s.substring(11, 13))?"0":s.substring(11, 13));
                        sb.append(":");
                        sb.append(s.substring(14, 16));
                        break;
                    case WEEK_PROFIT:
                        sb.append(s.substring(5, 10));
                        break;
                    case MONTH_PROFIT:
                        sb.append(s.substring(5, 7));
                        sb.append("\n");
                        sb.append(s.substring(8, 10));
                        break;
                    case TOTAL_PROFIT:
                        sb.append(s.substring(5, 10));
                        break;
                    default:
                        break;
                }
            }
            profitProgerssBar.setTvDate(sb.toString());
            // Zero or positive benefits are drawn in red, negative ones in blue_lh; row 0 colours
            // the date as well as the amount.
            if(StringUtils.toDouble(item.benefit) >= 0) {
                profitProgerssBar.setTvMoneyColor(context.getResources().getColor(R.color.red));
                profitProgerssBar.setTvDateColor(context.getResources().getColor(R.color.red));
            }
            else {
                profitProgerssBar.setTvMoneyColor(context.getResources().getColor(R.color.blue_lh));
                profitProgerssBar.setTvDateColor(context.getResources().getColor(R.color.blue_lh));
            }
            profitProgerssBar.setTvMoney(item.benefit);

            // The benefit is rounded to two decimals as text and parsed back, so the bar holds the
            // two-place value, measured against the shared maxValues.
            profitProgerssBar.setMax((float) maxValues);
            profitProgerssBar.setProgress(Float.parseFloat(StringUtils.formatDouble(StringUtils.toDouble(item.benefit), "0.00")));
            profitProgerssBar.setProgressColor(context.getResources().getColor(R.color.numeric_keyboard_key_pressed_color));
            profitProgerssBar.setProgressHeight(15);

            profitProgerssBar.setTvMoneyTextSize(16);
            profitProgerssBar.setTvDateTextSize(20);
        }

        private void displayOther(BenefitList item) {
            // Later rows show the raw date string and set neither a date colour nor text sizes.
            profitProgerssBar.setTvDate(item.date);
            if(StringUtils.toDouble(item.benefit) >= 0) {
                profitProgerssBar.setTvMoneyColor(context.getResources().getColor(R.color.red));
            }
            else {
                profitProgerssBar.setTvMoneyColor(context.getResources().getColor(R.color.blue_lh));
            }
            profitProgerssBar.setTvMoney(item.benefit);
            profitProgerssBar.setMax((float) maxValues);
            profitProgerssBar.setProgress(Float.parseFloat(StringUtils.formatDouble(StringUtils.toDouble(item.benefit), "0.00")));
            profitProgerssBar.setProgressHeight(15);

        }
    }
}
