/*
 * Shows a paged list of the user's investments for one type code, in a fragment built on the
 * shared list base class. onCreateView inflates and binds the views once and installs the click,
 * scroll and retry listeners. lazyLoad, retry or the list hook then call initData, which asks
 * HRApi for page pageIndex of that type and hands the reply to the HRUserInvestmentFragment$4
 * listener. That listener parses the reply, marks the fragment loaded and passes each non-empty
 * page to updateDatas, which appends it to the inherited list that UserInvestmentAdapter draws.
 * The same-package listener classes reach private state only through the static access methods.
 */
package com.galdarix.hairy.ui.investment;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.InvestInfoEntity;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.base.HRListViewFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
// 用户中心--投资列表
public class HRUserInvestmentFragment extends HRListViewFragment {
	/**
	 * Root view kept across onCreateView calls, so a recreated view hierarchy reuses the same
	 * inflated layout and bindings instead of inflating again.
	 */
	private View view;
	/**
	 * Loading block shown in place of the list when updateDatas gets an empty page; it is hidden
	 * on pull-up and whenever rows arrive.
	 */
	private LinearLayout ll_loading;
	/**
	 * Hint line, visible only when type is TBZ.
	 */
	private TextView tv_hint;
	/**
	 * Latest page received. The response listener replaces it through access$902 on every status-0
	 * reply, including an empty one.
	 */
	private List<InvestInfoEntity> investInfoEntities = new ArrayList<InvestInfoEntity>();

	/**
	 * Stores type under the key "type"; onCreateView and lazyLoad read it back from getArguments
	 * under that same key.
	 */
	public static HRUserInvestmentFragment newInstance(String type) {
		HRUserInvestmentFragment fragment = new HRUserInvestmentFragment();
		fragment.addValues("type", type);
		fragment.commitAddValues();
		return fragment;
	}

	/**
	 * Set on the first binding, so the findViewById lookups and listener setup happen once per
	 * instance.
	 */
	private boolean isPrepared = false;

	/**
	 * False until a reply with status 0 arrives. While it stays false, each lazyLoad call sends
	 * the request again.
	 */
	private boolean mHasLoadedOnce = false;
	/**
	 * Type code sent to the backend, such as TBZ or HKZ as tested here; it stays empty until it is
	 * read from the arguments.
	 */
	private String type = "";

	// 供同包的监听类按名称访问私有成员
	static String access$100(HRUserInvestmentFragment fragment) {
		return fragment.type;
	}

	static List access$1000(HRUserInvestmentFragment fragment) {
		return fragment.list;
	}

	static PullToRefreshListView access$1100(HRUserInvestmentFragment fragment) {
		return fragment.listView;
	}

	static LinearLayout access$1200(HRUserInvestmentFragment fragment) {
		return fragment.ll_loading;
	}

	static List access$1300(HRUserInvestmentFragment fragment) {
		return fragment.list;
	}

	static List access$1400(HRUserInvestmentFragment fragment) {
		return fragment.list;
	}

	static List access$1500(HRUserInvestmentFragment fragment) {
		return fragment.list;
	}

	static List access$1600(HRUserInvestmentFragment fragment) {
		return fragment.list;
	}

	static TextView access$1700(HRUserInvestmentFragment fragment) {
		return fragment.tv_hint;
	}

	static PullToRefreshListView access$1800(HRUserInvestmentFragment fragment) {
		return fragment.listView;
	}

	static List access$1900(HRUserInvestmentFragment fragment) {
		return fragment.list;
	}

	static List access$200(HRUserInvestmentFragment fragment) {
		return fragment.list;
	}

	static List access$2000(HRUserInvestmentFragment fragment) {
		return fragment.list;
	}

	static List access$2100(HRUserInvestmentFragment fragment) {
		return fragment.list;
	}

	/**
	 * Used by the retry listener: reloads with the current type and pageIndex.
	 */
	static void access$300(HRUserInvestmentFragment fragment) {
		fragment.initData();
	}

