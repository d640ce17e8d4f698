package com.galdarix.hairy.ui.mine.accelerator;

import android.widget.Toast;

import com.galdarix.hairy.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

/**
 * Result of sharing the career card with a WeChat friend: a toast says whether it went out.
 */
class WeixinShareListener implements SnsPostListener {

	private final HRAcceleratorShareDialogFragment fragment;

	WeixinShareListener(HRAcceleratorShareDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
		ToastUtils.show(eCode == StatusCode.ST_CODE_SUCCESSED ? "分享成功" : "分享失败", Toast.LENGTH_SHORT);
	}
}
