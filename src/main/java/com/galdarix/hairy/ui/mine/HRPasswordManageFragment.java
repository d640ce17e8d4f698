/*
 * Builds a password settings list whose rows are a spacer, a gesture password switch, another
 * spacer, and rows to find the pay password, reset it and reset the login password. When a gesture
 * is set, the switch starts on and a reset-gesture row is inserted at index 2. Otherwise the
 * spacer at index 2 becomes a gray hint row with a security icon. Clicks are matched by row title,
 * and gesture edit and verify results flip the switch, swap the rows around index 2 in place, and
 * then refresh the adapter. The accountInfo argument is updated from the phone binding and pay
 * password results.
 */
package com.galdarix.hairy.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.api.type.PasswordType;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.base.HRCommonActivity;
import com.galdarix.hairy.ui.common.HRGestureEditActivity;
import com.galdarix.hairy.ui.common.HRGestureVerifyActivity;
import com.galdarix.hairy.ui.common.adapter.group.AccountListAdapter;
import com.galdarix.hairy.ui.common.adapter.group.AccountListItem;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.home.HRMainActivity;
import com.galdarix.hairy.ui.login.HRResetPasswordFragment;
import com.galdarix.hairy.ui.login.HRSettingPasswordFragment;
import com.galdarix.hairy.ui.widget.HRTitleView;
import com.galdarix.hairy.util.FragmentUtils;
import com.galdarix.hairy.util.HRDefines;

import java.util.ArrayList;

/**
 * 密码管理界面
 */
public class HRPasswordManageFragment extends HRBaseFragment {
	AccountListAdapter adapter;
    /**
     * Taken from the "accountInfo" argument; results 10003 and 10009 write its bind phone and pay
     * password status.
     */
    GetAccountInfoBodyModel accountInfo;
    ListView listView;
    /**
     * Read only when gesture verification returns RESULT_OK: true clears the saved gesture and its
     * rows, while false leaves them.
     */
    boolean gestureVerifyPending;
    /**
     * Backs the adapter directly, so inserts, removals and field edits here show up after
     * notifyDataSetChanged.
     */
    ArrayList<AccountListItem> items = new ArrayList<AccountListItem>();
	
	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if(args != null) {
        	accountInfo = (GetAccountInfoBodyModel) args.getSerializable("accountInfo");
        }
        
