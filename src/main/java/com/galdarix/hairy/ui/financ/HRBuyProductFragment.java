/*
 * Purchase screen for one financial product. It reads a product detail and a balance snapshot from
 * its arguments, fills the product labels, and decides whether the licaijin balance appears as a
 * checkbox, appears only as a hint, or stays hidden. A buy click runs the entered amount through a
 * chain of checks. If all pass, it opens HRInvestVerifyDialogFragment with the amount and the
 * licaijin share from calcLicaijinUsed. The balance object is shared state: deductBalance and
 * onActivityResult overwrite its fields and refresh the balance text, and onCheckedChanged enables
 * the buy button from the amount field.
 */
package com.galdarix.hairy.ui.financ;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.model.api.constant.StatEvent;
import com.galdarix.hairy.model.api.model.BalanceCheckBodyModel;
import com.galdarix.hairy.model.api.model.GetBidListBodyModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.HRDialogFragment;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;

/**
 * 立即购买
 */
public class HRBuyProductFragment extends HRBaseFragment implements CompoundButton.OnCheckedChangeListener
{

    private TextView productName, profitRate, leastMoney, surplusCount,
            accountBalance;
    EditText buyMoneyEdit;
    Button buyButton;
    /**
     * Product detail from the "detail" argument; it stays null when no arguments were given, and
     * initViews checks for that before filling the labels.
     */
    GetBidListBodyModel detail;
    CheckBox financCheckBox;
    private TextView licaiAmountHint;
    private CheckBox financGoldCheckBox;
    private BalanceCheckBodyModel balance;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // Arguments are read here because initViews relies on detail and balance already being
        // set.
        Bundle args = getArguments();

        if (args != null)
        {
            detail = (GetBidListBodyModel) args.getSerializable("detail");
            balance = (BalanceCheckBodyModel) args.getSerializable("balance");
        }

