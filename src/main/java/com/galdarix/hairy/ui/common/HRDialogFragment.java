/*
 * A reusable modal dialog whose layout and button behaviour depend on an integer type read from
 * the arguments. createContentView copies the arguments into fields. initView then binds the
 * buttons, applies custom button texts, makes the dialog non-cancelable and calls
 * showLayoutForType to toggle the sections for the chosen type. Clicks end in a ConfirmListener or
 * CancelListener callback followed by dismissal. Type 1 first requires a non-empty payment
 * password and may verify it on the server. Type 4 confirms through a tap on a fare list row
 * instead of a button.
 */
package com.galdarix.hairy.ui.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.PhoneNumberInfoBodyModel;
import com.galdarix.hairy.model.api.model.Type;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.cashier.adapter.PhoneFareAdapter;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.utils.KeyboardUtils;
import com.galdarix.hairy.utils.ToastUtils;

public class HRDialogFragment extends HRBaseDialogFragment {
	
	/**
	 * Argument key for the layout type; when it is absent the type stays 1, the password-entry
	 * layout.
	 */
	public static final String DIALOG_TYPE_KEY ="dialogType";
	private TextView titleView;
	private Button okButton;
	private Button cancelButton;
	
	private String dialogTitle;
	private String content;
	/**
	 * Read from "checkPayPassword"; when true, the OK button sends the password to the server
	 * instead of confirming it directly.
	 */
	private boolean verifyPayPassword;
	
	/**
	 * In type 1, hides the hint line above the password field.
	 */
	private boolean payDirectly;//直接支付
	private Button singleButton;
	private String okText;
	private String cancelText;
	private PhoneFareAdapter feeAdapter;
	
