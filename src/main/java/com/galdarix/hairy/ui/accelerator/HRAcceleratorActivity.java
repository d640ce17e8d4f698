/*
 * Hosts the accelerator screen. Each time it resumes and the login check passes, it asks the
 * server for the user's accelerator status and swaps the matching fragment into R.id.content.
 * Unless a saved preference is set, it also fetches the friend-help promoter order to decide
 * whether to show the help dialog. The last successful replies are kept in acceleratorStatus and
 * promoterAccOrder. Results from child fragments come back through onFragmentResult, which either
 * reloads the status or finishes the activity.
 */
package com.galdarix.hairy.ui.accelerator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AcceleratorStatusBodyModel;
import com.galdarix.hairy.model.AcceleratorStatusResponseModel;
import com.galdarix.hairy.model.api.model.PromoterAccOrderBodyModel;
import com.galdarix.hairy.model.api.model.PromoterAccOrderResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.ui.mine.accelerator.HRAcceleratorMainFragment;
import com.galdarix.hairy.ui.mine.accelerator.HRHelpFriendAccelerateDialogFragment;
import com.galdarix.hairy.ui.mine.accelerator.HROpenAcceleratorFragment;
import com.galdarix.hairy.util.HRPreferencesHelper;

/**
 * 注释 加速器主页
 */

public class HRAcceleratorActivity extends BaseActivity {

	/**
	 * Body of the latest status-0 status reply. A null body selects the intro screen.
	 */
	AcceleratorStatusBodyModel acceleratorStatus;

