/*
 * Hosts three product fragments in a ViewPager and keeps a row of three tab headers in step with
 * the page shown. initView builds the views, highlights tab 0 and fills the pager; initListener
 * then wires the tabs and the page listener, so it must run after initView has assigned them. Tab
 * clicks and swipes both go through initHeader, which restyles the tabs and sends a tracking event
 * for the page. The back key leaves the app instead of closing only this screen.
 */
package com.galdarix.hairy.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.financial.HRCanSellProductFragment;
import com.galdarix.hairy.ui.financial.HRProductDeadlineFragment;
import com.galdarix.hairy.ui.financial.HRProductTypeFragment;
import com.galdarix.hairy.ui.financial.HRProductsFragmentAdapter;
import com.galdarix.hairy.util.Utils;
import com.solvito.common.AutoTrackUtil;

import java.util.ArrayList;
import java.util.List;

public class FinancingActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;// 主页内容
    private RelativeLayout rl_canSellProduct;//可售产品
    private RelativeLayout rl_productType;//产品类型
    private RelativeLayout rl_timeLimit;//理财期限策略
    private TextView rl_canSellProductTitleTv;//可售产品
    private TextView rl_productTypeTitleTv;//产品类型
    private TextView rl_timeLimitTitleTv;//理财期限策略
    private FrameLayout fl_content;//首页内容显示

    private HRProductTypeFragment hrProductTypeFragment;
    private HRCanSellProductFragment hrCanSellProductFragment;
    private HRProductDeadlineFragment hrProductDeadlineFragment;

    /**
     * List order fixes the page index: 0 is HRCanSellProductFragment, 1 HRProductTypeFragment and
     * 2 HRProductDeadlineFragment, matching the ids handled in initHeader and onClick.
     */
    private List<Fragment> productFragments = new ArrayList<Fragment>();// 产品fragment列表

    private HRProductsFragmentAdapter productsAdapter;

    private FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.hr_activity_financial_layout);
        initView();
        initListener();
    }

    private void initView()
    {
        fm = getSupportFragmentManager();
        rl_canSellProduct = (RelativeLayout) findViewById(R.id.can_sell_rl);
        rl_productType = (RelativeLayout) findViewById(R.id.product_type_rl);
        rl_timeLimit = (RelativeLayout) findViewById(R.id.time_limit_rl);
        rl_canSellProductTitleTv = (TextView) findViewById(R.id.can_sell_title_tv);
        rl_productTypeTitleTv = (TextView) findViewById(R.id.product_type_title_tv);
        rl_timeLimitTitleTv = (TextView) findViewById(R.id.time_limit_title_tv);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        fl_content = (FrameLayout) findViewById(R.id.content_fl);

        // The tab row is styled for page 0 here because ViewPager starts on page 0 and the page
        // listener, added later in initListener, gets no call for that starting page.
        initHeader(0);

        hrCanSellProductFragment = HRCanSellProductFragment.newInstance("1");
        hrProductTypeFragment = new HRProductTypeFragment();
        hrProductDeadlineFragment = new HRProductDeadlineFragment();

        productFragments.add(hrCanSellProductFragment);
        productFragments.add(hrProductTypeFragment);
        productFragments.add(hrProductDeadlineFragment);

        productsAdapter = new HRProductsFragmentAdapter(getSupportFragmentManager(), productFragments);
        viewPager.setAdapter(productsAdapter);

        // A limit of 3 keeps up to three pages on each side built, which covers all three pages,
        // so swiping never destroys and rebuilds a page's view.
        viewPager.setOffscreenPageLimit(3);
    }

    private void initListener() {
        rl_canSellProduct.setOnClickListener(this);
        rl_productType.setOnClickListener(this);
        rl_timeLimit.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page change, by swipe or by setCurrentItem from a tab click, sends
                // finance_001, updates the AutoTrackUtil flags and then restyles the tabs.
                Utils.toEvent(mthis, "finance_001");
                AutoTrackUtil.getInstance().setIsFirstFinanceActivityStart(false);
                AutoTrackUtil.getInstance().setIsFinanceFragmentSwitch(true);
                initHeader(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {// viewpager状态改变

            }
        });

    }

    private void initHeader(int id) {

        // All three tabs are reset to the plain style first so that only the tab chosen below ends
        // up highlighted.
        rl_canSellProduct.setBackgroundResource(R.color.title_bg);
        rl_productType.setBackgroundResource(R.color.title_bg);
        rl_timeLimit.setBackgroundResource(R.color.title_bg);

        rl_canSellProductTitleTv.setTextColor(ContextCompat.getColor(this, R.color.white));
        rl_productTypeTitleTv.setTextColor(ContextCompat.getColor(this, R.color.white));
        rl_timeLimitTitleTv.setTextColor(ContextCompat.getColor(this, R.color.white));

        // Each known page also sends its own event id; any other id highlights tab 0 without
        // sending one.
        switch (id) {
            case 0:
                Utils.toEvent(mthis, "finance_002");
                rl_canSellProductTitleTv.setTextColor(ContextCompat.getColor(this, R.color.title_bg));
                rl_canSellProduct.setBackgroundResource(R.drawable.hr_bg_white_blue_corner_pressed);
                break;
            case 1:
                Utils.toEvent(mthis, "finance_004");
                rl_productTypeTitleTv.setTextColor(ContextCompat.getColor(this, R.color.title_bg));
                rl_productType.setBackgroundResource(R.drawable.hr_bg_white_blue_corner_pressed);
                break;
            case 2:
                Utils.toEvent(mthis, "finance_014");
                rl_timeLimitTitleTv.setTextColor(ContextCompat.getColor(this, R.color.title_bg));
                rl_timeLimit.setBackgroundResource(R.drawable.hr_bg_white_blue_corner_pressed);
                break;
            default:
                rl_canSellProductTitleTv.setTextColor(ContextCompat.getColor(this, R.color.title_bg));
                rl_canSellProduct.setBackgroundResource(R.drawable.hr_bg_white_blue_corner_pressed);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The tabs are restyled at once; setCurrentItem then also fires onPageSelected when the
        // page changes, which restyles them again and sends the page event a second time.
        switch (v.getId()) {
            case R.id.can_sell_rl:
                initHeader(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.product_type_rl:
                initHeader(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.time_limit_rl:
                initHeader(2);
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event acts; repeats of a held key fall through to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Util.exitApp(mthis);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
