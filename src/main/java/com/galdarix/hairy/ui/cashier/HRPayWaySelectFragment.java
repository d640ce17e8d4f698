/*
 * Shows the cashier's payment choices as a list and returns the tapped one to the calling
 * fragment. startPayWaySelect packs the choices into arguments and opens the screen under request
 * code 10008, and createView reads them back. initView then builds the rows in a fixed layout: an
 * empty header row, an optional balance row chosen by balanceDisplayType, then one row per bank
 * card. onListItemClick maps a tapped position back onto that layout and finishes with RESULT_OK.
 * The add-card button opens either a withdraw-card bind screen or a password dialog, and a card
 * returned under request code 10004 is appended and the list rebuilt.
 */
package com.galdarix.hairy.ui.cashier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.model.api.constant.BankCardOperation;
import com.galdarix.hairy.model.api.model.CashierPayChannelBodyModle;
import com.galdarix.hairy.model.api.model.GetBankCardBinBodyModel;
import com.galdarix.hairy.model.api.model.GetBankCardListBodyModel;
import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.base.HRCommonActivity;
import com.galdarix.hairy.ui.common.HRDialogFragment;
import com.galdarix.hairy.ui.common.adapter.group.AccountListAdapter;
import com.galdarix.hairy.ui.common.adapter.group.AccountListItem;
import com.galdarix.hairy.ui.widget.HRTitleView;

import java.util.ArrayList;

/** 选择支付方式界面 */
public class HRPayWaySelectFragment extends HRBaseFragment {

    // 余额显示类型 0 显示余额数字字样，1显示余额不足,2:显示选择银行卡
    private int balanceDisplayType;
    // 当前选中的支付方式
    private int selectedIndex;
    // 绑定卡类型 关联BankCardOperation
    private String bindCardTypeCode;
    // 适配器
    private AccountListAdapter adapter;
    // 支付方式列表
    private CashierPayChannelBodyModle payWayModel;
    // 参数
    SMSVerifyParamsModel smsVerifyParams;

    /**
     * Arguments go in a Bundle under fixed keys that createView reads back; the caller receives
     * the choice in its onActivityResult under request code 10008.
     */
    public static void startPayWaySelect(Fragment fragment, int selected,
            int balanceDisplayType, String bindCardTypeCode,
            CashierPayChannelBodyModle payWayList, SMSVerifyParamsModel smsVerifyParams) {

        Bundle bundle = new Bundle();
        bundle.putInt("selected", selected);
        bundle.putInt("balanceDisplayType", balanceDisplayType);
        bundle.putString("bindCardTypeCode", bindCardTypeCode);
        bundle.putSerializable("payWayList", payWayList);
        bundle.putSerializable("SMSVerifyParamsModel", smsVerifyParams);

        HRCommonActivity.startForResult(fragment, 10008,
                HRPayWaySelectFragment.class, bundle);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroyView and lets
        // onEventMainThread receive the close message.
        de.greenrobot.event.EventBus.getDefault().register(this);

        View root = inflater.inflate(
                R.layout.hr_fragment_group_list_view, container,
                false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            smsVerifyParams=(SMSVerifyParamsModel) bundle.getSerializable("SMSVerifyParamsModel");
            payWayModel = (CashierPayChannelBodyModle) bundle
                    .getSerializable("payWayList");
            selectedIndex = bundle.getInt("selected");
            balanceDisplayType = bundle.getInt("balanceDisplayType");
            bindCardTypeCode = bundle.getString("bindCardTypeCode");

            // When the arguments carry no code, it falls back to shortcut binding, so the add-card
            // button then opens the password dialog.
            if (bindCardTypeCode == null)
                bindCardTypeCode = BankCardOperation.binding_shortcut.getCode();
        }
        return root;
    }

