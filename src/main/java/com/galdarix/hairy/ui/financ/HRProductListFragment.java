/*
 * Shows a pull-to-refresh list of bid products. A pageId of -1 marks the home list: it gets an
 * auto-scrolling banner header and loads banners and products through HomeDataLoader. Any other
 * pageId pages through ApiClient.getBidList, 20 at a time. The fields page, pullMode and
 * bannersLoaded decide which loader runs. This class only resets page to 1 and sets pullMode, and
 * never advances page or sets bannersLoaded itself. Buying from a row checks the typed amount
 * before a login check.
 */
package com.galdarix.hairy.ui.financ;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.BalanceCheckBodyModel;
import com.galdarix.hairy.model.api.model.GetBidListBodyModel;
import com.galdarix.hairy.model.api.type.LoginSource;
import com.galdarix.hairy.model.api.type.StatEvent;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.financ.adapter.HRADPagerAdapter;
import com.galdarix.hairy.ui.financ.adapter.ProductListAdapter;
import com.galdarix.hairy.ui.home.HRMainActivity;
import com.galdarix.hairy.ui.home.data.HomeDataLoader;
import com.galdarix.hairy.ui.login.LoginHelper;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.autoscrollview.AutoScrollViewPager;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshBase;
import com.galdarix.hairy.ui.widget.slideexpandable.PullToRefreshSlideExpandableListView;
import com.galdarix.hairy.ui.widget.slideexpandable.SlideExpandListView;
import com.galdarix.hairy.ui.widget.viewpagerindicator.CirclePageIndicator;
import com.galdarix.hairy.util.DensityUtil;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;

import java.util.ArrayList;

/**
 * @desc 产品列表
 */
