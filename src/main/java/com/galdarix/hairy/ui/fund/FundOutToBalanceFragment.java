/*
 * Screen for moving fund money into the account balance. The balance arrives as a "balance"
 * argument and sets both the input hint and the upper check on the amount. Typing toggles the
 * confirm button through AmountTextWatcher. A click validates the amount and opens the
 * trade-password dialog, whose CheckPassResultCallback calls doFundOut. fundOut then sends the
 * request, and FundOutListener handles the reply.
 */
package com.galdarix.hairy.ui.fund;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.balance.CheckPassDialogFragment;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.util.Utils;

/**
 * Description: 基金转出至余额页面
 */
public class FundOutToBalanceFragment extends HRBaseFragment implements OnClickListener {

    private EditText etMoney ; //转出金额

    /**
     * Created together with the fragment but attached only in initView, after the button it
     * toggles has been found.
     */
    private TextWatcher textWatcher = new AmountTextWatcher(this);
    private Button btOk ; //确认转出按钮
    private String balance ; //余额

    // 供同包回调类访问确认按钮
    static Button getOkButton(FundOutToBalanceFragment fragment) {
        return fragment.btOk;
    }

    // 供同包回调类发起转出
    static void doFundOut(FundOutToBalanceFragment fragment, String payPwd) {
        fragment.fundOut(payPwd);
    }

    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle!=null){
            balance = bundle.getString("balance");
        }
        return inflater.inflate(R.layout.hr_fragment_fund_out_to_balance, container ,false);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initView() {
        etMoney = (EditText) findViewById(R.id.etFundOutMoney);
        btOk = (Button) findViewById(R.id.btnOk);
        btOk.setOnClickListener(this);
        etMoney.addTextChangedListener(textWatcher);
        // The hint is capped at one million: a balance of "2500000" shows the 1,000,000 yuan
        // limit, while "3000.50" is shown as given.
        if (StringUtils.toDouble(balance) >= 1000000){
            etMoney.setHint("本次最多可转出100万元");
        }else {
            etMoney.setHint("本次最多可转出"+balance+"元");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                String money = etMoney.getText().toString();
                // Checks run in order: format, zero, balance, then the single-transfer limit. The
                // first failure shows a tip and returns before the password dialog opens.
                if (!StringUtils.isMoneyValid(getActivity(),money)) {
                    Util.showTip(getActivity(), "请输入正确金额" , Toast.LENGTH_SHORT);
                    return ;
                }
                double moneyD = StringUtils.toDouble(money);
                if (moneyD == 0){
                    Util.showTip(getActivity(), "金额有误" , Toast.LENGTH_SHORT);
                    return ;
                }
                // For example, with a balance of "500", an input of "600" stops here even though
                // it is far below the one-million limit.
                if (StringUtils.toDouble(money) > StringUtils.toDouble(balance)){
                    Util.showTip(getActivity(), "余额不足" , Toast.LENGTH_SHORT);
                    return ;
                }

                // Reached only when the balance itself exceeds one million, e.g. a balance of
                // 2,000,000 with an input of 1,500,000.
                if (StringUtils.toDouble(money) > 1000000){
                    Util.showTip(getActivity(), "单笔转出金额不能大于100万元" , Toast.LENGTH_SHORT);
                    return ;
                }

                Utils.toEvent(getActivity(),"fund_046");
                HRBaseDialogFragment hf = new CheckPassDialogFragment();
                hf.addValues("name", "FundOutActivity");
                // The callback keeps this fragment, so a confirmed password leads back to fundOut,
                // which reads the amount field again at that moment.
                hf.setFragmentResultCallback(new CheckPassResultCallback(this));
                hf.showAllowingStateLoss(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * 转出
     * */
    private void fundOut(String payPwd){
        String amount = etMoney.getText().toString();
        // Only the format check is repeated here, on the amount read fresh from the field; an
        // invalid amount returns without any tip.
        if (!StringUtils.isMoneyValid(getActivity(),amount)){
            return;
        }
        HRApi.fundOutBalance(getActivity() ,amount,payPwd,new FundOutListener(this));
    }
}
