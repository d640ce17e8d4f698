/*
 * Shows a fund's profit history for the total, weekly or monthly type. The type comes first from
 * the launching intent, then from a one-column, three-row drop-down menu. initView wires the
 * views, builds the adapter and calls loadData. loadData asks HRApi.fundQueryBenefit for page 1,
 * with a row count from getCount. Each request gets a fresh FundProfitList2Callback that remembers
 * the type in force when it was made. A reply that arrives after the user has picked another type
 * is therefore dropped, not written into the adapter.
 */
package com.galdarix.hairy.ui.fund;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.DateKit;
import com.framework.util.StringUtils;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.dropdownmenu.DropDownMenu;
import com.framework.widget.dropdownmenu.MenuItemModel;
import com.framework.widget.dropdownmenu.OnMenuSelectedListener;
import com.galdarix.hairy.R;
import com.galdarix.hairy.enums.FundProfitType;
import com.galdarix.hairy.model.GetFundProfitListBodyModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.fund.adapter.FundProfitListAdapter;
import com.galdarix.hairy.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史收益表
 *
 */
public class FundProfitListActivity2 extends BaseActivity implements OnMenuSelectedListener,View.OnClickListener{
	
	private final List<MenuItemModel> arry = new ArrayList<MenuItemModel>();
	
	private DropDownMenu mMenu;
	
	private ListView mList;

	private HRFrameLayout4Loading loadingLayout;
	
	TextView tv_help;
	
	FundProfitListAdapter adapter;
	
	FundProfitType profitType=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hr_activity_fund_profit_list);
		
		Intent intent = getIntent();
		
		if(intent!=null)
		{
			// When the extra is absent this yields null. The fallback below runs only when there
			// is no intent at all.
			profitType = (FundProfitType)intent.getSerializableExtra("profitType");
		}else
		{
			profitType = FundProfitType.YEAR_PROFIT_RATE;
		}
		
		initView();
		
		
	}

	private void initView()
	{
		tv_help = (TextView)findViewById(R.id.tv_help);
		tv_help.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String key1 = "HELP_FAQ";
	 			Utils.toXieyi(FundProfitListActivity2.this.mthis,"REACT_NATIVE_"+key1);
			}
		});
		mMenu = (DropDownMenu) findViewById(R.id.dropdownmenu);
		mList = (ListView)findViewById(R.id.lvFundProfit);
		
		initDropDownMenu();
		
		findViewById(R.id.ivBack).setOnClickListener(this);
		
		loadingLayout = (HRFrameLayout4Loading)findViewById(R.id.loadingLayout);
		loadingLayout.setRefreashClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				loadData();
			}
		});
		
		// The adapter starts with an empty body model, and FundProfitList2Callback fills it later
		// through updateData.
		adapter = new FundProfitListAdapter(this,profitType, mList, new GetFundProfitListBodyModel());
		
		loadData();
	}
	
	/**
	 * Builds one menu column with TOTAL_PROFIT, WEEK_PROFIT and MONTH_PROFIT in that order. Rows
	 * 0, 1 and 2 in onSelected and the final preselection depend on this order.
	 */
	private void initDropDownMenu(){
		mMenu.setMenuCount(1);
		mMenu.setShowCount(3);
		mMenu.setShowCheck(true);
		
		mMenu.setMenuListTextColor(Color.BLACK);
		
		mMenu.setCheckIcon(R.drawable.icon_choose);
		
		mMenu.setUpArrow(R.drawable.arrow_up);
		mMenu.setDownArrow(R.drawable.arrow_down);
		
		List<List<MenuItemModel>> items = new ArrayList<List<MenuItemModel>>();
		{
			MenuItemModel item = new MenuItemModel();
			item.setTitle(FundProfitType.TOTAL_PROFIT.getMessage());
			
			arry.add(item);
			
			MenuItemModel item3 = new MenuItemModel();
			item3.setTitle(FundProfitType.WEEK_PROFIT.getMessage());
			arry.add(item3);
			
			MenuItemModel item4 = new MenuItemModel();
			item4.setTitle(FundProfitType.MONTH_PROFIT.getMessage());
			arry.add(item4);
		}

		items.add(arry);
		// Computes the row as code minus one, clamped at 0. The later setRowSelected call replaces
		// this value.
		mMenu.setRowSelected(StringUtils.toInt(profitType.getCode()) <= 0?0:
			StringUtils.toInt(profitType.getCode())-1);
		
		mMenu.setMenuItems(items);
		mMenu.setMenuSelectedListener(this);
		// Called last, so the menu opens on the row of the type the intent carried (row 0 for
		// TOTAL_PROFIT and any type without a row).
		mMenu.setRowSelected(profitType == FundProfitType.WEEK_PROFIT ? 1
				: profitType == FundProfitType.MONTH_PROFIT ? 2 : 0);
	}
	
	private void loadData() {

		// Always requests page 1 for the current profitType. The callback saves that type here, so
		// switching the menu before the reply arrives makes the reply be ignored.
		HRApi.fundQueryBenefit(this, profitType.getCode(),1, getCount(), loadingLayout,
				HarNet.LoadingType.PAGELOADING, new FundProfitList2Callback(this));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.ivBack:
			finish();
			break;
		}
	}

	@Override
	public void onSelected(View listview, int RowIndex, int ColumnIndex) {
		Utils.toEvent(mthis, "fund_053");
		switch(RowIndex)
		{
			case 0:
				profitType = FundProfitType.TOTAL_PROFIT;
				break;
			case 1:
				profitType = FundProfitType.WEEK_PROFIT;
				break;
			case 2:
				profitType = FundProfitType.MONTH_PROFIT;
				break;
		}
		loadData();
	}
	
	
	/**
	 * WEEK_PROFIT asks for 7 rows. The other listed types use DateKit.getDateDiff(), and a type
	 * with no case yields 0.
	 */
	private int getCount()
	{
		int pagerSize = 0;
		switch(profitType)
		{
		case YEAR_PROFIT_RATE:
			pagerSize = DateKit.getDateDiff();
			break;
		case WF_PROFIT:
			pagerSize = DateKit.getDateDiff();
			break;
		case TOTAL_PROFIT:
			pagerSize = DateKit.getDateDiff();
			break;
		case WEEK_PROFIT:
			pagerSize = 7;
			break;
		case MONTH_PROFIT:
			pagerSize = DateKit.getDateDiff();
			break;
		}
		return pagerSize;
	}

}