	private int dialogType = 1;
	/**
	 * Package-private, unlike cancelListener.
	 */
	ConfirmListener confirmListener;
	private CancelListener cancelListener;
	
	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			dialogType = args.getInt(DIALOG_TYPE_KEY, 1);
			dialogTitle = args.getString("title");
			okText = args.getString("okString");
			cancelText = args.getString("cancelString");
			content = args.getString("content");
			verifyPayPassword = args.getBoolean("checkPayPassword");
			payDirectly = args.getBoolean("payDirectly");
		}
		// The arguments are read before initView runs, since showLayoutForType and the button
		// texts depend on these fields.
		View root = inflater.inflate(R.layout.hr_layout_custom_dialog, container);
		
		
		return root;
	}
	
	@Override
	public void initView() {
		titleView = (TextView) findView(R.id.tv_dialog_title);
		okButton = (Button) findView(R.id.button_ok);
		cancelButton = (Button) findView(R.id.button_cancel);
		singleButton = (Button) findView(R.id.btn_single);
		
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		singleButton.setOnClickListener(this);
		
		// Empty or missing texts keep the layout's default button labels.
		if (!TextUtils.isEmpty(okText)) {
			okButton.setText(okText);
		}
		if (!TextUtils.isEmpty(cancelText)) {
			cancelButton.setText(cancelText);
		}
		
		// Back presses and outside taps do not close the dialog. Only type 4 turns this back on in
		// showLayoutForType, so this call must run before it.
		this.setCancelable(false);
		showLayoutForType();
		
	}
	
	
	/**
	 * Each case shows the sections its type needs; types 6, 7 and 8 set only the views they change
	 * and leave the rest as inflated. Values without a case change no visibility.
	 */
	public void showLayoutForType() {
		switch (dialogType) {
		case 1:
			findView(R.id.layout_verify_paypwd).setVisibility(View.VISIBLE);
			findView(R.id.layout_date_select).setVisibility(View.GONE);
			findView(R.id.layout_pay).setVisibility(View.GONE);
			findView(R.id.layout_list).setVisibility(View.GONE);
			titleView.setText(R.string.please_input_pwd);
			// Password entry section only; the title is fixed and the title argument is not used.
			if (payDirectly) {
				findView(R.id.tv_write_pwd_hint).setVisibility(View.GONE);
			}
			break;
		case 2:
			findView(R.id.layout_verify_paypwd).setVisibility(View.GONE);
			findView(R.id.layout_date_select).setVisibility(View.VISIBLE);
			findView(R.id.layout_pay).setVisibility(View.GONE);
			findView(R.id.layout_list).setVisibility(View.GONE);
			titleView.setText("选择有效期");
			break;
		// Fare picker: the button row is hidden, so the dialog closes through a list tap or, since
		// it is now cancelable, a back press.
		case 4:
			setCancelable(true);
			Bundle args = getArguments();
			PhoneNumberInfoBodyModel phoneNumberInfo = null;
			if (args != null) {
				phoneNumberInfo = (PhoneNumberInfoBodyModel) args.getSerializable("phoneNumberInfo");
			}
			findView(R.id.layout_verify_paypwd).setVisibility(View.GONE);
			findView(R.id.layout_date_select).setVisibility(View.GONE);
			findView(R.id.layout_pay).setVisibility(View.GONE);
			findView(R.id.layout_list).setVisibility(View.VISIBLE);
			findView(R.id.layout_button).setVisibility(View.GONE);
			titleView.setText("请选择充值面额");
			ListView lv_select = (ListView) findView(R.id.lv_telephone_fare_select);
			feeAdapter = new PhoneFareAdapter(getActivity(), phoneNumberInfo);
			lv_select.setAdapter(feeAdapter);
			lv_select.setOnItemClickListener(this);
			break;
		case 5:
			findView(R.id.layout_verify_paypwd).setVisibility(View.GONE);
			findView(R.id.layout_date_select).setVisibility(View.GONE);
			findView(R.id.layout_pay).setVisibility(View.GONE);
			findView(R.id.layout_list).setVisibility(View.GONE);
			titleView.setText(dialogTitle);
			break;
		case 6:
			// Message dialog built from the password section: the input field is hidden and the
			// hint line carries the content text.
			findView(R.id.layout_verify_paypwd).setVisibility(View.VISIBLE);
			findView(R.id.et_kjtpay_paypassword).setVisibility(View.GONE);
			TextView contents = (TextView) findView(R.id.tv_write_pwd_hint);
			contents.setText(content);
			titleView.setText(dialogTitle);
			break;
		case 7:
			findView(R.id.layout_verify_paypwd).setVisibility(View.VISIBLE);
			findView(R.id.et_kjtpay_paypassword).setVisibility(View.GONE);
			TextView content = (TextView) findView(R.id.tv_write_pwd_hint);
			content.setText(this.content);
			titleView.setText(dialogTitle);
			
			((View)okButton.getParent()).setVisibility(View.GONE);
			singleButton.setVisibility(View.VISIBLE);

			// With a custom OK text, the single button uses it and the message is centred;
			// otherwise the single button keeps its layout text.
			if (!TextUtils.isEmpty(okText)) {
				singleButton.setText(okText);
				TextView tvPasswordContent = (TextView) findView(R.id.tv_write_pwd_hint);
				tvPasswordContent.setGravity(Gravity.CENTER);
			}
			break;
		case 8:
			// Download section with a single stop button whose click confirms with "".
			findView(R.id.layout_download).setVisibility(View.VISIBLE);
			titleView.setText(dialogTitle);
			
			((View)okButton.getParent()).setVisibility(View.GONE);
			singleButton.setVisibility(View.VISIBLE);
			singleButton.setText("停止下载");
			break;
			
		default:
			break;
		}
	}
	
	public void setConfirmListener(ConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}
	
	public void setCancelListener(CancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	// Other names the screens use for the same two listeners: the confirm listener hears the
	// password, the chosen fare denomination (type 4) or "".

	public void setOnDialogClickListener(ConfirmListener listener) {
		setConfirmListener(listener);
	}

	public void setOnSuccessListener(ConfirmListener listener) {
		setConfirmListener(listener);
	}

	public void setDialogListener(ConfirmListener listener) {
		setConfirmListener(listener);
	}

	public void setOnResultListener(ConfirmListener listener) {
		setConfirmListener(listener);
	}

	public void setCallback(ConfirmListener listener) {
		setConfirmListener(listener);
	}

	public void setOnSelectListener(ConfirmListener listener) {
		setConfirmListener(listener);
	}

	public void setOnCancelListener(CancelListener listener) {
		setCancelListener(listener);
	}

	/** Gives the dialog the arguments put so far and a window without title; before show. */
	public void prepareDialog() {
		setupDialog();
	}


	/**
	 * 覆盖此方法,实现自定义按钮点击功能
	 */
	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		// Runs for every click, so the keyboard opened for the password field is closed before the
		// dialog goes away.
		KeyboardUtils.hideKeyboard(getActivity());
		int vid = v.getId();
		if (vid == R.id.button_cancel) {
			// Cancel dismisses first and then notifies the cancel listener, the reverse of the OK
			// order.
			this.dismissAllowingStateLoss();
			if (cancelListener != null) {
				cancelListener.onCancel();
			}

		} else if (vid == R.id.button_ok) {
			if (dialogType == 1) {//支付
				String pwd = ((EditText) findView(R.id.et_kjtpay_paypassword)).getText().toString();
				// An empty password shows a toast and returns, leaving the dialog open for another
				// try.
				if (TextUtils.isEmpty(pwd)) {
					ToastUtils.show("支付密码不能为空",Toast.LENGTH_SHORT);
					return;
				}

				//校验支付密码
				if (verifyPayPassword) {
					// The loading dialog, this fragment and the password go to
					// PayPasswordCallback. The method returns here, so neither the confirm
					// listener nor the dismissal below runs on this path.
					LoadingDialog loadingDialog = LoadingDialog.create(getActivity());
					ApiClient.getInstance().verifyPayPassword(pwd, new PayPasswordCallback(this, getActivity(), loadingDialog, pwd));
					return;
				}

				if (confirmListener != null) {
					confirmListener.onConfirm(pwd);
				}
			}else {
				if (confirmListener != null) {
					confirmListener.onConfirm("");
				}
			}
			
			// Reached after a directly confirmed password or any non-password type; the listener
			// is called before dismissal.
			this.dismissAllowingStateLoss();

		} else if (vid == R.id.btn_single) {
			if (confirmListener != null) {
				confirmListener.onConfirm("");
			}
			this.dismissAllowingStateLoss();
		}

	}
	
	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onListItemClick(parent, view, position, id);
		// Marks the tapped row's amount view as selected before the dialog closes.
		TextView tvFare = (TextView) view.findViewById(R.id.tv_money);
		tvFare.setSelected(true);
		// The adapter item is cast to Type, and its denomination string is what the confirm
		// listener receives.
		Type fare = (Type) feeAdapter.getItem(position);
		if (confirmListener != null) {
			confirmListener.onConfirm(fare.denomination);
		}
		this.dismissAllowingStateLoss();
		
	}

	public interface ConfirmListener {
		
		public void onConfirm(String verifyKey);
		
	}
	
	public interface CancelListener {
		
		public void onCancel();
		
	}
}
