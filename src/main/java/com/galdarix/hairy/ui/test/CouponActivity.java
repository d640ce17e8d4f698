/*
 * Shows the coupons passed in through intent extras, sometimes followed by a licaijin row, in a
 * pull-to-refresh list, and hands the tapped choice back to the caller. initView reads the extras
 * and either shows the empty panel or builds a CouponAdapter. initData requests coupons for the
 * bid from HRApi and merges each page into arr before passing it to the adapter. A selectable tap
 * ends the screen with result code 292 and an extra holding either the coupon or the licaijin
 * amount.
 */
package com.galdarix.hairy.ui.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRTitleView;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AvailableCouponItemModel;
import com.galdarix.hairy.model.AvailableCouponResponseModel;
import com.galdarix.hairy.net.HRApi;

import org.codehaus.jackson.type.TypeReference;

import java.util.ArrayList;

/**
 * 投资券列表界面
 */
public class CouponActivity extends com.framework.baseactivity.BaseActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener {
	HRFrameLayout4Loading layout4Loading;
	AvailableCouponResponseModel couponResponse;
	ArrayList<AvailableCouponItemModel> arr;
	PullToRefreshListView coupon_list;
	/**
	 * Page counter for initData: while it is 1, the next non-empty response replaces arr, and each
	 * non-empty response advances it.
	 */
	int pageIndex = 1;
	private int pageSize = 20;
	private String bid;
	private String supportLicaijin;
	private String templicaijin;
	private HRTitleView titleView;
	private RelativeLayout rlt_empty;
	private boolean isLcjShow;
	CouponAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);

		initView();
		initListener();
	}


	@SuppressWarnings("unchecked")
	private void initView() {
		rlt_empty = (RelativeLayout) findViewById(R.id.rlt_empty);
		titleView = (HRTitleView) findViewById(R.id.title_view);
		layout4Loading = (HRFrameLayout4Loading) findViewById(R.id.loading_view);
		coupon_list = (PullToRefreshListView) findViewById(R.id.coupon_list);
		coupon_list.setMode(PullToRefreshBase.Mode.BOTH);
		Intent intent = getIntent();
		bid = intent.getStringExtra("bidId");
		templicaijin = intent.getStringExtra("templicaijin");
		supportLicaijin = intent.getStringExtra("suppoutLicaijin");
		isLcjShow = intent.getBooleanExtra("isLcjShow",false);
		// The list extra may be absent, and arr then stays null until initData creates it.
		arr = (ArrayList<AvailableCouponItemModel>) intent.getSerializableExtra("list");
		// The empty panel is shown in two cases: no coupons and no licaijin amount, or no coupons
		// with an amount of "0.00" and supportLicaijin "F". Any other mix builds the adapter,
		// which may then hold only the licaijin row.
		if(arr==null&&templicaijin==null){
			layout4Loading.setVisibility(View.GONE);
			rlt_empty.setVisibility(View.VISIBLE);
		}else if(arr==null&&templicaijin.equals("0.00")&&supportLicaijin.equals("F")){
			layout4Loading.setVisibility(View.GONE);
			rlt_empty.setVisibility(View.VISIBLE);
		}else{
			layout4Loading.setVisibility(View.VISIBLE);
			rlt_empty.setVisibility(View.GONE);
			adapter = new CouponAdapter(arr,this,templicaijin,isLcjShow,supportLicaijin);
			coupon_list.setAdapter(adapter);
		}
	}

	private void initData() {
		HRApi.getAvailableCoupon(mthis, bid, layout4Loading, new OnGetBinListener() {

			@Override
			public void onGetBinError(String ret_msg) {
				coupon_list.onRefreshComplete();
			}

			@Override
			public void onGet(int percents) {
				coupon_list.onRefreshComplete();
			}

			@Override
			public void onGetFinish(String ret_bt) {
				// The refresh spinner is stopped before the body is parsed, so it ends whatever
				// the response holds.
				coupon_list.onRefreshComplete();
				couponResponse = JsonUtil.fromJson(ret_bt, new TypeReference<AvailableCouponResponseModel>() {
				});
				if (couponResponse != null) {
					if (couponResponse.status == 0) {
						if (couponResponse.body != null && couponResponse.body.couponList.size() > 0) {

								if (arr == null) {
									arr = new ArrayList<AvailableCouponItemModel>();
								}
								// A first-page response replaces the earlier rows instead of
								// adding to them.
								if (pageIndex == 1) {
									arr.removeAll(arr);
								}
								pageIndex++;
								arr.addAll(couponResponse.body.couponList);
								// The adapter receives the whole accumulated list, and lcj as a
								// string decides whether its licaijin row is appended.
								adapter.updateDatas(arr, couponResponse.body.lcj + "");
						} else {
							// An empty page while rows are already shown only reports that there
							// is nothing more; with no rows at all the no-data view appears.
							if (arr.size() > 0) {
								Util.showTip(mthis, "没有更多了", Toast.LENGTH_LONG);
							} else {
								layout4Loading.doShowNoData(Util.initPic(CouponActivity.this, R.drawable.empty_icon_record), "暂时没有记录");
							}

						}
					} else {
						Util.showTip(mthis, couponResponse.message, Toast.LENGTH_LONG);
					}

				} else {
					layout4Loading.doShowNoData(Util.initPic(CouponActivity.this, R.drawable.empty_icon_record), "这里啥都没有");
				}

			}

		});

	}

	private void initListener() {
		coupon_list.setOnItemClickListener(this);
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AvailableCouponItemModel item = (AvailableCouponItemModel) parent.getItemAtPosition(position);
		ImageView img_icon_ok = (ImageView) view.findViewById(R.id.img_icon_ok);
		ImageView img_icon_licaijin = (ImageView) view.findViewById(R.id.img_icon_licaijin);
		// templicaijin may carry thousands separators, so commas are stripped before parsing:
		// "1,200.50" becomes 1200.5. With no amount, price stays 0.
		double price = 0;
		if (templicaijin != null) {
			if (templicaijin.trim().contains(",")) {
				price = Double.parseDouble(templicaijin.trim().replaceAll(",", ""));
			} else {
				price = Double.parseDouble(templicaijin.trim());
			}
		}
		
		// 理财金不大于0时不能选择理财金项
		if (templicaijin == null || !(price <= 0) || item.couponNo != null) {
			// This is reached for any coupon row, and for the licaijin row only when the amount is
			// missing or above zero; with "0.00" a tap on the row without couponNo does nothing.
			Intent intent = new Intent();
			// A row without couponNo stands for the licaijin entry, so the amount text is returned
			// instead of a coupon object.
			if (item.couponNo == null) {
				intent.putExtra("licaijin", ""+ templicaijin);
			} else {
				intent.putExtra("investTicket", item);
				
			}
			
			// The caller must check for result code 292 to read either the licaijin or the
			// investTicket extra.
			setResult(292, intent);
			finish();
		}
		
	}

	@Override
	public void onClick(View v) {
		// Each click starts another coupon request for bid; the response is merged into arr as
		// initData describes.
		initData();
	}

}
