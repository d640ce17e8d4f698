/*
 * Shows a fund profit list that the user can switch between five profit types through a single
 * drop-down menu. The starting type comes from the "profitType" argument, or YEAR_PROFIT_RATE when
 * there are no arguments. initViews builds the menu, wires the back button and the retry action,
 * creates the adapter with an empty body, and then calls loadProfitList. Each menu selection
 * updates profitType and reloads. The request's day span comes from getRequestType, and
 * ProfitListCallback receives the response. The loading layout is reset before every request, so a
 * retry and a menu change both start from the loading state.
 */
package com.galdarix.hairy.ui.fund;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.constant.ProfitType;
import com.galdarix.hairy.model.api.model.GetFundProfitListBodyModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.fund.adapter.FundProfitAdapter;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.dropdownmenu.DropDownMenu;
import com.galdarix.hairy.ui.widget.dropdownmenu.MenuItem;
import com.galdarix.hairy.ui.widget.dropdownmenu.MenuSelectListener;
import com.galdarix.hairy.util.DateUtils;
import com.galdarix.hairy.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 收益列表
 */
public class HRFundProfitListFragment extends HRBaseFragment implements MenuSelectListener {
	private DropDownMenu dropDownMenu;
	private ListView profitListView;
	private final List<MenuItem> menuItems = new ArrayList<MenuItem>();
	/**
	 * Shared by the menu setup, the request and getRequestType. It must be set before initViews
	 * runs, which onCreateContentView does.
	 */
	ProfitType profitType = null;
	FundProfitAdapter profitAdapter;
	HRFrameLayout4Loading loadingLayout;

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			profitType = (ProfitType) bundle.getSerializable("profitType");
		} else {
			profitType = ProfitType.YEAR_PROFIT_RATE;
		}
		View view = inflater.inflate(R.layout.hr_fragment_fund_profit_list, container, false);
		return view;
	}

	@Override
	public void initViews() {
		dropDownMenu = (DropDownMenu) findView(R.id.dropdownmenu);
		profitListView = (ListView) findView(R.id.lv_fund_profit);
		setupDropDownMenu();

		findView(R.id.iv_back).setOnClickListener(this);
		loadingLayout = (HRFrameLayout4Loading) findView(R.id.loading_layout);
		// A retry from the loading layout goes through RetryClickListener, which holds this
		// fragment.
		loadingLayout.setOnRetryListener(new RetryClickListener(this));
		// The adapter starts with an empty GetFundProfitListBodyModel, so the list is blank until
		// data arrives.
		profitAdapter = new FundProfitAdapter(getActivity(), profitType, profitListView, new GetFundProfitListBodyModel());
		loadProfitList();
	}

	private void setupDropDownMenu() {
		dropDownMenu.setMenuCount(1);
		dropDownMenu.setItemLimit(6);
		dropDownMenu.setSingleChoice(true);
		dropDownMenu.setSelectedColor(Color.BLACK);
		dropDownMenu.setDefaultIcon(R.drawable.ico_make);
		dropDownMenu.setArrowUpIcon(R.drawable.arrow_up);
		dropDownMenu.setArrowDownIcon(R.drawable.arrow_down);

		List<List<MenuItem>> totalItems = new ArrayList<List<MenuItem>>();
		// Cleared first so that building the menu again does not duplicate the five items.
		menuItems.clear();

		MenuItem item = new MenuItem();
		item.setText(ProfitType.YEAR_PROFIT_RATE.getLabel());
		item.setIcon(HRApplication.getInstance().getResources().getDrawable(R.drawable.ic_nhsy));
		item.setIconSize(25);
		menuItems.add(item);

		item = new MenuItem();
		item.setText(ProfitType.WF_PROFIT.getLabel());
		item.setIcon(HRApplication.getInstance().getResources().getDrawable(R.drawable.ic_wfsy));
		item.setIconSize(25);
		menuItems.add(item);

		item = new MenuItem();
		item.setText(ProfitType.TOTAL_PROFIT.getLabel());
		item.setIcon(HRApplication.getInstance().getResources().getDrawable(R.drawable.ic_ljsy));
		item.setIconSize(25);
		menuItems.add(item);

		item = new MenuItem();
		item.setText(ProfitType.WEEK_PROFIT.getLabel());
		item.setIcon(HRApplication.getInstance().getResources().getDrawable(R.drawable.ic_yzsy));
		item.setIconSize(25);
		menuItems.add(item);

		item = new MenuItem();
		item.setText(ProfitType.MONTH_PROFIT.getLabel());
		item.setIcon(HRApplication.getInstance().getResources().getDrawable(R.drawable.ic_yysy));
		item.setIconSize(25);
		menuItems.add(item);

		// All five items form the only column, matching setMenuCount(1).
		totalItems.add(menuItems);

		// Treats the type's value as a 1-based position and selects value minus one. A value of 0
		// or less selects the first item, so a value of "3" highlights index 2.
		dropDownMenu.setSelectedSubPosition((StringUtils.toInt(profitType.getValue()) <= 0 ? 0 : (StringUtils.toInt(profitType.getValue()) - 1)));

		dropDownMenu.setMenuItems(totalItems);
		dropDownMenu.setMenuListener(this);
	}

	final void loadProfitList() {
		loadingLayout.resetLoadingBackground();
		// Sends the current type's value, the span from getRequestType and ProfitListCallback.
		ApiClient.getInstance().getFundProfitList(profitType.getValue(), 1, getRequestType(), new ProfitListCallback(this, getActivity()));
	}

	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		int x = v.getId();
		if (x == R.id.iv_back) {
			getFragmentManager().popBackStack();
		}
	}

	@Override
	public void onMenuSelected(View view, int menuIndex, int subIndex) {
		// Indexes 0 to 4 map to the five types. Any other index keeps the current type, but the
		// list still reloads.
		switch (menuIndex) {
			case 0:
				profitType = ProfitType.YEAR_PROFIT_RATE;
				break;
			case 1:
				profitType = ProfitType.WF_PROFIT;
				break;
			case 2:
				profitType = ProfitType.TOTAL_PROFIT;
				break;
			case 3:
				profitType = ProfitType.WEEK_PROFIT;
				break;
			case 4:
				profitType = ProfitType.MONTH_PROFIT;
				break;
			default:
				break;
		}
		loadProfitList();
	}

	/**
	 * Returns 7 for WEEK_PROFIT and DateUtils.getDayCount() for the other four types. It returns 0
	 * only if no case matches.
	 */
	private int getRequestType() {
		int result = 0;
		switch (profitType) {
			case YEAR_PROFIT_RATE:
				result = DateUtils.getDayCount();
				break;
			case WF_PROFIT:
				result = DateUtils.getDayCount();
				break;
			case TOTAL_PROFIT:
				result = DateUtils.getDayCount();
				break;
			case WEEK_PROFIT:
				result = 7;
				break;
			case MONTH_PROFIT:
				result = DateUtils.getDayCount();
				break;
			default:
				break;
		}
		return result;
	}
}
