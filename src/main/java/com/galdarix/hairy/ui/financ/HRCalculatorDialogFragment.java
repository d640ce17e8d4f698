/*
 * Interest calculator dialog for one product. createView reads the product from the
 * "productDetail" argument. initViews pre-fills the amount and term from it and computes once, and
 * the calculate button recomputes from whatever the user has typed. The product's rate and its day
 * or month unit decide the formula.
 */
package com.galdarix.hairy.ui.financ;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.constant.DateUnitType;
import com.galdarix.hairy.model.api.model.GetBidListBodyModel;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.util.StringUtils;

/**
 * 年化收益计算器
 */
public class HRCalculatorDialogFragment extends HRBaseDialogFragment
{
    private EditText amountEdit;
    private EditText dayEdit;
    private TextView dayLabel;
    private TextView profitText;
    private GetBidListBodyModel productDetail;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        Bundle args = getArguments();

        if (args != null)
        {
            productDetail = (GetBidListBodyModel) args.getSerializable("productDetail");
        }

        return inflater.inflate(R.layout.hr_dialog_earnings_calculator,
                container);
    }

    @Override
    public void initViews()
    {
        // setPadding takes raw pixels, so the side margins do not scale with screen density.
        getView().setPadding(40, 0, 40, 0);
        findViewById(R.id.imageBt_delete).setOnClickListener(this);
        findViewById(R.id.button_calculate).setOnClickListener(this);

        amountEdit = (EditText) findViewById(R.id.et_money);
        dayEdit = (EditText) findViewById(R.id.et_date);
        dayLabel = (TextView) findViewById(R.id.tv_day);
        profitText = (TextView) findViewById(R.id.tv_profit);

        // A negative minimum is shown as "0.00" instead.
        if (StringUtils.toDouble(productDetail.minCount) < 0)
        {
            amountEdit.setText("0.00");
        }
        else
        {
            amountEdit.setText(productDetail.minCount);
        }

        // Day-unit products fill the term from borrowingPeriodDays; every other product, including
        // one with a null isDay, uses month units and borrowingPeriod.
        if (productDetail.isDay != null
                && productDetail.isDay.equals(DateUnitType.Day_Type.getCode()))
        {
            dayLabel.setText(DateUnitType.Day_Type.getLabel());

            dayEdit.setText(productDetail.borrowingPeriodDays);
        }
        else
        {
            dayLabel.setText(DateUnitType.Month_Type.getLabel());

            dayEdit.setText(String.valueOf(productDetail.borrowingPeriod));
        }

        calculateProfit();
    }

    @Override
    public void onViewClick(View v)
    {
        super.onViewClick(v);
        switch (v.getId())
        {
            case R.id.imageBt_delete:
                dismissAllowingStateLoss();
                break;
            case R.id.button_calculate:
                calculateProfit();
                break;
            default:
                break;
        }
    }

    private void calculateProfit()
    {
        double amount = StringUtils.toDouble(amountEdit.getText().toString());
        double day = StringUtils.toDouble(dayEdit.getText().toString());

        double rate = productDetail.interestRate;
        double profit = 0;

        // A negative amount is treated as zero, so it yields zero profit.
        if (amount < 0)
        {
            amount = 0;
        }

        // Simple interest on the same unit test as initViews. For example, 10000 at rate 0.08 for
        // 90 days gives 10000*0.08*90/365, about 197.26; for 6 months it gives 10000*0.08*6/12 =
        // 400.
        if (productDetail.isDay != null
                && productDetail.isDay.equals(DateUnitType.Day_Type.getCode()))
        {
            profit = amount * rate * day / 365;
        }
        else
        {
            profit = amount * rate * day / 12;
        }

        profitText.setText(StringUtils.formatMoney(profit));
    }
}
