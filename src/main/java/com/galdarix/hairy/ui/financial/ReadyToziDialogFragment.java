/*
 * Shows a full-width dialog at the bottom of the screen with three account states read from the
 * locally stored user entity: real-name check, bank cards and fund account. It also lets the user
 * open the fund account. The button hands off to ToziButtonListener, whose successful
 * authorization ends in a ReadClickDialogFragment targeted at this one. A RESULT_OK in
 * onActivityResult then calls HRApi.openFundaccount. A reply with status 0 marks the stored entity
 * as opened, calls HRApi.callRefresh and dismisses the dialog. The listeners below share one
 * pattern: parse the reply, then test its status, with unparsed() covering replies Jackson cannot
 * read.
 */
package com.galdarix.hairy.ui.financial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.BaseResponseModel;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.common.AccountStatusCheck;
import com.galdarix.hairy.util.Constants;
import com.galdarix.hairy.util.UIUtils;
import com.galdarix.hairy.util.Utils;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

import java.io.IOException;

public class ReadyToziDialogFragment extends HRBaseDialogFragment implements View.OnClickListener {

	/** Stands for a reply that could not be read: not a success. */
	static BaseResponseModel unparsed() {
		BaseResponseModel response = new BaseResponseModel();
		// Status -1 keeps every status == 0 test below false. Its message is the toast text
		// OpenAccountListener and BinQueryListener show on failure.
		response.status = -1;
		response.message = "与第三方交互错误";
		return response;
	}

	TextView tv_xieyi;
	Button btn;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result opens the account; any other result leaves the dialog as it is.
		if (resultCode == Activity.RESULT_OK) {
			// Unlike OpenAccountListener, this anonymous listener shows nothing on a non-zero
			// status or on onGetBinError, so those outcomes pass silently.
			HRApi.openFundaccount(getActivity(), new OnGetBinListener() {
				@Override
				public void onGetFinish(String msg) {
					ObjectMapper mapper = new ObjectMapper();
					BaseResponseModel response = null;
					try {

						response = mapper.readValue(msg, new TypeReference<BaseResponseModel>() {
						});
					} catch (JsonParseException e) {
						e.printStackTrace();
					} catch (JsonMappingException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// A parse failure leaves response null; unparsed() stands in for it, and only
					// status 0 counts as success.
					if (response == null)
						response = unparsed();

					if (response.status == 0)
						onGet(1000);
				}

				@Override
				public void onGetBinError(String msg) {
				}

				@Override
				public void onGet(int errorCode) {
					// onGetFinish calls this with 1000, so the branch runs only when
					// Constants.ERROR_CODE_OK equals 1000.
					if (errorCode == Constants.ERROR_CODE_OK) {
						GetAccountInfoBodyModel gm = HRDBManager.shareManager().getUserEntity();
						// Writing the flag into the stored entity makes the next getUserEntity
						// call read isOpenTtj as 1, whatever callRefresh does afterwards.
						gm.isOpenTtj = 1L;
						HRDBManager.shareManager().updateUserEntry(gm);
						HRApi.callRefresh();

						// The qualified this is needed because a plain this would be the anonymous
						// listener.
						ReadyToziDialogFragment.this.dismiss();
						return;

					}

				}
			});
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Width is forced to the screen's pixel width, while the height is passed back unchanged
		// from the window's current attributes.
		getDialog().getWindow()
				.setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);

	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.hr_ready_dialog, container, false);

