/*
 * Runs a three-level picker in a single list view. One request fills provinces together with their
 * nested cities. Cities are then listed from that data with no further request, and only choosing
 * a city asks the server for the branches of bankCode there. The step field records which level is
 * shown; show() sets it together with the title and rows, and both onItemClick and onBackPressed
 * branch on it. province and lastCity remember the parents, so Back and retry can rebuild a level.
 */
package com.galdarix.hairy.ui.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.model.BankBranchesBodyModel;
import com.galdarix.hairy.model.BankBranchesResponseModel;
import com.galdarix.hairy.model.CityInfoModel;
import com.galdarix.hairy.model.GetCityListBodyModel;
import com.galdarix.hairy.model.GetCityListResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet.LoadingType;

import org.codehaus.jackson.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the branch (开户支行) of the card's bank in three steps: province, city, branch. The bank
 * comes in the "bankCode" extra; the chosen branch goes back with RESULT_OK as a
 * BankBranchesBodyModel under "value". Back goes up one step, and leaves from the provinces.
 */
public class BranchListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Levels of the picker in the order they are visited; step always holds one of them.
	 */
	private static final int STEP_PROVINCE = 0;
	private static final int STEP_CITY = 1;
	private static final int STEP_BRANCH = 2;

	private HRTitleView titleView;
	private HRFrameLayout4Loading loadingLayout;
	private ListView listView;
	private ArrayAdapter<String> adapter;

	/**
	 * Empty rather than null when the extra is missing, so the branch request still gets a string.
	 */
	private String bankCode = "";
	private int step = STEP_PROVINCE;
	private final List<GetCityListBodyModel> provinces = new ArrayList<GetCityListBodyModel>();
	private GetCityListBodyModel province;
	/**
	 * Branches of the city listed last; row i at the branch level is branches.get(i).
	 */
	private final List<BankBranchesBodyModel> branches = new ArrayList<BankBranchesBodyModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String code = getIntent().getStringExtra("bankCode");
		bankCode = code == null ? "" : code;

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		titleView = new HRTitleView(this);
		titleView.setOnLeftBtnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		layout.addView(titleView);
		loadingLayout = new HRFrameLayout4Loading(this);
		listView = new ListView(this);
		loadingLayout.addView(listView);
		// Weight 1 with zero height lets the loading frame take all the height under the title.
		layout.addView(loadingLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);

		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Retry repeats the request of the current level: the branch request for the last city,
		// otherwise the province request, because the city level needs none.
		loadingLayout.setRefreashClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (step == STEP_BRANCH) {
					queryBranches(lastCity);
				} else {
					queryProvinces();
				}
			}
		});
		queryProvinces();
	}

	/**
	 * City of the latest branch request, kept so that a retry can repeat it.
	 */
	private CityInfoModel lastCity;

	@Override
	public void onBackPressed() {
		// Back climbs one level: from branches to the cities of the remembered province, and from
		// cities to provinces; only the province level leaves the screen.
		if (step == STEP_BRANCH) {
			showCities(province);
		} else if (step == STEP_CITY) {
			showProvinces();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (step == STEP_PROVINCE) {
			showCities(provinces.get(position));
		} else if (step == STEP_CITY) {
			// Cities are listed in province.cityInfos order, so the tapped position picks the city
			// from there.
			queryBranches(province.cityInfos.get(position));
		} else {
			Intent data = new Intent();
			// The model itself goes back as the extra, so BankBranchesBodyModel has to be a type
			// an Intent can carry.
			data.putExtra("value", branches.get(position));
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}

	private void queryProvinces() {
		HRApi.queryBranchList(this, loadingLayout, LoadingType.PAGELOADING, 0, new OnGetBinListener() {
			@Override
			public void onGet(int code) {
			}

			@Override
			public void onGetFinish(String result) {
				GetCityListResponseModel response = JsonUtil.fromJson(result,
						new TypeReference<GetCityListResponseModel>() {
						});
				// A reply that cannot be parsed changes nothing, and the previous list stays.
				if (response == null) {
					return;
				}
				if (response.status != 0L) {
					Util.showTip(mthis, response.message);
					return;
				}
				// Replacing rather than adding keeps a retry from duplicating provinces; a null
				// body leaves the list empty.
				provinces.clear();
				if (response.body != null) {
					provinces.addAll(response.body);
				}
				showProvinces();
			}

			@Override
			public void onGetBinError(String error) {
			}
		});
	}

	private void queryBranches(final CityInfoModel city) {
		// Stored before the request, so a retry after a failure targets the same city.
		lastCity = city;
		HRApi.queryBranches(this, bankCode, String.valueOf(city.cityId), loadingLayout, LoadingType.SYSTEMLOADING,
				new OnGetBinListener() {
					@Override
					public void onGet(int code) {
					}

					@Override
					public void onGetFinish(String result) {
						BankBranchesResponseModel response = JsonUtil.fromJson(result,
								new TypeReference<BankBranchesResponseModel>() {
								});
						if (response == null) {
							return;
						}
						if (response.status != 0L) {
							Util.showTip(mthis, response.message);
							return;
						}
						// With no branches, a tip is shown and step stays at the city level, so
						// the user can pick another city.
						if (response.body == null || response.body.isEmpty()) {
							Util.showTip(mthis, city.cityName + "暂无该银行的支行");
							return;
						}
						// branches is replaced only on a non-empty answer, so the previous list
						// survives a miss.
						branches.clear();
						branches.addAll(response.body);
						List<String> rows = new ArrayList<String>();
						for (BankBranchesBodyModel branch : branches) {
							rows.add(branch.branchName);
						}
						show(STEP_BRANCH, "选择支行（" + city.cityName + "）", rows);
					}

					@Override
					public void onGetBinError(String error) {
					}
				});
	}

	private void showProvinces() {
		List<String> rows = new ArrayList<String>();
		for (GetCityListBodyModel p : provinces) {
			rows.add(p.provName);
		}
		show(STEP_PROVINCE, "选择省份", rows);
	}

	/**
	 * Also records the province, which onBackPressed and city taps read later.
	 */
	private void showCities(GetCityListBodyModel p) {
		province = p;
		List<String> rows = new ArrayList<String>();
		// A province without cityInfos shows an empty city list.
		if (p.cityInfos != null) {
			for (CityInfoModel city : p.cityInfos) {
				rows.add(city.cityName);
			}
		}
		show(STEP_CITY, "选择城市（" + p.provName + "）", rows);
	}

	private void show(int step, String title, List<String> rows) {
		this.step = step;
		titleView.setTitleText(title);
		adapter.clear();
		adapter.addAll(rows);
		// Scrolls to the top, because the same list view is reused for every level.
		listView.setSelection(0);
	}
}
