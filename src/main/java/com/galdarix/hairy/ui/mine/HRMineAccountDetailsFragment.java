/*
 * Builds the account management list from the account info passed as an argument and sends taps on
 * its rows to bank cards, password management, real-name verification or mobile binding. itemList
 * is built in a fixed order, and onItemClicked, onActivityResult and updateAccountInfo address
 * rows by index: 1 header, 3 bank cards, 4 passwords, 6 real name, 7 mobile. Adding or reordering
 * rows therefore means changing those indexes too. Results for request codes 10002 and 10003
 * update accountInfo and the affected rows in place and call notifyDataSetChanged instead of
 * rebuilding the list.
 */
package com.galdarix.hairy.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.base.HRCommonActivity;
import com.galdarix.hairy.ui.common.adapter.group.AccountListAdapter;
import com.galdarix.hairy.ui.common.adapter.group.AccountListItem;
import com.galdarix.hairy.ui.home.HRMainActivity;
import com.galdarix.hairy.ui.login.LoginHelper;
import com.galdarix.hairy.ui.widget.HRTitleView;
import com.galdarix.hairy.util.FragmentUtils;
import com.galdarix.hairy.util.StringUtils;

import java.util.ArrayList;

/**
 * 账户管理界面
 */
public class HRMineAccountDetailsFragment extends HRBaseFragment {
	
