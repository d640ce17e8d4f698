/*
 * Presents four fund-detail fragments in a ViewPager, with four tab views above it.
 * initControllsView looks up the tabs and fills mFragments before onCreate builds the pager
 * adapter over that list. Tapping a tab only moves the pager. The page-change listener then
 * restyles the tabs and logs an analytics event, so swiping and tapping end in the same state.
 */
package com.galdarix.hairy.ui.fund;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.util.Utils;

import java.util.ArrayList;
import java.util.List;

// 资金明细
@SuppressLint("ResourceAsColor")
public class FundHistoryActivity extends BaseActivity implements View.OnClickListener {
	private ViewPager mViewPager;
	private RelativeLayout mTabBtnHuo;
	private RelativeLayout mTabBtnGu;
	private RelativeLayout mTabBtnFund;
	private RelativeLayout mTabBtnXiao;
	private TextView tv1,tv2,tv3,tv4;
	/**
	 * The order of adding fixes the page order: indexes 0 to 3 match the huo, gu, fund and xiao
	 * tabs in onClick.
	 */
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	TextView  tv_total,tv_unable;
	public static RelativeLayout rl_top;
	private FragmentStatePagerAdapter mAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hr_activity_findhistory);
		super.onCreate(savedInstanceState);
		initControllsView();
		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
		// Page count and pages come straight from mFragments, so adding a fragment there adds a
		// page.
		mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return mFragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return mFragments.get(position);
			}

		};
		mViewPager.setAdapter(mAdapter);
		// With four pages, a limit of 4 keeps every other page's fragment alive, so switching tabs
		// doesn't rebuild them.
		mViewPager.setOffscreenPageLimit(4);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			private int currentIndex;

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {

				// All four backgrounds are cleared first so that only the selected tab keeps a
				// highlight.
				mTabBtnHuo.setBackground(null);
				mTabBtnGu.setBackground(null);
				mTabBtnFund.setBackground(null);
				mTabBtnXiao.setBackground(null);
				// Each page sets its tab background and turns the matching text view white (tv1
				// for page 0 through tv4 for page 3) while the other three take the title colour;
				// page 0 uses the left-corner drawable, page 1 the plain one, and pages 2 and 3
				// the right-corner one.
				switch (arg0) {
				case 0:
					Utils.toEvent(mthis, "fund_049");
					mTabBtnHuo.setBackgroundResource(R.drawable.hr_bg_leftcorner_btn_selector);
					tv1.setTextColor(Util.initTextColor(mthis, R.color.white));
					tv2.setTextColor(Util.initTextColor(mthis, R.color.title_bg));
					tv3.setTextColor(Util.initTextColor(mthis, R.color.title_bg));
				    tv4.setTextColor(Util.initTextColor(mthis, R.color.title_bg));
					break;
				case 1:
					Utils.toEvent(mthis, "fund_050");
					mTabBtnGu.setBackgroundResource(R.drawable.hr_bg_btn_selector);
					tv2.setTextColor(Util.initTextColor(mthis, R.color.white));
					tv1.setTextColor(Util.initTextColor(mthis, R.color.title_bg));
					tv4.setTextColor(Util.initTextColor(mthis, R.color.title_bg));
				    tv3.setTextColor(Util.initTextColor(mthis, R.color.title_bg));
					break;
				case 2:
					Utils.toEvent(mthis,"fund_052");
				mTabBtnFund.setBackgroundResource(R.drawable.hr_bg_rightcorner_btn_selector);
				tv3.setTextColor(Util.initTextColor(mthis, R.color.white));
				tv1.setTextColor(Util.initTextColor(mthis, R.color.title_bg));
				tv2.setTextColor(Util.initTextColor(mthis, R.color.title_bg));
			    tv4.setTextColor(Util.initTextColor(mthis, R.color.title_bg));
				break;
				case 3:
					Utils.toEvent(mthis,"fund_051");
				mTabBtnXiao.setBackgroundResource(R.drawable.hr_bg_rightcorner_btn_selector);
				tv3.setTextColor(Util.initTextColor(mthis, R.color.title_bg));
				tv1.setTextColor(Util.initTextColor(mthis, R.color.title_bg));
				tv2.setTextColor(Util.initTextColor(mthis, R.color.title_bg));
			    tv4.setTextColor(Util.initTextColor(mthis, R.color.white));
					break;
				default:
					break;
				}

				currentIndex = arg0;
			}

		});

		mViewPager.setCurrentItem(0);
	}

	private void initControllsView() {
		mTabBtnHuo = (RelativeLayout) findViewById(R.id.huo);
		mTabBtnGu = (RelativeLayout) findViewById(R.id.gu);
		mTabBtnFund = (RelativeLayout) findViewById(R.id.fund);
		mTabBtnXiao = (RelativeLayout) findViewById(R.id.xiao);
		mTabBtnHuo.setOnClickListener(this);
		mTabBtnGu.setOnClickListener(this);
		mTabBtnFund.setOnClickListener(this);
		mTabBtnXiao.setOnClickListener(this);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2= (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv4 = (TextView) findViewById(R.id.tv4);
		// Every fragment gets its title before it is added to mFragments.
		ShouRuFragment sf = new ShouRuFragment();
		sf.setTitle("收入");
		ZhuanChuFragment zf = new ZhuanChuFragment();
		ShouyiFragment hf = new ShouyiFragment();
		XiaoFragment xf = new XiaoFragment();
		zf.setTitle("转出");
		hf.setTitle("收益");
		xf.setTitle("消费");
		mFragments.add(sf);
		mFragments.add(zf);
		mFragments.add(hf);
		mFragments.add(xf);
	}

	@Override
	public void onClick(View v) {
		// Tab taps only switch pages with a smooth scroll; highlighting and the analytics event
		// follow through onPageSelected.
		int id = v.getId();
		switch (id) {
		case R.id.huo:
			mViewPager.setCurrentItem(0, true);

			break;
		case R.id.gu:
			mViewPager.setCurrentItem(1, true);

			break;
		case R.id.fund:
			mViewPager.setCurrentItem(2, true);

			break;
		case R.id.xiao:
			mViewPager.setCurrentItem(3, true);
				break;
		default:
			break;
		}

	}
}
