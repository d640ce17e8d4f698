/*
 * Bottom-sheet style share dialog that lets the user pick one of three share targets or cancel,
 * and reports the choice to the hosting activity. onCreate captures the activity as the result
 * callback and unpacks share details from the fragment arguments. initView wires the four
 * clickable views to this fragment's onClick. onStart stretches the dialog window to the full
 * display width at the bottom of the screen.
 */
package com.galdarix.hairy.ui.common;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.constants.Contacts;
import com.galdarix.hairy.model.base.ShareInfoModel;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

public class HRShareDialog extends HRBaseDialogFragment {

	private ShareInfoModel mShareInfoModel;
	private String mH5Url;
    private String mImgUrl;
    private String mContent;
    private String mTitle;

	private FragmentResultCallback fragmentResultCallback;
	private TextView textView_cancel;
	private LinearLayout lin_wechat,lin_friend,lin_message;
	
	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_share_dialog, container);
	}

	@Override
	public void initView() {
		// Back press and outside taps no longer close the dialog, so it closes only through the
		// four click handlers, each of which also reports a result.
		setCancelable(false);
		lin_wechat=findViewById(R.id.lin_wechat);
		lin_friend=findViewById(R.id.lin_friend);
		lin_message=findViewById(R.id.lin_message);
		textView_cancel=findViewById(R.id.textView_cancel);
		
		lin_wechat.setOnClickListener(this);
		lin_friend.setOnClickListener(this);
		lin_message.setOnClickListener(this);
		textView_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each branch dismisses first and then reports a string code: "1" for lin_wechat, "2" for
		// lin_friend, "3" for lin_message, and an empty string for cancel. The int argument is
		// always 0.
		switch (v.getId()) {
		case R.id.lin_wechat:
			dismiss();
			if (fragmentResultCallback != null) {
				fragmentResultCallback.onFragmentResult("1", 0);
			}
			break;
		case R.id.lin_friend:
			dismiss();
			if (fragmentResultCallback != null) {
				fragmentResultCallback.onFragmentResult("2", 0);
			}
			break;
		case R.id.lin_message:
			dismiss();
			if (fragmentResultCallback != null) {
				fragmentResultCallback.onFragmentResult("3", 0);
			}
			break;
		case R.id.textView_cancel:
			dismiss();
			if (fragmentResultCallback != null) {
				fragmentResultCallback.onFragmentResult("", 0);
			}
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hosting activity receives the chosen share target
		if (getActivity() instanceof FragmentResultCallback) {
			fragmentResultCallback = (FragmentResultCallback) getActivity();
		}
		if (null != getArguments()) {
			// The share details arrive as a Serializable ShareInfoModel under
			// Contacts.Parcelable.SHARE_INFO, and its url, title, content and image url are copied
			// into fields.
			mShareInfoModel = (ShareInfoModel) getArguments().getSerializable(
					Contacts.Parcelable.SHARE_INFO);
			mH5Url = mShareInfoModel.getUrl();
            mTitle = mShareInfoModel.getTitle();
            mContent = mShareInfoModel.getContent();
            mImgUrl = mShareInfoModel.getImgUrl();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// This runs in onStart because the dialog's window exists by then. Setting the window
		// attributes here applies the bottom gravity and full width before the dialog appears.
		Window dialogWindow = this.getDialog().getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager manager = getActivity().getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(dm);
		// The width is the display's pixel width, so on a display 1080 pixels wide lp.width
		// becomes 1080.
		lp.width = dm.widthPixels; // 宽度默认占满屏幕
		dialogWindow.setAttributes(lp);
	}

}