	ArrayList<AccountListItem> itemList;
	/**
	 * Set in createContentView, with an empty model when there are no arguments. updateAccountInfo
	 * replaces it, and onActivityResult edits it in place.
	 */
	GetAccountInfoBodyModel accountInfo;
	AccountListAdapter adapter;
	
	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			this.accountInfo = (GetAccountInfoBodyModel) args.getSerializable("account_info");
		} else {
			this.accountInfo = new GetAccountInfoBodyModel();
		}
		return inflater.inflate(R.layout.hr_fragment_group_list_view, container, false);
	}

	@Override
	public void initViews() {
		((HRTitleView)findView(R.id.title_view)).setTitle(Integer.valueOf(R.string.mine_name));
		
		itemList = new ArrayList<AccountListItem>();
		itemList.add(AccountListItem.createSpace(0, ""));
		String mobile = StringUtils.maskText(this.accountInfo.account);
		String name = "";
		// With a real name, the title gets "(已认证)" unless isNameauthorized is 0, in which case it
		// gets "(未认证)". Any other value, for example 2, still shows "(已认证)". With no real name,
		// the title is just "未认证".
		if (!TextUtils.isEmpty(this.accountInfo.realName)) {
			name = this.accountInfo.realName + "(已认证)";
			if (this.accountInfo.isNameauthorized == 0L) {
				name = this.accountInfo.realName + "(未认证)";
			}
		} else {
			name = "未认证";
		}
		itemList.add(AccountListItem.createHeader(R.drawable.ic_mine_logo, 0,
				name, R.style.text_30_black, mobile, R.style.text_28_bebebe, "http://avatarurl"));
		itemList.add(AccountListItem.createSpace(0, ""));
		// The bank card count is shown as text followed by the unit "张".
		itemList.add(AccountListItem.createItem(R.drawable.ic_bank_card_yellow, R.drawable.ic_arrow,
				getResources().getString(R.string.mine_bank_card), R.style.text_30_black, String.valueOf(this.accountInfo.bankCardCount), R.style.text_30_Orange, "张", R.style.text_30_gray));
		itemList.add(AccountListItem.createItem(R.drawable.ic_mine_passwords, R.drawable.ic_arrow,
				getResources().getString(R.string.mine_password_manage), R.style.text_30_black, "", 0, "", 0));
		itemList.add(AccountListItem.createSpace(0, ""));
		
		// 实名认证
		String nameVerify = "未实名";
		int drawableOrange = R.drawable.ic_arrow;
		// Only exactly 1 marks the user as verified and removes the arrow. drawableOrange is then
		// reused for the mobile row below.
		if (this.accountInfo.isNameauthorized == 1L) {
			nameVerify = "已认证";
			drawableOrange = 0;
		}
		itemList.add(AccountListItem.createItem(R.drawable.ic_mine_real_name, drawableOrange,
				getResources().getString(R.string.mine_real_name), R.style.text_30_black, nameVerify, R.style.text_30_bebebe, "", 0));
		// 手机绑定
		String mobileBind = "未绑定";
		// An unbound phone keeps the arrow and shows "未绑定"; a bound one shows the masked number
		// with no arrow.
		if (TextUtils.isEmpty(this.accountInfo.bindPhone)) {
			drawableOrange = R.drawable.ic_arrow;
		} else {
			drawableOrange = 0;
			mobileBind = StringUtils.maskText(this.accountInfo.bindPhone);
		}
		itemList.add(AccountListItem.createItem(R.drawable.ic_mine_mobile_phone, drawableOrange,
				getResources().getString(R.string.mine_binding_mobile_phone), R.style.text_30_black, mobileBind, R.style.text_30_bebebe, "", 0));
		ListView listView = (ListView) findView(R.id.group_listview);
		this.adapter = new AccountListAdapter(getActivity(), itemList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onViewClicked(View v) {
		
	}

	@Override
	public void onItemClicked(AdapterView<?> parent, View view, 
			int position, long id) {
		super.onItemClicked(parent, view, position, id);
		// Positions equal itemList indexes because the list has no header views, so the spacer
		// rows 0, 2 and 5 and the header row 1 do nothing.
		if (position == 1) {
			// 头像条目不响应点击
		} else if (position == 3) {
			// Opening the bank cards first goes through a login check, and the callback holds this
			// fragment.
			LoginHelper.checkLogin(getActivity(), new BankCardLoginCallback(this));
		} else if (position == 4) {
			HRPasswordManageFragment f = new HRPasswordManageFragment();
			f.putArgument("accountInfo", this.accountInfo);
			f.prepareForPush();
			FragmentUtils.addFragment(getFragmentManager(), f);
		} else if (position == 6) {
			// Rows that are already verified or bound ignore taps, which matches their missing
			// arrow.
			if (this.accountInfo.isNameauthorized != 1L) {
				HRCommonActivity.startForResult(this, 10002, HRRealNameVerifyFragment.class, null);
			}
		} else if (position == 7) {
			if (TextUtils.isEmpty(this.accountInfo.bindPhone)) {
				HRCommonActivity.startForResult(this, 10003, HRBindingMobilePhoneFragment.class, null);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The mobile row loses its arrow even when the returned phone is empty; in that case the
		// empty value is stored and shown without masking.
		if (resultCode == Activity.RESULT_OK && requestCode == 10003) {
			//手机绑定返回手机号
			if (data != null) {
				String phone = data.getStringExtra("phone");
				this.accountInfo.bindPhone = phone;
				if (!TextUtils.isEmpty(phone)) {
					phone = StringUtils.maskText(phone);
				}
				AccountListItem item = itemList.get(7);
				item.arrowResId = 0;
				item.valueText = phone;
				adapter.notifyDataSetChanged();
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == 10002) {
			// The user is marked as verified even when data is null. In that case realName keeps
			// its earlier value, and the title falls back to "未认证" if it was empty.
			AccountListItem item = itemList.get(6);
			item.valueText = "已认证";
			item.arrowResId = 0;
			this.accountInfo.isNameauthorized = 1L;
			if (data != null) {
				this.accountInfo.realName = data.getStringExtra("name");
			}
			String name = "";
			if (!TextUtils.isEmpty(this.accountInfo.realName)) {
				name = this.accountInfo.realName + "(已认证)";
			} else {
				name = "未认证";
			}
			itemList.get(1).titleText = name;
			adapter.notifyDataSetChanged();
			FragmentActivity activity = getActivity();
			// The main activity's profile name is kept in step with the header title.
			if (activity instanceof HRMainActivity)
				((HRMainActivity) activity).setProfileName(name);
		}
	}

	/**
	 * Needs initViews to have run, because itemList and adapter are created there. The real-name
	 * and mobile rows only move toward the verified or bound state: an empty realName or bindPhone
	 * leaves the row as it was. The real-name row is driven by realName, not by isNameauthorized.
	 */
	public void updateAccountInfo(GetAccountInfoBodyModel info) {
		this.accountInfo = info;
		itemList.get(3).valueText = String.valueOf(this.accountInfo.bankCardCount);
		AccountListItem item = itemList.get(6);
		if (!TextUtils.isEmpty(this.accountInfo.realName)) {
			item.valueText = "已认证";
			item.arrowResId = 0;
		}
		String name = "";
		if (!TextUtils.isEmpty(this.accountInfo.realName)) {
			name = this.accountInfo.realName + "(已认证)";
		} else {
			name = "未认证";
		}
		itemList.get(1).titleText = name;
		
		if (!TextUtils.isEmpty(this.accountInfo.bindPhone)) {
			item = itemList.get(7);
			item.arrowResId = 0;
			item.valueText = StringUtils.maskText(this.accountInfo.bindPhone);
		}
		adapter.notifyDataSetChanged();
	}
}
