/*
 * Confirms a payment or transfer with the user's pay password and lets the user choose between the
 * account balance and a saved bank card. show passes the verify parameters and the pay-channel
 * response as arguments. createView picks the first pay way from the business type and from
 * whether the balance covers the amount, and initView displays that choice. OK stores the password
 * in verifyParams and checks it through PasswordCheckCallback, while submitPay sends the request
 * on to a bank-card transfer, an account transfer, a balance pay, a gateway pay or PayVerifier.
 * The selector opens HRPayWaySelectFragment, and a result with request code 10008 either finishes
 * the host activity or changes the selection.
 */
package com.galdarix.hairy.ui.cashier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.utils.StringUtils;
import com.galdarix.hairy.utils.ToastUtils;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.constant.BankCardOperation;
import com.galdarix.hairy.model.api.constant.BizType;
import com.galdarix.hairy.model.api.model.CashierPayChannelBodyModle;
import com.galdarix.hairy.model.api.model.CashierPayChannelResponseModle;
import com.galdarix.hairy.model.api.model.GetBankCardListBodyModel;
import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.login.PayVerifier;

public class HRCashierDialog extends HRBaseDialogFragment {

    public interface OnResultCallback {
        void onResult(String payMode);
    }

    SMSVerifyParamsModel verifyParams;

    /**
     * 1 means the account balance; a value n of 2 or more means the card at bankCardInfoList index
     * n - 2, a rule that initView and submitPay both rely on.
     */
    private int payWayIndex;
    /**
     * Set for balance pay and for both transfer types, where the selector is disabled and the
     * balance is the only way to pay.
     */
    private boolean balanceOnly;
    private int payMode; // 0表示余额付款，大于0表示银行卡付款
    /**
     * payAccount on this body is parsed as the balance and compared with the order amount.
     */
    private CashierPayChannelBodyModle payChannel;

    private TextView titleText;
    private TextView moneyText;
    private TextView bankCardSelectText;
    private EditText payPasswordEdit;

    private Button okButton;
    private Button cancelButton;

    private OnResultCallback callback;

    public static void show(Fragment fragment, SMSVerifyParamsModel verifyParams,
            CashierPayChannelResponseModle payChannel) {
        HRCashierDialog dialog = new HRCashierDialog();
        dialog.putArgument("SMSVerifyParamsModel", verifyParams);
        dialog.putArgument("payChannel", payChannel);
        dialog.commitArguments();
        dialog.showDialog(fragment.getActivity(), "HRCashierDialog");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            verifyParams = (SMSVerifyParamsModel) getArguments().getSerializable("SMSVerifyParamsModel");
            // Only the body of the response is kept.
            payChannel = ((CashierPayChannelResponseModle) getArguments().getSerializable("payChannel")).body;
            if (BizType.ACCOUNT_BALANCE_PAY.getCode().equals(verifyParams.bizType)
                    || BizType.TRANSFER_TO_ACCOUNT.getCode().equals(verifyParams.bizType)
                    || BizType.TRANSFER_TO_BANK_CARD.getCode().equals(verifyParams.bizType)) {
                payWayIndex = 1;
                balanceOnly = true;
            } else {
                // Example: a payAccount of 80 against an amount of 100 gives 80 >= 100, which is
                // false, so payWayIndex is 2 and the first saved card is preselected; a recharge
                // always takes a card.
                if (StringUtils.parseDouble(payChannel.payAccount) >= StringUtils
                        .parseDouble(verifyParams.amount)
                        && !verifyParams.bizType.equals(BizType.BIZ_TYPE_RECHARGE.getCode()))
                    payWayIndex = 1;
                else
                    payWayIndex = 2;
            }
        }

