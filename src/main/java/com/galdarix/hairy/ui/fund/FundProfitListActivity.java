/*
 * Shows a fund's profit history for one profit type. The type comes first from the launching
 * intent, then from a one-column drop-down menu. initView wires the views, builds the adapter and
 * calls loadData. loadData asks HRApi.fundQueryBenefit for page 1, with a row count from getCount.
 * FundProfitListCallback later writes the parsed body into the shared adapter, using whatever
 * profitType the activity holds when the reply arrives. Each menu selection, and each tap on the
 * loading layout's refresh area, sends the request again.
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
public class FundProfitListActivity extends BaseActivity implements OnMenuSelectedListener,View.OnClickListener{
	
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
	 			Utils.toXieyi(mthis,"REACT_NATIVE_"+key1);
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
		
		// The adapter starts with an empty body model, and the callback fills it later through
		// updateData.
		adapter = new FundProfitListAdapter(this,profitType, mList, new GetFundProfitListBodyModel());
		
		loadData();
	}
	
	/**
	 * Builds one menu column with two rows, YEAR_PROFIT_RATE then WF_PROFIT. That order must match
	 * the row cases in onSelected.
	 */
	private void initDropDownMenu(){
		mMenu.setMenuCount(1);
		mMenu.setShowCount(2);
		mMenu.setShowCheck(true);
		
		mMenu.setMenuListTextColor(Color.BLACK);
		
		mMenu.setCheckIcon(R.drawable.icon_choose);
		
		mMenu.setUpArrow(R.drawable.arrow_up);
		mMenu.setDownArrow(R.drawable.arrow_down);
		
		List<List<MenuItemModel>> items = new ArrayList<List<MenuItemModel>>();
		{
			MenuItemModel item = new MenuItemModel();
			item.setTitle(FundProfitType.YEAR_PROFIT_RATE.getMessage());
			
			arry.add(item);
			
			MenuItemModel item3 = new MenuItemModel();
			item3.setTitle(FundProfitType.WF_PROFIT.getMessage());
			arry.add(item3);
		}

		items.add(arry);
		// Preselects the row at code minus one, clamped at 0. For example, a code of "2" gives row
		// 1, and a code of "0" or below gives row 0.
		mMenu.setRowSelected(StringUtils.toInt(profitType.getCode()) <= 0?0:
			StringUtils.toInt(profitType.getCode())-1);
		
		mMenu.setMenuItems(items);
		mMenu.setMenuSelectedListener(this);

	}
	
	private void loadData() {

		// Always requests page 1, so the whole history arrives as one page whose size getCount
		// decides.
		HRApi.fundQueryBenefit(this, profitType.getCode(),1, getCount(), loadingLayout,
				HarNet.LoadingType.PAGELOADING, new FundProfitListCallback(this));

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
			profitType = FundProfitType.YEAR_PROFIT_RATE;
			Utils.toEvent(mthis, "fund_054");
			break;
		case 1:
			profitType = FundProfitType.WF_PROFIT;
			Utils.toEvent(mthis, "fund_054");
			break;
		case 2:
			profitType = FundProfitType.TOTAL_PROFIT;
			break;
		case 3:
			profitType = FundProfitType.WEEK_PROFIT;
			break;
		case 4:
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
