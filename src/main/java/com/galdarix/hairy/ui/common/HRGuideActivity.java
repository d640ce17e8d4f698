/*
 * Runs a three-page guide in a ViewPager with three dot indicators and fills the second page with
 * statistics fetched from the server. initControllsView builds the three fragments in page order
 * into mFragments, and the pager adapter serves pages straight from that list. initData fires
 * HRApi.queryHryStat and, on a good response, copies the values into fields and pushes them into
 * the second fragment. Both calls run before the pager is set up, so the list is full when the
 * adapter is attached and the fragment exists when the response arrives.
 */
package com.galdarix.hairy.ui.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.HryStatResponseModel;
import com.galdarix.hairy.net.HRApi;

import org.codehaus.jackson.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

public class HRGuideActivity extends BaseActivity
{
	private FragmentStatePagerAdapter mAdapter;
	private ViewPager mViewPager;
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private GuadeOneFragment mGuadeOneFragment;
	GuadeTwoFragment mGuadeTwoFragment;
	private GuadeThreeFragment mGuadeThreeFragment;
	String mMemberCount;//用户数量
	String mExceedPercent;//打败%
	String mTradeAmout;//清理资产

	String mAccumulatedProfit;
	private ImageView imageView_mark1, imageView_mark2, imageView_mark3;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.hr_guide_avtivity);
		super.onCreate(savedInstanceState);
		initControllsView();
		initData();
		imageView_mark1 = (ImageView) findViewById(R.id.img_mark1);
		imageView_mark2 = (ImageView) findViewById(R.id.img_mark2);
		imageView_mark3 = (ImageView) findViewById(R.id.img_mark3);
		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);

		mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager())
		{
			@Override
			public int getCount()
			{
				return mFragments.size();
			}

			@Override
			public Fragment getItem(int arg0)
			{
				// Each call returns the same instance held in mFragments rather than creating a
				// new fragment.
				return mFragments.get(arg0);
			}
		};


		mViewPager.setAdapter(mAdapter);
		// With three pages, a limit of 2 keeps every other page within range of whichever page is
		// current, so no page is destroyed while swiping.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageSelected(int position)
			{
				// Page index i lights dot i+1 in blue and greys the other two; for example,
				// swiping to position 2 greys marks 1 and 2 and turns mark 3 blue.
				if (position == 1)
				{
					imageView_mark1.setImageResource(R.drawable.icon_guade_dian_gray);
					imageView_mark2.setImageResource(R.drawable.icon_guade_dian_bule);
					imageView_mark3.setImageResource(R.drawable.icon_guade_dian_gray);
				}
				else if (position == 0)
				{
					imageView_mark1.setImageResource(R.drawable.icon_guade_dian_bule);
					imageView_mark2.setImageResource(R.drawable.icon_guade_dian_gray);
					imageView_mark3.setImageResource(R.drawable.icon_guade_dian_gray);
				}
				else if (position == 2)
				{
					imageView_mark1.setImageResource(R.drawable.icon_guade_dian_gray);
					imageView_mark2.setImageResource(R.drawable.icon_guade_dian_gray);
					imageView_mark3.setImageResource(R.drawable.icon_guade_dian_bule);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
			}

			@Override
			public void onPageScrollStateChanged(int arg0)
			{
			}
		});
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setCurrentItem(0);
	}

	private void initControllsView()
	{
		mGuadeOneFragment = new GuadeOneFragment();
		mGuadeTwoFragment = new GuadeTwoFragment();
		mGuadeThreeFragment = new GuadeThreeFragment();
		// The titles follow list order, which is also page order in the pager.
		mGuadeOneFragment.setTitle("引导页1");
		mGuadeTwoFragment.setTitle("引导页2");
		mGuadeThreeFragment.setTitle("引导页3");
		mFragments.add(mGuadeOneFragment);
		mFragments.add(mGuadeTwoFragment);
		mFragments.add(mGuadeThreeFragment);
	}

	public void initData()
	{
		HRApi.queryHryStat(this, new OnGetBinListener()
		{

			@Override
			public void onGetFinish(String bt)
			{
				// Parses the raw response text into HryStatResponseModel through a Jackson type
				// reference.
				HryStatResponseModel hs = JsonUtil.fromJson(bt, new TypeReference<HryStatResponseModel>()
				{
				});
				// A failed parse, a non-zero status or a missing body leaves the fields and the
				// second page unchanged; network errors and progress reports are ignored below.
				if (hs != null && hs.status == 0 && hs.body != null)
				{
					mMemberCount = hs.body.memberCount;
					mExceedPercent = hs.body.exceedPercent;
					mTradeAmout = hs.body.tradeAmout;
					mAccumulatedProfit = hs.body.accumulatedProfit;
					// Only the second page gets the data, as accumulated profit, member count and
					// trade amount, in that order.
					mGuadeTwoFragment.setData(mAccumulatedProfit, mMemberCount, mTradeAmout);
				}
			}

			@Override
			public void onGetBinError(String msg)
			{

			}

			@Override
			public void onGet(int progress)
			{

			}
		});

	}

}
