package com.galdarix.hairy.support;

import com.lorritor.api.LorriTor;
import com.lorritor.api.SDKException;
import com.framework.baseactivity.BaseActivity;

/**
 * Launches the LorriTor scan with the fetched key. An SDK error becomes a toast, and scanResult is
 * not called.
 */
final class ToScanAuthKeyListener implements YoubeiUtils.GetYoubeiAuthKeyListener {
	YoubeiUtils.ScanResult scanResult;
	BaseActivity mthis;
	
	ToScanAuthKeyListener( YoubeiUtils.ScanResult scanResult,BaseActivity mthis ){
		this.scanResult = scanResult;
		this.mthis = mthis;
	}
	
	@Override
	public void success(String key) {
		try {
			//调用扫描界面前
			long startTime = System.currentTimeMillis();
			LorriTor ur = new LorriTor();
			ur.initConstant(key);
			
			// Registered before scanBack, so the result is measured from this same startTime.
			ur.setOnResultListener(new LorriTorResultListener(this,startTime));
			
			ur.getBack(mthis);
			// Image quality and card checks are switched off only when the SDK debug flag is the
			// string true.
			if(LorriTor.SDKInfo.isDebug.equals("true")){
				ur.setDetectBlur(false);				//模糊检测
				ur.setDetectFlash(false);				//反光检测
				ur.setDetectCropping(false);			//卡证裁剪
				ur.setDetectFrontIDCard(false);			//正面卡面检测
				ur.setDetectBackIDCard(false);			//反面卡面检测
			}
			ur.initDevelopMode(false);				//非开发者模式
			// The same startTime goes to the SDK and to the result listener.
			ur.scanBack(mthis.getTokenApi(), startTime, scanResult.toString());
		} catch (SDKException e) {
			// Shows the SDK error code and message. No result is delivered on this path.
			THToast.show(mthis, "1:"+e.getErrorCode()+"2:"+e.getErrorMessage()+"");
		}
	}
}
