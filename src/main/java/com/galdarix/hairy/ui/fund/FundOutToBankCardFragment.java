/*
 * Lets the user transfer part of a balance to one of their bound bank cards. doOnCreateView reads
 * the balance argument and the stored user's card count. initView then loads the bound cards, and
 * BindCardListener shows one card and chains to queryFundoutLimit. That listener sets the
 * remaining limit and decides whether the branch picker row is shown. Pressing OK checks the
 * amount against the balance, a one-million cap and limitMoney, then either asks the server
 * whether a branch is needed or goes straight to a password dialog whose result calls fundOut. The
 * click handlers and the static listener classes share fields such as bankcardId, limitMoney,
 * isOpen and the branch fields, and the listeners reach them through their owner reference.
 */
package com.galdarix.hairy.ui.fund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.BankBranchesBodyModel;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.GetBankCardListBodyModel;
import com.galdarix.hairy.model.GetBankCardListResponseModel;
import com.galdarix.hairy.model.GetFundoutLimitResponseModel;
import com.galdarix.hairy.model.PayResultResponseModel;
import com.galdarix.hairy.model.SupportBankInfoModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.support.GodLogicHolyCrap;
import com.galdarix.hairy.ui.balance.BankCardDialogFragment;
import com.galdarix.hairy.ui.balance.BranchListActivity;
import com.galdarix.hairy.ui.balance.CheckPassDialogFragment;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.util.ImageUtils;
import com.galdarix.hairy.util.Utils;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

import java.io.IOException;
import java.util.HashMap;

public class FundOutToBankCardFragment extends HRBaseFragment implements View.OnClickListener {

    private TextView tvBankCardNb, tv_open_bank;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private LinearLayout ll_open;

    private EditText etMoney;
    private Button btOk;
    private ImageView ivBankCard;
    private TextView tvBackCardName;
    private int selected;
    LinearLayout llone;
    TextView tvHint;
    private String balance;
    /**
     * True when branch details must be chosen before OK can submit. It is set by
     * FundoutLimitListener from isShowBranch, by BankBranchQueryCallback when the server asks for
     * a branch, and when a newly picked card has an empty bankCode.
     */
    boolean isOpen = false;
    Button no_page_add_bank_card_bt;
    TextView tvBankTip;
    boolean flag = false;
    LinearLayout no_bank_card_lv;
    HRFrameLayout4Loading layout4Loading;
    TextView tv_supportBankInfo;

    /**
     * These three values are passed unchanged as query parameters: the first two to queryBindCard,
     * withdrawType to queryFundoutLimit.
     */
    String queryType = "1";
    String cardType = "1";

    String withdrawType = "3";

    /**
     * The card currently displayed, set by display. Empty means no card is shown yet, and
     * BindCardListener then picks the first card in the list.
     */
    String bankcardId = "";
    /**
     * When this is non-empty, fundOut sends the four branch fields. It is cleared whenever another
     * card is picked.
     */
    String bankBranchName = "";

    /**
     * Sent as the bankCode extra when the branch list is opened.
     */
    String bankCode = "";

    String branchNo = "";
    String province = "";
    String city = "";
    /**
     * Remaining transfer limit from the server, kept as text. While it is "0", for example right
     * after a card change and before the limit reply arrives, the OK check rejects any positive
     * amount: amount "10" gives 10 > 0 and a tip.
     */
    String limitMoney = "0";
    /**
     * Threshold used by checkPrice. It is replaced by branchLowLimit when the limit reply asks for
     * the branch row.
     */
    String showBranchLowLimit = "50000";

    /**
     * Set from the branch list result. When it is non-null, OK skips the server's branch query and
     * opens the password dialog directly.
     */
    BankBranchesBodyModel selectedBranch;

