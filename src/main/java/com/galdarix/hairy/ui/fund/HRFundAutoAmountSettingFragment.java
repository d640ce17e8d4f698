/*
 * Lets the user set how much balance to keep, with the amount above it moved automatically into
 * the fund. The "isOpen" and "amount" arguments choose the title and prefill the field;
 * AutoAmountWatcher watches the field, and updateHint rebuilds a coloured sentence around the
 * amount. Confirming a zero or valid amount opens a pay-password dialog whose success listener,
 * PasswordCallback, gets that amount. submitAmount then sends it with the flag "1", and
 * AmountSubmitCallback handles the response.
 */
package com.galdarix.hairy.ui.fund;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.HRDialogFragment;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.widget.HRTitleView;
import com.galdarix.hairy.util.StringUtils;

/**
 * 基金设置页面
 */
public class HRFundAutoAmountSettingFragment extends HRBaseFragment {
    
    private EditText amountEdit;
    private TextView hintView;
    private Button confirmButton;
    
    private String amount;
    boolean open;
    /**
     * The watcher is built with the fragment at construction, before any view exists, and is only
     * attached in initViews.
     */
    private TextWatcher watcher = new AutoAmountWatcher(this);
    
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            open = bundle.getBoolean("isOpen");
            // A missing "amount" defaults to "0"; without any arguments, amount stays null and
            // open stays false.
            amount = bundle.getString("amount", "0");
        }
        
        View view = inflater.inflate(R.layout.hr_fragment_fund_auto_amount_setting, container, false);
        
        return view;
    }
    
    @Override
    public void initViews() {
        HRTitleView titleView = (HRTitleView) findView(R.id.title_view);
        amountEdit = (EditText) findView(R.id.et_amount);
        hintView = (TextView) findView(R.id.tv_hint);
        findView(R.id.tv_agreement).setOnClickListener(this);
        confirmButton = (Button) findView(R.id.bt_ok);
        
        // The watcher is attached before the prefill, so setting the text below already passes
        // through it.
        amountEdit.addTextChangedListener(watcher);
        confirmButton.setOnClickListener(this);
        
        amountEdit.setText(amount);
        updateHint(amount);
        // When the feature is already on, the page becomes a change form with its own title, and
        // the agreement link and the view beside it are hidden.
        if (open) {
            titleView.setTitle(getString(R.string.change_hold_balance));
            findView(R.id.tv_see).setVisibility(View.GONE);
            findView(R.id.tv_agreement).setVisibility(View.GONE);
        }
        else {
            titleView.setTitle(getString(R.string.fund_auto_into));
        }
    }
    
    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        int id = v.getId();
        if (id == R.id.tv_agreement) {
            HRWebFragment.open(getActivity(), AppConfig.webBaseUrl + "/help/terms/ttj", null);
        }
        else if (id == R.id.bt_ok) {
            final String amount = amountEdit.getText().toString();
            // Zero is accepted alongside amounts that pass isValidAmount, so keeping no balance is
            // allowed; any other input leaves the page unchanged.
            if (StringUtils.toDouble(amount) == 0 || StringUtils.isValidAmount(amount)) {
                HRDialogFragment dialog = new HRDialogFragment();
                dialog.putArgument("dialogType", 1);
                dialog.putArgument("checkPayPassword", true);
                // Marks that the pay-password box is opened directly, not from the cashier.
                dialog.putArgument("payDirectly", true);// 表明是直接调用的支付密码框不是在收银台调起
                dialog.bindArguments();
                dialog.showDialog(getActivity(), "CashierDialogFragment");
                dialog.setOnSuccessListener(new PasswordCallback(this, amount));
            }
        }
    }
    
    /**
     * Sends the confirmed amount with the flag "1"; the loading dialog and the amount go to
     * AmountSubmitCallback.
     */
    void submitAmount(String amount) {
        LoadingDialog dialog = LoadingDialog.create(getActivity());
        ApiClient.getInstance().setAutoInto(
                "1", amount,
                new AmountSubmitCallback(this,
                        getActivity(), dialog, amount));
    }
    
    void updateHint(String amount) {
        // Empty or null input is shown as 0, so the sentence always has a number.
        if (StringUtils.isEmpty(amount)) {
            amount = "0";
        }
        // Clearing first makes each call replace the sentence instead of adding to it; the text is
        // grey "超出", then the amount in orange, then grey text.
        hintView.setText("");
        SpannableString overStr = new SpannableString("超出");
        ForegroundColorSpan overSpan = new ForegroundColorSpan(HRApplication.getInstance().getResources()
                .getColor(R.color.text_color_gary));
        overStr.setSpan(overSpan, 0, "超出".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintView.append(overStr);
        
        SpannableString moneyStr = new SpannableString(amount);
        ForegroundColorSpan moneySpan = new ForegroundColorSpan(HRApplication.getInstance().getResources()
                .getColor(R.color.text_color_orange));
        moneyStr.setSpan(moneySpan, 0, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintView.append(moneyStr);
        
        SpannableString lastStr = new SpannableString("元的余额将于每日凌晨转入天天聚");
        ForegroundColorSpan lastSpan = new ForegroundColorSpan(HRApplication.getInstance().getResources()
                .getColor(R.color.text_color_gary));
        lastStr.setSpan(lastSpan, 0, lastStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintView.append(lastStr);
    }
}
