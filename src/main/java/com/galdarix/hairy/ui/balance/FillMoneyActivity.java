/*
 * Shows a prompt to add a bank debit card before withdrawing, recharging or transferring in,
 * chosen by the "type" extra. onCreate reads the extras, builds the views, then asks the server
 * for the list of supported banks and writes their names into tv2 when the reply parses. The
 * button starts the bind-card flow through GodLogicHolyCrap, with a toast if it reports failure.
 * Any activity result of RESULT_OK refreshes the user info, passes RESULT_OK back to this screen's
 * caller and closes it.
 */
package com.galdarix.hairy.ui.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.SupportBankInfoModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.support.GodLogicHolyCrap;
import com.galdarix.hairy.util.Utils;

import org.codehaus.jackson.type.TypeReference;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值提现页面
 */
public class FillMoneyActivity extends BaseActivity {

	/**
	 * 1提现 2充值 11 转入
	 */
	int type = 1;
	String balance = "";
	Button btn;
	TextView tv1, tv2;
	HRTitleView hrTitleView;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so an OK result from any launched activity, whatever
		// its request code, closes this screen.
		if (resultCode == Activity.RESULT_OK) {
			Utils.checkUserInfo(mthis, null);
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_fill_nocard);
		// A missing "type" extra gives 1, the withdrawal case.
		type = this.getIntent().getIntExtra("type", 1);
		balance = this.getIntent().getStringExtra("balance");
		initView();
		// Must follow initView, because the reply callback writes into tv2.
		querySupportBankInfo();
	}

	private void querySupportBankInfo() {
		HRApi.querySupportBank(mthis, null, HarNet.LoadingType.NOLOADING, new OnGetBinListener() {

			@Override
			public void onGetFinish(String bt) {
				SupportBankInfoModel supportBankInfoModel = JsonUtil.fromJson(bt,
						new TypeReference<SupportBankInfoModel>() {
						});

				// If the reply fails to parse, has a nonzero status or has no body, tv2 keeps its
				// layout text; the error callback does nothing either.
				if (supportBankInfoModel != null && supportBankInfoModel.status == 0 && supportBankInfoModel.body != null) {
					tv2.setText("目前支持:" + supportBankInfoModel.body.bankNames);
				}

			}

			@Override
			public void onGetBinError(String msg) {

			}

			@Override
			public void onGet(int percent) {

			}
		});
	}

	private void initView() {
		hrTitleView = (HRTitleView) findViewById(R.id.title_view);
		hrTitleView.setOnRightBtnClickListener(new HRTitleView.OnRightBtnClickListener() {

			@Override
			public void onRBtnClick(View v) {
				Utils.toEvent(mthis, "fund_011");
				Utils.toAbout(mthis, "supportbank");
			}
		});
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		// 1 is withdrawal and 11 is transfer-in; any other value, 2 included, takes the recharge
		// texts.
		if(type == 1){
			hrTitleView.setTitleText("提现");
			tv1.setText("您要添加一张常用银行储蓄卡，即可使用提现服务");
		}else if(type == 11){
			hrTitleView.setTitleText("转入");
			tv1.setText("您要添加一张常用银行储蓄卡，即可使用转入服务");
		}else{
			hrTitleView.setTitleText("充值");
			tv1.setText("您要添加一张常用银行储蓄卡，即可使用充值服务");
		}
		btn = (Button) findViewById(R.id.btn);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Only transfer-in logs fund_012 before the card flow starts.
				if (type == 11) {
					Utils.toEvent(mthis, "fund_012");
				}
				// The BINDCARD callback is handed to initAuth first and runGod is called
				// afterwards with this activity; the callback only reacts to failure and shows a
				// toast.
				GodLogicHolyCrap.getInstance().initAuth(GodLogicHolyCrap.GodLogic.BINDCARD,
						new GodLogicHolyCrap.IGodLogic() {

							@Override
							public void isSuccess(boolean isSuccess) {
								if(!isSuccess){
									Utils.makeToastInfo(mthis, "资金托管开户失败");
								}
							}
						});
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("realName", HRDBManager.shareManager().getUserEntity().realName);
				GodLogicHolyCrap.getInstance().runGod(mthis);
			}
		});

	}

}