@SuppressLint("InflateParams")
public class HRProductListFragment extends HRBaseFragment implements
		PullToRefreshBase.OnRefreshListener2<SlideExpandListView>, SlideExpandListView.OnChildClickListener {
	/**
	 * Passed to AutoScrollViewPager.setInterval in addBannerHeader.
	 */
	private static final int AD_SCROLL_INTERVAL = 3500;
	HRFrameLayout4Loading loadingLayout;
	BalanceCheckBodyModel balance;
	/**
	 * -1 selects the home list with banners; any other value is sent as the list id to getBidList.
	 */
	int pageId;
	private PullToRefreshSlideExpandableListView listView;
	/**
	 * Page number sent to getBidList; reset to 1 by initViews and resetPagination.
	 */
	int page = 1;
	private AutoScrollViewPager adViewPager;
	CirclePageIndicator pageIndicator;
	HRADPagerAdapter adPagerAdapter;
	/**
	 * Read by initListView and refresh to choose between loadAds and loadFirstPage; never set in
	 * this class.
	 */
	boolean bannersLoaded;

	ProductListAdapter productAdapter;
	ProductListHelper id;

	/**
	 * 指定刷新数据的模式
	 */
	PullToRefreshBase.Mode pullMode;

	/**
	 * rzgcId is narrowed to int before it is stored as "pageId", so values beyond int range do not
	 * survive.
	 */
	public static HRProductListFragment newInstance(long rzgcId, BalanceCheckBodyModel balance) {
		HRProductListFragment df = new HRProductListFragment();
		df.putArgument("pageId", (int) rzgcId);
		df.putArgument("balance", balance);
		df.commitArguments();
		return df;
	}

	public int getPageId() {
		return pageId;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			pageId = bundle.getInt("pageId");
			balance = (BalanceCheckBodyModel) bundle.getSerializable("balance");
			// When the arguments carry no balance, the copy written by onSaveInstanceState is used
			// instead.
			if (balance == null && savedInstanceState != null) {
				balance = (BalanceCheckBodyModel) savedInstanceState.getSerializable("balance");
			}
		}
		return inflater.inflate(R.layout.hr_fragment_financ_product_list,
				container, false);
	}

	@Override
	public void initViews() {
		loadingLayout = (HRFrameLayout4Loading) findView(R.id.loading_layout);
		loadingLayout.setOnRetryListener(new ProductListRetryListener(this));
		id = new ProductListHelper(this.getActivity());
		page = 1;
		initListView();
	}

	private void initListView() {
		listView = (PullToRefreshSlideExpandableListView) findView(R.id.lv_product);
		// The home list only refreshes from the top; other lists start in load-more mode, which
		// resetPagination later widens to BOTH.
		if (pageId == -1) {
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		}
		listView.setOnRefreshListener(this);
		if (pageId == -1) {// 首页列表带广告头
			addBannerHeader();
		}
		productAdapter = new ProductListAdapter(getActivity(),
				new ArrayList<GetBidListBodyModel>(), balance, listView.getRefreshableView());
		listView.setAdapter(productAdapter);

		// The home list fetches banners first while none are marked loaded; every other case goes
		// straight to the first page of products.
		if (pageId == -1 && !bannersLoaded) {
			loadAds();
		} else {
			loadFirstPage();
		}

		listView.getRefreshableView().setArrowResources(R.drawable.arrow_down,
				R.drawable.arrow_up);
		// Only taps on bt_more and bt_buy inside a row reach onChildClick.
		listView.getRefreshableView().setOnChildClickListener(HRProductListFragment.this, R.id.bt_more,
				R.id.bt_buy);
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<SlideExpandListView> refreshView) {
		// After refreshing, message 1005 is posted to HRMainActivity's handler if one exists.
		refresh();
		if (HRMainActivity.messageHandler != null) {
			HRMainActivity.messageHandler.obtainMessage(1005)
					.sendToTarget();
		}
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<SlideExpandListView> refreshView) {
		// Records the end direction before requesting the page currently held in page.
		pullMode = PullToRefreshBase.Mode.PULL_FROM_END;
		loadMore();
	}

	@Override
	public void onChildClick(View parent, View view, int position) {
		int resId = view.getId();
		GetBidListBodyModel product = (GetBidListBodyModel) productAdapter.getItem(position);
		if (resId == R.id.bt_more) {
			ToastUtils.trackEvent(StatEvent.t0015);
			HRProductDetailFragment.show(getActivity(), product.id);
		} else if (resId == R.id.bt_buy) {
			ToastUtils.trackEvent(StatEvent.t0004);
			EditText moneyEditText = (EditText) parent
					.findViewById(R.id.et_buy_money);
			String scope = moneyEditText.getText().toString();
			// Non-numeric input is ignored silently, with no toast.
			if (StringUtils.isNumeric(scope)) {
				double money = StringUtils.parseDouble(scope);
				double min = StringUtils.parseDouble(product.minCount);
				double max = StringUtils.parseDouble(product.maxCount);
				double mayCastValue = StringUtils.parseDouble(product.mayCast);
				// Example with min 1000, mayCast 5000, max 0: 500 fails the minimum, 6000 exceeds
				// the remaining amount, and max 0 skips the cap check. With only 300 left, an
				// amount under the minimum passes the first test, so the remainder can still be
				// bought.
				if (money < min && mayCastValue >= min) {
					ToastUtils.showToast("购买金额" + product.minCount + "元起", Toast.LENGTH_SHORT);
				} else if (money > mayCastValue) {
					ToastUtils.showToast("购买金额已超过可投金额" + mayCastValue + "元", Toast.LENGTH_SHORT);
				} else if (max > 0 && money > max) {
					ToastUtils.showToast("购买金额已超过投资上限" + max + "元", Toast.LENGTH_SHORT);
				} else {
					LoginHelper.checkLogin(LoginSource.Pay_HRY, getActivity(),
							new ProductListLoginCallback(this, parent, money, product));
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 10017 with RESULT_OK posts message 1005 to the main activity's
		// handler.
		if (requestCode == 10017 && resultCode == Activity.RESULT_OK) {
			if (HRMainActivity.messageHandler != null) {
				HRMainActivity.messageHandler.obtainMessage(1005).sendToTarget();
			}
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saved so createView can restore it when the arguments lack a balance.
		outState.putSerializable("balance", balance);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Forwards the new balance to the adapter when the list has been built.
	 */
	public void setBalance(BalanceCheckBodyModel balance) {
		this.balance = null;
		this.balance = balance;
		if (productAdapter != null) {
			productAdapter.setBalance(this.balance);
		}
	}

	/**
	 * Marks a top refresh, resets paging, then picks the loader from pageId and bannersLoaded.
	 */
	public void refresh() {
		pullMode = PullToRefreshBase.Mode.PULL_FROM_START;
		resetPagination();
		if (pageId == -1 && !bannersLoaded) {
			loadAds();
		} else if (pageId == -1 && bannersLoaded) {
			loadFirstPage();
		} else if (pageId != -1) {
			// Non-home lists refresh through loadMore, which now requests page 1 after
			// resetPagination.
			loadMore();
		}
	}

	/**
	 * Does nothing before initListView has created the list and adapter, so page is not reset
	 * then.
	 */
	private void resetPagination() {
		if (listView != null && productAdapter != null) {
			applyMode(PullToRefreshBase.Mode.BOTH);
			page = 1;
		}
	}

	/**
	 * Only non-home lists change mode; the home list keeps PULL_FROM_START.
	 */
	private void applyMode(PullToRefreshBase.Mode mode) {
		if (pageId != -1) {
			if (listView != null && listView.getMode() != mode) {
				listView.setMode(mode);
			}
		}
	}

	/**
	 * 结束刷新
	 */
	final void finishRefresh() {
		// Calls onRefreshComplete only while a refresh is running.
		if (listView != null && listView.isRefreshing()) {
			listView.onRefreshComplete();
		}
	}

	/**
	 * 获取首页信息
	 */
	final void loadAds() {
		// Banner results go to a HomeBannerCallback built from this fragment and the activity.
		loadingLayout.resetLoadingBackground();
		HomeDataLoader
				.loadBanners(new HomeBannerCallback(this, getActivity()));
	}

	final void loadFirstPage() {
		if (pageId == -1) {
			// On the home list the loading background is reset only while no banner is shown yet.
			if (adPagerAdapter == null || adPagerAdapter.isEmpty()) {
				loadingLayout.resetLoadingBackground();
			}
			HomeDataLoader
					.loadProducts(new HomeProductCallback(this, getActivity()));
		} else {
			loadingLayout.resetLoadingBackground();
			// Non-home first page: page of 20 for pageId, delivered to ProductPageCallback.
			ApiClient.getInstance().getBidList(page, 20,
					pageId, new ProductPageCallback(this, getActivity()));
		}
	}

	/**
	 * Unlike loadFirstPage, it touches no loading state and routes the result to
	 * ProductMoreCallback.
	 */
	final void loadMore() {
		ApiClient.getInstance().getBidList(page, 20, pageId,
				new ProductMoreCallback(this, getActivity()));
	}

	private void addBannerHeader() {
		View HeaderView = LayoutInflater.from(getActivity()).inflate(
				R.layout.hr_layout_home_header, null, false);
		DisplayMetrics metrics = getActivity().getResources()
				.getDisplayMetrics();
		// Header height is 3/8 of the screen width plus 10 dip, e.g. 405 px + dip2px(10) on a 1080
		// px wide screen.
		HeaderView.setLayoutParams(new AbsListView.LayoutParams(metrics.widthPixels,
				(metrics.widthPixels * 3 / 8)
						+ DensityUtil.dip2px(10.0F)));
		adViewPager = (AutoScrollViewPager) HeaderView
				.findViewById(R.id.viewpager_ad);
		pageIndicator = (CirclePageIndicator) HeaderView
				.findViewById(R.id.circlePageIndicator);

		adPagerAdapter = new HRADPagerAdapter(getActivity(),
				new ArrayList<>());
		adViewPager.setAdapter(adPagerAdapter);
		pageIndicator.setViewPager(adViewPager);
		adViewPager.setInterval(AD_SCROLL_INTERVAL);// 广告轮播
		adViewPager.startAutoScroll();
		listView.getRefreshableView().addHeaderView(HeaderView);// 首页顶部广告数据展示添加到listview上
		adViewPager.startAutoScroll();
	}

	@Override
	public void onPause() {
		// Banner scrolling stops while the fragment is paused and restarts in onResume.
		super.onPause();
		if (adViewPager != null) {
			adViewPager.stopAutoScroll();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adViewPager != null) {
			adViewPager.startAutoScroll();
		}
	}

	/**
	 * A non-static inner class, so each instance needs an enclosing fragment.
	 */
	public class ProductSummary {
		public int type;
		public int status;
		public String name;
		public String startTime;
		public String endTime;
		float rate;
	}

	public class AdItem {
		public int id;
		public String title;
		public String content;
	}
}
