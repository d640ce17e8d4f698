/*
 * Posts a share of a page as soon as the object is constructed; this code shows no dialog. The
 * constructor picks the route by channel. WeChat and Moments build a Umeng content object and go
 * through postShare, which registers the WeChat handler and passes the outcome on to the caller's
 * listener. SMS opens the messaging app through sendSms. A null activity or an unknown channel
 * does nothing.
 */
package com.galdarix.hairy.ui.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * Shares a page (title, text, image, link) on the channel the caller picked: creating one posts
 * the share at once. Channels: 1 WeChat, 2 WeChat Moments (both through Umeng share), 4 SMS (the
 * messaging app with title and link). listener, when given, hears the Umeng share's outcome.
 */
public class ShareDialog {

	public static final int CHANNEL_WEIXIN = 1;
	public static final int CHANNEL_WEIXIN_CIRCLE = 2;
	public static final int CHANNEL_SMS = 4;

	/**
	 * The descriptor passed to UMServiceFactory to get the social service controller.
	 */
	private static final String UMENG_SOCIAL_SERVICE = "com.umeng.share";
	private static final String WEIXIN_APPID = "YOUR_WEIXIN_APPID";
	private static final String WEIXIN_APPSECRET = "YOUR_WEIXIN_APPSECRET";

	public ShareDialog(Activity activity, String title, String content, String imgUrl, String url,
			int channel, SnsPostListener listener) {
		// With no activity to start from, the object is created but posts nothing.
		if (activity == null) {
			return;
		}
		switch (channel) {
		case CHANNEL_WEIXIN:
			postShare(activity, SHARE_MEDIA.WEIXIN, new WeiXinShareContent(), title, content, imgUrl, url, listener);
			break;
		case CHANNEL_WEIXIN_CIRCLE:
			postShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, new CircleShareContent(), title, content, imgUrl, url, listener);
			break;
		case CHANNEL_SMS:
			sendSms(activity, title, url);
			break;
		default:
			break;
		}
	}

	private static void postShare(Activity activity, SHARE_MEDIA platform, BaseShareContent media, String title,
			String content, String imgUrl, String url, final SnsPostListener listener) {
		UMWXHandler handler = new UMWXHandler(activity, WEIXIN_APPID, WEIXIN_APPSECRET);
		// The same handler class serves both targets; this flag tells it whether the share goes to
		// Moments.
		handler.setToCircle(platform == SHARE_MEDIA.WEIXIN_CIRCLE);
		// The handler is registered on every share, before the controller posts.
		handler.addToSocialSDK();

		media.setTitle(title);
		media.setShareContent(content);
		media.setTargetUrl(url);
		// Without an image address the app's share picture is used.
		media.setShareMedia(TextUtils.isEmpty(imgUrl) ? new UMImage(activity, R.drawable.share_hj)
				: new UMImage(activity, imgUrl));
		UMSocialService controller = UMServiceFactory.getUMSocialService(UMENG_SOCIAL_SERVICE);
		controller.setShareMedia(media);
		// The wrapper forwards to the caller's listener only when one was given, so a null
		// listener is allowed.
		controller.postShare(activity, platform, new SnsPostListener() {
			@Override
			public void onStart() {
				if (listener != null) {
					listener.onStart();
				}
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
				if (listener != null) {
					listener.onComplete(platform, stCode, entity);
				}
			}
		});
	}

	/** The messaging app, with the title and the link as the message. */
	private static void sendSms(Activity activity, String title, String url) {
		StringBuilder body = new StringBuilder();
		// Empty parts are left out, and the space is added only between two parts. Title and link
		// give "title link", either one alone gives just that part, and neither gives an empty
		// body.
		if (!TextUtils.isEmpty(title)) {
			body.append(title);
		}
		if (!TextUtils.isEmpty(url)) {
			if (body.length() > 0) {
				body.append(' ');
			}
			body.append(url);
		}
		// "smsto:" with no number leaves the choice of recipient to the user; the sms_body extra
		// carries the text.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", body.toString());
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Util.showTip(activity, "未找到短信应用", Toast.LENGTH_SHORT);
		}
	}
}
