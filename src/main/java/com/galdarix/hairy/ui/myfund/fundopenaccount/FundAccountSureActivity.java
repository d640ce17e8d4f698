/*
 * Shows the fund-account confirmation screen: the holder's name and ID number from an account-info
 * query, above a selectable list of bound bank cards from a second query. onCreate builds the
 * views, then LoadingData fires both requests, then the listeners are attached.
 * BankCardListListener fills bankCardList and tempBank from the card reply. The next button
 * requests an SMS code for tempBank, and VerifyCodeRequestListener turns the dialog outcome into
 * this activity's result. bankCardList, tempBank and bankCardAdapter are package-visible because
 * those two listeners read and write them.
 */
package com.galdarix.hairy.ui.myfund.fundopenaccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRTitleView;
import com.framework.widget.NoScrollListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.GetAccountInfoResponseModel;
import com.galdarix.hairy.model.GetBankCardListBodyModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.common.HRToast;
import com.galdarix.hairy.util.ImageUtils;

import org.codehaus.jackson.type.TypeReference;

import java.util.List;

public class FundAccountSureActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView tv_name; // 姓名
	private TextView tv_id_card; // 身份证
	private TextView tv_xieyi; // 基金协议

	private NoScrollListView ltv; // 银行卡。
	private Button btn;// 下一步

	/**
	 * Null until the account-info query succeeds; showUI leaves both text views unchanged while it
	 * is null.
	 */
	private GetAccountInfoBodyModel body;

	private HRTitleView title_view;

	BankCardAdapter bankCardAdapter;
	/**
	 * Null until the first successful card reply; getCount treats null as an empty list.
	 */
	List<GetBankCardListBodyModel> bankCardList;
	/**
	 * Null until the card list loads or a row is tapped, and the next button refuses to proceed
	 * while it is null.
	 */
	GetBankCardListBodyModel tempBank;// 选择的银行卡

	private HRFrameLayout4Loading loadingLayout;

	private HRToast toast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_fundopenaccount_sure_layout);
		// initView must come first because LoadingData uses loadingLayout, and the card reply
		// refreshes bankCardAdapter.
		initView();
		LoadingData();
		initListener();
	}

	private void getFundAccountCode() {
		// The holder's name and ID number come from the account info.
		HRApi.queryUserInfo(mthis, loadingLayout, HarNet.LoadingType.NOLOADING, new OnGetBinListener() {

			@Override
			public void onGetFinish(String bt) {
				GetAccountInfoResponseModel gar = JsonUtil.fromJson(bt,
						new TypeReference<GetAccountInfoResponseModel>() {
						});
				// Only this success path (through showUI) and onGetBinError end the loading state
				// started in LoadingData.
				if (gar != null && gar.status == 0) {

					body = gar.body;
					showUI();
				} else if (gar != null) {
					Util.showTip(mthis, gar.message);
				}
			}

			@Override
			public void onGetBinError(String msg) {
				loadingLayout.doRefreashFinish();
				Util.showTip(mthis, msg);
			}

			@Override
			public void onGet(int percent) {

			}
		});

	}

	private void showUI() {
		loadingLayout.doRefreashFinish();
		if (body != null) {
			tv_name.setText(body.realName);
			tv_id_card.setText(body.idNumber);
		}
	}

	private void LoadingData() {
		// The loading state is ended by the account-info request's callbacks; BankCardListListener
		// never touches loadingLayout.
		loadingLayout.doLoading();
		getFundAccountCode();
		// Both requests run at once, so the card list and the holder details can arrive in either
		// order.
		HRApi.queryBindCard(mthis, "1", "1", loadingLayout, HarNet.LoadingType.NOLOADING, new BankCardListListener(this));

	}

	private void initView() {

		tv_name = (TextView) this.findViewById(R.id.tv_name);
		tv_id_card = (TextView) this.findViewById(R.id.id_card);
		tv_xieyi = (TextView) this.findViewById(R.id.tv_xieyie);
		ltv = (NoScrollListView) this.findViewById(R.id.ltv);
		btn = (Button) this.findViewById(R.id.btn_next);
		loadingLayout = (HRFrameLayout4Loading) this.findViewById(R.id.loadingLayout);

		title_view = (HRTitleView) this.findViewById(R.id.title_view);

		toast = new HRToast(mthis);

		bankCardAdapter = new BankCardAdapter();
		ltv.setAdapter(bankCardAdapter);

	}

	private void initListener() {

		btn.setOnClickListener(this);
		ltv.setOnItemClickListener(this);

		tv_xieyi.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// tv_xieyi clicks also reach this switch but match no case, so only btn_next acts.
		switch (v.getId()) {
		case R.id.btn_next: // 下一步

			// 我点下一步的时候，选中的银行卡，然后必须再次验证短验
			if (tempBank == null) {
				Util.showTip(mthis, "请先选择一张银行卡");
				return;
			}

			// VerifyCodeRequestListener reads tempBank again when the reply arrives, not the value
			// at this moment.
			// Sends the SMS code that opens the fund account on this card.
			HRApi.getFundAccountCode(mthis, tempBank.bankcardId, HarNet.LoadingType.SYSTEMLOADING, new VerifyCodeRequestListener(this));

			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		bankCardAdapter.setSeclectItem(position);

		// Positions index bankCardList directly; the checkmark and tempBank are updated together
		// so they name the same card.
		tempBank = bankCardList.get(position);
	}

	class BankCardAdapter extends BaseAdapter {
		/**
		 * Starts at 0, so the first row shows the checkmark before any tap.
		 */
		private int selectItem;

		@Override
		public int getCount() {
			// the list is only set once the card list has loaded
			return bankCardList == null ? 0 : bankCardList.size();
		}

		@Override
		public Object getItem(int position) {
			return bankCardList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(FundAccountSureActivity.this).inflate(R.layout.hr_fund_bank_list_item,
						parent, false);

				holder = new ViewHolder(convertView);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			GetBankCardListBodyModel gm = bankCardList.get(position);
			// The icon resource is looked up by using the bank code as a resource name.
			int dateIconId = ImageUtils.getResIDByName(FundAccountSureActivity.this, gm.bankCode);
			holder.bankIcon.setImageResource(dateIconId);

			holder.bankNametv.setText(gm.bankName);

			// Takes the last four characters, e.g. "12345678" gives "5678"; cardNo needs at least
			// four characters.
			String str = gm.cardNo.substring(gm.cardNo.length() - 4, gm.cardNo.length());
			holder.cardNumberTv.setText("尾号" + str);

			// Only "1" shows the savings-card label; every other value, including other case
			// variants, shows the credit-card label.
			if (gm.cardType.equalsIgnoreCase("1")) {
				holder.cardTypeTv.setText("储蓄卡");
			} else {
				holder.cardTypeTv.setText("信用卡");
			}

			if (position == selectItem) {
				holder.img_icon_ok.setVisibility(View.VISIBLE);
			} else {
				holder.img_icon_ok.setVisibility(View.GONE);
			}

			return convertView;
		}

		public void setSeclectItem(int i) {
			selectItem = i;
			// A full redraw is needed so the previously checked row also hides its checkmark.
			bankCardAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Holds one row's views, found once when the row is inflated and kept as the row's tag for
	 * reuse.
	 */
	private class ViewHolder {
		ImageView bankIcon; // 银行icon

		ImageView img_icon_ok;

		TextView bankNametv; // 银行名称
		TextView cardTypeTv; // 银行卡类型
		TextView cardNumberTv; // 银行卡后四位

		public ViewHolder(View view) {
			bankIcon = (ImageView) view.findViewById(R.id.bank_icon);
			img_icon_ok = (ImageView) view.findViewById(R.id.img_icon_ok);
			bankNametv = (TextView) view.findViewById(R.id.bank_name_tv);

			cardTypeTv = (TextView) view.findViewById(R.id.card_type_tv);

			cardNumberTv = (TextView) view.findViewById(R.id.card_number_tv);

		}
	}

}
