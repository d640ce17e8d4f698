/*
 * First step of password recovery. It takes either an account or an ID papers number, depending on
 * the pwdType argument. initView reads pwdType (0 if absent), relabels the field for type 1, and
 * opens the keyboard. Pressing next sends the input to the matching API call under a loading
 * dialog. Type 0 checks for empty input and uses FindPwdCallback; any other type skips that check
 * and uses ResetPwdCallback. showAccountDialog handles accounts that are not activated, with a
 * different dialog for email addresses.
 */
package com.galdarix.hairy.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.HRDialogFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.KeyboardUtils;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;

public class HRFindPwdFragment extends HRBaseFragment {

    /**
     * Argument key for pwdType. HRLoginActivity sets it to 0.
     */
    public static final String PWD_TYPE_KEY = "pwdType";

    /**
     * 0 selects the account branch; any other value selects the papers-number branch.
     */
    private int pwdType;

    EditText inputEdit;

    Button nextButton;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hr_fragment_find_pwd, container, false);
    }

    @Override
    public void initView() {
        // getArguments() must not be null here, so the fragment has to be created with a Bundle,
        // as HRLoginActivity does. A missing key yields 0.
        pwdType = getArguments().getInt(PWD_TYPE_KEY, 0);
        inputEdit = (EditText) findView(R.id.et_find_pwd);
        nextButton = (Button) findView(R.id.button_find_password_next);
        nextButton.setOnClickListener(this);
        inputEdit.addTextChangedListener(inputWatcher);
        // Type 1 finds the password by ID papers number instead of account
        if (pwdType == 1) {
            ((TextView) findView(R.id.tv_editText_title)).setText(getString(R.string.papers_number));
            inputEdit.setHint(getString(R.string.papers_number_hint));
        }

        // The keyboard is opened and focus is moved to the single input field.
        KeyboardUtils.showKeyboard(getActivity());
        inputEdit.requestFocus();
    }

    private TextWatcher inputWatcher = new FindPwdInputWatcher(this);

    @Override
    public void onViewClick(View view) {
        if (view == nextButton) {

            // Only 0 takes the account path, so type 1 and any other value take the papers-number
            // path.
            if (pwdType == 0) {
                final String account = inputEdit.getText().toString();
                // An empty account shows a toast and sends no request.
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.show("账号不能为空", Toast.LENGTH_SHORT);
                } else {
                    LoadingDialog loadingDialog = LoadingDialog.show(getActivity());
                    ApiClient.getInstance().findPasswordByAccount(account,
                            new FindPwdCallback(this, getActivity(), loadingDialog, account));
                }
            } else {
                // The papers number is sent even when empty, because this branch has no emptiness
                // check.
                String papersNumber = inputEdit.getText().toString();
                LoadingDialog loadingDialog = LoadingDialog.show(getActivity());
                ApiClient.getInstance().findPasswordByPapersNumber(papersNumber,
                        new ResetPwdCallback(this, getActivity(), loadingDialog, papersNumber));
            }
        }
    }

    void showAccountDialog(String account) {
        // Email accounts get an informational dialog with no listener. All other accounts get a
        // dialog whose click goes to AccountDialogCallback.
        if (StringUtils.isEmail(account)) {
            HRDialogFragment dialog = new HRDialogFragment();
            // Type 7 receives a title, content and one OK label.
            dialog.putArgument("dialogType", 7);
            dialog.putArgument("title", "温馨提示");
            dialog.putArgument("content", "您是邮箱注册用户，请先到快捷通官网(www.kjtpay.com)激活后,再进行相关操作。");
            dialog.putArgument("okString", "确定");
            dialog.build();
            dialog.showDialog(getActivity(), "HRDialogFragment");
        } else {
            final HRDialogFragment dialog = new HRDialogFragment();
            // Type 5 receives only a title. Its click is handled by the listener set below, which
            // is given the account.
            dialog.putArgument("dialogType", 5);
            dialog.putArgument("title", "您的账户未激活,请补全账户信息激活后,再进行相关操作？");
            dialog.build();
            dialog.showDialog(getActivity(), "HRDialogFragment");
            dialog.setOnDialogClickListener(new AccountDialogCallback(this, account));

        }
    }


}