	/**
	 * Returns the assigned value so the setter can be used as an expression; the response listener
	 * calls it with true after a status-0 reply.
	 */
	static boolean access$402(HRUserInvestmentFragment fragment, boolean loaded) {
		fragment.mHasLoadedOnce = loaded;
		return loaded;
	}

	static PullToRefreshListView access$500(HRUserInvestmentFragment fragment) {
		return fragment.listView;
	}

	static PullToRefreshListView access$600(HRUserInvestmentFragment fragment) {
		return fragment.listView;
	}

	static List access$700(HRUserInvestmentFragment fragment) {
		return fragment.list;
	}

	/**
	 * Swaps the inherited list reference; the adapter reads whichever list this holds at draw
	 * time.
	 */
	static List access$802(HRUserInvestmentFragment fragment, List newList) {
		fragment.list = newList;
		return newList;
	}

	static List access$902(HRUserInvestmentFragment fragment, List entities) {
		fragment.investInfoEntities = entities;
		return entities;
	}

	/**
	 * Reads type on every call but binds views only on the first. A cached view is returned as it
	 * is, so a later type does not change tv_hint visibility.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = getActivity();
		Bundle bundle = getArguments();
		if (bundle != null) {
			type = bundle.getString("type");
		}
		if (view == null) {
			view = inflater.inflate(R.layout.hr_fragment_user_investment,
					container, false);
			if (!isPrepared) {
				isPrepared = true;
				ll_loading = (LinearLayout) view.findViewById(R.id.loading_ll);
				loadingLayout = (HRFrameLayout4Loading) view
						.findViewById(R.id.loading_layout);
				listView = (PullToRefreshListView) view
						.findViewById(R.id.lv_user_investment_listview);
				tv_hint = (TextView) view.findViewById(R.id.hint_tv);
				if(type.equals("TBZ")){
					tv_hint.setVisibility(View.VISIBLE);
				}else {
					tv_hint.setVisibility(View.GONE);
				}
				initView();
				adapter = new UserInvestmentAdapter();
				initListener();
			}
		}
		return view;
	}

	/**
	 * Returns null because onCreateView above builds the view itself and does not call the
	 * superclass version.
	 */
	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return null;
	}

	@Override
	protected void lazyLoad() {
		// Loads only until the first successful reply. HKZ is skipped here, so that tab sends no
		// request from lazyLoad.
		if (!mHasLoadedOnce) {
			Bundle bundle = getArguments();
			if (bundle != null) {
				type = bundle.getString("type");
			}
			if (!type.equals("HKZ")) {
				initData();
			}

		}
	}

	/**
	 * Override of the base list hook; it sends the same request as lazyLoad and retry.
	 */
	@Override
	public void getListData() {
		initData();
	}

	private void initListener() {
		listView.setOnItemClickListener(new HRUserInvestmentFragment$1(this));
		// 设置上拉刷新
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnScrollListener(new HRUserInvestmentFragment$2(this));

		loadingLayout
				.setRefreashClickListener(new HRUserInvestmentFragment$3(this));

	}

	// 刷新
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The loading block is hidden first so it does not stay over the list while the pull runs.
		ll_loading.setVisibility(View.GONE);
		super.onPullUpToRefresh(refreshView);
	}

	// 初始化数据
	private void initData() {
		// Asks for page pageIndex of size pageSize. loadingLayout goes with the request, and its
		// retry button calls back here through access$300.
		HRApi.getInvestmentListInfo(mActivity, type, pageIndex,
				pageSize, loadingLayout, new HRUserInvestmentFragment$4(this));
	}

	/**
	 * Holds one row's TextViews, looked up once when the row is inflated, so recycled rows skip
	 * findViewById.
	 */
	class ViewHolder {
		TextView productNameTv;
		TextView tv_float_term;
		TextView investExpirationDateNameTv;
		TextView investExpirationDateTv;
		TextView investMoneyTv;
		TextView willIncomeNameTv;
		TextView willIncomeTv;

		static {
			fixHelper.fixfunc(new int[]{3767, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		public ViewHolder(View view) {
			productNameTv = (TextView) view.findViewById(R.id.product_name_tv);
			tv_float_term = (TextView) view.findViewById(R.id.tv_float_term);
			investExpirationDateNameTv = (TextView) view.findViewById(R.id.invest_expiration_date_name_tv);
			investExpirationDateTv = (TextView) view.findViewById(R.id.invest_expiration_date_tv);
			investMoneyTv = (TextView) view.findViewById(R.id.invest_money_tv);
			willIncomeNameTv = (TextView) view.findViewById(R.id.will_income_name_tv);
			willIncomeTv = (TextView) view.findViewById(R.id.will_income_tv);
		}
	}

	/**
	 * 当请求到的数据数量大于0 时，为list加入数据并刷新数据
	 * 
	 * @param dataList
	 */
	public void updateDatas(List<InvestInfoEntity> dataList) {
		// Rows are dropped when list is null: nothing is appended and the views stay as they were.
		if (dataList.size() > 0) {
			if (list != null) {
				list.addAll(dataList);
				pageIndex = 2;
				onGetJson();
				totalCount = 1000;
				listView.setVisibility(View.VISIBLE);
				ll_loading.setVisibility(View.GONE);
			}
		} else {
			// Shows the loading block instead of the list and requests again. The response
			// listener never passes an empty page here, because it handles that case itself.
			try {
				listView.setVisibility(View.GONE);
				ll_loading.setVisibility(View.VISIBLE);
			} catch (NullPointerException e) {
			}
			initData();
		}
	}

	// 填充item的适配器
	private class UserInvestmentAdapter extends BaseAdapter {
		static {
			fixHelper.fixfunc(new int[]{1415, 1416, 1417, 1418, 1419, 1420});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public int getCount() {
			// Returns zero rows while list is null, so the ListView can draw before any data
			// arrives.
			List rows = access$1300(HRUserInvestmentFragment.this);
			return rows == null ? 0 : rows.size();
		}

		@Override
		public Object getItem(int position) {
			// Throws for a position outside the list, as List.get does.
			return access$1400(HRUserInvestmentFragment.this).get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * One investment: name, amount, and by state the date and income shown: 投资中 (TBZ) the
		 * raising progress and the expected interest, 收益中 (HKZ) the repayment date and the
		 * expected interest, 已结清 (YJQ) the repayment date and the income earned.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row keeps its ViewHolder in the tag, so findViewById runs only for newly
			// inflated rows.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.hr_layout_user_investment_item, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			InvestInfoEntity item = (InvestInfoEntity) access$1500(HRUserInvestmentFragment.this).get(position);
			holder.productNameTv.setText(item.bidName);
			// The float-term tag shows only when variablePeriod is 1. Any other value hides it,
			// which also clears the tag on a recycled row.
			holder.tv_float_term.setVisibility(item.variablePeriod == 1 ? View.VISIBLE : View.GONE);
			holder.investMoneyTv.setText(item.bidAmount);
			// Calling equals on the constant keeps a null bidStatus from throwing; such a row
			// takes both else branches. Example: process 45 shows "45%".
			if ("TBZ".equals(item.bidStatus)) {
				holder.investExpirationDateNameTv.setText("募集进度");
				holder.investExpirationDateTv.setText(item.process + "%");
			} else {
				holder.investExpirationDateNameTv.setText("到期日期");
				holder.investExpirationDateTv.setText(item.repaymentDate);
			}
			// Only YJQ shows earning; every other status, null included, shows interest under the
			// expected-income label.
			if ("YJQ".equals(item.bidStatus)) {
				holder.willIncomeNameTv.setText("已获收益(元)");
				holder.willIncomeTv.setText(item.earning);
			} else {
				holder.willIncomeNameTv.setText("预期收益(元)");
				holder.willIncomeTv.setText(item.interest);
			}
			return convertView;
		}
	}
}
