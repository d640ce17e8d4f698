/*
 * Bottom share sheet for one piece of content. onCreate copies image, title, text and link from
 * the "model" argument into fields and sets one visibility flag per channel. initView reads those
 * flags, so they must already be set by then. onStart docks the window at the bottom at full
 * screen width. Every tap lands in onClick, which builds WeChat or Moments content through
 * shareImage and post, or opens the SMS composer, and then dismisses the sheet.
 */
package com.galdarix.hairy.share;

import a.does.not.Exists0;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.base.ShareInfoModel;
import com.galdarix.hairy.ui.accelerator.AcceleratorShareDialogFragment;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * Bottom share sheet for a ShareInfoModel (argument "model"): WeChat, WeChat Moments or a text
 * message.
 */
public class HRCommonShareDialog extends HRBaseDialogFragment {
    /**
     * Stays null when the arguments are missing or lack "model"; the four string fields then stay
     * null as well.
     */
    private ShareInfoModel mShareInfoModel;
    private LinearLayout lin_friend, lin_wechat, lin_message;
    private TextView textView_cancel;

    /**
     * onCreate gives all three the same value: true only when mTargetLink is non-empty.
     */
    private boolean isHaveFriend, isHaveWechat, isHaveMessage;
    private String mImgUrl, mTitle, mDesc, mTargetLink;

    static {
        // Runs once, on first class initialization, so it always completes before any method
        // below can be invoked.
        fixHelper.fixfunc(new int[]{4463, 4464, 4465, 4466, 4467, 4468});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_share_dialog, container);
    }

    @Override
    public void initView() {
        lin_wechat = findViewById(R.id.lin_wechat);
        lin_friend = findViewById(R.id.lin_friend);
        lin_message = findViewById(R.id.lin_message);
        textView_cancel = findViewById(R.id.textView_cancel);
        // With no link, every channel row is gone and only Cancel is left.
        lin_wechat.setVisibility(isHaveWechat ? View.VISIBLE : View.GONE);
        lin_friend.setVisibility(isHaveFriend ? View.VISIBLE : View.GONE);
        lin_message.setVisibility(isHaveMessage ? View.VISIBLE : View.GONE);
        // The rows and Cancel all share onClick. Cancel matches no branch there, so it only
        // reaches the dismiss at the end.
        lin_wechat.setOnClickListener(this);
        lin_friend.setOnClickListener(this);
        lin_message.setOnClickListener(this);
        textView_cancel.setOnClickListener(this);
    }

    /**
     * Reads the share content from the "model" argument; a channel is offered when there is a link
     * to share.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mShareInfoModel = (ShareInfoModel) getArguments().getSerializable("model");
        }
        if (mShareInfoModel != null) {
            mImgUrl = mShareInfoModel.getImgUrl();
            mTitle = mShareInfoModel.getTitle();
            mDesc = mShareInfoModel.getContent();
            mTargetLink = mShareInfoModel.getUrl();
        }
        // TextUtils.isEmpty is true for both null and "". A missing model or a url of "" therefore
        // gives hasLink false and hides every channel.
        boolean hasLink = !TextUtils.isEmpty(mTargetLink);
        isHaveWechat = hasLink;
        isHaveFriend = hasLink;
        isHaveMessage = hasLink;
    }

    /**
     * The sheet sits at the bottom, as wide as the screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Pixel width of the display, for example 1080 on a 1080×1920 screen. Only the width is
        // changed; the height keeps its current value.
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
    }

    /**
     * WeChat and Moments go through the Umeng share service, a message through the SMS app; every
     * choice closes the sheet.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lin_wechat) {
            WeiXinShareContent content = new WeiXinShareContent();
            content.setTitle(mTitle);
            content.setShareContent(mDesc);
            content.setTargetUrl(mTargetLink);
            content.setShareMedia(shareImage());
            post(content, SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.lin_friend) {
            CircleShareContent content = new CircleShareContent();
            content.setTitle(mTitle);
            content.setShareContent(mDesc);
            content.setTargetUrl(mTargetLink);
            content.setShareMedia(shareImage());
            post(content, SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.lin_message) {
            // The bare "smsto:" URI leaves the recipient empty for the user to fill in.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            // The body is the title, a space and the link: title T and link L give "T L". A null
            // title is concatenated as "null".
            intent.putExtra("sms_body", mTitle + " " + mTargetLink);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app handles the intent, so a tip is shown instead. The sheet still closes
                // below.
                Util.showTip(getActivity(), "未找到短信应用");
            }
        }
        // Runs for every tapped id, Cancel included. The state-loss variant does not throw when
        // the host's state has already been saved.
        dismissAllowingStateLoss();
    }

    /**
     * Uses the bundled share_hj drawable when the model has no image URL, so both WeChat paths
     * always send an image.
     */
    private UMImage shareImage() {
        return TextUtils.isEmpty(mImgUrl) ? new UMImage(getActivity(), R.drawable.share_hj)
                : new UMImage(getActivity(), mImgUrl);
    }

    /**
     * Gets the shared Umeng service under AcceleratorShareDialogFragment's key. It loads the
     * content into the service first, then posts it to the chosen platform from the current
     * activity.
     */
    private void post(UMediaObject content, SHARE_MEDIA platform) {
        UMSocialService service = UMServiceFactory.getUMSocialService(AcceleratorShareDialogFragment.UMENG_Social_Service);
        service.setShareMedia(content);
        // Both callbacks are empty, so the user is not told whether the share succeeded.
        service.postShare(getActivity(), platform, new SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
            }
        });
    }
}
