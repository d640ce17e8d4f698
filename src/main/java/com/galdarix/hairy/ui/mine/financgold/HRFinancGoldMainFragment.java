package com.galdarix.hairy.ui.mine.financgold;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.LcjAccountBodyMode;
import com.galdarix.hairy.model.api.type.AccountStatus;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.mine.financgold.adapter.HRFinancGoldMainPageAdapter;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.HRTitleView;
import com.galdarix.hairy.ui.widget.pager.CustomTabPageIndicator;
import com.galdarix.hairy.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the account's balance and the amount expiring in the next 7 days, plus a pager with three
 * tabs (not used, overdue, already used), each labelled from the counts in the summary.
 * loadAccount runs each time the fragment becomes visible and fills both parts. Child list pages
 * can also push a fresh summary by calling onEventMainThread directly. The fragment is registered
 * on the event bus from inflateView until onDestroy, so posted summaries arrive through the same
 * method.
 */
public class HRFinancGoldMainFragment extends HRBaseFragment {

    HRFrameLayout4Loading loadingLayout;
    private HRFinancGoldMainPageAdapter pagerAdapter;
    private TextView totalView;
    private TextView unableView;
    private ViewPager viewPager;
    private CustomTabPageIndicator tabIndicator;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // registers onEventMainThread with the event bus
        de.greenrobot.event.EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.hr_fragment_financ_gold_main, container, false);
    }

    @Override
    public void initViews() {
        HRTitleView titleView = (HRTitleView) findView(R.id.title_view);
        titleView.setRightIcon(R.drawable.ic_ask);
        titleView.setRightClickListener(new HelpIconClickListener(this));
        loadingLayout = (HRFrameLayout4Loading) findView(R.id.loading_layout);
        loadingLayout.setOnRetryListener(new HRFrameLayout4Loading.OnRetryListener() {
            @Override
            public void onRetry(View v) {
                loadAccount();
            }
        });
        // Resets the loading background before the first load, which onVisible starts.
        loadingLayout.resetLoadingBackground();
        totalView = (TextView) findView(R.id.tv_total);
        unableView = (TextView) findView(R.id.tv_unable);
        tabIndicator = (CustomTabPageIndicator) findView(R.id.tabPageIndicator);
        viewPager = (ViewPager) findView(R.id.viewPager);
        pagerAdapter = new HRFinancGoldMainPageAdapter(getChildFragmentManager());
        // Keeps one neighbouring list page alive on each side, so swiping back does not reload it.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        // The indicator asks the factory for one TabItemHolder per tab.
        tabIndicator.setTabHolderFactory(new CustomTabPageIndicator.TabHolderFactory() {
            @Override
            public CustomTabPageIndicator.TabHolder createTabItemHolder() {
                return new TabItemHolder();
            }
        });
        tabIndicator.setViewPager(viewPager);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        loadAccount();
    }

    public void onEventMainThread(LcjAccountBodyMode bodyMode) {
        // Events can arrive after the fragment has stopped being active, so they are dropped then.
        if (!isActive()) {
            return;
        }
        showBalance(bodyMode);
        // Builds the same three tabs, in the same order, as showStatusTabs, but passes them to
        // refreshItems. Tab positions index this list.
        List<FinancGoldTab> items = new ArrayList<>();
        FinancGoldTab tab1 = new FinancGoldTab();
        tab1.setCount(bodyMode.unuseCount);
        tab1.setStatus(AccountStatus.NOT_USED);
        items.add(tab1);
        FinancGoldTab tab2 = new FinancGoldTab();
        tab2.setCount(bodyMode.expiredCount);
        tab2.setStatus(AccountStatus.OVERDUE);
        items.add(tab2);
        FinancGoldTab tab3 = new FinancGoldTab();
        tab3.setCount(bodyMode.usedCount);
        tab3.setStatus(AccountStatus.ALREADY_USED);
        items.add(tab3);
        pagerAdapter.refreshItems(items);
        tabIndicator.notifyDataSetChanged();
    }

    final void loadAccount() {
        // The loading layout is reset again because this also runs on retry and on every
        // onVisible.
        loadingLayout.resetLoadingBackground();
        ApiClient.getInstance().getLcjAccount(new BaseCallBack<LcjAccountBodyMode>(getActivity()) {
            @Override
            protected HRFrameLayout4Loading getLoadingView() {
                return loadingLayout;
            }

            @Override
            protected void onSuccess(LcjAccountBodyMode lcjAccountBodyMode) {
                showBalance(lcjAccountBodyMode);
                showStatusTabs(lcjAccountBodyMode);
            }
        });
    }

    private void showBalance(LcjAccountBodyMode lcjAccountBodyMode) {
        // The response can arrive after the activity has gone, and building the spans needs the
        // activity.
        if (getActivity() == null || !isActive()) {
            return;
        }
        // An empty balance is written back as "0" so that a zero amount is formatted.
        if (TextUtils.isEmpty(lcjAccountBodyMode.balance)) {
            lcjAccountBodyMode.balance = "0";
        }
        // Clears the text view, then appends the formatted amount in large black text and " 元"
        // (yuan) in small grey text. The range 0..2 covers the space and the unit.
        totalView.setText("");
        String value = StringUtils.formatAmount(StringUtils.toDouble(lcjAccountBodyMode.balance));
        SpannableString span = new SpannableString(value);
        span.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_30_black), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalView.append(span);
        SpannableString span1 = new SpannableString(" 元");
        span1.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_22_bebebe), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalView.append(span1);
        // The amount that expires within the next 7 days gets the same empty-to-"0" handling and
        // the same two-part styling.
        if (TextUtils.isEmpty(lcjAccountBodyMode.next7DayExpireBalance)) {
            lcjAccountBodyMode.next7DayExpireBalance = "0";
        }
        unableView.setText("");
        String value1 = StringUtils.formatAmount(StringUtils.toDouble(lcjAccountBodyMode.next7DayExpireBalance));
        SpannableString span2 = new SpannableString(value1);
        span2.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_30_black), 0, value1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        unableView.append(span2);
        SpannableString span3 = new SpannableString(" 元");
        span3.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_22_bebebe), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        unableView.append(span3);
    }

    private void showStatusTabs(LcjAccountBodyMode lcjAccountBodyMode) {
        // Tab order fixes the pager positions: not used, overdue, already used.
        List<FinancGoldTab> items = new ArrayList<>();
        FinancGoldTab tab1 = new FinancGoldTab();
        tab1.setCount(lcjAccountBodyMode.unuseCount);
        tab1.setStatus(AccountStatus.NOT_USED);
        items.add(tab1);
        FinancGoldTab tab2 = new FinancGoldTab();
        tab2.setCount(lcjAccountBodyMode.expiredCount);
        tab2.setStatus(AccountStatus.OVERDUE);
        items.add(tab2);
        FinancGoldTab tab3 = new FinancGoldTab();
        tab3.setCount(lcjAccountBodyMode.usedCount);
        tab3.setStatus(AccountStatus.ALREADY_USED);
        items.add(tab3);
        // The first load uses setItems, while pushed updates in onEventMainThread use
        // refreshItems.
        pagerAdapter.setItems(items);
        tabIndicator.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in inflateView, so no events reach the fragment after it is
        // destroyed.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Draws one pager tab: its title and an indicator that marks the selected tab.
     */
    class TabItemHolder extends CustomTabPageIndicator.TabHolder {
        private TextView titleView;
        private View selectedView;

        @Override
        public View createTabView(LayoutInflater inflater, int position) {
            View view = inflater.inflate(R.layout.hr_layout_tab_item, null);
            titleView = (TextView) view.findViewById(R.id.tv_item_title);
            selectedView = view.findViewById(R.id.tv_item_selected);
            return view;
        }

        @Override
        public void setTabSelected(int position, boolean selected) {
            // The title comes from the pager adapter. The selected tab is drawn red with its
            // indicator shown; the others are drawn black with the indicator INVISIBLE, so the tab
            // keeps its height.
            titleView.setText(HRFinancGoldMainFragment.this.pagerAdapter.getPageTitle(position));
            if (selected) {
                titleView.setTextColor(HRFinancGoldMainFragment.this.getResources().getColor(R.color.red));
                selectedView.setVisibility(View.VISIBLE);
            } else {
                titleView.setTextColor(HRFinancGoldMainFragment.this.getResources().getColor(R.color.black));
                selectedView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