	/**
	 * Body of the latest status-0 promoter order reply. It is assigned before the null and status
	 * checks, so it may be null or hold an order that opened no dialog.
	 */
	PromoterAccOrderBodyModel promoterAccOrder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_accele);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the status reloads whenever the user returns here. The work
		// waits for HRLoginStateWrapper to call onPass, and resultCode is not used.
		HRLoginStateWrapper.checkLoginState(mthis, new HRLoginStateWrapper.PassCallback() {

			@Override
			public void onPass(int resultCode) {
				queryAccelerator();
				// The preference keyed by the help dialog's class name becomes true once a
				// promoter order reports status "6". From then on, resumes skip the promoter query
				// entirely. The default false means the query runs until that happens.
				if (!HRPreferencesHelper.getInstance().getBoolean(
						HRHelpFriendAccelerateDialogFragment.class.getName(),
						false)) {
					showHelpFriendAccelerateDialog();
				}
			}
		});
	}
	

	private void showHelpFriendAccelerateDialog() {
	   // Fetches the promoter order. Body status "5" shows or refreshes the help dialog, "6"
	   // records the preference, and any other value, including "4" or a null status, does
	   // nothing.
	   HRApi.queryPromoterAccOrder(mthis, new OnGetBinListener() {
		
		@Override
		public void onGetFinish(String bt) {
			PromoterAccOrderResponseModel responseModel = JsonUtil.fromJson(bt, new PromoterAccOrderTypeReference());
			if(responseModel != null && responseModel.status == 0) {
				promoterAccOrder = responseModel.body;
				//状态5: 显示好友助力加速弹框; 状态6: 记录后不再弹出

				if(responseModel.body != null && responseModel.body.status != null) {
					if(!responseModel.body.status.equals("4")) {
						if(responseModel.body.status.equals("5")) {
							// Looks up an instance already registered under the class-name tag, so
							// repeated resumes reuse that dialog instead of creating another.
							Fragment fragmentDialog = getSupportFragmentManager().findFragmentByTag(HRHelpFriendAccelerateDialogFragment.class.getName());
							if(fragmentDialog != null && fragmentDialog instanceof HRHelpFriendAccelerateDialogFragment) {
								HRHelpFriendAccelerateDialogFragment dialog = (HRHelpFriendAccelerateDialogFragment) fragmentDialog;
								// A visible dialog only receives the new order. A hidden one gets
								// the order as a value and is started again.
								if(dialog.isVisible()) {
									dialog.setPromoterOrder(responseModel.body);
								} else {
									dialog.addValues(PromoterAccOrderBodyModel.class.getName(), responseModel.body);
									startDialogFragment(dialog);
								}
							} else {
								HRBaseDialogFragment dialog = new HRHelpFriendAccelerateDialogFragment();
								dialog.addValues(PromoterAccOrderBodyModel.class.getName(), responseModel.body);
								startDialogFragment(dialog);
							}
						} else if(responseModel.body.status.equals("6")) {
							HRPreferencesHelper.getInstance().putBoolean(HRHelpFriendAccelerateDialogFragment.class.getName(), true);
						}
					}
				}
			}
		}
		
		@Override
		public void onGetBinError(String msg) {

		}

		@Override
		public void onGet(int soFarBytes) {

		}
	});
}
	
	/**
	 * Request 10014 reloads the status whatever the result; 10015 reloads only on RESULT_OK. Any
	 * other result finishes the activity.
	 */
	@Override
	public void onFragmentResult(int requestCode,
			int resultCode, Intent data) {
		super.onFragmentResult(requestCode, resultCode, data);
		if(requestCode == 10014){
			queryAccelerator();
		} else if(requestCode == 10015 && resultCode == RESULT_OK) {
			queryAccelerator();
		} else {
			mthis.finish();
		}
	}
	
	/**
	 * Loads the status and picks the screen from body.status. A null body or "2" shows the intro
	 * with isFirst true. "3" shows the intro or the main screen depending on the saved action id.
	 * "4" and "5" open the main screen with the status and currentActivityId. Any other status, a
	 * nonzero reply status, an unparsed reply or a network error leaves the current screen
	 * unchanged.
	 */
	private void queryAccelerator() {
		HRApi.queryMyAccStatus(HRAcceleratorActivity.this, new OnGetBinListener() {
			
			@Override
			public void onGetFinish(String bt) {
				AcceleratorStatusResponseModel responseModel =  JsonUtil.fromJson(bt, new AcceleratorStatusTypeReference());
				
				if(responseModel != null && responseModel.status == 0) {
					acceleratorStatus = responseModel.body;
					
					if(acceleratorStatus == null) {
						HRBaseFragment fragment=new HROpenAcceleratorFragment();//加速器介绍界面：
						fragment.addValues("isFirst", true);
						fragment.commitAddValues();
						// replace() removes whatever fragment the previous query put in
						// R.id.content, so repeated resumes do not stack screens.
						getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, HROpenAcceleratorFragment.class.getName()).commit();
					}else{
						if(acceleratorStatus.status.equals("2")){
							HRBaseFragment fragment=new HROpenAcceleratorFragment();//加速器介绍界面：
							fragment.addValues("isFirst", true);
							fragment.commitAddValues();
							getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, HROpenAcceleratorFragment.class.getName()).commit();
						}else if(acceleratorStatus.status.equals("3")){
							// Worked example: a saved id of 7 and a currentActivityId of 9 differ,
							// so the intro opens with status "3" and no isFirst value. With 9 and
							// 9, the main screen opens with the id and status.
							if(HRPreferencesHelper.getInstance().getAccelerateActionId() != acceleratorStatus.currentActivityId){
								HRBaseFragment fragment=new HROpenAcceleratorFragment();//加速器介绍界面：
								fragment.addValues("accelerateActivityStatus", acceleratorStatus.status);
								fragment.commitAddValues();
								getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, HROpenAcceleratorFragment.class.getName()).commit();
							}else{
								HRBaseFragment fragment = new HRAcceleratorMainFragment();//加速器活动主界面
								fragment.addValues("currentActivityId", acceleratorStatus.currentActivityId);
								fragment.addValues("accelerateActivityStatus", acceleratorStatus.status);
								fragment.commitAddValues();
								getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, HRAcceleratorMainFragment.class.getName()).commit();
							}
						}else if(acceleratorStatus.status.equals("4")){
							HRBaseFragment fragment=new HRAcceleratorMainFragment();
							fragment.addValues("accelerateActivityStatus", acceleratorStatus.status);
							fragment.addValues("currentActivityId", acceleratorStatus.currentActivityId);
							fragment.commitAddValues();
							getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, HRAcceleratorMainFragment.class.getName()).commit();
						}else if(acceleratorStatus.status.equals("5")){
							HRBaseFragment fragment = new HRAcceleratorMainFragment();//加速器活动主界面
							fragment.addValues("accelerateActivityStatus", acceleratorStatus.status);
							fragment.addValues("currentActivityId", acceleratorStatus.currentActivityId);
							fragment.commitAddValues();
							getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, HRAcceleratorMainFragment.class.getName()).commit();
						}
					}
				} else if(responseModel != null && responseModel.status != 0) {

				}
			}
			
			// Network errors and progress updates are ignored, so the previously shown fragment
			// stays in place.
			@Override
			public void onGetBinError(String msg) {
			}

			@Override
			public void onGet(int soFarBytes) {
			}
		});
	}

}
