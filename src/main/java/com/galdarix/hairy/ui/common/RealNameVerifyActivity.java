/*
 * Collects a real name and ID number, enables the confirm button once both fields have text, and
 * sends them to the real-name API. Intent extras read at creation (isVisibleSkip, continue, tiao,
 * account, token) decide what a successful check leads to: bank-card binding in the register flow,
 * bank-card binding from elsewhere, returning the name to the caller, or just closing. On success
 * the name goes to preferences and the stored user entity is marked as name-authorized. Back
 * handling depends on the same flags and on whether either field holds text.
 */
package com.galdarix.hairy.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.BaseResponseModel;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.login.BindBankCardActivity;
import com.galdarix.hairy.ui.login.SettingPayPwdActivity;
import com.galdarix.hairy.ui.myfund.fundopenaccount.FundAccountStatusCheck;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.Utils;

import org.codehaus.jackson.type.TypeReference;

/**
 * 实名认证
 */
public class RealNameVerifyActivity extends BaseActivity implements View.OnClickListener {

    private EditText etRealName;
    private EditText etIDNumber;
    private Button btNext;
    /**
     * Register-flow mode: the skip button is shown, the left title drawable is removed, default
     * back is dropped, and success forwards token and account to bank-card binding.
     */
    boolean isVisibleSkip;
    String token, account;
    /**
     * isContinue defaults to true; when false, a successful check only stores the result and
     * closes. isTiao selects bank-card binding outside the register flow, and with isContinue
     * false it makes the skip button just close.
     */
    boolean isContinue = true, isTiao = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_activity_real_name_verify);

        if (getIntent() != null) {
            isVisibleSkip = getIntent().getBooleanExtra("isVisibleSkip", false);
            account = getIntent().getStringExtra("account");
            isContinue = getIntent().getBooleanExtra("continue", true);
            isTiao = getIntent().getBooleanExtra("tiao", false);
            // With no account extra, the stored user entity supplies it; a null account field
            // there becomes "", so account stays null only when no entity is stored.
            if (TextUtils.isEmpty(account)) {
                GetAccountInfoBodyModel accountInfo = HRDBManager.shareManager().getUserEntity();
                if (accountInfo != null) {
                    account = accountInfo.account == null ? "" : accountInfo.account;
                }
            }
        }
        initView();
    }

    private void initView() {
        final HRTitleView titleView = (HRTitleView) findViewById(R.id.title_view);
        TextView view = (TextView) findViewById(R.id.tvHint);
        etRealName = (EditText) findViewById(R.id.etName);
        etIDNumber = (EditText) findViewById(R.id.etIdNumber);
        btNext = (Button) findViewById(R.id.btnOk);
        // One watcher serves both fields, so the button state always reflects both of them
        // together.
        etRealName.addTextChangedListener(textWatcher);
        etIDNumber.addTextChangedListener(textWatcher);
        btNext.setOnClickListener(this);
        if (!isVisibleSkip) {
            // Outside the register flow the right title button is left without text.
            titleView.setRightBtnText("");
        } else {
            // The token is read only in skip mode and is null otherwise; it is forwarded to
            // pay-password or bank-card setup.
            token = getIntent().getStringExtra("token");
            titleView.setLeftBtnDrawable(0);
            titleView.setOnRightBtnClickListener(new HRTitleView.OnRightBtnClickListener() {
                @Override
                public void onRBtnClick(View v) {
                    // Example: continue=false and tiao=true makes skip simply close; every other
                    // combination opens pay-password setup and closes this screen.
                    if (!isContinue && isTiao) {
                        finish();
                    } else {
                        Utils.toEvent(mthis, "register_004");
                        Intent intent = new Intent(RealNameVerifyActivity.this, SettingPayPwdActivity.class);
                        intent.putExtra("token", token);
                        intent.putExtra("isVisibleBack", false);
                        intent.putExtra("account", account);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btNext) {
            Utils.toEvent(mthis, "register_005");
            toRealName();
        }
    }

    @Override
    public void onBackPressed() {
        // In skip mode the default back action is dropped, so leaving goes through skip, a
        // successful check, or the exit dialog when text was entered.
        if (!isVisibleSkip) {
            super.onBackPressed();
        }
    }

    private void toRealName() {
        Utils.toEvent(mthis, "fund_003");
        // Both values are sent exactly as typed, without trimming or format checks.
        final String realName = etRealName.getText().toString();
        final String idNumber = etIDNumber.getText().toString();
        HRApi.realName(this, realName, idNumber, new OnGetBinListener() {

            // Errors and progress are ignored, so a failed request shows nothing and the screen
            // stays as it is.
            @Override
            public void onGetBinError(String msg) {

            }

            @Override
            public void onGet(int percent) {

            }

            @Override
            public void onGetFinish(String bt) {
                // An unparsable response yields null and falls through both branches below, so
                // nothing happens.
                BaseResponseModel responseModel = JsonUtil.fromJson(bt, new TypeReference<BaseResponseModel>() {
                });
                if (responseModel != null && responseModel.status == 0) {
                    // The name is stored only after a successful verification.
                    HRPreferencesHelper.getInstance().putString("realname", realName);
                    GetAccountInfoBodyModel gm = HRDBManager.shareManager().getUserEntity();
                    // An existing entity gets the auth flag and the verified name. A
                    // missing one is created holding just the flag and the name.
                    if (gm != null) {
                        gm.isNameauthorized = 1L;
                        gm.realName = realName;
                        HRDBManager.shareManager().saveUserEntity(gm);
                    } else {
                        GetAccountInfoBodyModel gm1 = new GetAccountInfoBodyModel();
                        gm1.isNameauthorized = 1L;
                        gm1.realName = realName;
                        HRDBManager.shareManager().saveUserEntity(gm1);
                    }
                    // Branches: register flow goes to bank-card binding with singType "0"; tiao
                    // goes to bank-card binding with singType "1"; otherwise the name is returned
                    // to the caller.
                    if (isContinue) {
                        if (isVisibleSkip) {
                            Intent intent = new Intent(RealNameVerifyActivity.this, BindBankCardActivity.class);
                            intent.putExtra("realName", realName);
                            intent.putExtra("isRegisterBindCard", true);
                            intent.putExtra("token", token);
                            intent.putExtra("account", account);
                            intent.putExtra("singType", "0");
                            startActivity(intent);
                            finish();
                        } else {
                            if (isTiao) {
                                Intent intent = new Intent(mthis, BindBankCardActivity.class);
                                intent.putExtra("isRegisterBindCard", false);
                                intent.putExtra("singType", "1");
                                startActivity(intent);
                                finish();
                            } else {
                                // The caller receives the verified name under "name" with
                                // RESULT_OK.
                                Intent intent = new Intent();
                                intent.putExtra("name", realName);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }
                        // finish() only requests closing, so the account check and success tip
                        // still run after each of the three branches above.
                        Utils.checkAccount(mthis);
                        Util.showTip(mthis, "实名认证成功", Toast.LENGTH_SHORT);
                        // The status checks are notified with -1 only outside the register flow.
                        if (!isVisibleSkip) {
                            AccountStatusCheck.onPass(-1);
                            FundAccountStatusCheck.onPass(-1);
                        }
                    } else {
                        // With isContinue false the screen closes with no result, no tip and no
                        // account check.
                        finish();
                    }
                } else if (responseModel != null && responseModel.status != 0) {
                    // A non-zero status shows the server's message and keeps the entered text for
                    // another try.
                    Util.showTip(mthis, responseModel.message, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first, non-repeated back event is handled, so holding the key cannot stack
        // several dialogs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            String name = etRealName.getText().toString();
            String number = etIDNumber.getText().toString();
            // With both fields empty, nothing would be lost, so the default back handling applies.
            if (StringUtils.isEmpty(name) && StringUtils.isEmpty(number)) {
                return super.onKeyDown(keyCode, event);
            } else {
                ExitNameDialogFragment ef = new ExitNameDialogFragment();
                ef.setFragmentResultCallback(new FragmentResultCallback() {

                    @Override
                    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
                        // Only RESULT_OK from the dialog closes the screen; any other result keeps
                        // it and its text.
                        if (resultCode == Activity.RESULT_OK) {
                            finish();
                        }
                    }
                });
                // The dialog is shown even if the activity state was already saved, avoiding a
                // crash from a late key event.
                ef.showAllowingStateLoss(mthis);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created at construction, before onCreate, so it exists when initView attaches it to both
     * fields.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads both fields rather than s, because either field's change affects the button.
            // Example: name "A" with an empty ID disables it; filling the ID enables it.
            if (!StringUtils.isEmpty(etRealName.getText().toString()) && !StringUtils.isEmpty(etIDNumber.getText().toString())) {
                btNext.setEnabled(true);
            } else {
                btNext.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
