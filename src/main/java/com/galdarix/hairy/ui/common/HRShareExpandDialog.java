/*
 * Bottom-anchored share dialog: for the recommend source type it fetches share info, shows the
 * promotion code and a QR image of the share link, and passes the title, content, image and link
 * to a ShareDialog when a channel is tapped. onCreate reads the source type, initView starts the
 * request, and the network callback fills the fields that setDatas and onClick read. A tap before
 * a successful response shares null values.
 */
package com.galdarix.hairy.ui.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.R;
import com.galdarix.hairy.enums.ShareSourceType;
import com.galdarix.hairy.model.base.ShareInfoModel;
import com.galdarix.hairy.model.base.ShareInfoResponse;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.util.ScreenUtils;
import com.galdarix.hairy.util.Utils;

/**
 * 扩展分享
 */
public class HRShareExpandDialog extends HRBaseDialogFragment {

	private LinearLayout lin_wechat;
	private LinearLayout lin_friend;
	private LinearLayout lin_message;
	private TextView textView_cancel;
	private TextView textView_code;
	private ImageView imageView_QR;
	private HRFrameLayout4Loading frameLayout4Loading;
	private FragmentResultCallback fragmentResultCallback;

	/**
	 * Matched against the code of ShareSourceType.SHARE_RECOMMEND; it is 0 when no arguments were
	 * given.
	 */
	private int mSourceType;
	private String mTitle;
	private String mContent;
	private String mImgUrl;
	private String mH5Url;
	/**
	 * Taken from the code query parameter of the share link; it is null if either the link or the
	 * parameter is missing.
	 */
	private String mPromoCode;
	private String mQRUrl;
	private ShareInfoModel mShareInfoModel;

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hr_fragment_shareexpand_dialog, container);
		// 微信
		lin_wechat = (LinearLayout) view.findViewById(R.id.share_wechat);
		// 朋友圈
		lin_friend = (LinearLayout) view.findViewById(R.id.share_friend);
		// 短信
		lin_message = (LinearLayout) view.findViewById(R.id.share_message);
		// 取消
		textView_cancel = (TextView) view.findViewById(R.id.share_cancel);
		// 推荐码
		textView_code = (TextView) view.findViewById(R.id.share_code);
		// 二维码图片
		imageView_QR = (ImageView) view.findViewById(R.id.share_qr);
		// 加载动画
		frameLayout4Loading = (HRFrameLayout4Loading) view.findViewById(R.id.loading_view);

		// All four views send their clicks to this dialog's onClick.
		lin_wechat.setOnClickListener(this);
		lin_friend.setOnClickListener(this);
		lin_message.setOnClickListener(this);
		textView_cancel.setOnClickListener(this);
		return view;
	}
	@Override
	public void initView() {
		initDatas();

	}

	public void setDatas() {

		try {
			// The code is set before the QR work, so a failure there still leaves the code
			// visible.
			textView_code.setText(mPromoCode);
			   Bitmap btmBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		
			// Both sides use ScreenUtils.dip2px of 140, which gives a square image. Any exception
			// is only printed, and the old image stays.
			Bitmap bitmapQR = Utils.createQRImage(mQRUrl, ScreenUtils.dip2px(getActivity(), 140.0F),
					ScreenUtils.dip2px(getActivity(), 140.0F), btmBitmap);
			imageView_QR.setImageBitmap(bitmapQR);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public void initDatas() {
		// Any other source type sends no request and leaves every share field null.
		if(mSourceType==ShareSourceType.SHARE_RECOMMEND.getCode()){
			HRApi.queryShareInfo(getActivity(), frameLayout4Loading, HarNet.LoadingType.PAGELOADING, new OnGetBinListener() {

				@Override
				public void onGetBinError(String Errormessage) {

				}

				@Override
				public void onGetFinish(String jsonResult) {
					ShareInfoResponse response = JsonUtil.fromJson(jsonResult, ShareInfoResponse.class);
					// The fields are updated only when status is 0 and both a body and shareInfo
					// are present.
					if (response != null && response.status == 0 && response.body != null && response.body.shareInfo != null) {
						ShareInfoModel info = response.body.shareInfo;
						mTitle = info.getTitle();
						mContent = info.getContent();
						mImgUrl = info.getImgUrl();
						// The same link serves as both the shared page and the content of the QR
						// image.
						mH5Url = mQRUrl = info.getUrl();
						// the link carries the sharer's promotion code
						mPromoCode = mH5Url == null ? null : Uri.parse(mH5Url).getQueryParameter("code");
						setDatas();
					}
				}

				@Override
				public void onGet(int result) {

					// 1 表示拉取数据成功
					if (result == 1) {
						// Reads the fields as they stand at this moment.
						setDatas();

					}

				}
			});
		}
	
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The dialog is dismissed before the switch, so every tap, cancel included, closes it.
		dismiss();
		switch (v.getId()) {
		case R.id.share_wechat:
			// Each button passes its own channel number and event id.
			new ShareDialog(getActivity(), mTitle,mContent, mImgUrl, mH5Url, 1,null);
			Utils.toEvent(getActivity(), "recommend_003");
			
			break;
		case R.id.share_friend:
			new ShareDialog(getActivity(), mTitle,mContent, mImgUrl, mH5Url, 2,null);
			Utils.toEvent(getActivity(), "recommend_002");
			
			break;
		case R.id.share_message:
			try {
				new ShareDialog(getActivity(), mTitle,mContent, mImgUrl, mH5Url, 4,null);
				Utils.toEvent(getActivity(), "recommend_004");
				
			
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.share_cancel:
			break;
		}
	}


	@Override
	public void onStart() {
		super.onStart();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
		// The dialog window exists by onStart. It is pinned to the bottom at full display width
		// and keeps its current height.
		getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.Show_SoftInput_Theme_dialog);
		// Throws ClassCastException unless the host activity implements FragmentResultCallback.
		fragmentResultCallback = (FragmentResultCallback) getActivity();
		
		Bundle bundle = getArguments();
		if (bundle!=null) {
			mSourceType=bundle.getInt("type");
		}
		
	}


}
