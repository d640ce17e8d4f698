/*
 * Shows the 理财金 account: header totals and per-tab counts come from HRApi.queryFinancGold, above a
 * ViewPager holding three fragments for available, expired and used gold. Three tab layouts jump
 * the pager to pages 0, 1 and 2. initControllsView must run first, because it finds the text views
 * that the query callback writes into and fills mFragments, which the pager adapter serves by
 * index.
 */
package com.galdarix.hairy.ui.financial;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.LcjAccountResponseMode;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

@SuppressLint("ResourceAsColor")
public class FinancialGoldActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * ViewPager控件
	 */
	private ViewPager mViewPager;
	/**
	 * Fragment集合
	 */
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	/**
	 * Serves the prebuilt fragments from mFragments, so page order follows the order in which they
	 * were added.
	 */
	private FragmentStatePagerAdapter mAdapter;
	/**
	 * 三个Tab对应的布局
	 */
	private RelativeLayout mTabBtnHuo, mTabBtnGu, mTabBtnFund;
	private TextView tv1,tv2,tv3;
	/**
	 * Static, so it is shared by every instance, and each onCreate replaces it with the current
	 * layout's view.
	 */
	public static RelativeLayout rl_top;
	TextView tv_total,tv_unable;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hr_activity_finacalgold_main);
		super.onCreate(savedInstanceState);
		// Must precede setAdapter, because getCount reads mFragments; with an empty list the pager
		// would show no pages.
		initControllsView();
		// The reply arrives later through a callback that writes into tv_total, tv_unable and
		// tv1–tv3, so those views must already be assigned by initControllsView.
		initPrice();
		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
		mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return mFragments.get(position);
			}

			@Override
			public int getCount() {
				return mFragments.size();
			}
		};

		mViewPager.setAdapter(mAdapter);
		// A limit of 3 with only three pages keeps every fragment attached, so swiping never makes
		// the state adapter destroy one.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			private int currentIndex;

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		});
		mViewPager.setCurrentItem(0);
	}

	/**
	 * 初始化所有的控件
	 */
	private void initControllsView() {
		tv_total = (TextView) findViewById(R.id.tv_total);
		tv_unable = (TextView) findViewById(R.id.tv_unable);
		rl_top = (RelativeLayout) findViewById(R.id.rl_top);
		mTabBtnHuo = (RelativeLayout) findViewById(R.id.huo);
		mTabBtnGu = (RelativeLayout) findViewById(R.id.gu);
		mTabBtnFund = (RelativeLayout) findViewById(R.id.fund);

		mTabBtnHuo.setOnClickListener(this);
		mTabBtnGu.setOnClickListener(this);
		mTabBtnFund.setOnClickListener(this);
		
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);

		GoldAvailableFragment fragment = new GoldAvailableFragment();
		
		GoldOverdueFragment fragment1 = new GoldOverdueFragment();
		
		GoldUsedFragment fragment2 = new GoldUsedFragment();
		
		fragment.setTitle("可使用");
		fragment1.setTitle("已过期");
		fragment2.setTitle("已使用");
		
		mFragments.add(fragment);
		mFragments.add(fragment1);
		mFragments.add(fragment2);
	}

	/**
	 * button的点击事件
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// Ids map to pages in the order the fragments were added: huo to 0 (可使用), gu to 1 (已过期),
		// fund to 2 (已使用).
		case R.id.huo:
			mViewPager.setCurrentItem(0, true);
			break;
		case R.id.gu:
			mViewPager.setCurrentItem(1, true);
			break;
		case R.id.fund:
			mViewPager.setCurrentItem(2, true);
			break;
		}
	}
	private void initPrice() {
		HRApi.queryFinancGold(mthis, HarNet.LoadingType.NOLOADING, 0, new OnGetBinListener() {
			
			/** The 理财金 totals: the balance, what expires within 7 days, and each tab's count. */
			@Override
			public void onGetFinish(String json) {
				LcjAccountResponseMode response = JsonUtil.fromJson(json, new TypeReference<LcjAccountResponseMode>() {
				});
				// A failed parse, a non-zero status or a missing body leaves every text as the
				// layout set it.
				if (response == null || response.status != 0L || response.body == null) {
					return;
				}
				tv_total.setText(response.body.balance);
				tv_unable.setText(response.body.next7DayExpireBalance);
				// Each count is shown in parentheses after its tab label; for example, an
				// unuseCount of 5 displays as "可使用(5)".
				tv1.setText("可使用(" + response.body.unuseCount + ")");
				tv2.setText("已过期(" + response.body.expiredCount + ")");
				tv3.setText("已使用(" + response.body.usedCount + ")");
			}
			
			@Override
			public void onGetBinError(String errorMessage) {
			}

			@Override
			public void onGet(int percent) {
			}
		
			
		});
	}
}
