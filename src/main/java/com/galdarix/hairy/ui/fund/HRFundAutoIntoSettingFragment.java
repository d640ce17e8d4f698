/*
 * Controls the automatic transfer into the fund: a switch shows whether it is on and, when on,
 * reveals a row for changing the kept balance and a hint built from that amount. initViews starts
 * everything hidden and off, then loadStatus queries the current setting through
 * LoadStatusCallback. Switching off goes through a pay-password dialog with success and cancel
 * callbacks; switching on, or tapping the row, opens HRFundAutoAmountSettingFragment with request
 * code 10019. A RESULT_OK result stores the returned amount and turns the feature on, and enabled
 * and holdAmount are the state every path reads.
 */
package com.galdarix.hairy.ui.fund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.HRDialogFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.widget.slidingswitch.SwitchButton;

/**
 * 天天聚自动转入设置页面
 */
public class HRFundAutoIntoSettingFragment extends HRBaseFragment implements CompoundButton.OnCheckedChangeListener {
    
    SwitchButton switchButton;
    private RelativeLayout holdBalanceLayout;
    private View lineView;
    TextView holdAmountView;
    private TextView hintView;
    
    String holdAmount;
    boolean enabled;
    
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hr_fragment_fund_auto_into_setting, container, false);
        
        return view;
    }
    
    @Override
    public void initViews() {
        switchButton = (SwitchButton) findView(R.id.switch_button);
        holdBalanceLayout = (RelativeLayout) findView(R.id.layout_hold_balance);
        lineView = findView(R.id.view_line);
        holdAmountView = (TextView) findView(R.id.tv_hold_amount);
        hintView = (TextView) findView(R.id.tv_hint);
        
        holdBalanceLayout.setOnClickListener(this);
        switchButton.setOnCheckedChangeListener(this);
        switchButton.setOnClickListener(this);
        
        // The row, divider and default hint start hidden, matching the off state.
        switchButton.setAnimationEnabled(false);
        holdBalanceLayout.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        hintView.setText("开启后可以设置余额保留金额");
        // enabled is false on a new instance, so the switch starts off until the status is loaded.
        switchButton.setChecked(enabled);
        
        loadStatus();
    }
    
    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        int id = v.getId();
        if (id == R.id.layout_hold_balance) {
            HRFundAutoAmountSettingFragment fragment = new HRFundAutoAmountSettingFragment();
            // The child page gets the current enabled flag and amount to pick its title and
            // prefill; 10019 matches the check in handleActivityResult.
            fragment.putArgument("isOpen", enabled);
            fragment.putArgument("amount", holdAmount);
            startFragmentForResult(fragment, 10019);
        }
        else if (id == R.id.switch_button) {
            // When the feature is on, a tap means switching off, which needs the pay password
            // first.
            if (enabled) {
                HRDialogFragment dialog = new HRDialogFragment();
                dialog.putArgument("dialogType", 1);
                dialog.putArgument("checkPayPassword", true);
                // Marks that the pay-password box is opened directly, not from the cashier.
                dialog.putArgument("payDirectly", true);// 表明是直接调用的支付密码框不是在收银台调起
                dialog.bindArguments();
                dialog.showDialog(getActivity(), "CashierDialogFragment");
                dialog.setOnSuccessListener(new PasswordSuccessCallback(this));
                dialog.setOnCancelListener(new PasswordCancelCallback(this));
            }
            else {
                HRFundAutoAmountSettingFragment fragment = new HRFundAutoAmountSettingFragment();
                fragment.putArgument("isOpen", enabled);
                fragment.putArgument("amount", holdAmount);
                startFragmentForResult(fragment, 10019);
            }
            // The switch is set back to enabled right away, so a tap never flips it by itself; it
            // changes only when a result or callback changes enabled.
            switchButton.setChecked(enabled);
        }
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Visibility follows the switch, while refreshHint reads enabled, so the hint follows the
        // stored state.
        if (isChecked) {
            holdBalanceLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
        else {
            holdBalanceLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
        refreshHint();
    }
    
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10019) {
            // RESULT_OK means the child confirmed an amount: the feature becomes on and the
            // returned "amount" extra is shown, so data must be non-null here.
            if (resultCode == Activity.RESULT_OK) {
                enabled = true;
                switchButton.setChecked(enabled);
                
                holdAmount = data.getStringExtra("amount");
                holdAmountView.setText(holdAmount);
            }
            else {
                // Any other result while the feature is off forces the switch back off.
                if (!enabled) {
                    switchButton.setChecked(enabled);
                }
            }
            refreshHint();
        }
        super.handleActivityResult(requestCode, resultCode, data);
    }
    
    private void loadStatus() {
        LoadingDialog dialog = LoadingDialog.create(getActivity());
        ApiClient.getInstance().queryAutoInto(
                new LoadStatusCallback(this, getActivity(), dialog));
    }
    
    /**
     * Sends the flag "0" with no amount to turn the feature off; CancelAutoIntoCallback handles
     * the response.
     */
    final void cancelAutoInto() {
        LoadingDialog dialog = LoadingDialog.create(getActivity());
        ApiClient.getInstance().setAutoInto(
                "0", null,
                new CancelAutoIntoCallback(this,
                        getActivity(), dialog));
    }
    
    /**
     * With enabled and holdAmount "500" the hint reads "超出500元的余额将于每日凌晨转入天天聚", the amount in
     * orange between grey text; an empty holdAmount is stored as "0" first. When off, the plain
     * default hint is shown.
     */
    void refreshHint() {
        if (enabled) {
            if (TextUtils.isEmpty(holdAmount)) {
                holdAmount = "0";
            }
            hintView.setText("");
            SpannableString overStr = new SpannableString("超出");
            ForegroundColorSpan overSpan = new ForegroundColorSpan(HRApplication.getInstance().getResources()
                    .getColor(R.color.text_color_gary));
            overStr.setSpan(overSpan, 0, "超出".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintView.append(overStr);
            
            SpannableString moneyStr = new SpannableString(holdAmount);
            ForegroundColorSpan moneySpan = new ForegroundColorSpan(HRApplication.getInstance().getResources()
                    .getColor(R.color.text_color_orange));
            moneyStr.setSpan(moneySpan, 0, holdAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintView.append(moneyStr);
            
            SpannableString lastStr = new SpannableString("元的余额将于每日凌晨转入天天聚");
            ForegroundColorSpan lastSpan = new ForegroundColorSpan(HRApplication.getInstance().getResources()
                    .getColor(R.color.text_color_gary));
            lastStr.setSpan(lastSpan, 0, lastStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintView.append(lastStr);
        }
        else {
            hintView.setText("开启后可以设置余额保留金额");
        }
    }
}
