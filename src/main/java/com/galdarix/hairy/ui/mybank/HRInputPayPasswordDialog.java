package com.galdarix.hairy.ui.mybank;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.framework.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.common.HRToast;

/**
 *
 * 名称：HRInputPayPasswordDialog.java
 */
@SuppressLint("ValidFragment")
public class HRInputPayPasswordDialog extends HRBaseDialogFragment {
	
	private ImageView img_close;
	private EditText et_payPaw;
	private TextView tv_frogetPaw;
	private TextView tv_ok;
	private Activity fatherActivity;
	private String bankcardId;
	private HRFrameLayout4Loading layout4Loading;
	private Handler handler;
	private HRToast toast;

	// Registers the native method bodies of this class
	static {
		fixHelper.fixfunc(new int[]{2124, 2125, 2126, 2127, 2128, 2129, 2130, 2131, 2132, 2133});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	// Accessors used by the companion listener classes
	static TextView access$000(HRInputPayPasswordDialog dialog) {
		return dialog.tv_frogetPaw;
	}

	static EditText access$100(HRInputPayPasswordDialog dialog) {
		return dialog.et_payPaw;
	}

	static Activity access$200(HRInputPayPasswordDialog dialog) {
		return dialog.fatherActivity;
	}

	static HRToast access$300(HRInputPayPasswordDialog dialog) {
		return dialog.toast;
	}

	/**
	 * Lets the companion classes trigger the private doSuccess step through the dialog they hold.
	 */
	static void access$400(HRInputPayPasswordDialog dialog) {
		dialog.doSuccess();
	}

	static HRFrameLayout4Loading access$500(HRInputPayPasswordDialog dialog) {
		return dialog.layout4Loading;
	}
	
    
    /**
     * Fragments need a public no-argument constructor so the system can re-create this dialog
     * after a configuration change or process restart.
     */
    public HRInputPayPasswordDialog() {

	}
	@Override
	public native void onCreate(Bundle savedInstanceState);
	
	@Override
	public native void onStart();
	
	@Override
	public native void onDestroy();
	
	@Override
	public native View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	@Override
	public native void initView();

	@Override
	public native void doOnClick(View v);
	
	
	private native void initListener();
	
	
	private native void doSuccess();
	
	private native void removeBankCard();
	
}