    @Override
    public void initView() {
        ((HRTitleView) findView(R.id.title_view)).setTitle("选择支付方式");

        findView(R.id.bt_add_bank_card).setVisibility(View.VISIBLE);
        findView(R.id.bt_add_bank_card).setOnClickListener(this);

        // 初始化适配器
        ListView listView = (ListView) findView(R.id.group_listview);

        ArrayList<AccountListItem> adapterItemList = new ArrayList<AccountListItem>();
        // Index 0 is an empty header row and every later index is offset by it, which is why taps
        // on position 0 are ignored and selectedIndex is shifted by one.
        adapterItemList.add(AccountListItem.create(0, ""));

        if (payWayModel != null) {
            // Type 0 shows the balance amount and type 1 shows it greyed as insufficient. Type 2
            // adds no balance row, so cards then start at index 1 instead of 2.
            if (balanceDisplayType == 0) {
                adapterItemList.add(AccountListItem.create(0,
                        "账户余额", R.style.text_30_333333, payWayModel.payAccount
                        + "元", R.style.text_30_333333, false));
            } else if (balanceDisplayType == 1) {
                adapterItemList.add(AccountListItem.create(0,
                        "账户余额", R.style.text_30_bebebe, "余额额度不足",
                        R.style.text_30_bebebe, false));
            }

            // Cards follow in list order. The selected row is then marked at selectedIndex + 1 to
            // skip the header, so selectedIndex 0 marks the first row after it.
            for (GetBankCardListBodyModel model : payWayModel.bankCardInfoList) {
                adapterItemList.add(AccountListItem.create(0,
                        model.bankName, R.style.text_30_333333,
                        StringUtils.formatCardNo(model.cardNo), R.style.text_30_333333, false));
            }

            // 设置选中
            adapterItemList.get(selectedIndex + 1).checkState = 1;
        }

        // initView runs again after a card is added, so each call builds a new item list and
        // adapter instead of updating the old ones.
        adapter = new AccountListAdapter(getActivity(), adapterItemList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onListItemClick(AdapterView<?> av, View v, int position, long id) {
        super.onListItemClick(av, v, position, id);

        // The header row and an insufficient-balance row cannot be chosen, and tapping them leaves
        // both the list and the result unchanged.
        if (position == 0 || (balanceDisplayType == 1 && position == 1))
            return;

        // 改变所有选项的状态
        for (int i = 0; i < adapter.getCount(); i++) {
            AccountListItem item = adapter.getItem(i);
            if (item.itemType != 0) {
                if (i == position)
                    item.checkState = 1;
                else
                    item.checkState = 0;
            }
        }
        adapter.notifyDataSetInvalidated();

        Intent i = new Intent();
        // 显示全部的银行卡支付方式
        if (balanceDisplayType == 2) {
            i.putExtra("position", position + 1);
            i.putExtra("selected_bank", payWayModel.bankCardInfoList.get(position - 1));
        } else {
            i.putExtra("position", position);

            // Here position 1 is the balance row and cards start at 2, so tapping position 3
            // returns the second card.
            if (position == 1) {
                i.putExtra("balance", payWayModel.payAccount);
            } else if (position > 1) {
                i.putExtra("selected_bank", payWayModel.bankCardInfoList.get(position - 2));
            }
        }

        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);

        // Codes other than withdraw and shortcut binding leave the click without effect.
        if (v.getId() == R.id.bt_add_bank_card) {
            if (bindCardTypeCode
                    .equals(BankCardOperation.binding_withdraw.getCode())) {
                HRBindWithdrawBankCardFragment.start(this);
            } else if (bindCardTypeCode
                    .equals(BankCardOperation.binding_shortcut.getCode())) {
                showPasswordDialog();
            }
        }
    }

    /**
     * EventBus calls this on the main thread for any posted String. Empty strings are skipped, and
     * only the close message finishes the host activity.
     */
    public void onEventMainThread(String what) {
        if (StringUtils.isEmpty(what))
            return;

        if (what.equals("Close_HRFundInFragment"))
            getActivity().finish();
    }

    /**
     * Opens the dialog with type 1 and the pay-password check flag, and gives
     * PasswordDialogListener this fragment.
     */
    private void showPasswordDialog() {
        HRDialogFragment dialog = new HRDialogFragment();
        dialog.putArgument("dialogType", 1);
        dialog.putArgument("checkPayPassword", true); // 检测是否设置过支付密码
        dialog.commitArguments();
        dialog.show(getActivity(), "CashierDialogFragment");
        dialog.setDialogListener(new PasswordDialogListener(HRPayWaySelectFragment.this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10004 is the one HRWriteBankCardInfoFragment.startForResult uses. A
        // returned bin record is copied field by field into a list model and appended, and
        // initView rebuilds the rows so the new card appears last.
        if (requestCode == 10004
                && resultCode == Activity.RESULT_OK) {
            GetBankCardBinBodyModel bankCardInfo = (GetBankCardBinBodyModel) data
                    .getSerializableExtra("bankcard_info");

            if (bankCardInfo != null) {
                GetBankCardListBodyModel newModel = new GetBankCardListBodyModel();
                newModel.bankCode = bankCardInfo.bankCode;
                newModel.cardNo = bankCardInfo.cardNumber;
                newModel.bankName = bankCardInfo.bankName;
                newModel.bankcardId = bankCardInfo.bankcardId;
                payWayModel.bankCardInfoList.add(newModel);
                initView();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregisters after the view is gone, matching the registration in createView.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
}
