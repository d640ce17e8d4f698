/*
 * Builds the invite-sharing dialog. loadShareInfo shows a loading dialog and requests investment
 * career data, and the result arrives as the "result" argument. createView registers the sharing
 * handlers through startShare before reading that argument. initViews copies the result's figures
 * into the text views and its title, content and link into the share fields. A tap on either share
 * target builds platform content from those fields, posts it through the social service and
 * dismisses the dialog.
 */
package com.galdarix.hairy.ui.mine.accelerator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.InvestCareerResponseModel;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.StringUtils;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;

public class HRAcceleratorShareDialogFragment extends HRBaseDialogFragment {

	/**
	 * startShare and onViewClick both look up the social service with this key, so they work on
	 * the same service.
	 */
	public static final String SHARE_SERVICE_KEY = "com.umeng.share";

	TextView dayText, investCountText, rateText, promotionCodeText;
	InvestCareerResponseModel careerResult;

	public static void loadShareInfo(FragmentActivity mContext) {
		LoadingDialog loadingDialog = LoadingDialog.show(mContext);
		HashMap params = new HashMap();
		ApiClient.getInstance().getInvestCareer(params,
				new ShareInfoCallback(mContext, loadingDialog, mContext));
	}


    /**
     * These are static, so each instance's startShare uses whatever values are set when its
     * createView runs.
     */
    public static String appId;
    public static String appSecret;
    public static String appName;
    public static String shareExtra;

    /**
     * Registers a Sina SSO handler and two WeChat handlers with the same app id and secret. The
     * second handler is switched to the circle target, so both the friend and circle platforms
     * have a handler.
     */
    public void startShare(Activity mContext) {
        UMSocialService mController = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService( HRAcceleratorShareDialogFragment.SHARE_SERVICE_KEY);
        mController.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());
        com.umeng.socialize.weixin.controller.UMWXHandler wxHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(mContext, HRAcceleratorShareDialogFragment.appId, HRAcceleratorShareDialogFragment.appSecret);
        wxHandler.addToSocialSDK();
        com.umeng.socialize.weixin.controller.UMWXHandler wxCircleHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(mContext, HRAcceleratorShareDialogFragment.appId,HRAcceleratorShareDialogFragment. appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // Handlers are registered on each creation of the dialog, before the arguments are read.
        startShare(getActivity());
		Bundle bundle = getArguments();
		if (bundle != null) {
			careerResult = (InvestCareerResponseModel) bundle
					.getSerializable("result");
		}
		return inflater.inflate(R.layout.hr_dialog_accelerator_share, container);
	}

	@Override
	public void initViews() {
		dayText = (TextView) findView(R.id.tv_dialog_day);
		investCountText = (TextView) findView(R.id.tv_dialog_bi);
		rateText = (TextView) findView(R.id.tv_dialog_per);
		promotionCodeText = (TextView) findView(R.id.tvMa);
		findView(R.id.tvWei).setOnClickListener(this);
		findView(R.id.tvCir).setOnClickListener(this);
		// The rate is parsed in its own try, so a bad rate leaves the promotion code and share
		// fields still filled.
		try {
			// Without a result, only the click listeners are set and the share fields keep their
			// empty defaults.
			if (careerResult != null) {
				dayText.setText(careerResult.body.totalDays + "天");
				investCountText
						.setText(careerResult.body.investCount + "笔");
				try {
					// The rate string is parsed and multiplied by 100 before formatting, so
					// "0.125" becomes 12.5 before StringUtils.formatNumber and the % sign.
					rateText.setText(StringUtils.formatNumber(Double
							.valueOf(careerResult.body.maxInterestRate) * 100)
							+ "%");
				} catch (Exception e) {
					e.printStackTrace();
				}
				promotionCodeText
						.setText(careerResult.body.promotionCode);
				shareTitle = careerResult.body.title;
				shareContent = careerResult.body.content;
				shareUrl = careerResult.body.h5Url;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * These stay empty until initViews copies them from the result, and the share branches read
	 * them at tap time.
	 */
	String shareTitle = "";
	String shareContent = "";
	String shareUrl = "";

	/**
	 * A non-empty URL gives a remote image; otherwise the bundled drawable is used. Both share
	 * branches pass an empty string, so they get the drawable.
	 */
	private static com.umeng.socialize.media.UMImage buildShareImage(Context mContext,String imageUrl) {
		com.umeng.socialize.media.UMImage img;
		if (!TextUtils.isEmpty(imageUrl)) {
			img = new com.umeng.socialize.media.UMImage(mContext, imageUrl);
		} else {
			img = new com.umeng.socialize.media.UMImage(mContext,
					R.drawable.ic_weibo_share);
		}
		return img;
	}

	@Override
	public void onViewClick(View v) {
		int id = v.getId();
		com.h.a.a_2.a().a(true);
		// 根据当前选择平台进行相应操作
        UMSocialService mController = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService(SHARE_SERVICE_KEY);
		// Stays null for ids other than the two share targets, which fall to the default case and
		// do nothing.
		com.umeng.socialize.bean.SHARE_MEDIA platform = null;
		switch (id) {
		case R.id.tvWei:// 微信
			platform = com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN;
			final com.umeng.socialize.media.UMImage img = buildShareImage(
					getActivity(),"");
			// 设置微信好友分享内容
			com.umeng.socialize.weixin.media.WeiXinShareContent weixinContent = new com.umeng.socialize.weixin.media.WeiXinShareContent();
			// 设置分享文字
			weixinContent.setTitle(shareTitle);
			weixinContent.setShareContent(shareContent);
			weixinContent.setTargetUrl(shareUrl);
			// 设置分享图片
			weixinContent.setShareMedia((UMediaObject) img);
			// The content is set on the controller before postShare, and the dialog is dismissed
			// right after posting, without waiting for the listener.
			mController.setShareMedia(weixinContent);
			// 执行分享
			mController.postShare(getActivity(), platform,
					new WeixinShareListener(this));
			HRAcceleratorShareDialogFragment.this
					.dismissAllowingStateLoss();
			return;
		case R.id.tvCir:// 朋友圈

			platform = com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE;
			final com.umeng.socialize.media.UMImage img_circle = buildShareImage(
					getActivity(),"");
			// 设置微信朋友圈分享内容
			com.umeng.socialize.weixin.media.CircleShareContent circleMedia = new com.umeng.socialize.weixin.media.CircleShareContent();
			// 设置朋友圈title
			circleMedia.setTitle(shareTitle);
			circleMedia.setShareContent(shareContent);
			circleMedia.setShareMedia((UMediaObject) img_circle);
			circleMedia.setTargetUrl(shareUrl);
			// Follows the same sequence as the friend branch, using circle content and a
			// CircleShareListener.
			mController.setShareMedia(circleMedia);
			mController.postShare(getActivity(), platform,
					new CircleShareListener(this));
			HRAcceleratorShareDialogFragment.this
					.dismissAllowingStateLoss();
			return;
		default:
			break;
		}
	}
}
