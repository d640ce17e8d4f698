/*
 * Dialog fragment on top of HRBaseDialogFragment that inflates its layout once, keeps it in mView,
 * and shows a title with either a single button or an OK/Cancel pair. Callers register
 * DialogCancelClickListener and DialogClickListener beforehand. doOnClick handles the cancel
 * button by notifying the listener and then dismissing.
 */
package com.galdarix.hairy.update;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

/**
 * 传入dialogType进行构造显示的真正fragment过程 与 HRBaseDialogFragment 是抽象类与实现类关系
 *
 *         {@link HRBaseDialogFragment}
 */
public class HRDialogFragment extends HRBaseDialogFragment {
	/**
	 * Key under which callers pass the dialog type, as HRCheckVersion does with 6 or 7.
	 */
	public static final String DIALOG_TYPE_TAG = "dialogType";
	private String cancelString;
	private String content;
	private int dialogType;
	private boolean checkPayPassword;
	private boolean payDirectly;
	private String title;
	private TextView tvTitle;
	private Button btCancel;
	private Button btOk;
	private Button btnSingle;
	private String okString;
	private DialogCancelClickListener onCancelClickListener;
	private DialogClickListener onClickListener;

	public void setOnCancelClickListener(DialogCancelClickListener onCancelClickListener) {
		this.onCancelClickListener = onCancelClickListener;
	}

	public void setOnClickListener(DialogClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public static interface DialogCancelClickListener {
		public void doCancelClick();
	}

	/**
	 * url为输入文本型的url文本
	 * */
	public static interface DialogClickListener {
		public void doOKClick(String url);
	}

	public HRDialogFragment() {

	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (mView == null) {
			mView = inflater.inflate(R.layout.hr_dialog_base_fragment, container, false);

			tvTitle = (TextView) mView.findViewById(R.id.dialog_base_title);
			btCancel = (Button) mView.findViewById(R.id.bt_cart_pay);
			btOk = (Button) mView.findViewById(R.id.bt_ok);
			btnSingle = (Button) mView.findViewById(R.id.bt_ok_single);

			initView();
		} else {
			// On re-creation the cached view is first detached from its old parent, since a view
			// can have only one parent and adding it again would throw.
			ViewGroup parent = (ViewGroup) mView.getParent();
			if (parent != null) {
				parent.removeView(mView);
			}
		}
		return mView;
	}

	public void showDialogFromType() {
		// 没有取消文字时只显示单个按钮，否则显示确定和取消两个按钮
		boolean single = cancelString == null;
		// For example, a null cancelString shows only bt_ok_single, and any non-null value shows
		// bt_ok and bt_cart_pay instead.
		btnSingle.setVisibility(single ? View.VISIBLE : View.GONE);
		btOk.setVisibility(single ? View.GONE : View.VISIBLE);
		btCancel.setVisibility(single ? View.GONE : View.VISIBLE);
	}

	/** 显示标题 */
	@Override
	public void initView() {
		tvTitle.setText(title);
	}


	public void doOnClick(View v) {
		switch (v.getId()) {
		// bt_cart_pay acts as the cancel button here, and other ids pass through with no action.
		case R.id.bt_cart_pay:
			if (onCancelClickListener != null) {
				onCancelClickListener.doCancelClick();
			}
			dismiss();
			break;

		}
	}

	public void doOnItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any list item click just closes the dialog.
		dismiss();
	}
}