    boolean ff = false;
    long bankCardCount = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10013 only reloads the card list on success. Any other request code with
        // RESULT_OK is read as a branch result; the branch list itself is started with 10001.
        if (requestCode == 10013) {
            if (resultCode == Activity.RESULT_OK) {
                getBankCard();
            }
        } else {
            if (resultCode == Activity.RESULT_OK) {

                // Copies the chosen branch into the fields that fundOut sends, so the branch
                // travels with the next transfer request.
                selectedBranch = (BankBranchesBodyModel) data
                        .getSerializableExtra("value");

                tv_open_bank.setText(selectedBranch.branchName);
                bankBranchName = selectedBranch.branchName;
                branchNo = selectedBranch.branchNo;
                province = selectedBranch.provName;
                city = selectedBranch.cityName;

                btOk.setEnabled(true);
            }
        }
    }

    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (bundle != null){
            // The card count is read from the stored user entity only when arguments are present.
            balance = bundle.getString("balance", "0");
            GetAccountInfoBodyModel gm = HRDBManager.shareManager().getUserEntity();
            if(gm != null){
                bankCardCount = gm.bankCardCount;
            }
        }
        return inflater.inflate(R.layout.hr_fragment_fund_out_to_backcard, container, false);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Binds the views and wires the click listeners before getBankCard runs, because
     * BindCardListener writes into these views when the reply arrives.
     */
    @Override
    public void initView() {

        tvBankTip = (TextView) findViewById(R.id.tvBankTip);
        no_page_add_bank_card_bt = (Button) findViewById(R.id.no_page_add_bank_card_bt);
        no_page_add_bank_card_bt.setOnClickListener(new AddBankCardClickListener(this));
        tv_supportBankInfo = (TextView) findViewById(R.id.support_bank_info_tv);
        no_bank_card_lv = (LinearLayout) findViewById(R.id.no_bank_card_lv);
        llone = (LinearLayout) findViewById(R.id.llone);
        tvHint = (TextView) findViewById(R.id.tvHint);

        ll_open = (LinearLayout) findViewById(R.id.ll_open);
        tv_open_bank = (TextView) findViewById(R.id.tv_open_bank);

        ll_open.setOnClickListener(this);

        tvBankCardNb = (TextView) findViewById(R.id.tvBankCardNb);

        layout4Loading = (HRFrameLayout4Loading) findViewById(R.id.layout4_Loading);
        layout4Loading.setRefreashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ivBankCard = (ImageView) findViewById(R.id.ivBankCard);
        tvBackCardName = (TextView) findViewById(R.id.tvBankCardName);
        etMoney = (EditText) findViewById(R.id.etFundOutMoney);
        btOk = (Button) findViewById(R.id.btnOk);
        btOk.setOnClickListener(this);
        findViewById(R.id.layoutBankCardSelect).setOnClickListener(this);

        etMoney.addTextChangedListener(textWatcher);
        // The hint mirrors the one-million single-transfer cap checked at OK. A balance of
        // 1,000,000 or more shows the fixed cap; a balance of "2500.5" shows that text unchanged.
        if (StringUtils.toDouble(balance) >= 1E06) {
            etMoney.setHint("本次最多可转出100万元");
        }else {
            etMoney.setHint("本次最多可转出" + balance + "元");
        }

        getBankCard();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:

                final String amount = etMoney.getText().toString();

                // If a branch is required but none has been chosen, only a tip is shown and no
                // request is sent.
                if (isOpen && selectedBranch == null) {
                    Util.showTip(getActivity(), "需要选择分支行信息", Toast.LENGTH_SHORT);
                } else {
                    // The format check runs first, and a failure falls through to the format tip
                    // in the else branch. After that the checks run in order: zero, balance, cap,
                    // then limit. With balance "5000", limit "2000" and amount "3000", the balance
                    // check passes and the limit check rejects it.
                    if (StringUtils.isMoneyValid(getActivity(), amount)) {
                        if (StringUtils.toDouble(amount) == 0) {
                            Util.showTip(getActivity(), "金额有误", Toast.LENGTH_SHORT);
                        } else if (StringUtils.toDouble(amount) > StringUtils.toDouble(balance)) {//判断是否有足够的余额供转出
                            Util.showTip(getActivity(), "余额不足", Toast.LENGTH_SHORT);
                        } else if (StringUtils.toDouble(amount) > 1E06){
                            Util.showTip(getActivity(), "单笔转出金额不能大于100万元", Toast.LENGTH_SHORT);
                        } else if(StringUtils.toDouble(limitMoney) >= 0 && StringUtils.toDouble(amount) > StringUtils.toDouble(limitMoney)){
                            Util.showTip(getActivity(), "单笔转出金额不能大于限额", Toast.LENGTH_SHORT);
                        } else {
                            Utils.toEvent(getActivity(), "fund_036");
                            // With no branch chosen, the server decides whether one is needed.
                            // BankBranchQueryCallback either reveals the branch row or opens the
                            // password dialog with the amount captured here.
                            if(selectedBranch == null){
                                Utils.queryNeedBankBranch(getActivity(), bankcardId, amount, new BankBranchQueryCallback(this, amount));
                            }else{
                                HRBaseDialogFragment hf = new CheckPassDialogFragment();
                                hf.addValues("isNeedCheck", false);
                                hf.addValues("name", "FundOutActivity");
                                // A password confirmed with RESULT_OK sends the transfer with the
                                // amount read when OK was pressed, not the field's current text.
                                hf.setFragmentResultCallback(new FragmentResultCallback() {
                                    @Override
                                    public void onFragmentResult(final int requestCode, final int resultCode, final Intent data) {
                                        if (Activity.RESULT_OK == resultCode) {
                                            String payPwd = data.getStringExtra("payPwd");
                                            fundOut(payPwd, amount);
                                        }
                                    }
                                });
                                hf.showAllowingStateLoss(getActivity());
                            }
                        }
                    } else {
                        Util.showTip(getActivity(), "金额格式不正确", Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.ll_open:
                // The chosen branch comes back through onActivityResult under request code 10001.
                Intent intent = new Intent(getActivity(), BranchListActivity.class);
                intent.putExtra("bankCode", bankCode);
                startActivityForResult(intent, 10001);
                break;
            case R.id.layoutBankCardSelect:
                Utils.toEvent(getActivity(), "fund_038");
                BankCardDialogFragment bf = new BankCardDialogFragment();
                Bundle bundle = new Bundle();
                // Passes the current card id to the picker dialog.
                bundle.putString("cardId", bankcardId);
                bf.setArguments(bundle);
                bf.setFragmentResultCallback(new FragmentResultCallback() {
                    @Override
                    public void onFragmentResult(final int requestCode, final int resultCode, final Intent data) {
                        if (Activity.RESULT_OK == resultCode) {

                            Bundle bundle = data.getExtras();
                            GetBankCardListBodyModel bankModel = (GetBankCardListBodyModel) bundle.getSerializable("bankModel");

                            display(bankModel);

                            // A card with an empty bankCode requires branch details and skips the
                            // supported-region query. The limit reply below can still overwrite
                            // isOpen from its isShowBranch flag.
                            if (bankModel.bankCode.equals("")) {
                                isOpen = true;
                            } else {
                                querySupportBankInfo();
                            }

                            // Resets the limit so the old card's limit cannot approve an amount
                            // for the new card. Until the new limit arrives, any positive amount
                            // is rejected.
                            limitMoney = "0";
                            // A branch picked for the previous card does not carry over.
                            selectedBranch = null;
                            bankBranchName = "";
                            tv_open_bank.setText("");
                            // 查询转出额度
                            queryFundoutLimit(bankModel.bankcardId, withdrawType);

                            // Clears the amount so a value typed for the previous card is not
                            // reused.
                            etMoney.setText("");
                        }
                    }
                });
                bf.showAllowingStateLoss(getActivity());
                break;
        }
    }

    /**
     * 查询支持行
     */
    private void querySupportBankInfo() {

        // The reply is handled by SupportBankInfoListener, which fills the supported-region text.
        HRApi.querySupportBank(getActivity(), layout4Loading, HarNet.LoadingType.NOLOADING, new SupportBankInfoListener(this));
    }

    /**
     * 获取用户银行卡
     */
    private void getBankCard() {
        // The reply is handled by BindCardListener, which picks the card to show and then requests
        // its limit.
        HRApi.queryBindCard(getActivity(), queryType, cardType, null,
                HarNet.LoadingType.SYSTEMLOADING, new BindCardListener(this));
    }

    /**
     * 提现信息查询
     */
    private void queryFundoutLimit(String bankId, String withdrawType) {
        // The reply updates limitMoney and the visibility of the branch row through
        // FundoutLimitListener.
        HRApi.queryFundoutLimit(getActivity(), bankId, withdrawType, loadingLayout, HarNet.LoadingType.NOLOADING, new FundoutLimitListener(this));
    }

    /**
     * 显示选中的银行卡
     */
    private void display(GetBankCardListBodyModel bankModel) {


        // Sets bankcardId, which later feeds the limit query and fundOut. The card number has its
        // asterisks stripped, so "****1234" is shown as the tail "1234".
        bankcardId = bankModel.bankcardId;
        tvBackCardName.setText(bankModel.bankName);
        tvBankCardNb.setText("尾号" + bankModel.cardNo.replace("*", ""));

        // The bank icon is looked up as a resource whose name equals the bankCode.
        int dateIconId = ImageUtils.getResIDByName(getActivity(), bankModel.bankCode);
        ivBankCard.setBackgroundResource(dateIconId);
    }

    /**
     * Builds the transfer request with a fixed type of "1". The branch, branch number, province
     * and city are added only when a branch name was chosen, and the reply goes to
     * FundOutListener.
     */
    private void fundOut(String payPwd, String amount) {

        HashMap<String, String> map = new HashMap<String, String>();

        map.put("type", "1");
        map.put("amount", amount);
        map.put("bankcardId", bankcardId);
        map.put("password", payPwd);
        if (!"".equals(bankBranchName)) {
            map.put("branchName", bankBranchName);
            map.put("branchNo", branchNo);
            map.put("province", province);
            map.put("city", city);
        }
        HRApi.fundOutToBank(getActivity(), map, new FundOutListener(this));
    }

    /**
     * Returns true only for a non-empty, valid amount strictly above showBranchLowLimit. With the
     * default "50000", "50000.01" gives true and "50000" gives false.
     */
    private boolean checkPrice(String price) {
        boolean bl = false;

        if (!StringUtils.isEmpty(price) && StringUtils.isMoneyValid(getActivity(), price)) {
            float f = Float.valueOf(price);
            if (f > StringUtils.toDouble(showBranchLowLimit)) {
                bl = true;
            }
        }
        return bl;
    }

    /**
     * Static nested listener that reaches the fragment through an explicit owner field rather than
     * as an inner class.
     */
    static class AddBankCardClickListener implements View.OnClickListener {

        FundOutToBankCardFragment owner;

        AddBankCardClickListener(FundOutToBankCardFragment owner){
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            // initAuth must run before runGod so that the BINDCARD flow has its callback
            // registered before it starts.
            GodLogicHolyCrap.getInstance().initAuth(GodLogicHolyCrap.GodLogic.BINDCARD, new AddBankCardGodLogicCallback(this));
            GodLogicHolyCrap.getInstance().runGod(owner.getActivity());
        }
    }

    static class AddBankCardGodLogicCallback implements GodLogicHolyCrap.IGodLogic {

        AddBankCardClickListener owner;

        AddBankCardGodLogicCallback(AddBankCardClickListener owner){
            this.owner = owner;
        }

        @Override
        public void isSuccess(boolean isSuccess) {
            if(isSuccess){
                owner.owner.getBankCard();
            }
        }
    }

    /**
     * Carries the amount captured at OK time, so the later password step sends exactly that
     * amount.
     */
    static class BankBranchQueryCallback implements Utils.IQueryNeedBankBranch {

        FundOutToBankCardFragment owner;
        String amount;

        BankBranchQueryCallback (FundOutToBankCardFragment owner, String amount){
            this.owner = owner;
            this.amount = amount;
        }

        @Override
        public void needBranch(boolean needBranch, String needBranchJudge) {
            // When a branch is needed, the row is shown and isOpen is set, so the next OK press is
            // blocked until a branch is picked. needBranchJudge is not read here.
            if(needBranch){
                // 需要开户行信息时显示分支行选择
                owner.ll_open.setVisibility(View.VISIBLE);
                owner.isOpen = true;
                Util.showTip(owner.getActivity(), "需要选择分支行信息", Toast.LENGTH_SHORT);
            }else{
                HRBaseDialogFragment hf = new CheckPassDialogFragment();
                hf.addValues("isNeedCheck", false);
                hf.addValues("name", "FundOutActivity");
                // The password result is routed through CheckPassResultCallback, which calls
                // fundOut with the saved amount.
                hf.setFragmentResultCallback(new CheckPassResultCallback(BankBranchQueryCallback.this));
                hf.showAllowingStateLoss(owner.getActivity());
            }
        }
    }

    static class CheckPassResultCallback implements FragmentResultCallback {

        BankBranchQueryCallback owner;

        CheckPassResultCallback(BankBranchQueryCallback owner){
            this.owner = owner;
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Intent data) {
            if (Activity.RESULT_OK == resultCode) {
                String payPwd = data.getStringExtra("payPwd");
                owner.owner.fundOut(payPwd, owner.amount);
            }
        }
    }

    static class SupportBankInfoListener implements OnGetBinListener {

        FundOutToBankCardFragment owner;

        SupportBankInfoListener(FundOutToBankCardFragment owner){
            this.owner = owner;
        }

        @Override
        public void onGetFinish(String body)  {
            final ObjectMapper mObjectMapper = new ObjectMapper();
            try {
                SupportBankInfoModel data = mObjectMapper.readValue(body, new SupportBankInfoTypeReference(this));
                if (data != null){
                    owner.tv_supportBankInfo.setText("支持地区：" + data.getInfo());
                }
            } catch (JsonParseException e) {
                Log.e("message", "JsonParseException");
            } catch (JsonMappingException e) {
                Log.e("message", "JsonMappingException");
            } catch (IOException e) {
                Log.e("message", "IOException");
            }
        }

        @Override
        public void onGetBinError(String arg0) {

        }

        @Override
        public void onGet(int arg0) {

        }
    }

    /**
     * Carries the generic target type that Jackson's readValue needs for the support-bank reply.
     */
    static class SupportBankInfoTypeReference extends TypeReference<SupportBankInfoModel> {

        SupportBankInfoListener owner;

        SupportBankInfoTypeReference(SupportBankInfoListener owner){
            this.owner = owner;
        }
    }

    static class BindCardListener implements OnGetBinListener  {

        FundOutToBankCardFragment owner;

        BindCardListener(FundOutToBankCardFragment owner){
            this.owner = owner;
        }

        @Override
        public void onGetFinish(String body) {
            final ObjectMapper mObjectMapper = new ObjectMapper();
            try {
                GetBankCardListResponseModel bkmodel = mObjectMapper.readValue(
                        body, new BindCardTypeReference(this));

                if (bkmodel != null) {
                    if (null != bkmodel.getBody()){
                        if (bkmodel.getBody().size() >= 1){
                            // On a reload the current card stays selected when it is still in the
                            // list. If it is gone, the first card is shown instead. With no card
                            // selected yet, the first card is shown.
                            if(!"".equals(owner.bankcardId)){
                                boolean found = false;
                                for(GetBankCardListBodyModel item : bkmodel.getBody()){
                                    if(item.bankcardId.equals(owner.bankcardId)){
                                        owner.display(item);
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {
                                    owner.display(bkmodel.getBody().get(0));
                                }
                            }else
                                owner.display(bkmodel.getBody().get(0));
                            // the shown card's limit for this transfer
                            owner.queryFundoutLimit(owner.bankcardId, owner.withdrawType);

                            // At least one card exists, so the no-card panel is hidden and the
                            // hint and form are shown.
                            owner.no_bank_card_lv.setVisibility(View.GONE);
                            owner.tvHint.setVisibility(View.VISIBLE);
                            owner.llone.setVisibility(View.VISIBLE);
                        } else {
                            owner.no_bank_card_lv.setVisibility(View.VISIBLE);
                            owner.llone.setVisibility(View.GONE);
                        }
                    } else {
                        owner.no_bank_card_lv.setVisibility(View.VISIBLE);
                        owner.llone.setVisibility(View.GONE);
                    }
                }
            } catch (JsonParseException e) {
                Log.e("message", "JsonParseException");
            } catch (JsonMappingException e) {
                Log.e("message", "JsonMappingException");
            } catch (IOException e) {
                Log.e("message", "IOException");
            }
        }

        @Override
        public void onGetBinError(String arg0) {

        }

        @Override
        public void onGet(int arg0) {

        }

    }

    /**
     * Carries the generic target type for parsing the card-list reply.
     */
    static class BindCardTypeReference extends TypeReference<GetBankCardListResponseModel> {

        BindCardListener owner;

        BindCardTypeReference (BindCardListener owner){
            this.owner = owner;
        }

    }

    static class FundoutLimitListener implements OnGetBinListener {

        FundOutToBankCardFragment owner;

        FundoutLimitListener(FundOutToBankCardFragment owner){
            this.owner = owner;
        }

        @Override
        public void onGetFinish(String body)  {
            final ObjectMapper mObjectMapper = new ObjectMapper();
            try {
                GetFundoutLimitResponseModel data = mObjectMapper.readValue(body, new FundoutLimitTypeReference(this));
                if (data != null){
                    if (data.body != null && data.body.leftLimit != null) {
                        owner.limitMoney = data.body.leftLimit;
                    }

                    //0:不展示，1:展示
                    if(0 == data.getIsShowBranch()){
                        owner.ll_open.setVisibility(View.GONE);
                        owner.tv_supportBankInfo.setVisibility(View.GONE);
                        owner.isOpen = false;
                    }else {
                        owner.ll_open.setVisibility(View.VISIBLE);
                        // The branch threshold comes from the reply, with "0" passed as the second
                        // argument to stringFormat.
                        owner.showBranchLowLimit = StringUtils.stringFormat(data.getBranchLowLimit(), "0");
                        owner.tv_supportBankInfo.setVisibility(View.VISIBLE);
                        owner.isOpen = true;
                    }
                }
            } catch (JsonParseException e) {
                Log.e("message", "JsonParseException");
            } catch (JsonMappingException e) {
                Log.e("message", "JsonMappingException");
            } catch (IOException e) {
                Log.e("message", "IOException");
            }
        }

        @Override
        public void onGetBinError(String arg0) {

        }

        @Override
        public void onGet(int arg0) {

        }

    }

    /**
     * Carries the generic target type for parsing the limit reply.
     */
    static class FundoutLimitTypeReference extends TypeReference<GetFundoutLimitResponseModel> {

        FundoutLimitListener owner;

        FundoutLimitTypeReference(FundoutLimitListener owner){
            this.owner = owner;
        }
    }

    static class FundOutListener implements OnGetBinListener {

        FundOutToBankCardFragment owner;

        FundOutListener(FundOutToBankCardFragment owner){
            this.owner = owner;
        }

        @Override
        public void onGetFinish(String body) {
            final ObjectMapper mObjectMapper = new ObjectMapper();
            try {
                PayResultResponseModel br = mObjectMapper.readValue(body, new FundOutTypeReference(this));
                if (owner.getActivity() != null) {
                    owner.getActivity().finish();
                }
                Util.showTip(owner.getActivity(), br.getBody().getMessage(), Toast.LENGTH_SHORT);

            } catch (JsonParseException e) {
                Log.e("message", "JsonParseException");
                Util.showTip(owner.getActivity(), "转出结果未知，请稍后查看转出记录", Toast.LENGTH_SHORT);
            } catch (JsonMappingException e) {
                Log.e("message", "JsonMappingException");
                Util.showTip(owner.getActivity(), "转出结果未知，请稍后查看转出记录", Toast.LENGTH_SHORT);
            } catch (IOException e) {
                Log.e("message", "IOException");
                Util.showTip(owner.getActivity(), "转出结果未知，请稍后查看转出记录", Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onGetBinError(String arg0) {

        }

        @Override
        public void onGet(int arg0) {

        }
    }

    /**
     * Carries the generic target type for parsing the transfer result.
     */
    static class FundOutTypeReference extends TypeReference<PayResultResponseModel> {

        FundOutListener owner;

        FundOutTypeReference(FundOutListener owner){
            this.owner = owner;
        }
    }

}
