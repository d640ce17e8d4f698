/*
 * A dialog anchored to the bottom of the screen that shares accelerator info to WeChat chat or
 * WeChat Moments through the Umeng social SDK. doOnCreateView registers the share platforms and
 * reads the serialized share body from the "result" argument. initView stretches the window to the
 * full screen width and copies title, content and h5Url into fields. doOnClick builds the share
 * content for the tapped button, posts it and dismisses the dialog.
 */
package com.galdarix.hairy.ui.accelerator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AccelerateShareInfoResponseBody;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.util.Utils;
import com.solvito.common.AutoTrackUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class AcceleratorShareDialogFragment extends HRBaseDialogFragment {

	/**
	 * configPlatforms and doOnClick both look up the Umeng service by this one descriptor.
	 */
	public static final String UMENG_Social_Service =  "com.umeng.share";
	
	public static String WeiXin_APPID = "YOUR_WEIXIN_APPID";
	public static String WeiXin_AppSecret = "YOUR_WEIXIN_APPSECRET";
	
	/**
	 * This stays null when the dialog gets no arguments. In that case title, context and h5url
	 * keep their empty-string defaults.
	 */
	AccelerateShareInfoResponseBody result;
	
	String title = "";
	String context = "";
	String h5url = "";
	
	public void configPlatforms(Activity context){
		// Sina SSO is set on the service config, then two WeChat handlers are registered: one for
		// chat, and one with setToCircle(true) for Moments.
		final UMSocialService mController = UMServiceFactory.getUMSocialService(UMENG_Social_Service);
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(context,WeiXin_APPID,WeiXin_AppSecret);
		wxHandler.addToSocialSDK();
		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(context,WeiXin_APPID,WeiXin_AppSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}
	
	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The platforms are registered again each time the dialog's view is created.
		configPlatforms(getActivity());
		
        Bundle args = getArguments();

        if(args !=null){
            this.result = (AccelerateShareInfoResponseBody)args.getSerializable("result");
        }
		
		return inflater.inflate(R.layout.hr_dialog_accelerator_share_news, container);
	}

	@Override
	public void initView() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The dialog is made as wide as the display and pinned to the bottom.
		WindowManager.LayoutParams p = getDialog().getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = dm.widthPixels;
		p.gravity = Gravity.BOTTOM;
		getDialog().getWindow().setAttributes(p); // 设置生效
		// Both share buttons use this fragment as their click listener.
		findViewById(R.id.tvWei).setOnClickListener(this);
		findViewById(R.id.tvCir).setOnClickListener(this);
		if (result != null) {
			title = result.title;
			context = result.content;
			h5url = result.h5Url;
		}
	}
	
	/**
	 * An empty path falls back to the bundled share_hj drawable. Both callers pass "", so that
	 * drawable is the image shared.
	 */
	private static UMImage getShareMediaObject(Context context,String path) {
		UMImage image = null;
		if (!TextUtils.isEmpty(path)) {
			image = new UMImage(context,path);
		}else {
			image = new UMImage(context, R.drawable.share_hj);
		}
		return image;
	}
	
	@Override
	public void doOnClick(View v) {
		final int id = v.getId();
		
		// The share tracking call runs on every click, before the button id is checked.
		AutoTrackUtil.getInstance().doShare(true);

		final UMSocialService mController = UMServiceFactory.getUMSocialService(UMENG_Social_Service);
		switch (id) {
		case R.id.tvCir:
			Utils.toEvent(getActivity(), "discovery_011");
			// The Moments branch uses a CircleShareContent and sets the same fields as the chat
			// branch.
			SHARE_MEDIA platform_cir = SHARE_MEDIA.WEIXIN_CIRCLE;
			UMImage circleImage = getShareMediaObject(getActivity(), "");
			//微信朋友圈
			CircleShareContent circleMedia  = new CircleShareContent();
			circleMedia.setTitle(title);
			circleMedia.setShareContent(context);
			circleMedia.setShareMedia(circleImage);
			circleMedia.setTargetUrl(h5url);
			mController.setShareMedia(circleMedia);
			// The listener callbacks are empty, so the outcome of the post is not acted on.
			mController.postShare(getActivity(), platform_cir, 
					new SnsPostListener() {

				@Override
				public void onStart() {
				}

				@Override
				public void onComplete(SHARE_MEDIA platform, int stCode,
						SocializeEntity entity) {
				}
			});
			// dismissAllowingStateLoss keeps the dismissal from throwing if the activity has
			// already saved its state.
			dismissAllowingStateLoss();
			break;
		case R.id.tvWei:
			// Each target logs its own event id before its content is built.
			Utils.toEvent(getActivity(), "discovery_012");
			SHARE_MEDIA platform_wei = SHARE_MEDIA.WEIXIN; 
			UMImage image = getShareMediaObject(getActivity(), "");
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setTitle(title);
			weixinContent.setShareContent(context);
			weixinContent.setTargetUrl(h5url);
			weixinContent.setShareMedia(image);
			mController.setShareMedia(weixinContent);
			mController.postShare(getActivity(), platform_wei, 
	new SnsPostListener() {
				
				@Override
				public void onStart() {
					
				}
				
				@Override
				public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
					
				}
				
			});
			dismissAllowingStateLoss();
			break;
		default:
			break;
		}
	}
}
