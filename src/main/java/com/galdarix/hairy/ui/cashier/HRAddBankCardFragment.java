/*
 * Lets the user enter a card holder name and a card number, then starts the card-bin lookup that
 * carries on adding a bank card. start opens it for result with request code 10004 and passes an
 * SMSVerifyParamsModel, which createView reads back into verifyParams. createView also registers
 * the fragment with EventBus, matched by the unregister in onDestroyView, so that a
 * "Close_HRFundInFragment" string event can finish the host activity. initView wires up the fields
 * and, when a stored bank card record already has a holder name, fills in the name field and locks
 * it.
 */
package com.galdarix.hairy.ui.cashier;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.utils.BankCardNumberFormatter;
import com.galdarix.hairy.utils.KeyboardUtils;
import com.galdarix.hairy.utils.StringUtils;
import com.galdarix.hairy.utils.ToastUtils;
import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.constant.BankCardOperation;
import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.model.db.AccountDb;
import com.galdarix.hairy.model.db.BankCardRecord;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.base.HRCommonActivity;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

public class HRAddBankCardFragment extends HRBaseFragment {
    public static void start(Fragment fragment, SMSVerifyParamsModel verifyParamsModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("SMSVerifyParamsModel", verifyParamsModel);
        // Uses the same request code 10004 as HRBindWithdrawBankCardFragment.start, so a caller's
        // onActivityResult cannot tell the two screens apart by the code alone.
        HRCommonActivity.startForResult(fragment, 10004, HRAddBankCardFragment.class, bundle);
    }

    EditText masterNameEdit;
    EditText cardNumberEdit;
    Button nextButton;

    SMSVerifyParamsModel verifyParams;
    /**
     * A single watcher instance listens to both the name field and the number field.
     */
    private TextWatcher textWatcher = new CardNumberWatcher(this);
    private BankCardNumberFormatter cardNumberFormatter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        de.greenrobot.event.EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            verifyParams = (SMSVerifyParamsModel) arguments.getSerializable("SMSVerifyParamsModel");
        }
        return inflater.inflate(R.layout.hr_fragment_add_bank_card, container, false);
    }

    @Override
    public void initView() {
        masterNameEdit = (EditText) findView(R.id.et_bank_card_master_name);
        cardNumberEdit = (EditText) findView(R.id.et_bank_card_number);
        nextButton = (Button) findView(R.id.button_add_bank_card_next);
        masterNameEdit.addTextChangedListener(textWatcher);
        cardNumberEdit.addTextChangedListener(textWatcher);
        nextButton.setOnClickListener(this);
        findView(R.id.tv_bank_card_support_hint).setOnClickListener(this);
        KeyboardUtils.showSoftInput(getActivity());
        // onViewClick reads the number back through this formatter, not from the raw edit text.
        cardNumberFormatter = new BankCardNumberFormatter(cardNumberEdit, 48);

        // 如果已经实名认证过，则把姓名绑定上去
        BankCardRecord cardRecord = AccountDb.getInstance().getBankCardRecord();
        if (cardRecord != null && !TextUtils.isEmpty(cardRecord.getHolderName())) {
            masterNameEdit.setText(cardRecord.getHolderName());
            masterNameEdit.setEnabled(false);
            // With the name locked, focus moves straight to the card number field.
            cardNumberEdit.requestFocus();
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v == nextButton) {
            String cardNumber = cardNumberFormatter.getCardNumber();
            String name = masterNameEdit.getText().toString();
            // Only the card number is checked; the name goes to CardNextCallback as typed, even
            // when it is empty.
            if (TextUtils.isEmpty(cardNumber)) {
                ToastUtils.show("卡号不能为空", Toast.LENGTH_SHORT);
            } else {
                LoadingDialog dialog = LoadingDialog.show(getActivity());
                // The lookup uses the shortcut-binding operation code, and CardNextCallback
                // receives this fragment, the loading dialog and the name so it can carry on.
                ApiClient.getInstance().getBankCardBin(cardNumber, BankCardOperation.binding_shortcut.getCode(),
                        new CardNextCallback(this, getActivity(), dialog, name));
            }
        } else if (v.getId() == R.id.tv_bank_card_support_hint) {
            HRWebFragment.open(getActivity(), AppConfig.WEB_BASE_URL + "/help/banklist/3",
                    "支持银行");
        }
    }

    // 主线程中接收字符串事件
    public void onEventMainThread(String event) {
        // Null or empty events are ignored, and any string other than the close event does
        // nothing.
        if (StringUtils.isEmpty(event)) {
            return;
        } else if (event.equals("Close_HRFundInFragment")) {
            getActivity().finish(); // 关闭绑卡页面
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register in createView, so each view lifetime holds
        // one registration.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

}
