/*
 * Collects the extra details needed to use a bank card whose bin record has already been looked
 * up. A debit card needs the reserved phone number, a credit card also needs expiry date and CVV2,
 * and realNameVerify adds a cardholder row and an ID-number row. The fragment is either opened for
 * a result under request code 10004 or added straight into an activity. initView shows the layout
 * for the card type, and onCheckedChanged enables the next button only when the required fields
 * are filled and the agreement box is ticked. On next, onViewClick picks a flow from
 * realNameVerify and the bizType of the passed SMSVerifyParamsModel, fills in the parameters, and
 * hands them to ApiClient or PayVerifier with a callback.
 */
package com.galdarix.hairy.ui.cashier;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.galdarix.hairy.util.FragmentUtils;
import com.galdarix.hairy.util.KeyboardUtils;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.constant.BankCardType;
import com.galdarix.hairy.model.api.constant.BizType;
import com.galdarix.hairy.model.api.model.GetBankCardBinBodyModel;
import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.base.HRCommonActivity;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.login.PayVerifier;
import com.galdarix.hairy.model.AppConfig;

/**
 * Implements the checked-change listener so the agreement box can gate the next button.
 */
public class HRWriteBankCardInfoFragment extends HRBaseFragment implements
        CompoundButton.OnCheckedChangeListener {

    /**
     * validDateEdit and cvv2Edit are bound only for credit cards. bankPhoneEdit is bound to the
     * phone field of whichever layout matches the card type.
     */
    EditText validDateEdit, cvv2Edit, bankPhoneEdit;
    Button nextButton;
    private String cardHolderName;
    private boolean realNameVerify;
    private EditText idNumberEdit;
    /**
     * Bin record of the card being bound. Its cardType picks the layout in initView and the
     * required fields in onCheckedChanged, and its bank and card fields are copied into every
     * request.
     */
    GetBankCardBinBodyModel cardBin;
    /**
     * Parameters passed in by the caller, possibly null, in which case next takes the plain
     * bindCard path. bindForRecharge and submitQuickPay fill this same object in place.
     */
    SMSVerifyParamsModel smsVerifyParams;
    CheckBox agreementCheckBox;
    /**
     * Captured from the passed parameters in initView and written back in submitQuickPay.
     */
    private String isSign;
    /**
     * A single watcher instance is shared by the phone, expiry and CVV2 fields.
     */
    private TextWatcher textWatcher = new TextChangeWatcher(this);

    /**
     * Request code 10004 is the one HRPayWaySelectFragment.onActivityResult checks for a newly
     * added card.
     */
    public static void startForResult(Fragment fragment,
                                      SMSVerifyParamsModel smsVerifyParams, String cardHolderName,
                                      GetBankCardBinBodyModel cardBin, boolean realNameVerify) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bankCardbin", cardBin);
        bundle.putSerializable("bankCardMasterName", cardHolderName);
        bundle.putSerializable("SMSVerifyParamsModel", smsVerifyParams);
        bundle.putSerializable("realNameVerify", realNameVerify);

        HRCommonActivity.startForResult(fragment, 10004,
                HRWriteBankCardInfoFragment.class, bundle);
    }

    /**
     * Adds the fragment into the given activity instead of starting a new one, so no request code
     * is involved. The argument keys are the same as in startForResult.
     */
    public static void start(FragmentActivity activity,
                             SMSVerifyParamsModel smsVerifyParams, String cardHolderName,
                             GetBankCardBinBodyModel cardBin, boolean realNameVerify) {
        HRWriteBankCardInfoFragment fragment = new HRWriteBankCardInfoFragment();
        fragment.putArgument("bankCardbin", cardBin);
        fragment.putArgument("bankCardMasterName", cardHolderName);
        fragment.putArgument("SMSVerifyParamsModel", smsVerifyParams);
        fragment.putArgument("realNameVerify", realNameVerify);
        fragment.commitArguments();
        FragmentUtils.addFragment(activity.getSupportFragmentManager(), fragment);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            cardBin = (GetBankCardBinBodyModel) getArguments().getSerializable(
                    "bankCardbin");
            cardHolderName = bundle.getString("bankCardMasterName");
            realNameVerify = bundle.getBoolean("realNameVerify");
            smsVerifyParams = (SMSVerifyParamsModel) bundle
                    .getSerializable("SMSVerifyParamsModel");
        }

        View root = inflater.inflate(R.layout.hr_fragment_write_bank_card_info,
                container, false);
        return root;
    }

    @Override
    public void initView() {
        TextView cardTypeTextView = null;
        // A debit card needs only the reserved phone number. The credit branch below also binds
        // the expiry and CVV2 fields.
        if (cardBin.cardType.equals(BankCardType.Card_Debit.getCode())) {
            findView(R.id.layout_write_savings_card).setVisibility(View.VISIBLE);
            findView(R.id.layout_write_credit_card).setVisibility(View.GONE);

            cardTypeTextView = (TextView) (findView(R.id.tv_savings_bank_card_type));
            bankPhoneEdit = (EditText) findView(R.id.et_savings_bank_obligate_mobile_phone_number);

            // idNumberEdit is set here and in the credit branch. bindNewCard and the real-name
            // recharge path read it, and both run only when realNameVerify is true.
            if (realNameVerify) {
                findView(R.id.card_holder).setVisibility(View.VISIBLE);
                findView(R.id.id_number).setVisibility(View.VISIBLE);
                ((TextView) findView(R.id.card_holder_tv)).setText(cardHolderName);
                idNumberEdit = (EditText) findView(R.id.id_number_edit);
            } else {
                // Without the real-name rows, the phone field is the first input, so it takes
                // focus.
                bankPhoneEdit.requestFocus();
            }

        } else if (cardBin.cardType.equals(BankCardType.Card_Credit.getCode())) {
            findView(R.id.layout_write_savings_card).setVisibility(View.GONE);
            findView(R.id.layout_write_credit_card).setVisibility(View.VISIBLE);

            cardTypeTextView = (TextView) findView(R.id.tv_credit_bank_card_type);
            validDateEdit = (EditText) findView(R.id.et_valid_date);
            cvv2Edit = (EditText) findView(R.id.et_bank_card_cvv2);
            bankPhoneEdit = (EditText) findView(R.id.et_credit_bank_obligate_mobile_phone_number);

            if (realNameVerify) {
                // The holder and ID rows sit in the debit layout; only they are shown from it.
                findView(R.id.layout_write_savings_card).setVisibility(View.VISIBLE);
                findView(R.id.tv_savings_bank_card_type).setVisibility(View.GONE);
                findView(R.id.et_savings_bank_obligate_mobile_phone_number).setVisibility(View.GONE);
                findView(R.id.card_holder).setVisibility(View.VISIBLE);
                findView(R.id.id_number).setVisibility(View.VISIBLE);
                ((TextView) findView(R.id.card_holder_tv)).setText(cardHolderName);
                idNumberEdit = (EditText) findView(R.id.id_number_edit);
            }

            // Only credit cards get the watcher on expiry and CVV2, since the debit layout never
            // binds these fields.
            validDateEdit.addTextChangedListener(textWatcher);
            cvv2Edit.addTextChangedListener(textWatcher);
        }

        nextButton = (Button) findView(R.id.button_write_bank_card_info_next);
        // The phone watcher and the click listeners are attached for both card types.
        bankPhoneEdit.addTextChangedListener(textWatcher);
        nextButton.setOnClickListener(this);
        agreementCheckBox = (CheckBox) findView(R.id.checkBox);
        agreementCheckBox.setOnCheckedChangeListener(this);
        findView(R.id.agreement_tv).setOnClickListener(this);

        // The label reads the bank name, a space, then the card type's display name from
        // BankCardType.
        cardTypeTextView.setText(cardBin.bankName + " "
                + BankCardType.fromCode(cardBin.cardType).getDisplayName());

        KeyboardUtils.updateSoftInput(getActivity());

        // isSign is kept here because submitQuickPay writes it back before verifying. With null
        // parameters it stays null.
        if (smsVerifyParams != null)
            isSign = smsVerifyParams.isSign;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking the box is not enough. A debit card also needs a non-empty phone, and a credit
        // card needs a non-empty expiry, CVV2 and phone. Any empty field or an unticked box
        // disables next.
        if (cardBin.cardType.equals(BankCardType.Card_Debit.getCode())) {
            if (!StringUtils.isEmpty(bankPhoneEdit.getText().toString())
                    && isChecked) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        } else if (cardBin.cardType.equals(BankCardType.Card_Credit.getCode())) {
            if (!StringUtils.isEmpty(validDateEdit.getText().toString())
                    && !StringUtils.isEmpty(cvv2Edit.getText().toString())
                    && !StringUtils.isEmpty(bankPhoneEdit.getText().toString())
                    && isChecked) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onViewClick(View view) {
        if (view == nextButton) {
            // Real-name mode only separates recharge from everything else. Recharge first copies
            // the typed ID number into the passed parameters, while any other bizType, or null
            // parameters, goes to bindNewCard.
            if (realNameVerify) {
                if ((smsVerifyParams != null)
                        && (smsVerifyParams.bizType != null)
                        && smsVerifyParams.bizType.equals(BizType.BIZ_TYPE_RECHARGE
                        .getCode())) {
                    smsVerifyParams.idNumber = idNumberEdit.getText()
                            .toString();
                    bindForRecharge();
                } else {
                    bindNewCard();
                }
            } else {
                // Without real-name mode, the bizType picks the flow. A missing bizType means a
                // plain bind, quick or gateway pay submits payment, BIND_KJT_BANK builds new
                // parameters, and recharge fills the passed ones. Any other bizType makes the
                // click do nothing.
                if ((smsVerifyParams == null)
                        || (smsVerifyParams.bizType == null)) {
                    bindCard();
                    return;
                } else if (smsVerifyParams.bizType.equals(BizType.BANKCARD_QUICK_PAY
                        .getCode())
                        || smsVerifyParams.bizType.equals(BizType.BANKCARD_GATEWAY_PAY
                        .getCode())) {
                    submitQuickPay();
                    return;
                } else if (smsVerifyParams.bizType.equals(BizType.BIND_KJT_BANK
                        .getCode())) {
                    bindKjtBank();
                    return;
                } else if (smsVerifyParams.bizType.equals(BizType.BIZ_TYPE_RECHARGE
                        .getCode())) {
                    bindForRecharge();
                    return;
                }
            }
        } else if (view.getId() == R.id.agreement_tv) {
            // The agreement link opens the terms page under AppConfig.webBaseUrl in the in-app web
            // view.
            HRWebFragment.open(getActivity(),
                    AppConfig.webBaseUrl + "/help/terms/kjzf",
                    "快捷支付服务协议");
        }
    }

    private void bindCard() {
        // The loading dialog is handed to the callback along with this fragment and its activity.
        LoadingDialog dialog = LoadingDialog.show(getActivity());
        ApiClient.getInstance().bindBankCard(cardHolderName,
                cardBin.bankCode, cardBin.bankName, cardBin.cardNumber,
                new BankCardBindCallback(this, getActivity(), dialog));
    }

    private void bindKjtBank() {
        // A new object shadows the field, and only smsType is read from the passed parameters,
        // which onViewClick has already checked are not null. The transfer amount is fixed at
        // 0.01.
        SMSVerifyParamsModel smsVerifyParams = new SMSVerifyParamsModel();
        smsVerifyParams.transferAmount = "0.01";
        smsVerifyParams.bizType = BizType.BIND_KJT_BANK.getCode();
        smsVerifyParams.bankCode = cardBin.bankCode;
        smsVerifyParams.bankName = cardBin.bankName;
        smsVerifyParams.cardNumber = cardBin.cardNumber;
        smsVerifyParams.cardType = cardBin.cardType;
        smsVerifyParams.cardHolder = cardHolderName;
        smsVerifyParams.bankPhone = bankPhoneEdit.getText().toString();
        smsVerifyParams.smsType = this.smsVerifyParams.smsType;

        PayVerifier.verify(getActivity(), smsVerifyParams,
                new SmsSendCallback(this));
    }

    private void bindNewCard() {
        // Builds fresh parameters that include the typed ID number. Unlike bindKjtBank it sets no
        // smsType, and the same object is also given to KjtBindCallback.
        SMSVerifyParamsModel smsVerifyParams = new SMSVerifyParamsModel();
        smsVerifyParams.bankPhone = bankPhoneEdit.getText().toString();
        smsVerifyParams.idNumber = idNumberEdit.getText().toString();
        smsVerifyParams.bankCode = cardBin.bankCode;
        smsVerifyParams.bizType = BizType.BIND_KJT_BANK.getCode();
        smsVerifyParams.cardHolder = cardHolderName;
        smsVerifyParams.cardNumber = cardBin.cardNumber;
        smsVerifyParams.cardType = cardBin.cardType;
        smsVerifyParams.transferAmount = "0.01";
        smsVerifyParams.bankName = cardBin.bankName;

        PayVerifier.verify(getActivity(), smsVerifyParams,
                new KjtBindCallback(this, smsVerifyParams));
    }

    private void bindForRecharge() {
        // Fills the passed parameters in place, so the caller's bizType and other fields survive,
        // along with the idNumber that onViewClick writes on the real-name path. No expiry or CVV2
        // is added here, even for credit cards.
        smsVerifyParams.bankPhone = bankPhoneEdit.getText().toString();
        smsVerifyParams.bankCode = cardBin.bankCode;
        smsVerifyParams.cardHolder = cardHolderName;
        smsVerifyParams.cardNumber = cardBin.cardNumber;
        smsVerifyParams.cardType = cardBin.cardType;
        smsVerifyParams.bankName = cardBin.bankName;

        PayVerifier.verify(getActivity(), smsVerifyParams,
                new RechargeBindCallback(this));
    }

    private void submitQuickPay() {
        // Restores the isSign captured in initView, then overlays the card and phone details on
        // the passed parameters.
        smsVerifyParams.isSign = isSign;
        smsVerifyParams.bankCode = cardBin.bankCode;
        smsVerifyParams.bankName = cardBin.bankName;
        smsVerifyParams.cardNumber = cardBin.cardNumber;
        smsVerifyParams.cardType = cardBin.cardType;
        smsVerifyParams.cardHolder = cardHolderName;
        smsVerifyParams.bankPhone = bankPhoneEdit.getText().toString();

        // Only credit cards carry expiry and CVV2. For debit cards, these fields keep whatever the
        // caller set.
        if (cardBin.cardType.equals(BankCardType.Card_Credit.getCode())) {
            smsVerifyParams.expired = validDateEdit.getText().toString();
            smsVerifyParams.cvv2 = cvv2Edit.getText().toString();
        }

        // payMode is quickpay for both the quick-pay and the gateway-pay bizTypes.
        smsVerifyParams.payMode = "quickpay";

        PayVerifier.verify(getActivity(), smsVerifyParams,
                new QuickPayCallback(this));
    }
}
