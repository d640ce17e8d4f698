/*
 * Chooses and shows an ID-card dialog for a user's real-name status before investing, and runs the
 * ID-card scan behind it. toInvestScan picks one ShowIdCardDialog per status, each wired to a
 * ShowListener that either calls toScan or reports an empty result. toScan first fetches the scan
 * auth key through HRApi; AuthKeyBinListener hands the key to ToScanAuthKeyListener, which
 * launches LorriTor, and LorriTorResultListener finally calls scanResult.onResult.
 */
package com.galdarix.hairy.support;

import android.app.Activity;
import android.text.Html;

import com.framework.baseactivity.BaseActivity;
import com.framework.widget.ShowIdCardDialog;
import com.galdarix.hairy.R;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;

public class YoubeiUtils {
	
	/**
	 * The dialog listeners call this with ("", 0) when the user abandons, while a finished scan
	 * supplies the file and the value LorriTorResultListener derives from the scan's start and end
	 * times.
	 */
	public interface ScanResult{
		/**
		 * @param file 图片文件路径
		 * 返回结果为空，即为放弃扫描身份证
		 */
		public abstract void onResult(String file,long ubeeId);
	}

	/**
	 * Each branch returns right after showing its dialog, so at most one dialog appears; any
	 * status other than 1, 2, 3, 5, 8 or 9, or status 2 with verifyFailCount of 2 or less, shows
	 * nothing and never calls scanResult.
	 */
	public static void toInvestScan(
			final BaseActivity mthis,
			final Activity activity,
			int realNameStatus,int verifyFailCount,
			final ScanResult scanResult){
		if( realNameStatus==1 ){
			// 未实名认证
			ShowIdCardDialog.getInstance(mthis, R.drawable.banner_shshb, 
					"扫描身份证照片",
					Html.fromHtml("<font color="+'\''+"#A8ACAF"+'\''+" size='12'>根据人民银行有关规定</font>"), 
					"请您扫描本人有效身份证", 
					"立即扫描身份证", true, "放弃赚钱", new RealNameScanShowListener(activity,mthis,scanResult));
			return;
		}
		if( realNameStatus==2 && verifyFailCount>2 ){
			// 待审核状态 并 提交实名失败超过两次
			ShowIdCardDialog.getInstance(mthis, R.drawable.banner_shshb, 
					"身份证正在审核",
					Html.fromHtml("<font color="+'\''+"#A8ACAF"+'\''+" size='12'>审核失败超过</font><font color="+'\''+"#ff6633"+'\''+" size='12'>"+2+"</font><font color="+'\''+"#A8ACAF"+'\''+" size='12'>次</font>"), 
					"审核成功后才可进行投资", 
					"我再等等", false, null, new VerifyLimitShowListener(scanResult));
			
			return;
		}
		if( realNameStatus==3){
			// 审核失败
			if( verifyFailCount<=2 ){
				// Remaining attempts out of three: verifyFailCount 0 gives 3, and 2 gives 1.
				int count = 3 - verifyFailCount;
				ShowIdCardDialog.getInstance(mthis, R.drawable.banner_smsfz, 
						"身份证审核失败",
						Html.fromHtml("<font color="+'\''+"#A8ACAF"+'\''+" size='12'>您还有</font><font color="+'\''+"#ff6633"+'\''+" size='12'>"+count+"</font><font color="+'\''+"#A8ACAF"+'\''+" size='12'>次审核机会</font>"), 
						"请再次扫描", 
						"立即扫描身份证", true, "放弃赚钱", new RetryScanShowListener(activity,mthis,scanResult));
			}else{
				ShowIdCardDialog.getInstance(mthis, R.drawable.banner_smsfz, 
						"身份证审核失败",
						Html.fromHtml("<font color="+'\''+"#A8ACAF"+'\''+" size='12'>审核失败超过</font><font color="+'\''+"#ff6633"+'\''+" size='12'>"+2+"</font><font color="+'\''+"#A8ACAF"+'\''+" size='12'>次</font>"), 
						"审核成功后才可进行投资", 
						"立即扫描身份证", true, "放弃赚钱", new FailedReviewShowListener(activity,mthis,scanResult));
			}
			return;
		}
		if( realNameStatus==5){
			// 已过期
			ShowIdCardDialog.getInstance(mthis, R.drawable.banner_smsfz, 
					"身份证已过期",
					Html.fromHtml("<font color="+'\''+"#A8ACAF"+'\''+" size='12'>目前已无法投资</font>"), 
					"请您重新扫描最新身份证", 
					"立即扫描身份证", true, "放弃赚钱", new ExpiredIdCardShowListener(activity,mthis,scanResult));
			
			return;
		}
		if( realNameStatus==8){
			// 提示待审核
			ShowIdCardDialog.getInstance(mthis, R.drawable.banner_shshb, 
					"身份证正在审核",
					Html.fromHtml("<font color="+'\''+"#A8ACAF"+'\''+" size='12'>过期身份证暂时无法投资</font>"), 
					"审核成功后才可进行投资", 
					"我再等等", false, null, new PendingReviewShowListener(scanResult));
			
			return;
		}
		if( realNameStatus==9){
			// 已过期，审核失败
			ShowIdCardDialog.getInstance(mthis, R.drawable.banner_smsfz, 
					"身份证审核失败",
					Html.fromHtml("<font color="+'\''+"#A8ACAF"+'\''+" size='12'>过期身份证暂时无法投资</font>"), 
					"审核成功后才可进行投资", 
					"立即扫描身份证", true, "放弃赚钱", new ReviewFailedShowListener(activity,mthis,scanResult));
			
			return;
		}
	}
	
	private static void getYoubeiAuthKey(BaseActivity mthis, GetYoubeiAuthKeyListener listener){
		// The key reaches listener only when the reply has status 0 and a non-null authKey; a
		// refused reply shows its message as a toast instead.
		HRApi.getUbeeAuthKey(mthis, HarNet.LoadingType.SYSTEMLOADING, new AuthKeyBinListener(listener,mthis));
	}
	
	/**
	 * scanResult is called only after the key fetch succeeds and the scan returns; a refused key
	 * reply or an SDK error ends with a toast and no callback.
	 */
	public static void toScan(final BaseActivity mthis,final ScanResult scanResult){
		getYoubeiAuthKey(mthis, new ToScanAuthKeyListener(scanResult,mthis));
	}
	
	public interface GetYoubeiAuthKeyListener{
		public abstract void success(String key);
	}
}
