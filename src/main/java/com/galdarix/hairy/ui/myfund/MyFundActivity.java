/*
 * Shows the user's fund account: a header with total value, daily profit, shares, profit date and
 * risk grade, and below it a pull-to-refresh list of held funds. Loading keeps a fixed order:
 * loadingFundInfo fetches the summary, FundInfoCallback hands it to initData, and initData fills
 * the header and then asks for page 1 of the list. Package-private fields such as listView,
 * fundlist, pageIndex and fundListAdapter are shared with the callback classes, which receive this
 * activity and update them. The static IS_REFRESH flag makes the next onResume reload the summary.
 */
package com.galdarix.hairy.ui.myfund;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.StringUtils;
import com.framework.widget.ShowCustomDialogNoTitle;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRTitleView;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.framework.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.enums.RiskGrade;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.MyFundResponseBody;
import com.galdarix.hairy.model.MyfundListResponseBody;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.util.Utils;

import java.util.List;

public class MyFundActivity extends BaseActivity implements
        OnClickListener, OnItemClickListener,
        OnRefreshListener2<ListView> {
	/**
	 * Public and static, so it can be set from outside the activity. When it is true, the next
	 * onResume reloads the summary once and clears the flag.
	 */
	public static boolean IS_REFRESH = false;
	private static final int customId = 309;
	/**
	 * Rows requested per page, both for the first page and for each further page.
	 */
	private static final int PAGE_SIZE = 10;
	HRFrameLayout4Loading loadingLayout;
	LinearLayout llt_empty;
	PullToRefreshListView listView;
	private boolean loadingFlag;
	FundListAdapter fundListAdapter;
	/**
	 * Summary from the last load. It stays null until the first one succeeds, and the risk dialog
	 * then shows the grade as not tested.
	 */
	MyFundResponseBody fundInfo;
	private LinearLayout llt_risk_type;
	private TextView tv_wait_num;
	private TextView tv_fund_sum;
	private TextView tv_day_income;
	private TextView tv_date;
	private ImageView img_help1;

	private TextView tv_buy;
	View view1;
	private GetAccountInfoBodyModel body;
	/**
	 * Null until a first-page reply with rows arrives. A refresh replaces it and a load-more
	 * appends to it.
	 */
	List<MyfundListResponseBody> fundlist;

	/**
	 * Number of the last page shown.
	 */
	int pageIndex;
	private HRTitleView title_view;
	private ImageView img_help;
	private TextView tv_zhishu;
	private TextView tv_risk_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myfund);
		// Cleared because the summary load below already runs. A true value left over would make
		// onResume load it a second time.
		IS_REFRESH = false;
		initView();
		initListener();
		loadingFundInfo();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent returning the newest intent instead of the one that first started the
		// screen.
		setIntent(intent);
		IS_REFRESH = true;
		loadingFundInfo();
	}

	@Override
	public void onResume() {
		// Reloads only when flagged, so coming back from another screen does not fetch again.
		if (IS_REFRESH) {
			loadingFundInfo();
			IS_REFRESH = false;
		}
		super.onResume();

	}

	private void initView() {
		title_view = (HRTitleView) findViewById(R.id.title_view);
		listView = (PullToRefreshListView) findViewById(R.id.list);
		loadingLayout = (HRFrameLayout4Loading) findViewById(R.id.loading);
		llt_empty = (LinearLayout) findViewById(R.id.llt_empty);
		view1 = findViewById(R.id.view1);
		tv_buy = (TextView) findViewById(R.id.tv_buy);

		tv_wait_num = (TextView) findViewById(R.id.tv_wait_num);
		tv_wait_num.setVisibility(View.GONE);
		tv_fund_sum = (TextView) findViewById(R.id.tv_fund_sum);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_day_income = (TextView) findViewById(R.id.tv_day_income);
		tv_zhishu = (TextView) findViewById(R.id.tv_zhishu);
		tv_risk_type = (TextView) findViewById(R.id.tv_risk_type);
		llt_risk_type = (LinearLayout) findViewById(R.id.llt_type);
		title_view.setTitleName("我的资产");
		title_view.setRightBtnText("收支记录");

		fundListAdapter = new FundListAdapter();
		listView.setMode(Mode.PULL_DOWN_TO_REFRESH);
		listView.setAdapter(fundListAdapter);

		listView.setEmptyView(llt_empty);
		listView.setShowIndicator(false);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);

		loadingFlag = false;

		LayoutInflater layoutInflater = LayoutInflater.from(this);
		if (layoutInflater != null) {
			View view = layoutInflater.inflate(
					R.layout.item_head_view_undo, null);
			listView.addHeaderView(view);
		}
	}

	/**
	 * The left title button and the buy and risk views go to onClick. The right title button has
	 * its own listener, which opens the history screen.
	 */
	private void initListener() {
		title_view.setOnLeftBtnClickListener(this);
		title_view
				.setOnRightBtnClickListener(new FundHistoryClickListener(this));

		tv_buy.setOnClickListener(this);
		llt_risk_type.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.title_left_btu:
			finish();
			break;
		case R.id.tv_buy: // 购买基金: the funds on sale are on the finance tab
			Utils.toMain(1, false);
			break;
		case R.id.llt_type: // 风险测评结果，可重新测评
			// A missing summary or a null grade both show as not tested.
			RiskGrade grade = fundInfo == null ? null : RiskGrade.getByCode(fundInfo.riskGrade);
			ShowCustomDialogNoTitle.getInstance(mthis, "您的风险承受能力为"
					+ (grade == null ? "未测评" : grade.getMessage()), "重新测评", "确定",
					new RiskTestDialogListener(this));
			break;

		default:
			break;
		}
	}

	private void loadingFundInfo() {
		// The page loading state in loadingLayout covers the summary fetch, and the reply goes to
		// FundInfoCallback.
		HRApi.Myfund(mthis, loadingLayout, HarNet.LoadingType.PAGELOADING, new FundInfoCallback(this));
	}

	private void loadingFundList() {
		// Paging restarts at page 1. Only FundListMoreCallback advances pageIndex, and only after
		// a non-empty page. For example, after two more pages pageIndex is 3 and the next pull-up
		// asks for page 4.
		pageIndex = 1;
		// Pull-up is enabled only once the first page has been requested, so more pages cannot be
		// asked for before a refresh.
		listView.setMode(Mode.BOTH);
		// NOLOADING: progress shows only in the list's own refresh header, which the callback
		// ends.
		HRApi.MyfundList(mthis, pageIndex, PAGE_SIZE, null, HarNet.LoadingType.NOLOADING,
				new FundListRefreshCallback(this));
	}

	private void loadingMoreFundList() {
		// Requests the page after the last one loaded. It stays the same until a non-empty reply
		// arrives.
		HRApi.MyfundList(mthis, pageIndex + 1, PAGE_SIZE, null, HarNet.LoadingType.NOLOADING,
				new FundListMoreCallback(this));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadingFundList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadingMoreFundList();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The header row comes first, so the row is looked up through the list view.
		Object item = arg0.getItemAtPosition(arg2);
		// A tap on the header row gives a null item, so this check ignores it.
		if (item instanceof MyfundListResponseBody) {
			MyfundListResponseBody fund = (MyfundListResponseBody) item;
			// FundDetailCallback keeps the tapped row, so it can add the row's code and name to
			// the detail screen.
			HRApi.MyfundDetail(mthis, fund.fundCode, loadingLayout, new FundDetailCallback(this, fund));
		}
	}

	/**
	 * Adapter over fundlist. The list callbacks replace or extend that list and then call
	 * notifyDataSetChanged.
	 */
	class FundListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// the list is only set once the first page has loaded
			return fundlist == null ? 0 : fundlist.size();
		}

		@Override
		public Object getItem(int position) {
			return fundlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			// Rows are recycled. A new row is inflated and stores its holder as its tag, and a
			// reused row gives that holder back, so no lookups are repeated.
			ViewHolder holder = null;
			if (view == null) {
				view = LayoutInflater.from(mthis).inflate(R.layout.item_fund_list, null);
				holder = new ViewHolder(view);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			MyfundListResponseBody model = fundlist.get(position);
			holder.tv_fund_title.setText(model.fundName);
			holder.tv_sum_money.setText(StringUtils.formatThousandS(model.marketVal));
			holder.tv_day_money.setText(StringUtils.formatThousandS(model.dailyProfit));
			holder.tv_wait_money.setText(StringUtils.formatThousandS(model.toBeConfirmedAmt));

			// Only the last loaded row shows the bottom hint. With 10 rows, only position 9 shows
			// it. After load-more adds 10 more, the next redraw moves it to position 19.
			if (position == fundlist.size() - 1) {
				holder.bottom_hint_tv.setVisibility(View.VISIBLE);
			} else {
				holder.bottom_hint_tv.setVisibility(View.GONE);
			}
			return view;
		}

	}

	/**
	 * Caches a row's views, looked up once when the row is inflated.
	 */
	private class ViewHolder {
		TextView tv_sum_money;
		TextView tv_day_money;
		TextView tv_wait_money;
		TextView tv_fund_title;
		TextView tv_date_hint;
		TextView tv_sale_type;
		TextView bottom_hint_tv;

		public ViewHolder(View view) {
			super();
			tv_sum_money = (TextView) view.findViewById(R.id.iv_sum_money);
			tv_day_money = (TextView) view.findViewById(R.id.tv_day_money);
			tv_wait_money = (TextView) view.findViewById(R.id.tv_wait_money);
			tv_fund_title = (TextView) view.findViewById(R.id.tv_fund_title);
			tv_date_hint = (TextView) view.findViewById(R.id.tv_date_hint);
			tv_sale_type = (TextView) view.findViewById(R.id.tv_sale_type);
			bottom_hint_tv = (TextView) view.findViewById(R.id.bottom_hint_tv);
		}
	}

	@SuppressLint("DefaultLocale")
	final void initData(Intent intent) {
		// Overwrites the stored summary, so an intent without the extra leaves it null.
		fundInfo = (MyFundResponseBody) intent.getSerializableExtra("fundInfo");
		if (fundInfo != null) {
			tv_fund_sum.setText(StringUtils.formatThousandS(fundInfo.marketVal));
			// The risk grade codes "1" to "3" map to named levels; no grade means not tested yet.
			RiskGrade grade = RiskGrade.getByCode(fundInfo.riskGrade);
			tv_risk_type.setText(grade == null ? "未测评" : grade.getMessage() + "投资者");
			tv_wait_num.setText(StringUtils.formatThousandS(fundInfo.toBeConfirmedAmt));
			tv_day_income.setText(StringUtils.formatThousandS(fundInfo.dailyProfit));
			// An absent profit date shows as empty text.
			tv_date.setText(fundInfo.profitDate == null ? "" : fundInfo.profitDate);
			// The total share count of the fund account.
			tv_zhishu.setText(StringUtils.formatThousandS(fundInfo.marketValCnt) + "份");
		}
		loadingFundList();
	}
}
