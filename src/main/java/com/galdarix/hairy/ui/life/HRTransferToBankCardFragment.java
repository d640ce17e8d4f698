/*
 * Collects a transfer to a bank card: card number, holder, amount and remarks. The card number
 * goes through a BankCardNumberFormatter in bank-card mode, and a CardInputWatcher created with
 * this fragment watches the card, holder and amount fields. The confirm button is enabled only
 * when all three fields are non-empty, the agreement box is checked and bankCardInfo is set. On
 * confirm, a valid amount becomes SMS verify parameters with a fixed fee, and verification starts
 * from the parent fragment. The card picker is also started from the parent (request 10006), so
 * HRTransferAccountFragment receives the result and calls fillBankCard.
 */
package com.galdarix.hairy.ui.life;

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

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.enums.BizType;
import com.galdarix.hairy.model.api.enums.TradeType;
import com.galdarix.hairy.model.api.model.GetBankCardInfoBodyModel;
import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.base.HRCommonActivity;
import com.galdarix.hairy.ui.cashier.CashierHelper;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.BankCardNumberFormatter;
import com.galdarix.hairy.util.StringUtils;

public class HRTransferToBankCardFragment extends HRBaseFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Created with the field and holds this fragment; initViews attaches it to the card, holder
     * and amount inputs.
     */
    private TextWatcher textWatcher = new CardInputWatcher(this);

    EditText cardNumberEdit;
    TextView bankNameText;
    EditText mobileEdit;
    EditText moneyEdit;
    TextView outlayText;
    private EditText remarksEdit;
    CheckBox agreementCheckBox;
    Button confirmButton;

    GetBankCardInfoBodyModel bankCardInfo;
    BankCardNumberFormatter cardNumberHelper;

    // 转账到银行卡
    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hr_fragment_transfer_account_to_bank_card, container, false);
    }

    @Override
    public void initViews() {
        cardNumberEdit = (EditText) findView(R.id.et_bank_card_nb);
        bankNameText = (TextView) findView(R.id.et_bank_card_name);
        mobileEdit = (EditText) findView(R.id.et_bank_obligate_mobile_phone_number);
        moneyEdit = (EditText) findView(R.id.et_ransafer_account_money);
        outlayText = (TextView) findView(R.id.et_ransafer_account_outlay);
        remarksEdit = (EditText) findView(R.id.et_ransfer_account_remarks);
        agreementCheckBox = (CheckBox) findView(R.id.checkBox);
        confirmButton = (Button) findView(R.id.bt_ransfer_account_ok);
        confirmButton.setOnClickListener(this);
        cardNumberEdit.addTextChangedListener(textWatcher);
        mobileEdit.addTextChangedListener(textWatcher);
        moneyEdit.addTextChangedListener(textWatcher);
        agreementCheckBox.setOnCheckedChangeListener(this);
        // Each of these views routes its click to onViewClick below.
        findView(R.id.iv_bank_card).setOnClickListener(HRTransferToBankCardFragment.this);
        findView(R.id.tv_agreement).setOnClickListener(HRTransferToBankCardFragment.this);
        findView(R.id.layout_bank_name).setOnClickListener(HRTransferToBankCardFragment.this);
        findView(R.id.tv_bank_card_support_hint).setOnClickListener(HRTransferToBankCardFragment.this);
        cardNumberHelper = new BankCardNumberFormatter(cardNumberEdit, 48);
        cardNumberHelper.setNumberType(BankCardNumberFormatter.CardNumberType.bankCardNumberType);
    }

    /**
     * accountName is written into mobileEdit, which submitTransfer later sends as cardHolder. The
     * bank name is then looked up for the filled card number.
     */
    public void fillBankCard(String accountNo, String accountName) {
        cardNumberHelper.setNumber(accountNo);
        mobileEdit.setText(accountName);
        queryBankName(accountNo);
    }

    private void queryBankName(String cardNumber) {
        // The dialog is handed to BankNameCallback together with the activity.
        final LoadingDialog dialog = LoadingDialog.show(getActivity());
        ApiClient.getInstance().queryBankCardName(cardNumber,
                new BankNameCallback(this, getActivity(), dialog));
    }

    /**
     * Unlike queryBankName, this shows no loading dialog.
     */
    void loadBankCardInfo(String bankCardNumber) {
        ApiClient.getInstance().getBankCardInfo(bankCardNumber,
                new BankCardInfoCallback(this, getActivity()));
    }

    private void submitTransfer() {
        // bankCardInfo must already be set, because bankName is read from it. The button's enabled
        // rule only lets this run when it is non-null.
        SMSVerifyParamsModel paramsModel = new SMSVerifyParamsModel();
        paramsModel.bizType = BizType.TRANSFER_TO_BANK_CARD.getCode();
        paramsModel.bankName = bankCardInfo.bankName;
        paramsModel.cardNumber = cardNumberHelper.getNumber();// 转账到  卡的内容
        paramsModel.cardHolder = mobileEdit.getText().toString();
        paramsModel.transferAmount = moneyEdit.getText().toString();
        // The same text fills both transferAmount and amount.
        paramsModel.amount = moneyEdit.getText().toString();
        paramsModel.transferRemarks = remarksEdit.getText().toString();
        paramsModel.tradeTypeCode = TradeType.Trade_Transfer_Card.getCode();
        paramsModel.fee = fee;
        // Starting from the parent fragment means the verify result reaches the parent's result
        // handling first.
        CashierHelper.startVerify(getParentFragment(), paramsModel, new TransferCallback(this));
    }
    /**
     * Sent unchanged as the fee on every transfer.
     */
    String fee = "5";
    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.bt_ransfer_account_ok:
                // An amount that fails checkAmount does nothing: no message here, and no request.
                if (StringUtils.checkAmount(this.moneyEdit.getText().toString())) {
                    submitTransfer();
                }
                break;

            case R.id.iv_bank_card:
                // Started from the parent so that HRTransferAccountFragment, which matches 10006,
                // receives the picked card.
                HRCommonActivity.startForResult(getParentFragment(), 10006, HRHistoryBankCardListSelectFragment.class, null);
                break;
            
            case R.id.layout_bank_name:
                // Looks up the bank again for the current unformatted card number.
                queryBankName(cardNumberHelper.getNumber());
                break;
            
            case R.id.tv_bank_card_support_hint:
                HRWebFragment.open(getActivity(), AppConfig.webBaseUrl + "/help/banklist/0", "支持银行");
                break;
            
            case R.id.tv_agreement:
                HRWebFragment.open(getActivity(), AppConfig.webBaseUrl + "/help/terms/trans", null);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (StringUtils.isEmpty(cardNumberEdit.getText().toString())
                || StringUtils.isEmpty(mobileEdit.getText().toString())
                || StringUtils.isEmpty(moneyEdit.getText().toString())
                || !isChecked
                || bankCardInfo == null) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }
    }

}