		return view;
	}

	@Override
	public void doOnClick(View v) {

		super.doOnClick(v);
	}

	@Override
	public void initView() {

		// full-width dialog anchored to the bottom of the screen
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.width = metrics.widthPixels;
		params.gravity = Gravity.BOTTOM;
		getDialog().getWindow().setAttributes(params);
		// disPlays dereferences img1 to img3 and tv1 to tv3, so these lookups must have run before
		// it.
		img3 = (ImageView)findViewById(R.id.img3);
		img1 = (ImageView)findViewById(R.id.img1);
		img2 = (ImageView)findViewById(R.id.img2);
		
		 tv1=(TextView)findViewById(R.id.tv1);
		 tv2=(TextView)findViewById(R.id.tv2);
		 tv3=(TextView)findViewById(R.id.tv3);
		tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
		tv_xieyi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Utils.toXieyi(getActivity(), "REACT_NATIVE_HELP_TERMS_TTJ");
			}
		});

		btn = (Button) findViewById(R.id.btn);
		// The button does not open the account itself; it starts the authorization whose success
		// leads back to onActivityResult.
		btn.setOnClickListener(new ToziButtonListener(this));
		
		close_icon=(ImageView)findViewById(R.id.close_icon);
		close_icon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ReadyToziDialogFragment.this.dismiss();
			}
		});

	}
    /**
     * Bank card count cached by disPlays and read by PassCheckCallback; it stays 0 until disPlays
     * has run.
     */
    long count_bank = 0L;
    ImageView close_icon;
	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the stored user entity on every resume, so coming back from another screen
		// shows the current states.
		disPlays();
	}
	ImageView img1,img2,img3;
	TextView tv1,tv2,tv3;
	private void disPlays() {
		GetAccountInfoBodyModel gm = HRDBManager.shareManager()
				.getUserEntity();
		count_bank = gm.bankCardCount;
		if(gm.bankCardCount==0){
			img2.setBackgroundResource(R.drawable.icon_bk_undone);
			tv2.setText("未添加");
		}else{
			img2.setBackgroundResource(R.drawable.icon_bk_done);
			// The empty-string prefix turns the long into text; a count of 2 gives "2张".
			tv2.setText(""+gm.bankCardCount+"张");
		}

		
		// Any non-zero isOpenTtj, not only 1, shows as opened.
		if(gm.isOpenTtj==0){
			img3.setBackgroundResource(R.drawable.icon_ttj_undone);
			tv3.setText("未开通");
		}else{
			tv3.setText("已开通");
			img3.setBackgroundResource(R.drawable.icon_ttj_done);
		}
		
		// Statuses 2 and 8 show as under review and 4, 6, 7 and 10 as verified, both with the done
		// icon. Statuses 0, 1, 3, 5 and 9 get the undone icon. Any other value leaves img1 and tv1
		// as they were.
		if(gm.realNameStatus==0){
			img1.setBackgroundResource(R.drawable.icon_smrz_undone);
			tv1.setText("未实名");
		}else if(gm.realNameStatus==1){
			img1.setBackgroundResource(R.drawable.icon_smrz_undone);
			tv1.setText("未扫描身份证");
		}else if(gm.realNameStatus==2||gm.realNameStatus ==8){
			img1.setBackgroundResource(R.drawable.icon_smrz_done);
			tv1.setText("审核中");
		}else if(gm.realNameStatus==3){
			img1.setBackgroundResource(R.drawable.icon_smrz_undone);
			tv1.setText("审核失败");
		}else if(gm.realNameStatus==4||gm.realNameStatus==10||gm.realNameStatus==6||gm.realNameStatus==7){
			img1.setBackgroundResource(R.drawable.icon_smrz_done);
			tv1.setText("已实名");
		}else if(gm.realNameStatus==5){
			img1.setBackgroundResource(R.drawable.icon_smrz_undone);
			tv1.setText("已过期");
		}else if(gm.realNameStatus==9){
			tv1.setText("审核失败");
			img1.setBackgroundResource(R.drawable.icon_smrz_undone);
		}
			
		
			
	}

	private void disPlay() {
		Utils.checkUserInfo(getActivity(), new BackCallback(this));
	}

	/**
	 * Calls openFundaccount directly, without the authorization, bank card or pass checks;
	 * OpenAccountListener handles the reply.
	 */
	public void openTTJ() {

		HRApi.openFundaccount(getActivity(), new OpenAccountListener(this));
	}

	private class BackCallback implements IBACK {
		ReadyToziDialogFragment parent;

		BackCallback(ReadyToziDialogFragment parent){
			this.parent = parent;
		}

		@Override
		public void userBack() {
			// getActivity() resolves to the enclosing fragment because this inner class is not
			// static.
			AccountStatusCheck.checkPass(getActivity(), new PassCheckCallback(this));
		}
	}

	/**
	 * Picks the next step from the pass-check code. CHECK_PASS_UNKNOWN shows a retry toast,
	 * CHECK_PASS_UNCOMPLETE opens WAitingActivity, and any other code goes on only if count_bank
	 * is non-zero.
	 */
	private class PassCheckCallback implements AccountStatusCheck.CheckAccountPassCallback {
		BackCallback parent;

		PassCheckCallback(BackCallback parent){
			this.parent = parent;
		}

		@Override
		public void onPass(int code) {
			if (code == AccountStatusCheck.CHECK_PASS_UNKNOWN) {

				Toast.makeText(getActivity(), "提现账户数据更新失败, 请稍后再试", Toast.LENGTH_SHORT).show();

			} else if (code == AccountStatusCheck.CHECK_PASS_UNCOMPLETE) {
				// 待完善
				Intent intent = new Intent(getActivity(), WAitingActivity.class);
				Bundle b = new Bundle();
				// WAitingActivity gets its arguments as a Bundle nested under "data", with type
				// set to 0.
				b.putInt("type", 0);
				intent.putExtra("data", b);
				getActivity().startActivity(intent);
			} else {
				// count_bank comes from the last disPlays run, not from the entity read below, so
				// a card added since then is not counted until the dialog resumes.
				if (count_bank == 0) {
					Toast.makeText(getActivity(), "您未添加银行卡", Toast.LENGTH_SHORT).show();
				} else {
					final long isOpenTtj = HRDBManager.shareManager().getUserEntity().isOpenTtj;
					if (isOpenTtj == 0L) {

						HRApi.openFundaccount(getActivity(), new OpenAccountListener(ReadyToziDialogFragment.this));
					} else {// 已开通

						GetAccountInfoBodyModel gm = HRDBManager.shareManager().getUserEntity();
						// A non-zero flag such as 2 is written back as 1; an existing 1 is
						// rewritten unchanged.
						gm.isOpenTtj = 1L;
						HRDBManager.shareManager().updateUserEntry(gm);
					}
				}
			}
		}
	}

	/**
	 * Static, so it holds the fragment in parent in order to dismiss it once the account is open.
	 * Each failure path ends in a toast.
	 */
	private static class OpenAccountListener implements OnGetBinListener {

		ReadyToziDialogFragment parent;

		OpenAccountListener(ReadyToziDialogFragment parent){
			this.parent = parent;
		}

		@Override
		public void onGetFinish(String msg) {
			ObjectMapper mapper = new ObjectMapper();
			BaseResponseModel response = null;
			try {

				// The OpenAccountTypeRef subclass fixes BaseResponseModel as the type Jackson
				// builds.
				response = mapper.readValue(msg, new OpenAccountTypeRef(this));
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (response == null)
				response = unparsed();

			// Any status other than 0, including an unparsable reply, shows the server message
			// instead.
			if (response.status == 0){
				// With status 0, onGet(1000) takes the success branch only if
				// Constants.ERROR_CODE_OK is 1000; otherwise it shows the bank card toast.
				onGet(1000);
			}else
				UIUtils.getToast("" + response.message).show();
		}

		@Override
		public void onGetBinError(String msg) {
			UIUtils.getToast("与第三方交互错误").show();

		}

		@Override
		public void onGet(int errorCode) {
			if (errorCode == Constants.ERROR_CODE_OK) {

				GetAccountInfoBodyModel gm = HRDBManager.shareManager().getUserEntity();
				gm.isOpenTtj = 1L;
				HRDBManager.shareManager().updateUserEntry(gm);

				HRApi.callRefresh();
				parent.dismiss();
				return;

			} else {
				// Any code other than Constants.ERROR_CODE_OK ends here with the same bank card
				// message.
				UIUtils.getToast("您还未添加用于提现的银行卡，请在我的-银行卡管理中添加").show();
			}

		}


	}

	/**
	 * Subclassing TypeReference lets Jackson read the generic argument from the class declaration;
	 * the parent field plays no part in that.
	 */
	private static class OpenAccountTypeRef extends TypeReference<BaseResponseModel> {
		OpenAccountListener parent;

		OpenAccountTypeRef(OpenAccountListener parent){
			this.parent = parent;
		}
	}

	/**
	 * Parses replies the same way as OpenAccountListener and shows the server message for any
	 * non-zero status.
	 */
	private static class BinQueryListener implements OnGetBinListener {
		BackCallback parent;

		BinQueryListener(BackCallback parent){
			this.parent = parent;
		}

		@Override
		public void onGetFinish(String msg) {
			ObjectMapper mapper = new ObjectMapper();
			BaseResponseModel response = null;
			try {
				response = mapper.readValue(msg, new BaseResponseTypeRef(this));
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (response == null)
				response = unparsed();

			if (response.status == 0)
				onGet(1000);
			else {
				UIUtils.getToast("" + response.message).show();
			}
		}

		@Override
		public void onGetBinError(String msg) {

			UIUtils.getToast("与第三方交互错误").show();

		}

		@Override
		public void onGet(int errorCode) {

			if (errorCode == Constants.ERROR_CODE_OK) {
				Intent intent = new Intent();
				intent.putExtra("data", "ttzMoney");
				intent.setAction("ttz_role");

			} else {
				UIUtils.getToast("您还未添加用于提现的银行卡，请在我的-银行卡管理中添加").show();
			}
		}
	}

	/**
	 * Same role as OpenAccountTypeRef, for the replies BinQueryListener parses.
	 */
	private static class BaseResponseTypeRef extends TypeReference<BaseResponseModel> {
		BinQueryListener parent;

		BaseResponseTypeRef(BinQueryListener parent){
			this.parent = parent;
		}
	}

	/**
	 * Implemented by BackCallback, which Utils.checkUserInfo receives from disPlay.
	 */
	public interface IBACK {
		void userBack();
	}

}