        return inflater.inflate(R.layout.hr_fragment_buy_product, container,
                false);
    }

    @Override
    public void initViews()
    {
        productName = (TextView) findViewById(R.id.tv_product_name);
        profitRate = (TextView) findViewById(R.id.tv_profit_rate);
        leastMoney = (TextView) findViewById(R.id.tv_least_money);
        surplusCount = (TextView) findViewById(R.id.tv_surplus_count);

        accountBalance = (TextView) findViewById(R.id.tv_account_balance);
        buyMoneyEdit = (EditText) findViewById(R.id.et_buy_money);
        buyMoneyEdit.addTextChangedListener(mAmountWatcher);

        financCheckBox = (CheckBox) findViewById(R.id.checkBox);
        financGoldCheckBox = (CheckBox) findViewById(R.id.checkBox_financ_gold);
        financCheckBox.setOnCheckedChangeListener(this);
        licaiAmountHint = (TextView) findViewById(R.id.tv_licai_amount_hint);

        // Thousands separators are stripped so a value like "1,000" parses as 1000; a null detail
        // yields -1, which selects the empty hint below.
        double stepCount = detail == null ? -1 : StringUtils.toDouble(detail.stepCount.replaceAll(",",
                ""));

        if (stepCount <= -1)
        {
            buyMoneyEdit.setHint("");
        }
        else
        {
            // The hint shows the step as the original string, commas included, e.g. "1,000".
            buyMoneyEdit.setHint("每" + detail.stepCount + "元累加");
        }

        buyButton = (Button) findViewById(R.id.bt_buy_ok);
        buyButton.setOnClickListener(this);

        findViewById(R.id.agreement_tv).setOnClickListener(this);

        if (detail != null)
        {
            setProductName(detail.title);
            // interestRate is held as a fraction: 0.085 times 100, formatted with "0.0", shows
            // 8.5%.
            setProfitRate(StringUtils.formatNumber(
                    detail.interestRate * 100.0, "0.0") + "%");
            // mayCast feeds the remaining-amount label and minCount the starting-amount label;
            // onViewClick uses these same two fields as the upper and lower bounds for an
            // investment.
            setLeastMoney(detail.mayCast);
            setSurplusCount(detail.minCount);
        }

        // Without a balance snapshot, every balance-dependent view is hidden.
        if (balance == null)
        {
            financGoldCheckBox.setVisibility(View.GONE);
            accountBalance.setVisibility(View.GONE);
            licaiAmountHint.setVisibility(View.GONE);
        }
        else
        {
            // A positive licaijin balance is offered as a checkbox only for products whose useLcj
            // is "S". For other products the hint view appears instead and the checkbox stays
            // hidden, so the licaijin checks later in this class never apply to them.
            if (StringUtils.toDouble(balance.licaijinBalance) > 0.0)
            {
                if (detail != null && !StringUtils.isEmpty(detail.useLcj)
                        && detail.useLcj.equals("S"))
                {
                    licaiAmountHint.setVisibility(View.GONE);
                    financGoldCheckBox.setVisibility(View.VISIBLE);
                    financGoldCheckBox.setText("理财金"
                            + StringUtils.formatNumber(
                                    StringUtils.toDouble(balance.licaijinBalance),
                                    "###########0.00") + "元");
                }
                else
                {
                    licaiAmountHint.setVisibility(View.VISIBLE);
                    financGoldCheckBox.setVisibility(View.GONE);
                }
            }
            else
            {
                licaiAmountHint.setVisibility(View.GONE);
                financGoldCheckBox.setVisibility(View.GONE);
            }

            // Whenever a snapshot exists the balance line is shown with two decimals, e.g.
            // "1234.5" shows as 1234.50.
            accountBalance.setVisibility(View.VISIBLE);
            accountBalance.setText("天天聚余额: "
                    + StringUtils.formatNumber(
                            StringUtils.toDouble(balance.financialAccountBalance),
                            "###########0.00") + "元付款");
        }
    }

    @Override
    public void onViewClick(View v)
    {
        super.onViewClick(v);
        switch (v.getId())
        {
            // The checks run in order and only the first failing one shows a message; the purchase
            // proceeds only after every check passes.
            case R.id.bt_buy_ok:
                ToastUtils.track(StatEvent.t0005);
                String inputText = buyMoneyEdit.getText().toString();
                // Non-numeric input, including an empty field, returns without any message.
                if (!StringUtils.isNumeric(inputText))
                {
                    return;
                }

                double investMoney = StringUtils.toDouble(inputText);
                double minCount = StringUtils.toDouble(detail.minCount);
                double maxCount = StringUtils.toDouble(detail.maxCount);
                double needRiase = StringUtils.toDouble(detail.mayCast);

                // The minimum applies only while the remaining amount is at least the minimum.
                // With minCount 1000 and mayCast 500, investing 500 passes here, so the last slice
                // can be bought below the minimum.
                if (investMoney < minCount && needRiase >= minCount)
                {
                    ToastUtils.show("购买金额" + detail.minCount + "元起",
                            Toast.LENGTH_SHORT);
                }
                else if (investMoney > needRiase)
                {
                    // Reached when the amount exceeds mayCast, the amount still open for
                    // investment.
                    ToastUtils.show("购买金额已超过可投金额" + needRiase + "元",
                            Toast.LENGTH_SHORT);
                }
                else if (maxCount > 0 && investMoney > maxCount)
                {
                    // A maxCount of zero or less means there is no per-investment cap.
                    ToastUtils.show("购买金额已超过投资上限" + maxCount + "元",
                            Toast.LENGTH_SHORT);
                }
                else if (investMoney < StringUtils.toDouble(balance.licaijinBalance)
                        && financGoldCheckBox != null
                        && financGoldCheckBox.getVisibility() == View.VISIBLE
                        && financGoldCheckBox.isChecked())
                {
                    // Reached when licaijin is selected and the amount is below the licaijin
                    // balance. With 50 licaijin, investing 30 is refused while 50 or more passes,
                    // because licaijin must be spent in one go.
                    ToastUtils.show("理财金余额需一次使用完毕", Toast.LENGTH_SHORT);
                }
                else if (!hasEnoughBalance(investMoney))
                {
                    // The insufficient-balance dialog offers a recharge; its confirm listener is
                    // attached after show.
                    HRDialogFragment dialog = new HRDialogFragment();
                    dialog.putArgument("dialogType", 5);
                    dialog.putArgument("title", "天天聚余额不足，请充值后再购买");
                    dialog.putArgument("okString", "立即充值");
                    dialog.setupDialog();
                    dialog.show(getActivity(), "CashierDialogFragment");
                    dialog.setConfirmListener(new RechargeClickListener(this));
                }
                else
                {
                    // The licaijin share passed on is the smaller of the amount and the licaijin
                    // balance, or "0.00" when licaijin is not selected.
                    startInvestVerify(inputText,
                            calcLicaijinUsed(inputText,
                                    balance.licaijinBalance));
                }
                break;

            case R.id.agreement_tv:

                // The agreement page is loaded from AppConfig.BASE_URL plus a fixed path.
                HRWebFragment.open(getActivity(), AppConfig.BASE_URL
                        + "/help/terms/hry", "理财服务协议");
                break;
            default:
                break;
        }
    }

    /**
     * Created with the fragment, so the watcher exists before initViews attaches it to the amount
     * field.
     */
    private TextWatcher mAmountWatcher = new BuyMoneyWatcher(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Either request code with RESULT_OK adds the returned "money" extra to the cached
        // balance. For example, 100 plus 50 gives 150.0, written with String.valueOf rather than
        // the two-decimal format used elsewhere.
        if ((requestCode == 10015 || requestCode == 10017)
                && resultCode == Activity.RESULT_OK)
        {
            if (data != null)
            {
                double chargeMoney = data.getDoubleExtra("money", 0);
                double remainAmount = StringUtils.toDouble(balance.financialAccountBalance)
                        + chargeMoney;
                accountBalance.setText("天天聚余额: "
                        + String.valueOf(remainAmount) + "元付款");
                balance.financialAccountBalance = String.valueOf(remainAmount);
            }
        }
    }

    private void startInvestVerify(String investAmount, String licaijinAmount)
    {
        // The same amount strings go both to the dialog and to its listener.
        HRInvestVerifyDialogFragment.show(getActivity(), detail, investAmount,
                licaijinAmount,
                new InvestVerifyListener(this, investAmount, licaijinAmount));
    }

    /**
     * Applies a completed purchase to the cached balance. With licaijin selected and visible,
     * licaijin pays first: financial 1000, licaijin 50 and invest 200 give financial 850 and
     * licaijin 0; licaijin 300 and invest 200 give licaijin 100 with financial unchanged. Without
     * licaijin, the financial balance drops by the full amount and licaijin keeps its stored
     * value. When licaijin is selected, the licaijin argument, not the stored balance, is the
     * starting value.
     */
    void deductBalance(double investAmount, double licaijinAmount)
    {
        double financAmount = StringUtils.toDouble(balance.financialAccountBalance);
        double licaijinAmount1 = StringUtils.toDouble(balance.licaijinBalance);

        if (financGoldCheckBox != null
                && financGoldCheckBox.getVisibility() == View.VISIBLE
                && financGoldCheckBox.isChecked())
        {
            if (licaijinAmount < investAmount)
            {
                financAmount = financAmount + licaijinAmount - investAmount;
                licaijinAmount1 = 0.00;
            }
            else
            {
                licaijinAmount1 = licaijinAmount - investAmount;
            }
        }
        else
        {
            financAmount = financAmount - investAmount;
        }

        balance.financialAccountBalance = StringUtils.formatNumber(financAmount,
                "###########0.00");
        balance.licaijinBalance = StringUtils.formatNumber(licaijinAmount1,
                "###########0.00");

        accountBalance.setText("天天聚余额: " + balance.financialAccountBalance
                + "元付款");

        // The checkbox is updated only when it was already shown, and it is hidden once the
        // licaijin balance reaches zero.
        if (financGoldCheckBox.getVisibility() == View.VISIBLE)
        {
            if (licaijinAmount1 > 0)
            {
                financGoldCheckBox.setVisibility(View.VISIBLE);
                financGoldCheckBox.setText("理财金" + balance.licaijinBalance
                        + "元");
            }
            else
            {
                financGoldCheckBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With licaijin selected the two balances are pooled: financial 100 and licaijin 50 cover an
     * investment of 140, but financial alone does not.
     */
    private boolean hasEnoughBalance(double investAmount)
    {
        boolean flag = true;

        if (financGoldCheckBox != null
                && financGoldCheckBox.getVisibility() == View.VISIBLE
                && financGoldCheckBox.isChecked())
        {
            flag = (StringUtils.toDouble(balance.financialAccountBalance)
                    + StringUtils.toDouble(balance.licaijinBalance) >= investAmount);

        }
        else
        {
            flag = (StringUtils.toDouble(balance.financialAccountBalance) >= investAmount);
        }

        return flag;
    }

    /**
     * When licaijin is selected, returns whichever of the two original strings is smaller. For
     * example, licaijin "80" and amount "50" give "50"; equal values return the licaijin string.
     */
    private String calcLicaijinUsed(String investAmount, String licaijinAmount)
    {
        String amount = "0.00";
        if (financGoldCheckBox != null
                && financGoldCheckBox.getVisibility() == View.VISIBLE
                && financGoldCheckBox.isChecked())
        {
            amount = StringUtils.toDouble(licaijinAmount) > StringUtils.toDouble(investAmount) ? investAmount
                    : licaijinAmount;
        }
        return amount;
    }

    private void setProductName(String productName)
    {
        this.productName.setText(productName);
    }

    private void setProfitRate(String profitRate)
    {
        this.profitRate.setText("年化收益   " + profitRate);
    }

    private void setLeastMoney(String leastMoney)
    {
        final double leastMoneyDouble = StringUtils.toDouble(leastMoney);
        this.leastMoney.setText("剩余金额   "
                + StringUtils.formatMoney(leastMoneyDouble) + "元");
    }

    /**
     * Amounts of 10000 or more are shown in units of ten thousand, so 20000 shows formatMoney(2)
     * followed by 万; smaller amounts keep the raw string followed by 元.
     */
    private void setSurplusCount(String surplusCount)
    {
        final double surplusCountDouble = StringUtils.toDouble(surplusCount);
        this.surplusCount.setText("起投金额   "
                + (surplusCountDouble >= 10000 ? StringUtils.formatMoney(surplusCountDouble / 10000)
                        : surplusCount)
                + (surplusCountDouble >= 10000 ? "万" : "元"));
    }

    /**
     * Only financCheckBox is registered with this listener, so isChecked is its state. The button
     * is enabled only when that box is checked and the typed amount parses to more than zero.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {

        if (StringUtils.isEmpty(buyMoneyEdit.getText().toString())
                || !(StringUtils.toDouble(buyMoneyEdit.getText().toString()) > 0)
                || !isChecked)
        {
            buyButton.setEnabled(false);
        }
        else
        {
            buyButton.setEnabled(true);
        }
    }
}
