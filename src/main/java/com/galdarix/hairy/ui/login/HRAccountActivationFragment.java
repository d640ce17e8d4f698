/*
 * Activation screen for an account passed in the fragment arguments under "account". It reuses the
 * find-password layout, retitles it, and shows the account in a field whose input type is
 * TYPE_NULL, so the soft keyboard does not edit it. Pressing next checks the account through the
 * API with AccountCheckCallback. sendActivationCode requests an activation code through
 * PayVerifier using the ACTIVE_MOBILE business type.
 */
package com.galdarix.hairy.ui.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.constant.BizType;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.widget.HRTitleView;
import com.galdarix.hairy.util.ToastUtils;

public class HRAccountActivationFragment extends HRBaseFragment {

    private EditText phoneEdit;

    Button nextButton;

    private String account;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here because createContentView runs before initView, so account is
        // already set when initView fills the field. Without arguments, account stays null.
        Bundle args = getArguments();
        if (args != null) {
            account = args.getString("account");
        }
        return inflater.inflate(R.layout.hr_fragment_find_pwd, container, false);
    }

    @Override
    public void initView() {
        ((HRTitleView) findView(R.id.title_view)).setTitle(Integer.valueOf(R.string.account_activation));
        phoneEdit = (EditText) findView(R.id.et_find_pwd);
        nextButton = (Button) findView(R.id.button_find_password_next);
        nextButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(inputWatcher);
        phoneEdit.setHint(getString(R.string.mobile_phone_nb));
        // TYPE_NULL keeps the soft keyboard from opening for this field.
        phoneEdit.setInputType(InputType.TYPE_NULL);
        // Set after the watcher is added, so the watcher also sees the prefilled account.
        phoneEdit.setText(account);
    }

    @Override
    public void onViewClick(View view) {
        // Only the next button is handled. The base class's onViewClick is not called.
        if (view == nextButton) {
            String userName = phoneEdit.getText().toString();
            // An empty account shows a short toast and sends no request.
            if (TextUtils.isEmpty(userName)) {
                ToastUtils.show("账号不能为空", Toast.LENGTH_SHORT);
            } else {
                LoadingDialog loadingDialog = LoadingDialog.show(getActivity());
                ApiClient.getInstance().checkActivationAccount(userName,
                        new AccountCheckCallback(this, getActivity(), loadingDialog, userName));
            }
        }
    }

    /**
     * Nothing in this class calls this method. It reports the outcome through
     * SendActivationCodeCallback, which is given this fragment and the user name.
     */
    void sendActivationCode(final String userName) {
        PayVerifier.requestVerifyCode(getActivity(), userName, BizType.ACTIVE_MOBILE.getCode(),
                new SendActivationCodeCallback(this, userName));
    }

    /**
     * Created during construction, before initView attaches it.
     */
    private TextWatcher inputWatcher = new AccountInputWatcher(this);

}
