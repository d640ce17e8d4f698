/*
 * Binds a withdrawal bank card from a holder name, a card number and a bank looked up from that
 * number. Tapping the bank-name row sends the formatted number to getBankCardBin with operation
 * code "1" and hands this fragment and the number to BankSelectCallback. The bind button acts only
 * once bankCardBin is set, which this class never does itself. It then sends the typed name, the
 * bin's bank code and bank name, and bankPhone. As on the add-card screen, a stored holder name is
 * filled in and the name field is locked.
 */
package com.galdarix.hairy.ui.cashier;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.utils.BankCardNumberFormatter;
import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.GetBankCardBinBodyModel;
import com.galdarix.hairy.model.db.AccountDb;
import com.galdarix.hairy.model.db.BankCardRecord;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.base.HRCommonActivity;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

public class HRBindWithdrawBankCardFragment extends HRBaseFragment {
    public static void start(Fragment fragment) {
        // Opened with no arguments but with the same request code 10004 that the add-card screen
        // uses.
        HRCommonActivity.startForResult(fragment, 10004, HRBindWithdrawBankCardFragment.class, null);
    }

    private EditText masterEdit;
    private EditText cardNumberEdit;
    TextView bankNameText;
    Button bindButton;

    /**
     * Both fields stay null until something outside this class assigns them; the bind branch below
     * tests only bankCardBin.
     */
    String bankPhone;
    GetBankCardBinBodyModel bankCardBin;
    private BankCardNumberFormatter cardNumberFormatter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hr_fragment_bind_withdraw_bankcard, container, false);
    }

    @Override
    public void initView() {
        masterEdit = (EditText) findView(R.id.et_bank_card_master);
        cardNumberEdit = (EditText) findView(R.id.et_bank_card_number);
        bankNameText = (TextView) findView(R.id.tv_bank_name);
        bindButton = (Button) findView(R.id.bt_bind_withdraw_bankcard);
        bindButton.setOnClickListener(this);
        findView(R.id.layout_bank_name).setOnClickListener(this);
        findView(R.id.tv_bank_card_support_hint).setOnClickListener(this);

        cardNumberFormatter = new BankCardNumberFormatter(cardNumberEdit, 48);

        // 如果已经实名认证过，则把姓名绑定上去
        BankCardRecord cardRecord = AccountDb.getInstance().getBankCardRecord();
        if (cardRecord != null && !TextUtils.isEmpty(cardRecord.getHolderName())) {
            masterEdit.setText(cardRecord.getHolderName());
            masterEdit.setEnabled(false);
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v == bindButton) {
            // With no bin result yet, a tap on bind does nothing and shows no message.
            if (bankCardBin != null) {
                String name = masterEdit.getText().toString();
                LoadingDialog dialog = LoadingDialog.show(getActivity());
                // The card number is the one looked up (bankPhone); bank code and name come from
                // bankCardBin, and the holder name is taken as typed.
                ApiClient.getInstance().bindWithdrawBankCard(name, bankCardBin.bankCode, bankCardBin.bankName, bankPhone,
                        new BindCardCallback(this, getActivity(), dialog));
            }
        } else if (v.getId() == R.id.layout_bank_name) {
            // Unlike the add-card screen, this branch sends the lookup without checking for an
            // empty number.
            String cardNumber = cardNumberFormatter.getCardNumber();
            LoadingDialog dialog = LoadingDialog.show(getActivity());
            ApiClient.getInstance().getBankCardBin(cardNumber, "1",
                    new BankSelectCallback(this, getActivity(), dialog, cardNumber));
        } else if (v.getId() == R.id.tv_bank_card_support_hint) {
            // This opens bank list 0 on the help page, where the add-card screen opens list 3.
            HRWebFragment.open(getActivity(), AppConfig.WEB_BASE_URL + "/help/banklist/0",
                    "支持银行");
        }
    }
}
