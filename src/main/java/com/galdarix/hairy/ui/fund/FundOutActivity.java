/*
 * Presents the two fund transfer-out targets, bank card and balance, as pages of a ViewPager. Each
 * fragment gets the "balance" extra received from FundMainActivity. The radio group and the pager
 * drive each other: checking a button moves the pager, and PageChangeListener forwards a page
 * selection to initHeader, which checks the matching button and logs an event. The title's right
 * button opens the history screen through TitleRightBtnListener.
 */
package com.galdarix.hairy.ui.fund;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.framework.baseactivity.BaseActivity;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金转出
 * 
 * 
 */
public class FundOutActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {
	private RadioGroup radioGroup;
	private ViewPager viewPager;
	private FundOutPagerAdapter adapter;
	HRTitleView titleView;
	private RadioButton rb_leftBt, rb_rightBt;
	/**
	 * Index 0 is the bank-card page and index 1 the balance page. onCheckedChanged and initHeader
	 * rely on this order.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Holds whatever the launching intent carried under "balance", or null when the extra is
	 * absent.
	 */
	String balance = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_fund_out);
		balance = getIntent().getStringExtra("balance");
		initView();
		// 初始化监听
		initListener();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		radioGroup = (RadioGroup) findViewById(R.id.rgFundOut);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		titleView = (HRTitleView) findViewById(R.id.title_view);
		radioGroup.setOnCheckedChangeListener(this);
		rb_leftBt = (RadioButton) findViewById(R.id.rbLeftBtn);
		rb_rightBt = (RadioButton) findViewById(R.id.rbRightBtn);
		FundOutToBankCardFragment fundOutToBankCardFragment = new FundOutToBankCardFragment();
		fundOutToBankCardFragment.setTitle("转出到银行卡");
		// Each value is added and then committed before the fragment joins the list that the
		// adapter serves.
		fundOutToBankCardFragment.addValues("balance", balance);
		fundOutToBankCardFragment.commitAddValues();
		fragments.add(fundOutToBankCardFragment);
		FundOutToBalanceFragment fragment = new FundOutToBalanceFragment();
		fragment.setTitle("转出到余额");
		fragment.addValues("balance", balance);
		fragment.commitAddValues();
		fragments.add(fragment);
		// The adapter reads the fragments list directly, so both pages must be added before
		// setAdapter.
		adapter = new FundOutPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
	}

	private void initListener() {
		// 设置初始值,选择页
		rb_leftBt.setChecked(true);
		titleView.setOnRightBtnClickListener(new TitleRightBtnListener(this));
		// 添加监听器
		radioGroup.setOnCheckedChangeListener(this);
		viewPager.addOnPageChangeListener(new PageChangeListener(this));
	}

	/**
	 * Checking a button triggers onCheckedChanged, which calls setCurrentItem for the page already
	 * selected.
	 */
	void initHeader(int position) {
		if (position == 0) {
			rb_leftBt.setChecked(true);
			Utils.toEvent(mthis, "fund_029");
		} else {
			Utils.toEvent(mthis, "fund_030");
			rb_rightBt.setChecked(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Logs the bank-card page event on every resume, whichever page is showing.
		Utils.toEvent(mthis, "fund_029");
	}

	/**
	 * 手动指定checkBox改变事件
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.rbLeftBtn) {
			viewPager.setCurrentItem(0);
		} else if (checkedId == R.id.rbRightBtn) {
			viewPager.setCurrentItem(1);
		}
	}

	/**
	 * ViewPager适配器
	 * 
	 * 
	 */
	class FundOutPagerAdapter extends FragmentPagerAdapter {
		public FundOutPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	public static final String FUND_OUT_TO_BANKCORD = "FUND_OUT_TO_BANKCORD";
	public static final String FUND_OUT_TO_BALANCE = "FUND_OUT_TO_BALANCE";
}
