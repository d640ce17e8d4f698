/*
 * Shows a three-page coupon screen with one InvestmentSecuritiesFragment list for each coupon
 * state: not used, overdue and already used. It also has three tab buttons, two summary amounts
 * and an add button. initPrice fetches the account totals and pushes them into the header views,
 * the tab labels and each fragment through setTotalCount. initViewPager builds fresh fragments and
 * a new adapter, and MyPagerChangeListener restyles the tabs whenever a page is selected.
 * Fragments call back through onFragmentResult: REQUESTCODE_UPDATE reloads the totals, and
 * REQUESTCODE_ADD redeems a coupon number through addTzj, which on success reloads the totals and
 * rebuilds the pager on the first tab.
 */
package com.galdarix.hairy.ui.financial;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.datacenter.IFavourableImpl;
import com.galdarix.hairy.enums.LcjType;
import com.galdarix.hairy.idatacenter.IFavourable;
import com.galdarix.hairy.idatacenter.ISuccess;
import com.galdarix.hairy.model.TzjAccountResponseModel;
import com.galdarix.hairy.model.TzjAddResponseModel;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class InvestmentSecuritiesActivity extends BaseActivity implements View.OnClickListener, FragmentResultCallback{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate. initViewPager runs only after mViewPager is
        // found because it sets the adapter on it, and it discards the fragments created in
        // initControllsView and puts new ones in their place.
        setContentView(R.layout.hr_activity_investment_main);
        super.onCreate(savedInstanceState);
        initControllsView();
        initPrice();
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        initViewPager(0);
    }

    private TextView tv_valid;
    private TextView tv_unable;
    /**
     * Static, so each newly created instance of this activity overwrites the value left by the
     * previous one.
     */
    public static RelativeLayout rl_top;

    private void initControllsView() {
        tv_valid = (TextView) findViewById(R.id.tv_valid);
        tv_unable = (TextView) findViewById(R.id.tv_unable);

        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        mTabBtnHuo = (RelativeLayout) findViewById(R.id.huo);
        mTabBtnGu = (RelativeLayout) findViewById(R.id.gu);
        mTabBtnFund = (RelativeLayout) findViewById(R.id.fund);

        mTabBtnHuo.setOnClickListener(this);
        mTabBtnGu.setOnClickListener(this);
        mTabBtnFund.setOnClickListener(this);
        findViewById(R.id.lin_add).setOnClickListener(this);

        usableTabText = (TextView) findViewById(R.id.tv1);
        expiredTabText = (TextView) findViewById(R.id.tv2);
        usedTabText = (TextView) findViewById(R.id.tv3);
        // These three instances last only until initViewPager clears mFragments and creates
        // replacements. Page order 0, 1, 2 matches the tab buttons huo, gu and fund and the labels
        // tv1, tv2 and tv3.
        usableFragment = new InvestmentSecuritiesFragment();
        expiredFragment = new InvestmentSecuritiesFragment();
        usedFragment = new InvestmentSecuritiesFragment();

        // Each fragment reads the "type" argument in its onCreate to choose which coupon state it
        // requests and how its rows are drawn.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", LcjType.NOT_USED.getCode());
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", LcjType.OVERDUE.getCode());
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", LcjType.ALREADY_USED.getCode());
        usableFragment.setTitle("可使用");
        usableFragment.setArguments(bundle1);
        expiredFragment.setTitle("已过期");
        expiredFragment.setArguments(bundle2);
        usedFragment.setTitle("已使用");
        usedFragment.setArguments(bundle3);
        mFragments.add(usableFragment);
        mFragments.add(expiredFragment);
        mFragments.add(usedFragment);

    }

    private ViewPager mViewPager;
    private InvestmentSecuritiesFragment expiredFragment, usableFragment, usedFragment;
    private FragmentStatePagerAdapter mAdapter;
    private List<Fragment> mFragments = new ArrayList<Fragment>();

    RelativeLayout mTabBtnHuo, mTabBtnGu, mTabBtnFund;
    TextView usableTabText, expiredTabText, usedTabText;

    private int currentIndex;

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // For REQUESTCODE_ADD the intent must carry a "couponNo" extra, since data and its extras
        // are dereferenced without checks. REQUESTCODE_UPDATE never reads data, which lets a
        // fragment's pull-down refresh pass null.
        if (requestCode == REQUESTCODE_ADD) {
            String couponNo = data.getExtras().getString("couponNo");
            addTzj(couponNo);
        } else if(requestCode == REQUESTCODE_UPDATE){
            initPrice();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tab taps only move the pager with smooth scrolling; the tab styling is applied
            // afterwards by MyPagerChangeListener.onPageSelected.
            case R.id.huo:
                mViewPager.setCurrentItem(0, true);
                currentIndex = 0;
                break;
            case R.id.gu:
                mViewPager.setCurrentItem(1, true);
                currentIndex = 1;
                break;
            case R.id.fund:
                mViewPager.setCurrentItem(2, true);
                currentIndex = 2;
                break;

            case R.id.lin_add:
                HRAddInvestmentFragmentDialog hrAddInvestmentFragmentDialog = new HRAddInvestmentFragmentDialog();
                hrAddInvestmentFragmentDialog.showAllowingStateLoss(this);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the account totals and writes them into the two header views, the three tab labels
     * and each fragment's total count. The callback writes to whichever fragment instances the
     * fields hold at the moment it runs. A failure leaves the previous values on screen.
     */
    final void initPrice() {
        IFavourable iFavourable = new IFavourableImpl();
        iFavourable.getInvestmentData(mthis, new ISuccess() {
            @Override
            public void isSuccess(Object obj, String tip, int code) {

                TzjAccountResponseModel lcjAccountResponseMode = (TzjAccountResponseModel) obj;
                // Concatenating an empty string turns the numeric amount into text; passing the
                // int alone to setText would be read as a string resource id.
                tv_valid.setText(lcjAccountResponseMode.body.availableAmount + "");
                tv_unable.setText(lcjAccountResponseMode.body.willExpireAmount + "");
                usableTabText.setText("可使用(" + lcjAccountResponseMode.body.availableAmount + ")");
                expiredTabText.setText("已过期(" + lcjAccountResponseMode.body.expiredAmount + ")");
                usedTabText.setText("已使用(" + lcjAccountResponseMode.body.usedAmount + ")");

                usableFragment.setTotalCount(lcjAccountResponseMode.body.availableAmount);
                expiredFragment.setTotalCount(lcjAccountResponseMode.body.expiredAmount);
                usedFragment.setTotalCount(lcjAccountResponseMode.body.usedAmount);

            }

            @Override
            public void isFail(String tip, int code) {
            }
        });
    }


    /**
     * Redeems coupon code s. On success it reloads the totals, rebuilds the pager at page 0 and
     * shows the success dialog; on failure it only shows the returned tip.
     */
    private void addTzj(String s) {
        IFavourable iFavourable = new IFavourableImpl();
        iFavourable.addInvestmentData(mthis,s, new ISuccess() {
            @Override
            public void isSuccess(Object obj, String tip, int code) {
                TzjAddResponseModel lcjResponseModel = (TzjAddResponseModel) obj;
                initPrice();
                initViewPager(0);
                // Applies the same styling as case 0 of onPageSelected directly, so the first tab
                // shows as selected after the rebuild whatever tab was styled before.
                mTabBtnHuo.setBackground(null);
                mTabBtnGu.setBackground(null);
                mTabBtnFund.setBackground(null);
                mTabBtnHuo.setBackgroundResource(R.drawable.hr_bg_leftcorner_btn_selector);
                usableTabText.setTextColor(Util.initTextColor(mthis,R.color.white));
                Utils.toEvent(mthis,"reward_001");
                expiredTabText.setTextColor(Util.initTextColor(mthis,R.color.title_bg));
                usedTabText.setTextColor(Util.initTextColor(mthis,R.color.title_bg));
                HRAddSuccessFragmentDialog hrAddSuccessFragmentDialog = new HRAddSuccessFragmentDialog();
                hrAddSuccessFragmentDialog.showAllowingStateLoss(InvestmentSecuritiesActivity.this);
            }

            @Override
            public void isFail(String tip, int code) {
                Util.showTip(mthis, tip, Toast.LENGTH_SHORT);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 100L);
            }
        });
    }

    /**
     * Clears mFragments, creates three new fragments with their type arguments and installs a new
     * FragmentStatePagerAdapter over that list, then selects postion. Each call reassigns
     * usableFragment, expiredFragment and usedFragment, and those fields are what initPrice's
     * callback later writes to.
     */
    public void initViewPager(int postion) {
        mFragments.clear();
        usableFragment = new InvestmentSecuritiesFragment();
        expiredFragment = new InvestmentSecuritiesFragment();
        usedFragment = new InvestmentSecuritiesFragment();

        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", LcjType.NOT_USED.getCode());
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", LcjType.OVERDUE.getCode());
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", LcjType.ALREADY_USED.getCode());
        usableFragment.setTitle("可使用");
        usableFragment.setArguments(bundle1);
        expiredFragment.setTitle("已过期");
        expiredFragment.setArguments(bundle2);
        usedFragment.setTitle("已使用");
        usedFragment.setArguments(bundle3);
        mFragments.add(usableFragment);
        mFragments.add(expiredFragment);
        mFragments.add(usedFragment);


        // The adapter reads mFragments live. With the list filled in the order above, getCount
        // returns 3 and getItem(1) returns the expired-coupons fragment.
        mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int arg0) {
                return mFragments.get(arg0);
            }
        };

        mViewPager.setAdapter(mAdapter);
        // With a limit of 3 pages on each side of the current page, all three pages are kept
        // rather than destroyed when the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        // Set again on every rebuild; setOnPageChangeListener replaces the previous listener
        // instead of adding a second one.
        mViewPager.setOnPageChangeListener(new MyPagerChangeListener());

        mViewPager.setCurrentItem(postion);
    }

    /**
     * Request codes shared with the fragments through FragmentResultCallback;
     * InvestmentSecuritiesFragment sends REQUESTCODE_UPDATE on pull-down.
     */
    public static final int REQUESTCODE_ADD = 10001;
    public static final int REQUESTCODE_UPDATE = 10002;

    /**
     * Keeps the three tab buttons in step with the pager. Clearing all backgrounds first leaves a
     * drawable only on the selected tab: left-corner, plain and right-corner shapes for positions
     * 0, 1 and 2.
     */
    class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {

            mTabBtnHuo.setBackground(null);
            mTabBtnGu.setBackground(null);
            mTabBtnFund.setBackground(null);

            switch (position) {
                case 0:

                    mTabBtnHuo.setBackgroundResource(R.drawable.hr_bg_leftcorner_btn_selector);
                    // The selected tab's label turns white and the other two take title_bg. Each
                    // position also reports its own event name.
                    usableTabText.setTextColor(Util.initTextColor(mthis,R.color.white));
                    Utils.toEvent(mthis,"reward_001");
                    expiredTabText.setTextColor(Util.initTextColor(mthis,R.color.title_bg));
                    usedTabText.setTextColor(Util.initTextColor(mthis,R.color.title_bg));

                    break;
                case 1:
                    Utils.toEvent(mthis,"reward_002");
                    mTabBtnGu.setBackgroundResource(R.drawable.hr_bg_btn_selector);
                    expiredTabText.setTextColor(Util.initTextColor(mthis,R.color.white));
                    usableTabText.setTextColor(Util.initTextColor(mthis,R.color.title_bg));
                    usedTabText.setTextColor(Util.initTextColor(mthis,R.color.title_bg));

                    break;
                case 2:
                    Utils.toEvent(mthis,"reward_003");
                    mTabBtnFund.setBackgroundResource(R.drawable.hr_bg_rightcorner_btn_selector);
                    usedTabText.setTextColor(Util.initTextColor(mthis,R.color.white));
                    usableTabText.setTextColor(Util.initTextColor(mthis,R.color.title_bg));
                    expiredTabText.setTextColor(Util.initTextColor(mthis,R.color.title_bg));
                    break;
            }
            currentIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }
    }
}
