/*
 * A screen in the unified login flow that confirms or changes the login name. It reuses the
 * find-password layout. When an account comes in the arguments, the field is prefilled and locked
 * and the button enabled. When it does not, the user types a new name. On the button the name is
 * sent to confirmLoginName, with a UnionAccountCallback holding this fragment, the activity, the
 * dialog and the name.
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
import com.galdarix.hairy.util.ToastUtils;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.widget.HRTitleView;

/**
 * 统一登录中确认或修改登录名的窗口
 */
public class HRSetUnionAccountFragment extends HRBaseFragment {

	private TextView tipView;

	Button nextButton;

	private EditText accountInput;

	private String account;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			account = args.getString("account");
		}
		return inflater.inflate(R.layout.hr_fragment_find_pwd, container, false);
	}

	@Override
	public void initViews() {
		HRTitleView titleView = (HRTitleView) findView(R.id.title_view);
		tipView = (TextView) findView(R.id.tv_tip);
		tipView.setVisibility(View.VISIBLE);
		nextButton = (Button) findView(R.id.button_find_password_next);
		nextButton.setOnClickListener(this);
		accountInput = (EditText) findView(R.id.et_find_pwd);
		accountInput.addTextChangedListener(textWatcher);
		// A non-empty account means confirm mode. An empty or missing one means rename mode, where
		// the button starts in whatever state the layout sets.
		if (!TextUtils.isEmpty(account)) {
			titleView.setTitle("确认登录名");
			tipView.setText("确认后，将使用此账号名进行登录");
			accountInput.setText(account);
			accountInput.setEnabled(false);
			nextButton.setEnabled(true);
		} else {
			titleView.setTitle("修改登录名");
			tipView.setText("账户名被占用，请修改账户名，修改后的账户名将替换星禾理财和快捷通的旧登录名");
		}

	}

	@Override
	public void onViewClick(View v) {
		if (v == nextButton) {
			String name = accountInput.getText().toString();

			// Only emptiness is checked here, so a name of spaces is still submitted.
			if (TextUtils.isEmpty(name)) {
				ToastUtils.show("账号不能为空", Toast.LENGTH_SHORT);
			} else {
				LoadingDialog progressDialog = LoadingDialog
						.show(getActivity());

				ApiClient.getInstance().confirmLoginName(name,new UnionAccountCallback(this,
						getActivity(), progressDialog,name));
			}
		}
	}

	/**
	 * Attached in initViews to the account field only.
	 */
	private TextWatcher textWatcher = new UnionAccountWatcher(this);

}
