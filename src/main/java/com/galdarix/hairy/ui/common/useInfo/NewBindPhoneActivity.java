/*
 * Screen where the user enters the phone number to bind. Input goes through AddSpaceTextWatcher,
 * which inserts spaces, and through a plain watcher that enables confirm only while the field has
 * text. Confirm strips the spaces, requires 11 digits and asks the server for the number's bind
 * status; the reply picks either a verification-code dialog or ChangeBindPhoneFragment. Leaving by
 * back reports 0 to AccountStatusCheck and FundAccountStatusCheck, while a fragment result closes
 * the screen and passes control to GodLogicHolyCrap.
 */
package com.galdarix.hairy.ui.common.useInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.base.PhoneBindStatusResponse;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.support.GodLogicHolyCrap;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.common.AccountStatusCheck;
import com.galdarix.hairy.ui.common.ChangeBindPhoneFragment;
import com.galdarix.hairy.ui.myfund.fundopenaccount.FundAccountStatusCheck;
import com.galdarix.hairy.util.AddSpaceTextWatcher;

import org.codehaus.jackson.type.TypeReference;

public class NewBindPhoneActivity extends BaseActivity implements View.OnClickListener, FragmentResultCallback {
    private EditText et_PhoneNumber;
    private Button bt_comfirm;
    private String mPhoneNumber = "";
    /**
     * Created in initListener and used by onClick, so onClick depends on initListener having run
     * first.
     */
    private AddSpaceTextWatcher addSpaceTextWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hr_activity_new_bind_phone_layout);
        initView();
        initListener();
    }

    private void initView() {
        et_PhoneNumber = (EditText) findViewById(R.id.phone_number_et);
        bt_comfirm = (Button) findViewById(R.id.confirm_bt);

        SpannableString ss = new SpannableString("请输入您需要绑定的手机号");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18, true);//设置字体大小 true表示单位是sp
        // The span runs from 0 to the hint's length, so it sizes the whole hint; as a hint it does
        // not affect typed text.
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_PhoneNumber.setHint(new SpannedString(ss));
    }

    private void initListener() {
        bt_comfirm.setOnClickListener(this);
        // Added before the prefill below, so that setText already enables the confirm button.
        et_PhoneNumber.addTextChangedListener(textWatcher);

        addSpaceTextWatcher =new AddSpaceTextWatcher(et_PhoneNumber,13);
        addSpaceTextWatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);

        // Prefill with the stored account when it is a phone number rather than an e-mail
        GetAccountInfoBodyModel dd = HRDBManager.shareManager().getUserEntity();
        if (dd != null && !TextUtils.isEmpty(dd.account) && !dd.account.contains("@")) {
            et_PhoneNumber.setText(StringUtils.phoneTo344(dd.account));
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the whole field, spaces included, so a field holding only spaces still enables
            // the button; the checks in onClick handle that case.
            String content = et_PhoneNumber.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                bt_comfirm.setEnabled(true);
                bt_comfirm.setClickable(true);
            } else {
                bt_comfirm.setEnabled(false);
                bt_comfirm.setClickable(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_bt:
                // getTextNotSpace drops the inserted spaces. A 10-digit entry passes the empty
                // test and stops at the 11-digit tip, while 11 digits go on to checkBindPhone.
                mPhoneNumber = addSpaceTextWatcher.getTextNotSpace();
                if (TextUtils.isEmpty(mPhoneNumber)) {
                    Util.showTip(mthis, "请输入手机号");
                } else if (mPhoneNumber.length() != 11) {
                    Util.showTip(mthis, "请输入11位手机号");
                } else {
                    checkBindPhone(mPhoneNumber);
                }
                break;
        }
    }

    private void checkBindPhone(final String phone) {
        // The empty check is repeated here so the method stays guarded when called directly.
        if (TextUtils.isEmpty(phone)) {
            Util.showTip(mthis, "请输入手机号");
            return;
        }
        HRApi.CheckBindPhone(mthis, phone, new OnGetBinListener() {
            @Override
            public void onGet(int process) {

            }

            @Override
            public void onGetFinish(String result) {
                // A reply that fails to parse gives null and nothing is shown. Status 0 continues
                // below, and any other status shows the server's message.
                PhoneBindStatusResponse responseModel = JsonUtil.fromJson(result,
                        new TypeReference<PhoneBindStatusResponse>() {
                        });
                if (responseModel != null && responseModel.status == 0) {
                    // bindStatus 1 leads to code verification for this phone. A missing body or
                    // any other bindStatus opens ChangeBindPhoneFragment instead, whose result
                    // callback ignores the result.
                    if (responseModel.body != null && responseModel.body.bindStatus == 1) {
                        NewCheckVerifyCodeDialogFragment newCheckVerifyCodeDialogFragment = new NewCheckVerifyCodeDialogFragment();
                        newCheckVerifyCodeDialogFragment.addValues("phone", phone);
                        // The phone is handed over through addValues and committed before the
                        // dialog is shown.
                        newCheckVerifyCodeDialogFragment.commitAddValues();
                        newCheckVerifyCodeDialogFragment.showAllowingStateLoss(mthis);
                    } else {
                        ChangeBindPhoneFragment changeBindPhoneFragment = new ChangeBindPhoneFragment();
                        changeBindPhoneFragment.setFragmentResultCallback(new FragmentResultCallback() {
                            @Override
                            public void onFragmentResult(int requestCode, int resultCode, Intent data) {

                            }
                        });
                        changeBindPhoneFragment.showAllowingStateLoss(mthis);
                    }


                } else if (responseModel != null) {
                    Util.showTip(mthis, responseModel.message, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onGetBinError(String msg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event (repeat count 0) reports 0 to both status checks; held-key
        // repeats go straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            AccountStatusCheck.onPass(0);
            FundAccountStatusCheck.onPass(0);
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        finish();
        GodLogicHolyCrap.getInstance().runGod(mthis);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reports 0 to both checks after the default back handling has run.
        AccountStatusCheck.onPass(0);
        FundAccountStatusCheck.onPass(0);
    }
}
