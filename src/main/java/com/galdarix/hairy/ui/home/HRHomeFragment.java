/*
 * Shows the home screen, a pager of product-list pages with a tab strip whose tab area stays
 * hidden until tab data arrives. initViews builds the pager and adapter, then requests tabs if the
 * user is logged in. The activity's updateHomeTabs passes the tabs to showTabs, which fills the
 * adapter, reveals the tab area, shows a one-time help popup and sets the scroll arrows. Other
 * methods forward balance data to the adapter or refresh attached list pages.
 */
package com.galdarix.hairy.ui.home;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.galdarix.hairy.R;
import com.galdarix.hairy.util.AcceleratorManager;
import com.galdarix.hairy.util.DensityUtils;
import com.galdarix.hairy.model.LogUtil;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.BalanceCheckBodyModel;
import com.galdarix.hairy.model.api.model.GetHomeTabsBodyModel;
import com.galdarix.hairy.model.db.AccountDb;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.financ.HRProductListFragment;
import com.galdarix.hairy.ui.financ.adapter.HRProductTypePageAdapter;
import com.galdarix.hairy.ui.home.data.HomeDataLoader;
import com.galdarix.hairy.ui.widget.HRTitleView;
import com.galdarix.hairy.ui.widget.viewpagerindicator.TabPageIndicator;

import java.util.List;

/**
 * 首页标签以及列表页
 */
public class HRHomeFragment extends HRBaseFragment {

    private RelativeLayout tabLayout;
    private View divider;
    ViewPager viewPager;
    private boolean showLeftView;
    private TabPageIndicator tabIndicator;
    View leftButton;
    View rightButton;
    HRProductTypePageAdapter productAdapter;
    PopupWindow guidePopup;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, or without this key, the flag keeps its default of false and the
            // title's left button is hidden.
            showLeftView = bundle.getBoolean("showLeftView");
        }
        return inflater.inflate(R.layout.hr_fragment_home, container, false);
    }

    @Override
    public void initViews() {

        HRTitleView titleView = (HRTitleView) findView(R.id.title_view);
        titleView.setLeftVisible(showLeftView);

        viewPager = (ViewPager) findView(R.id.viewPager_home);
        productAdapter = new HRProductTypePageAdapter(getChildFragmentManager());

        // Keeps up to three pages on each side of the current one alive, so moving among nearby
        // tabs does not rebuild their list fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(productAdapter);
        // The tab request only goes out when logged in; otherwise the pager keeps whatever the
        // adapter starts with.
        loadHomeTabs();

        leftButton = findView(R.id.iv_left);
        rightButton = findView(R.id.iv_right);

        tabIndicator = (TabPageIndicator) findView(R.id.tabPageIndicator);
        tabIndicator.setViewPager(viewPager);
        // Gray while tabs are absent; showTabs switches it to white once real tabs arrive.
        tabIndicator.setBackgroundResource(R.color.background_color_gray);
        tabIndicator.setOnPageChangeListener(new HomeRouter(this));

        divider = findView(R.id.divider);
        divider.setVisibility(View.INVISIBLE);

        tabLayout = (RelativeLayout) findView(R.id.layoutTab);
        // Stays hidden, along with the divider, until showTabs receives non-null tab data.
        tabLayout.setVisibility(View.INVISIBLE);
    }

    private void showGuide() {
        // Returns when the flag stored under this class's name is true; with no stored value the
        // default false lets the popup show.
        if (AcceleratorManager.getInstance().getBoolean(HRHomeFragment.class.getName(), false)) {
            return;
        }
        if (getActivity() == null)
            return;
        // The popup is built once and reused; if it is already on screen the method returns so it
        // is not shown twice.
        if (guidePopup == null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View contentView = inflater.inflate(R.layout.hr_layout_home_guide_help, null);
            guidePopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        } else {
            if (guidePopup.isShowing())
                return;
        }
        guidePopup.setTouchable(true);
        guidePopup.setTouchInterceptor(new GuideTouchListener(this));
        guidePopup.setOnDismissListener(new GuideDismissListener(this));
        guidePopup.setBackgroundDrawable(new BitmapDrawable());
        try {
            // Places the popup below the title view, shifted up by 50 dp. Showing can throw when
            // the activity window is no longer valid, so the failure is only logged.
            guidePopup.showAsDropDown(findView(R.id.title_view), 0, DensityUtils.dpToPx(getActivity(), -50.0F));
        } catch (Exception e) {
            LogUtil.e("is your activity running?", e);
        }
    }

    public void showTabs(List<GetHomeTabsBodyModel> datas) {
        if (datas == null)
            return;
        // Proceeds only while the adapter has at most one page, so tabs are applied once. Once
        // five tabs are set, the count is 5 and any later call returns here.
        if (productAdapter.getCount() > 1)
            return;
        tabIndicator.setBackgroundResource(R.color.background_color_bright_white);
        tabLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        productAdapter.setTabs(datas);
        tabIndicator.notifyDataSetChanged();
        showGuide();
        // With more than four tabs, for example six, only the right arrow shows. With four or
        // fewer, both arrows are hidden; the left arrow is hidden in both cases.
        if (productAdapter.getCount() > 4) {
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
        } else {// 禁用
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        }
    }

    public void refreshFragments() {
        if (productAdapter == null || productAdapter.getCount() == 0)
            return;

        // Only fragments already created and still added are refreshed; pages never instantiated
        // are left alone.
        LongSparseArray<HRProductListFragment> list = productAdapter.getFragments();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                HRProductListFragment fragment = list.valueAt(i);
                if (fragment != null && fragment.isAdded()) {
                    fragment.refresh();
                }
            }
        }
    }

    public void checkStatus() {
        // The callback gets this fragment and the current activity, which is null if the fragment
        // is detached.
        HomeDataLoader.requestStatus(new StatusCallback(this, getActivity()));
    }

    public void showBalance(BalanceCheckBodyModel model) {
        // A null model is still forwarded. The activity sends null when the balance message has a
        // non-balance payload or the user is logged out.
        if (productAdapter == null)
            return;
        productAdapter.setBalanceCheck(model);
    }

    /**
     * 已登录时发起请求
     */
    public void loadHomeTabs() {
        if (AccountDb.getInstance().isLoggedIn())
            ApiClient.getInstance().getHomeTabs(new HomeTabsCallback(this, getActivity()));
    }

    /**
     * Public data holders with no behaviour of their own.
     */
    public class TabInfo {
        public int id;
        public String title;
        public String subtitle;
    }

    public class ProductInfo {
        public String url;
        public String name;
        public String description;
        float rate;
        public int type;
        public int id;
    }

}
