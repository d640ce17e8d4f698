/*
 * Runs an animated account security check, shows a score, and offers shortcuts to the
 * phone-binding, gesture-lock, pay-password and login-password screens. onCreate wires the views,
 * loads the bound phone from HRDBManager and whether a lock pattern is saved, and shows the full
 * score at once when the stored "issafe" preference is set. Otherwise onResume starts
 * checkAccountSafe, whose runnable posts counter values to handler every 20 ms until the handler's
 * final case fixes the result at 50, 75 or 100 and stores the preference. The static isInspect
 * flag decides whether onResume reruns the check: results that change phone or gesture state clear
 * it, as do onPause when a check is cut short and onDestroy.
 */
package com.galdarix.hairy.ui.safecenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.framework.widget.HRTitleView;
import com.framework.widget.switcbutton.SwitchButton;
import com.galdarix.hairy.R;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.AccountStatusBodyModel;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.support.GodLogicHolyCrap;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.common.GestureEditActivity;
import com.galdarix.hairy.ui.common.GestureVerifyActivity;
import com.galdarix.hairy.ui.common.HRPoupwindow;
import com.galdarix.hairy.ui.common.HRSafeFragmentDialog;
import com.galdarix.hairy.ui.common.VerificationCodeActivity;
import com.galdarix.hairy.ui.common.useInfo.BindPhoneDialogFragment;
import com.galdarix.hairy.util.HRDefines;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.ScreenUtils;
import com.galdarix.hairy.util.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HRSafeCenterActivity extends BaseActivity implements View.OnClickListener,FragmentResultCallback {
	private LinearLayout ll_content;
	private HRPoupwindow poupwindow;
	private RelativeLayout rl_bindMobilePhone;
	private RelativeLayout rl_findPayPaw;
	private RelativeLayout rl_openClose;
	private RelativeLayout rl_modifyPayPaw;
	private RelativeLayout rl_modifyLoginPaw;
	private RelativeLayout rl_modifyGesture;//修改手势密码
	
	private ImageView img_inspect;
	private LinearLayout ll_inspect;
	private TextView tv_inspectProgress;
	private TextView tv_inspectResult;
	private TextView tv_bindPhoneSuggest;
	
	private FrameLayout fl_inspectAnim;
	private SwitchButton bt_gestureSwitch;
	private View divider_line;
	
	private GetAccountInfoBodyModel getAccountInfoBodyModel;
	private AccountStatusBodyModel accountStatusBodyModel;
	
	private HRTitleView titleView;
	/**
	 * Tick value shared by safeStateRunnable and the messages it sends; checkAccountSafe resets it
	 * to 0.
	 */
	private int count = 0;
	private boolean isBindPhone = false;
	private boolean isSavedLockPattern = false;
	/**
	 * Copy of the "issafe" preference; while true, onResume skips the check and keeps the 100
	 * score. Only initDatas and onActivityResult refresh it.
	 */
	private boolean isSafe = false;
	private boolean isForResult = false;// 判断是否是开关的选择
	/**
	 * Static, so the value outlives one activity instance; it is also carried through saved
	 * instance state, and onDestroy clears it.
	 */
	private static boolean isInspect = false;//是否正在进行安全检测，如果正在进行安全检测，则不再进行检测
    /**
     * Preference key for whether the last check found both a bound phone and a saved gesture
     * pattern.
     */
    private String is_safe="issafe";
    /**
     * Built once in checkAccountSafe and reused; it reposts itself, so it keeps running until
     * removeCallbacks in the handler, onPause or onDestroy.
     */
    private Runnable safeStateRunnable;

	private Timer timer;
	private TimerTask animTask;
	private TranslateAnimation animation;
	private TranslateAnimation animationTranslate;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.hr_activity_safe_caenter_layout);        
            initView();
        	initDatas();
        	initListener();
            
    }
    
    private void initView() {
    	ll_content = (LinearLayout) findViewById(R.id.content_ll);
    	ll_inspect = (LinearLayout) findViewById(R.id.inspect_progress_ll);
		rl_bindMobilePhone = (RelativeLayout) findViewById(R.id.bind_mobile_phone_rl);
		rl_findPayPaw = (RelativeLayout) findViewById(R.id.find_pay_paw_rl);
		rl_openClose = (RelativeLayout) findViewById(R.id.open_close_gesture_rl);
		rl_modifyPayPaw = (RelativeLayout) findViewById(R.id.modify_pay_paw_rl);
		rl_modifyLoginPaw = (RelativeLayout) findViewById(R.id.modify_login_paw_rl);
		rl_modifyGesture = (RelativeLayout) findViewById(R.id.modify_gesture_rl);
		img_inspect = (ImageView) findViewById(R.id.inspect_img);
		tv_inspectProgress = (TextView) findViewById(R.id.inspect_progress_tv);
		tv_inspectResult = (TextView) findViewById(R.id.inspect_result_hint_tv);
		tv_bindPhoneSuggest = (TextView) findViewById(R.id.bind_phone_suggest_tv);
		fl_inspectAnim = (FrameLayout) findViewById(R.id.inspect_anim_fl);
		bt_gestureSwitch = (SwitchButton) findViewById(R.id.switch_bt);
		divider_line = findViewById(R.id.divider_line);
		titleView = (HRTitleView) findViewById(R.id.title_view);
    }
    
    private void initDatas() {
		// With no saved pattern the account cannot reach the full score, so the stored flag is
		// cleared before it is read below; a deleted pattern therefore cannot leave a stale 100 on
		// screen.
		isSavedLockPattern = HRApplication.getApplication().getLockPatternUtils().savedPatternExists();
		if (isSavedLockPattern) {
			bt_gestureSwitch.setChecked(true);
		} else {
			HRPreferencesHelper.getInstance().putBoolean(is_safe, false);
			bt_gestureSwitch.setChecked(false);
		}
		tv_inspectProgress.setText("0");
			
			getAccountInfoBodyModel = HRDBManager.shareManager().getUserEntity();
			accountStatusBodyModel = HRDBManager.shareManager().getAccountStatus();
			// A non-empty bindPhone counts as bound; the popup built here prints that number, so
			// it is only made in this branch.
			if (getAccountInfoBodyModel!=null&& !StringUtils.isEmpty(getAccountInfoBodyModel.bindPhone)) {
				isBindPhone = true;
				initPoupwindow();
			} else {
				isBindPhone = false;
				tv_bindPhoneSuggest.setText("");
			}
			// When set, the final score is shown now and onResume will not start the animated
			// check.
			isSafe = HRPreferencesHelper.getInstance().getBoolean(is_safe, false);
		if (isSafe) {
			doSafe();
		}
    }
    
    private void initListener(){
    	rl_bindMobilePhone.setOnClickListener(this);
    	rl_findPayPaw.setOnClickListener(this);
    	rl_modifyPayPaw.setOnClickListener(this);
    	rl_modifyLoginPaw.setOnClickListener(this);
    	rl_openClose.setOnClickListener(this);
    	
    	bt_gestureSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		 // onActivityResult sets isForResult just before it resets the switch in code, so that
		 // change is consumed here instead of opening another gesture screen.
		 if (isForResult) {
			 isForResult = false;
		 } else {
			// Turning the switch on opens the pattern editor; turning it off asks for the current
			// pattern first, with isClose marking a request to remove it. Both results come back
			// to onActivityResult.
			if (isChecked) {
				
				Utils.toEvent(mthis, "safe_004");
				Intent intent = new Intent(HRSafeCenterActivity.this,
						GestureEditActivity.class);
				HRSafeCenterActivity.this.startActivityForResult(intent, HRDefines.Request_gesture_password_edit);
			} else {
				Intent intent = new Intent(HRSafeCenterActivity.this,
						GestureVerifyActivity.class);
				intent.putExtra("isAbleBack", true);
				intent.putExtra("isClose", true);// 判断是否为关闭手势密码
				intent.putExtra("isNext", false);
				HRSafeCenterActivity.this.startActivityForResult(intent, HRDefines.Request_gesture_password_verify);
			}
		 }
			
		}
	});
    	
    	rl_modifyGesture.setOnClickListener(this);
    }

	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity knows whether to skip the check.
        outState.putBoolean("isInspect", isInspect);
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	super.onRestoreInstanceState(savedInstanceState);
    	isInspect=savedInstanceState.getBoolean("isInspect");
    }

    @Override
   public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
    	super.onRestoreInstanceState(savedInstanceState, persistentState);
    	isInspect=savedInstanceState.getBoolean("isInspect");
    }

	@Override
	public void onResume() {
		super.onResume();
	    // A fresh check runs only when no safe result is stored and none is running or being kept.
	    // The switch is disabled until the handler's final case, so it cannot be toggled
	    // mid-check.
	    if(!isSafe&&!isInspect){
	    	tv_inspectProgress.setText("0");
			tv_inspectResult.setVisibility(View.GONE);
			bt_gestureSwitch.setFocusable(false);
			bt_gestureSwitch.setEnabled(false);
			checkAccountSafe();	    	
	    }else {
			// Path taken when the check is skipped: only the gesture row and the animation frame
			// are updated, and the score text stays as last set.
			if (!isSavedLockPattern) {
				divider_line.setVisibility(View.GONE);
				rl_modifyGesture.setVisibility(View.GONE);
			} else {
				divider_line.setVisibility(View.VISIBLE);
				rl_modifyGesture.setVisibility(View.VISIBLE);
			}
			fl_inspectAnim.setVisibility(View.GONE);
		}
	}
	
	private void initAnim(){
		if (animation==null) {
		// The image sweeps horizontally between offsets that put its edges at the screen edges,
		// assuming it starts centred: a 1080 px screen and a 200 px image give a range of -440 to
		// 440. Built once, on the first 106 message, when the image has been laid out and has a
		// width.
		int ScreenWidth = ScreenUtils.getScreenWidth(HRSafeCenterActivity.this);
		int parentUtil = Math.abs(ScreenWidth / 2);
		int imgUtil = Math.abs(img_inspect.getWidth() / 2);
		animation = new TranslateAnimation(imgUtil-parentUtil, 
				parentUtil-imgUtil,0, 0);
		animation.setDuration(1000); //设置动画持续时间
		// 100 reversing repeats of 1000 ms outlast the check, which cancels the animation itself
		// in the handler.
		animation.setRepeatCount(100);
		animation.setRepeatMode(ScaleAnimation.REVERSE);
		animation.setFillEnabled(true);
		animation.setFillAfter(true);
		}
	}
	
	private void initPoupwindow(){
		// The popup shows the masked bound phone number, so getAccountInfoBodyModel must be
		// non-null here; initDatas checks this before calling.
		View dialogView = LayoutInflater.from(this).inflate(R.layout.hr_fragment_income_help_dialog, null);
		poupwindow = new HRPoupwindow(this, ll_content);
		poupwindow.setContentView(dialogView);
		poupwindow.setIsFullScreen(true);
		poupwindow.setTouchOutSideCancel(true);
		TextView popTitle = (TextView) poupwindow
				.findViewById(R.id.title_tv);
		TextView popContent = (TextView) poupwindow
				.findViewById(R.id.content_tv);
		TextView popOkBtn = (TextView) poupwindow
				.findViewById(R.id.ok_tv);
		popTitle.setText("已绑定");
		popOkBtn.setText("好");
		popContent.setText("绑定手机号为:"+StringUtils.blurString(getAccountInfoBodyModel.bindPhone));
		popOkBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				poupwindow.dismiss();
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();	
	   // Stops the scan and the ticks. A check cut short here is marked as not running, so onResume
	   // starts it again. After a finished check isInspect stays set and onResume keeps the result.
	   if (animation!=null) {
		animation.cancel();
	 }
		if (handler != null && safeStateRunnable != null) {
			handler.removeCallbacks(safeStateRunnable);
			// Only the handler's final case enables the switch again, so a disabled switch means
			// the check had not finished.
			if (!bt_gestureSwitch.isEnabled()) {
				isInspect = false;
			}
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared because the flag is static and would otherwise stop the next instance's onResume
		// from starting a check.
		isInspect = false;
		if (animation != null) {
			animation.cancel();
			img_inspect.clearAnimation();
			animation=null;
		}
		if (handler != null && safeStateRunnable != null) {
			handler.removeCallbacks(safeStateRunnable);
			safeStateRunnable = null;
		}
		if (poupwindow!=null) {
			poupwindow=null;
		}
	}
	
	@Override
	public void onClick(View v) {
		   // The scan frame is visible from the 106 message until the final case, and every row
		   // click is refused during that time.
		   if (fl_inspectAnim.getVisibility() == View.VISIBLE) {
			   Util.showTip(mthis, "还在安全检测中，请稍等!", Toast.LENGTH_SHORT);
		   } else {

				switch (v.getId()) {
					case R.id.bind_mobile_phone_rl:
						// If the dialog cannot be shown, the masked number is given as a toast
						// instead.
						if (isBindPhone) {
							try {
								HRSafeFragmentDialog hrSafeFragmentDialog = new HRSafeFragmentDialog();
								hrSafeFragmentDialog.showAllowingStateLoss(mthis, "HRSafeCenterActivity");
							} catch (Exception e) {
								e.printStackTrace();
								Util.showTip(mthis, "绑定手机号为:" + StringUtils.blurString(getAccountInfoBodyModel.bindPhone), Toast.LENGTH_SHORT);
							}
						} else {
							// Users with isNameauthorized equal to 1 go through the
							// GodLogicHolyCrap BINDPHONE flow, whose callback clears isInspect so
							// the next onResume can check again; everyone else gets
							// BindPhoneDialogFragment.
							if (HRDBManager.shareManager().getUserEntity() != null && HRDBManager.shareManager().getUserEntity().isNameauthorized == 1) {
								Map<String, Object> map = new HashMap<>();
								map.put("isBindPhone", false);
								GodLogicHolyCrap.getInstance().initAuth(GodLogicHolyCrap.GodLogic.BINDPHONE, new GodLogicHolyCrap.IGodLogic() {
									@Override
									public void isSuccess(boolean success) {
										isBindPhone = true;
										isInspect = false;
									}
								});
								GodLogicHolyCrap.getInstance().runGod(mthis, map);
							} else {
								BindPhoneDialogFragment bindPhoneDialogFragment = new BindPhoneDialogFragment();
								bindPhoneDialogFragment.showAllowingStateLoss(mthis);
							}

						}
						break;
					case R.id.modify_gesture_rl://修改手势密码
						// An existing pattern must be verified first, with isNext carrying the
						// flow on; the request code is the edit code, so onActivityResult handles
						// it as an edit. With no pattern the editor opens directly and no result
						// is awaited.
						if (HRApplication.getApplication().getLockPatternUtils().savedPatternExists()) {
							Intent intent = new Intent(this, GestureVerifyActivity.class);
							intent.putExtra("isAbleBack", true);
							intent.putExtra("isNext", true);
							startActivityForResult(intent, HRDefines.Request_gesture_password_edit);
						} else {
							Intent intent = new Intent(this, GestureEditActivity.class);
							startActivity(intent);
						}
						break;
					case R.id.find_pay_paw_rl:
						// Only realNameStatus 0 goes to the code screen; any other status, or no
						// cached account, goes to the certificate input screen.
						if (getAccountInfoBodyModel != null && getAccountInfoBodyModel.realNameStatus == 0) {
							Intent intent = new Intent(this, VerificationCodeActivity.class);
							intent.putExtra("isNameauthorized", false);
							startActivity(intent);
						} else {
							Utils.toEvent(mthis, "safe_005");
							Intent intent = new Intent(this, HRInputCertificateActivity.class);
							startActivity(intent);
						}
						break;
					case R.id.modify_pay_paw_rl:
						Utils.toEvent(mthis, "safe_006");
						Intent intent = new Intent(this, HRModifyPasswordAcitivty.class);
						intent.putExtra("title", "修改支付密码");
						startActivity(intent);
						break;
					case R.id.modify_login_paw_rl:
						Utils.toEvent(mthis, "safe_007");
						Intent intent1 = new Intent(this, HRModifyPasswordAcitivty.class);
						intent1.putExtra("title", "修改登录密码");
						startActivity(intent1);
						break;
				}
			}

	}
	
	/**
	 * 后台进行安全状态检测
	 */
	private void checkAccountSafe() {
		// 以下为后台进行安全状态检测
			isInspect = true;
			// Tick trace: after the 500 ms delay, the first run sends 0, moves count to 1 and
			// sends 106 to start the scan; each later run, 20 ms apart, sends the current count.
			// When 99 is handled, the final case removes the runnable it has already reposted, so
			// 100 and the wrap back to 1 are normally not reached and the check takes about 2.5 s.
			count = 0;
			if (safeStateRunnable==null) {
				safeStateRunnable = new Runnable() {
					@Override
					public void run() {
						// Messages go to the main-thread queue, so the handler sees each value
						// after this run returns.
						handler.sendEmptyMessage(count);
						if (count == 100) {
							count = 1;
						} else {
							count++;
						}
						if (count == 0 || count == 1) {
							Message msg = handler.obtainMessage();
							msg.what = 106;
							handler.sendMessage(msg);
						}
						handler.postDelayed(this,20);
					}
				};
			}

			handler.postDelayed(safeStateRunnable,500);
	}
    /**
     * Created on the main thread with no looper argument, so it handles messages there; what codes
     * are tick values 0-98, 99 or 100 to finish, and 106 to start the scan.
     */
    public Handler handler=new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
            switch (msg.what) {
			case 106:
				fl_inspectAnim.setVisibility(View.VISIBLE);
				initAnim();
				img_inspect.startAnimation(animation);
			break;
			case 99:
			case 100:
				// Final step: lifts the score block 20 px with an overshoot, enables the switch
				// and writes the result. Both phone and pattern give 100 and store issafe true;
				// one of them gives 75; neither gives 50. Every case except the first stores
				// false.
				animationTranslate = new TranslateAnimation(0, 0, 0, -20);
				animationTranslate.setInterpolator(new OvershootInterpolator());
				animationTranslate.setFillAfter(true);
				animationTranslate.setDuration(1000);
				ll_inspect.startAnimation(animationTranslate);
				
				bt_gestureSwitch.setFocusable(true);
				bt_gestureSwitch.setEnabled(true);
				tv_inspectResult.setTextColor(ContextCompat.getColor(HRSafeCenterActivity.this, R.color.hr_yellow_safe_inspect));
				if (isSavedLockPattern==true) {
					divider_line.setVisibility(View.VISIBLE);
					rl_modifyGesture.setVisibility(View.VISIBLE);
					
					if (isBindPhone) {
						doSafe();
						HRPreferencesHelper.getInstance().putBoolean(is_safe, true);
					} else {
						tv_inspectProgress.setText("75");
						tv_inspectResult.setText("绑定手机，提升安全度!");
						tv_bindPhoneSuggest.setText("建议绑定");
						HRPreferencesHelper.getInstance().putBoolean(is_safe, false);
					}
				} else {
					rl_modifyGesture.setVisibility(View.GONE);
					divider_line.setVisibility(View.GONE);
					HRPreferencesHelper.getInstance().putBoolean(is_safe, false);
					if (isBindPhone) {
						tv_inspectProgress.setText("75");
						tv_bindPhoneSuggest.setText("已绑定");
						tv_inspectResult.setText("设置手势密码，提升安全度！");
					} else {
						tv_inspectProgress.setText("50");
						tv_bindPhoneSuggest.setText("建议绑定");
						tv_inspectResult.setText("绑定手机并设置手势密码，提升安全度！");
					}
				}
				// Stops the scan and the ticker; removing the runnable here is what ends the
				// check, since it reposts itself.
				if (animation != null) {
					animation.cancel();
					img_inspect.clearAnimation();
				}
				fl_inspectAnim.setVisibility(View.GONE);
				tv_inspectResult.setVisibility(View.VISIBLE);
				if(safeStateRunnable!=null){
					handler.removeCallbacks(safeStateRunnable);
				}

				break;
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
				// Every branch here writes the value, so the counter climbs from 0 to 50 in all
				// states.
				if (isBindPhone&&isSavedLockPattern) {
					tv_inspectProgress.setText(""+msg.what);
				}else if(!isBindPhone&&!isSavedLockPattern){
					if (msg.what<=50) {
						tv_inspectProgress.setText(""+msg.what);
					}
				}else{
					tv_inspectProgress.setText(""+msg.what);
				}
				break;
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 61:
			case 62:
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
				// Ticks 51-75 show only when a phone or a pattern is present, so with neither the
				// counter halts at 50, matching the final score.
				if (isBindPhone||isSavedLockPattern) {
					tv_inspectProgress.setText(""+msg.what);
				}
				break;
			case 76:
			case 77:
			case 78:
			case 79:
			case 80:
			case 81:
			case 82:
			case 83:
			case 84:
			case 85:
			case 86:
			case 87:
			case 88:
			case 89:
			case 90:
			case 91:
			case 92:
			case 93:
			case 94:
			case 95:
			case 96:
			case 97:
			case 98:
				// Ticks 76-98 show only with both, so having just one of them halts the counter at
				// 75; with both, doSafe writes 100 at the end.
				if (isBindPhone&&isSavedLockPattern) {
					tv_inspectProgress.setText(""+msg.what);
				}
				break;
			default:
				break;
			}
    	}
    };

	 @Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		// 110 is taken as the bind-phone result; clearing isInspect lets the next onResume rerun
		// the check.
		if (resultCode==110){
			isBindPhone = true;
			isInspect = false;
		}
		 }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == HRDefines.Request_gesture_password_edit) {
			isInspect = false;
			if (resultCode == Activity.RESULT_OK) {
				isInspect = false;
			} else {
				// Cancelled: the switch is set back to match whether a pattern is saved.
				// isForResult is raised only when the switch differs from that state, that is when
				// setChecked below will flip it. Example: switched on, editor cancelled, no
				// pattern; true differs from false, so the flag is set and setChecked(false)
				// consumes it. isInspect true keeps the shown result on return.
				isForResult = bt_gestureSwitch.isChecked() != HRApplication.getApplication().getLockPatternUtils().savedPatternExists();
				isInspect = true;
				if (HRApplication.getApplication().getLockPatternUtils().savedPatternExists()) {
					bt_gestureSwitch.setChecked(true);
				} else {
					bt_gestureSwitch.setChecked(false);
				}
			}
		} else if (requestCode == HRDefines.Request_gesture_password_verify) {
			if (resultCode == Activity.RESULT_OK) {
				isInspect = false;
				// Verified to turn off: the pattern is removed and issafe cleared, so onResume
				// runs a fresh check.
				HRApplication.getApplication().getLockPatternUtils().clearLock();
				HRPreferencesHelper.getInstance().putBoolean(is_safe, false);
			} else {
				// Cancelled verify: the switch was turned off to get here, so restoring it to
				// match a saved pattern is a change the listener must ignore.
				isForResult = true;
				isInspect = true;
				if (HRApplication.getApplication().getLockPatternUtils().savedPatternExists()) {
					bt_gestureSwitch.setChecked(true);
				} else {
					bt_gestureSwitch.setChecked(false);
				}
			}
		} else if (requestCode == 110) {
			// Reloads the cached account and takes the bind state from the result code.
			isInspect = false;
			getAccountInfoBodyModel = HRDBManager.shareManager().getUserEntity();
			if (resultCode == Activity.RESULT_OK) {
				isBindPhone = true;
			} else {
				isBindPhone = false;
			}
		} else if (requestCode == 112) {
			if (resultCode == Activity.RESULT_OK) {
				// Request 112 with RESULT_OK closes this screen.
				finish();
			}
		}
		// Runs for every request code and before onResume, so the refreshed isSafe and pattern
		// state decide whether onResume rechecks.
		isSafe = HRPreferencesHelper.getInstance().getBoolean(is_safe, false);
		isSavedLockPattern = HRApplication.getApplication().getLockPatternUtils().savedPatternExists();
		if (!isSavedLockPattern) {
			divider_line.setVisibility(View.GONE);
			rl_modifyGesture.setVisibility(View.GONE);
		} else {
			divider_line.setVisibility(View.VISIBLE);
			rl_modifyGesture.setVisibility(View.VISIBLE);
		}
	}

	private void doSafe() {
		// Full score shown both at start, when issafe is stored, and at the end of a check with
		// phone and pattern present.
		tv_inspectProgress.setText("100");
		tv_inspectResult.setText("你的帐号已经很安全");
		tv_inspectResult.setTextColor(ContextCompat.getColor(HRSafeCenterActivity.this, R.color.hr_white_light_safe_center));
		tv_bindPhoneSuggest.setText("已绑定");
		tv_inspectResult.setVisibility(View.VISIBLE);
	}
}