		return inflater.inflate(R.layout.hr_fragment_group_list_view, container, false);
	}

	@Override
	public void initView() {
		((HRTitleView)findView(R.id.title_view)).setTitle(R.string.mine_password_manage);
		
		listView = (ListView) findView(R.id.group_listview);
		
		items.add(AccountListItem.createSpacer(0, ""));
        items.add(AccountListItem.createSwitchItem(getResources().getString(R.string.gesture_password), R.style.text_30_black));
		items.add(AccountListItem.createSpacer(0, ""));
		items.add(AccountListItem.createItem(0, R.drawable.ic_arrow, getResources().getString(R.string.find_paypassword), R.style.text_30_black, "", 0, "", 0));
		items.add(AccountListItem.createItem(0, R.drawable.ic_arrow, getResources().getString(R.string.reset_paypassword), R.style.text_30_black, "", 0, "", 0));
		items.add(AccountListItem.createItem(0, R.drawable.ic_arrow, getResources().getString(R.string.reset_loginpassword), R.style.text_30_black, "", 0, "", 0));
		// When enabled, the layout is 0 spacer, 1 switch, 2 reset gesture, 3 spacer, and 4 to 6
		// password rows. When disabled, the spacer at 2 is reused as the hint, so 3 to 5 are the
		// password rows.
		if(HRApplication.getInstance().getLockPatternManager().isGestureEnabled()) {
	    	items.get(1).switchState = 1;
            items.add(2, AccountListItem.createItem(0, R.drawable.ic_arrow, getResources().getString(R.string.reset_gesture_password), R.style.text_30_black, "", 0, "", 0));
	    } else {
	    	items.get(1).switchState = 0;
	    	AccountListItem item = items.get(2);
            item.title = "保护您账号的安全";
            item.titleStyle = R.style.text_24_gray;
            item.padding = 30;
            item.iconRes = R.drawable.ic_security;
	    }

		adapter = new AccountListAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(this);
		
		// Switch toggles go to PasswordSwitchListener rather than to onListItemClick.
		adapter.setOnSwitchChangeListener(new PasswordSwitchListener(this));
	}

	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onListItemClick(parent, view, position, id);
		
		// No header view is added, so the click position is the index into items. Comparing titles
		// keeps each row's action tied to it even though the reset-gesture row shifts indexes.
		AccountListItem item = items.get(position);
		if(item.title.equals(getResources().getString(R.string.reset_gesture_password))) {	//重设手势密码
			HRMainActivity.gesturePwdOpen = false;

			boolean isGesturePwdEnable = HRApplication.getInstance().getLockPatternManager().isGestureEnabled();
	        if(isGesturePwdEnable) {
	        	Intent verifyIntent = new Intent(getActivity(), HRGestureVerifyActivity.class);
	            verifyIntent.putExtra("isAbleBack", true);
	            verifyIntent.putExtra("isNext", true);
	            startActivityForResult(verifyIntent, HRDefines.Request_gesture_password_verify);
	            
	            // A successful Request_gesture_password_verify result clears the gesture only while
	            // this flag is true, so verifying from this row leaves the gesture in place.
	            gestureVerifyPending = false;
	        } else {
	            startActivity(new Intent(getActivity(), HRGestureEditActivity.class));
	        }
		} else if(item.title.equals(getResources().getString(R.string.find_paypassword))) { //找回支付密码
			requestPasswordVerify(0);
		} else if(item.title.equals(getResources().getString(R.string.reset_paypassword))) { //重设支付密码
			requestPasswordVerify(1);
		} else if(item.title.equals(getResources().getString(R.string.reset_loginpassword))) { //重设登录密码
			HRResetPasswordFragment fragment = new HRResetPasswordFragment();
			Bundle paramsBundle = new Bundle();
			// The password type travels under the PasswordType class name as its key, with the
			// login type's value.
			paramsBundle.putString(PasswordType.class.getName(), PasswordType.Password_Login.getValue());
			fragment.setArguments(paramsBundle);
			FragmentUtils.showFragment(getFragmentManager(), fragment);
		}
	}
	
	/**
	 * Type 0 is used to find the pay password and 1 to reset it; it reaches PasswordVerifyCallback
	 * together with the loading dialog when getBankCardList is called.
	 */
	private void requestPasswordVerify(final int type) {
		final LoadingDialog dialog = LoadingDialog.show(getActivity());
		ApiClient.getInstance().getBankCardList(new PasswordVerifyCallback(this, getActivity(), dialog, type));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Once a phone comes back for 10003, the pay password setting screen is chained as request
		// 10009 with setting type 0 and the pay password type.
		if(resultCode == Activity.RESULT_OK && requestCode == 10003) {
			accountInfo.bindPhone = data.getStringExtra("phone");
			
			Bundle argsBundle = new Bundle();
	    	argsBundle.putInt("setting_password_type", 0);
	    	argsBundle.putString(PasswordType.class.getName(), PasswordType.Password_Pay.getValue());
	    	HRCommonActivity.startForResult(HRPasswordManageFragment.this, 10009, HRSettingPasswordFragment.class, argsBundle);
		} else if(resultCode == Activity.RESULT_OK && requestCode == 10009) {
			accountInfo.memberPaypasswdStatus = 0L;
		} else if(requestCode ==  HRDefines.Request_gesture_password_edit) {
			if(HRApplication.getInstance().getLockPatternManager().isGestureEnabled()) {
				items.get(1).switchState = 1;
		        // Inserting at 2 pushes the hint row to index 3, which is then blanked back into a
		        // spacer.
		        items.add(2, AccountListItem.createItem(0, R.drawable.ic_arrow, getResources().getString(R.string.reset_gesture_password), R.style.text_30_black, "", 0, "", 0));
				
				AccountListItem item = items.get(3);
				item.title = "";
				item.titleStyle = 0;
				item.padding = 0;
				item.iconRes = 0;
			} else {
				items.get(1).switchState = 0;
			}
			adapter.notifyDataSetChanged();
		} else if(requestCode == HRDefines.Request_gesture_password_verify) {
        	if(resultCode == Activity.RESULT_OK) {
        		if(gestureVerifyPending) {
        			HRApplication.getInstance().getLockPatternManager().clearGesture();
        			
        			items.get(1).switchState = 0;
        			// Removing the reset row moves the spacer from 3 back to 2, where it becomes
        			// the hint row again.
        			items.remove(2);
        			AccountListItem item = items.get(2);
        			item.title = "保护您账号的安全";
        			item.titleStyle = R.style.text_24_gray;
        			item.padding = 30;
        			item.iconRes = R.drawable.ic_security;
        			
        			adapter.notifyDataSetChanged();
        		}
        	} else if(resultCode == HRGestureVerifyActivity.RESULT_CODE_EXIT) {
        		((HRMainActivity)getActivity()).currentPage();
        	} else {
        		// Any other result turns the switch back on.
        		items.get(1).switchState = 1;
        		adapter.notifyDataSetChanged();
        	}
        }
	}
	
}