        return inflater.inflate(R.layout.hr_layout_custom_dialog, container);
    }

    @Override
    public void initView() {
        // The dialog layout is shared with other dialogs, so only its pay section is made visible.
        findView(R.id.layout_verify_paypwd).setVisibility(View.GONE);
        findView(R.id.layout_date_select).setVisibility(View.GONE);
        findView(R.id.layout_pay).setVisibility(View.VISIBLE);
        findView(R.id.layout_list).setVisibility(View.GONE);

        titleText = (TextView) findView(R.id.tv_dialog_title);
        okButton = (Button) findView(R.id.button_ok);
        cancelButton = (Button) findView(R.id.button_cancel);
        moneyText = (TextView) findView(R.id.tv_money);
        bankCardSelectText = (TextView) findView(R.id.tv_bank_card_select);
        payPasswordEdit = (EditText) findView(R.id.et_bank_card_paypassword);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        bankCardSelectText.setOnClickListener(this);
        titleText.setText(R.string.please_input_pwd);

        // transferAmount takes priority over amount for the shown figure; if both are empty, the
        // text stays as laid out.
        if (!StringUtils.isEmpty(verifyParams.transferAmount)) {
            moneyText.setText(verifyParams.transferAmount + "元");
        } else if (!StringUtils.isEmpty(verifyParams.amount)) {
            moneyText.setText(verifyParams.amount + "元");
        }

        bankCardSelectText
                .setText("账户余额付款(余额" + payChannel.payAccount + "元)");
        disableSelectIfFixed();

        if (payWayIndex == 1) {
            String balanceText = "账户余额付款(余额" + payChannel.payAccount
                    + "元)";
            setSelectText(balanceText);
            payMode = 0;
            if (TextUtils.isEmpty(verifyParams.bizType)) {
                verifyParams.bizType = BizType.ACCOUNT_BALANCE_PAY.getCode();
            }
        } else {
            // payWayIndex is 2 here, so this picks the first saved card.
            GetBankCardListBodyModel selectItem = payChannel.bankCardInfoList
                    .get(payWayIndex - 2);
            String text = selectItem.bankName + "("
                    + StringUtils.maskCardNo(selectItem.cardNo) + ")付款";
            setSelectText(text);
            // 1 is the first card's list index plus one, the same rule onActivityResult uses to
            // set payMode.
            payMode = 1;
            // A bizType that was passed in is kept; only an empty one gets the quick-pay default.
            if (TextUtils.isEmpty(verifyParams.bizType)) {
                verifyParams.bizType = BizType.BANKCARD_QUICK_PAY.getCode();
            }
        }
    }

    private void disableSelectIfFixed() {
        if (balanceOnly) {
            bankCardSelectText.setEnabled(false);
            // Clearing the compound drawables also removes any drawables around the selector text.
            bankCardSelectText.setCompoundDrawables(null, null, null, null);
        }
    }

    private void setSelectText(String text) {
        bankCardSelectText.setText(text);
    }

    // 如果是充值，不能指定余额付款
    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        int id = v.getId();
        if (id == R.id.button_ok) {
            String payPassword = payPasswordEdit.getText().toString();
            if (StringUtils.isEmpty(payPassword)) {
                ToastUtils.show("支付密码不能为空", Toast.LENGTH_SHORT);
            } else {
                // 先校验支付密码
                verifyParams.password = payPassword;// 为转账接口提供密码
                LoadingDialog dialog = LoadingDialog.show(getActivity());
                // The payment itself does not start here; PasswordCheckCallback receives this
                // dialog and the loading dialog.
                ApiClient.getInstance().checkPayPassword(payPassword, new PasswordCheckCallback(
                        this, getActivity(), dialog));
            }
        } else if (id == R.id.button_cancel) {
            // dismissAllowingStateLoss closes the dialog without throwing if the host's state has
            // already been saved.
            dismissAllowingStateLoss();
        } else if (id == R.id.tv_bank_card_select) {
            int currentIndex = 0;
            // Index 0 when transferAmount (amount when it is empty) fits the balance and this is
            // not a recharge, 2 for recharge, otherwise 1; bizType is non-null here because
            // initView filled it.
            if (StringUtils.parseDouble(StringUtils.isEmpty(verifyParams.transferAmount)
                    ? verifyParams.amount : verifyParams.transferAmount) <= StringUtils
                    .parseDouble(payChannel.payAccount)
                    && !BizType.BIZ_TYPE_RECHARGE.getCode().equals(verifyParams.bizType))
                currentIndex = 0;
            else if (verifyParams.bizType.equals(BizType.BIZ_TYPE_RECHARGE.getCode()))
                currentIndex = 2;
            else
                currentIndex = 1;
            // The selector receives the current payMode, the computed index, the shortcut-binding
            // operation code and both models.
            HRPayWaySelectFragment.startPayWaySelect(this, payMode,
                    currentIndex, BankCardOperation.binding_shortcut
                    .getCode(), payChannel, verifyParams);
        }
    }

    // 重写点击列表事件
    @Override
    public void onListItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        super.onListItemClick(parent, view, position, id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 10008 && resultCode == Activity.RESULT_OK) {
            // -2 is only the default for a missing extra; any other money value, zero included,
            // takes this branch.
            if (data.getDoubleExtra("money", -2) != -2) {
                // The whole intent is passed on as the host activity's result, and then that
                // activity finishes.
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            } else {
                // position must follow the payWayIndex rule, since submitPay indexes
                // bankCardInfoList with it; a position of 0, which is also the default, matches
                // neither branch below and changes nothing else.
                payWayIndex = data.getIntExtra("position", 0);
                if (payWayIndex == 1) {
                    if (TextUtils.isEmpty(verifyParams.bizType)) {
                        verifyParams.bizType = BizType.ACCOUNT_BALANCE_PAY.getCode();
                    }

                    // Without a "balance" extra the shown text and payMode stay as they were, even
                    // though payWayIndex now says balance.
                    if (data.getStringExtra("balance") != null) {
                        String str = "账户余额付款(余额" + payChannel.payAccount
                                + "元)";
                        setSelectText(str);
                        payMode = 0;
                    }
                } else if (payWayIndex > 1) {
                    // Choosing a card replaces a balance-pay bizType with quick pay; any other
                    // type is kept.
                    if (TextUtils.isEmpty(verifyParams.bizType)
                            || BizType.ACCOUNT_BALANCE_PAY.getCode().equals(verifyParams.bizType)) {
                        verifyParams.bizType = BizType.BANKCARD_QUICK_PAY.getCode();
                    }
                    GetBankCardListBodyModel listBodyModel = (GetBankCardListBodyModel) data
                            .getSerializableExtra("selected_bank");
                    setSelectText(listBodyModel.bankName + "("
                            + StringUtils.maskCardNo(listBodyModel.cardNo) + ")付款");
                    if (payChannel != null) {
                        for (GetBankCardListBodyModel card : payChannel.bankCardInfoList) {
                            if (card.equals(listBodyModel)) {
                                // payMode becomes the card's list index plus one, found by equals,
                                // so the third card gives 3; if no card matches, payMode keeps its
                                // old value.
                                payMode = payChannel.bankCardInfoList.indexOf(card) + 1;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    public OnResultCallback getCallback() {
        return callback;
    }

    public void setCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Package-private step that starts the payment or transfer. The two transfer branches read the
     * field this.verifyParams, while the payment branch uses the argument, and that argument is
     * the object whose fields are filled in below.
     */
    void submitPay(SMSVerifyParamsModel verifyParams) {
        // 转账到银行卡或转账到账户
        if (BizType.TRANSFER_TO_BANK_CARD.getCode().equals(this.verifyParams.bizType)) {
            // 转账到银行账户
            LoadingDialog dialog = LoadingDialog.show(getActivity());
            // The bank-card transfer sends amount, whereas the account transfer below sends
            // transferAmount.
            ApiClient.getInstance().transferToBankCard(
                    this.verifyParams.bankName,
                    this.verifyParams.amount,
                    this.verifyParams.cardNumber,
                    this.verifyParams.cardHolder,
                    this.verifyParams.password,
                    this.verifyParams.transferRemarks,
                    new TransferBankCallback(this, getActivity(), dialog));
        } else if (BizType.TRANSFER_TO_ACCOUNT.getCode().equals(this.verifyParams.bizType)) {
            // 转账到钱包账户
            LoadingDialog dialog = LoadingDialog.show(getActivity());
            ApiClient.getInstance().transferToAccount(this.verifyParams.transferAccount,
                    this.verifyParams.transferRemarks, this.verifyParams.transferAmount,
                    this.verifyParams.password, new TransferAccountCallback(this,
                            getActivity(), dialog));
        } else {
            // 支付或充值，走接口流程
            if (verifyParams.bizType.equals(BizType.ACCOUNT_BALANCE_PAY.getCode())) {
                // 1. 余额支付
                LoadingDialog dialog = LoadingDialog.show(getActivity());
                // Balance pay goes straight to the API and skips PayVerifier.
                ApiClient.getInstance().balancePay(
                        verifyParams,
                        new BalancePayCallback(this, getActivity(), dialog));
            } else {
                // 2. 网关支付或快捷支付
                verifyParams.isSign = "1";
                // Within gateway pay and quick pay, index 1 means paying from the balance.
                if (payWayIndex == 1) {
                    verifyParams.payMode = "balance";
                    if (verifyParams.bizType
                            .equals(BizType.BANKCARD_GATEWAY_PAY.getCode())) {
                        LoadingDialog dialog = LoadingDialog
                                .show(getActivity());
                        ApiClient.getInstance().gatewayPay(verifyParams,
                                new GatewayPayCallback(this, getActivity(), dialog));
                        // Gateway pay returns here and skips PayVerifier, while any other bizType
                        // on the balance falls through to it with payMode "balance".
                        return;
                    }
                } else {
                    // 已选择银行支付
                    GetBankCardListBodyModel selItem = payChannel.bankCardInfoList
                            .get(payWayIndex - 2);
                    // This uses the same index rule as initView: a payWayIndex of 2 is list index
                    // 0.
                    verifyParams.bankcardId = selItem.bankcardId;
                    verifyParams.bankPhone = selItem.bankPhone;
                    verifyParams.bankCode = selItem.bankCode;
                    verifyParams.cardType = selItem.cardType;
                    verifyParams.bankName = selItem.bankName;
                    verifyParams.payMode = "quickpay";
                }

                // SignPayCallback is built with the same argument object that was just filled in.
                PayVerifier.verify(getActivity(), this, verifyParams, new SignPayCallback(this, verifyParams));

            }
        }
    }
}
