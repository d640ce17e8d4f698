/*
 * Login screen that collects an account and password, checks that neither is empty, and calls the
 * login API with a loading dialog and LoginCallback. The account field is prefilled with the user
 * name held by AcceleratorManager, and the keyboard opens on it. The same click handler opens the
 * find-password fragment (type 0) or the register fragment on top of this activity. resumed2 is
 * true only while an instance is between onResume and onPause. showActivationDialog builds the
 * activation prompt, with a different dialog for email user names.
 */
package com.galdarix.hairy.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.constant.StatEvent;
import com.galdarix.hairy.ui.base.HRBaseActivity;
import com.galdarix.hairy.ui.common.HRDialogFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.AcceleratorManager;
import com.galdarix.hairy.util.ClickUtils;
import com.galdarix.hairy.util.FragmentUtils;
import com.galdarix.hairy.util.KeyboardUtils;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;

public class HRLoginActivity extends HRBaseActivity implements View.OnClickListener {

    /**
     * Static, so it is shared across instances. It is set in onResume and cleared in onPause.
     */
    public static boolean resumed2;

    Button loginButton;

    EditText accountEdit;

    EditText passwordEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_act_login);
        loginButton = (Button) findViewById(R.id.button_login);
        accountEdit = (EditText) findViewById(R.id.et_input_account);
        passwordEdit = (EditText) findViewById(R.id.et_input_password);
        // The button starts disabled, and this class never re-enables it itself.
        loginButton.setEnabled(false);
        loginButton.setOnClickListener(this);
        accountEdit.addTextChangedListener(inputWatcher);
        passwordEdit.addTextChangedListener(inputWatcher);
        findViewById(R.id.tv_find_password).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        // The field is prefilled only when a stored user name exists.
        if (!StringUtils.isEmpty(AcceleratorManager.getInstance().getUserName())) {
            accountEdit.setText(AcceleratorManager.getInstance().getUserName());
        }
        KeyboardUtils.focusAndShowKeyboard(accountEdit);
    }

    /**
     * Created during construction, so it exists before onCreate attaches it to both fields.
     */
    private TextWatcher inputWatcher = new LoginInputWatcher(this);

    @Override
    public void onResume() {
        super.onResume();
        resumed2 = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed2 = false;
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickUtils reports as too fast are dropped before any handling.
        if (ClickUtils.isFastClick()) {
            return;
        }
        final int viewId = view.getId();
        if (viewId == R.id.button_login) {
            // The event is tracked before validation, so taps that fail the checks below are
            // counted too.
            ToastUtils.trackEvent(StatEvent.t0024);
            String account = accountEdit.getText().toString();
            String pwd = passwordEdit.getText().toString();
            // The account is checked first, so if both fields are empty only the account message
            // shows.
            if (TextUtils.isEmpty(account)) {
                ToastUtils.show("账号不能为空", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(pwd)) {
                ToastUtils.show("密码不能为空", Toast.LENGTH_SHORT);
            } else {
                LoadingDialog loadingDialog = LoadingDialog.show(this);
                // The account is also passed to the callback alongside the activity and dialog.
                ApiClient.getInstance().login(account, pwd.toString(), new LoginCallback(this, this, loadingDialog, account));
            }
        } else if (viewId == R.id.tv_find_password) {
            HRFindPwdFragment fragment = new HRFindPwdFragment();
            Bundle bundle = new Bundle();
            // Type 0 tells HRFindPwdFragment to ask for an account rather than a papers number.
            bundle.putInt(HRFindPwdFragment.PWD_TYPE_KEY, 0);
            fragment.setArguments(bundle);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment);
        } else if (viewId == R.id.tv_register) {
            ToastUtils.trackEvent(StatEvent.t0025);
            HRRegisterFragment fragment = new HRRegisterFragment();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment);
        }
    }

    private void showActivationDialog(String userName) {
        // Email user names get an informational dialog with no listener. Others get a type 5
        // dialog whose click goes to ActivationDialogCallback with the user name.
        if (StringUtils.isEmail(userName)) {
            HRDialogFragment dialog = new HRDialogFragment();
            dialog.putArgument("dialogType", 7);
            dialog.putArgument("title", "温馨提示");
            dialog.putArgument("content", "您是邮箱注册用户，请先到快捷通官网(www.kjtpay.com)激活后,再进行相关操作。");
            dialog.putArgument("okString", "确定");
            dialog.build();
            dialog.showDialog(this, "HRDialogFragment");
        } else {
            final HRDialogFragment dialog = new HRDialogFragment();
            dialog.putArgument("dialogType", 5);
            dialog.putArgument("title", "您的账户未激活,请补全账户信息激活后,再进行相关操作？");
            dialog.build();
            dialog.showDialog(this, "HRDialogFragment");
            dialog.setOnDialogClickListener(new ActivationDialogCallback(this, userName));
        }
    }

}
