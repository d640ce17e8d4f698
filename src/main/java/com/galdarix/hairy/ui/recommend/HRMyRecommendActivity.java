/*
 * Shows the user's recommendation rewards as a total plus a pull-to-refresh list that loads in
 * pages. The first page is requested with cursor "0" and index 0, on create, on retry and on
 * pull-down. Pull-up sends the saved endTime and index for the next page. The two callback classes
 * share profitlist, endTime and index with the activity: a first-page response replaces the rows
 * and resets the cursor, while a load-more response appends rows and advances it. RecommendAdapter
 * draws each row from profitlist.
 */
package com.galdarix.hairy.ui.recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.recommend.MyRecommendResponse;
import com.galdarix.hairy.model.recommend.MyRecommendResponseBody;
import com.galdarix.hairy.model.recommend.MyRecommendResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

import java.util.ArrayList;

public class HRMyRecommendActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{
	
	private TextView tv_recommmend_sum;
	private PullToRefreshListView listview;
	private RecommendAdapter adapter;
	/**
	 * Backing list for RecommendAdapter. A first-page load replaces its contents and a load-more
	 * appends to them; each change is followed by notifyDataSetChanged.
	 */
	private ArrayList<MyRecommendResponse> profitlist = new ArrayList<MyRecommendResponse>();
	/**
	 * Paging cursor sent with load-more requests. A first-page response resets it to its
	 * profitDate, or to "0" when that is null. A load-more response updates it only when it
	 * returns rows and carries a date.
	 */
	private String endTime;// 收益时间
	/**
	 * Page counter sent with load-more requests. After a first-page load it is 0, so the first
	 * pull-up sends index 0; only a non-empty page raises it, so the next pull-up sends 1.
	 */
	private int index;
	private HRFrameLayout4Loading loading_view;
	
	
	/**
	 * Body of the latest first-page response; load-more responses do not replace it.
	 */
	private MyRecommendResponseBody myRecommend;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_my_recommend);
		tv_recommmend_sum = (TextView) findViewById(R.id.tv_recommmend_sum);
		listview = (PullToRefreshListView)findViewById(R.id.listview_recommend);
		loading_view = (HRFrameLayout4Loading) findViewById(R.id.loading_view);
		adapter = new RecommendAdapter();
		// BOTH enables pull-down, which reloads the first page, and pull-up, which loads more.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setAdapter(adapter);
		listview.setOnRefreshListener(this);
		loadingMyRecommendInfo(HarNet.LoadingType.PAGELOADING);
		// A tap on the loading view's retry control runs the same first-page load with the
		// full-page loading style.
		loading_view.setRefreashClickListener(new RetryClickListener(HRMyRecommendActivity.this));
	}
	
	class RetryClickListener implements View.OnClickListener{
		HRMyRecommendActivity activity;
		RetryClickListener(HRMyRecommendActivity activity){
			this.activity = activity;
		}
		@Override
		public void onClick(View v) {
			activity.loadingMyRecommendInfo(HarNet.LoadingType.PAGELOADING);
		}
		
	}
	
	/**
	 * Always restarts paging with cursor "0" and index 0. The loading type is PAGELOADING on
	 * create and retry, and NOLOADING on pull-down.
	 */
	private void loadingMyRecommendInfo(HarNet.LoadingType type) {
		HRApi.MyRecommend(mthis, loading_view, "0", 0, type,
				new LoadingCallback(this));
	}
	
	class LoadingCallback implements OnGetBinListener {
		HRMyRecommendActivity activity;
		LoadingCallback(HRMyRecommendActivity activity){
			this.activity = activity;
		}

		@Override
		public void onGetFinish(String json) {
			// Ends the pull indicator before parsing, so it stops even if parsing throws.
			activity.listview.onRefreshComplete();
			try {
				MyRecommendResponseModel model = new ObjectMapper().readValue(json,
						new TypeReference<MyRecommendResponseModel>() {});
				if (model != null && model.response != null) {
					myRecommend = model.response;
					// A missing date falls back to "0", the same cursor the first request uses.
					endTime = (myRecommend.profitDate == null) ? "0"
							: myRecommend.profitDate;
					index = 0;
					if (model.response.recommendProfitAccount != null) {
						// The total arrives as a string. A non-numeric value throws
						// NumberFormatException; the catch below swallows it, and the list steps
						// after it are skipped.
						Double d = new Double(model.response.recommendProfitAccount);
						// Any zero value, such as "0.00", shows the hair_balance text. Any other
						// value is placed unchanged into the hair_sum format string.
						if(d.doubleValue() == 0L){
							tv_recommmend_sum.setText(getResources().getString(R.string.hair_balance));
						}
						else{				
							this.activity.tv_recommmend_sum.setText(String.format(
									getResources().getString(R.string.hair_sum),
									model.response.recommendProfitAccount));
						}
					}
					// A missing or empty list shows the empty state and returns without clearing
					// profitlist, so the previous rows stay in the adapter.
					if (model.response.recommendProfitList == null
							|| model.response.recommendProfitList.size() == 0) {
						loading_view.showEmpty();
						return;
					}
					if (model.response.recommendProfitList != null
							&& model.response.recommendProfitList.size() != 0) {
						loading_view.showView();
						// Clearing before addAll makes a refresh replace the rows rather than
						// duplicate them.
						this.activity.profitlist.clear();
						this.activity.profitlist
								.addAll(model.response.recommendProfitList);
						this.activity.adapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				// Parse and format failures are only logged; the screen keeps whatever it showed
				// before.
				e.printStackTrace();
			}
		}

		@Override
		public void onGetBinError(String errorMsg) {
			activity.listview.onRefreshComplete();
		}

		@Override
		public void onGet(int process) {
			// A progress callback also ends the pull indicator.
			activity.listview.onRefreshComplete();
		}

	}
	
	// 加载更多列表
	private void loadingMoreList() {
		// Passes no loading view and NOLOADING, so paging shows only the pull indicator.
		HRApi.MyRecommend(mthis, null, endTime,
				index,HarNet.LoadingType.NOLOADING,
				new LoadMoreCallback(this));
	}
	class LoadMoreCallback implements OnGetBinListener {
		HRMyRecommendActivity activity;
		LoadMoreCallback(HRMyRecommendActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void onGetFinish(String json) {
			activity.listview.onRefreshComplete();
			try {
				MyRecommendResponseModel model = new ObjectMapper().readValue(json,
						new TypeReference<MyRecommendResponseModel>() {});
				// A null list leaves all state as it was. An empty list changes nothing either, so
				// the next pull-up repeats the same endTime and index.
				if (model != null && model.response.recommendProfitList != null) {
					if (model.response.recommendProfitList.size() != 0) {
						// The cursor advances only when rows came back.
						this.activity.index++;
						if (model.response.profitDate != null) {
							this.activity.endTime = model.response.profitDate;
						}
					}
					// Appends to the rows already shown; it never replaces them.
					this.activity.profitlist
							.addAll(model.response.recommendProfitList);
					this.activity.adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onGetBinError(String errorMsg) {
			activity.listview.onRefreshComplete();
		}

		@Override
		public void onGet(int process) {
			activity.listview.onRefreshComplete();
		}

	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadingMyRecommendInfo(HarNet.LoadingType.NOLOADING);
		
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadingMoreList();
	}
	
	/**
	 * Caches the row's child views so each recycled row looks them up only once.
	 */
	private class ViewHolder {
		TextView tv_recommmend_title;//被推荐人手机号
		TextView tv_recommmend_content;//推荐为哪个计划赚取多少收益
		TextView tv_recommmend_desc;//赚取总金额
		LinearLayout llt_has_activity;//赚取多少钱
		TextView tv_recommmend_desc_one;//赚取总金额
		TextView tv_recommmend_type;//奖品类型
		public ViewHolder(View view) {
			tv_recommmend_title = (TextView) view.findViewById(R.id.tv_recommmend_title);
			tv_recommmend_content = (TextView) view.findViewById(R.id.tv_recommmend_content);
			tv_recommmend_desc = (TextView) view.findViewById(R.id.tv_recommmend_desc);
			llt_has_activity = (LinearLayout) view.findViewById(R.id.llt_has_activity);
			tv_recommmend_desc_one = (TextView) view.findViewById(R.id.tv_recommmend_desc_one);
			tv_recommmend_type = (TextView) view.findViewById(R.id.tv_recommmend_type);
			
		}

	}
	private class RecommendAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return profitlist.size();
		}

		@Override
		public Object getItem(int position) {
			return profitlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated only when no recycled view is offered; a recycled row reuses
			// the holder stored in its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(HRMyRecommendActivity.this).inflate(
						R.layout.hr_my_recommend_list_item, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			MyRecommendResponse m = profitlist.get(position);
			holder.tv_recommmend_title.setText((m.friendId == null) ? ""
					: m.friendId);
			// Status "0" and "2" rows show fixed text and hide llt_has_activity. Any other status
			// shows the profit name and date and then branches on profitType. Every branch sets
			// the visibility of both tv_recommmend_desc and llt_has_activity, so a recycled row
			// cannot keep the previous row's layout.
			if("0".equals(m.profitStatus)){
				holder.tv_recommmend_content.setText("注册后迟迟未动");
				holder.llt_has_activity.setVisibility(View.GONE);
				holder.tv_recommmend_desc.setVisibility(View.VISIBLE);
				holder.tv_recommmend_desc.setText("未知数");
			} 
			else if("2".equals(m.profitStatus)){
				holder.tv_recommmend_content.setText("活动已过期啦");
				holder.llt_has_activity.setVisibility(View.GONE);
				holder.tv_recommmend_desc.setVisibility(View.VISIBLE);
				holder.tv_recommmend_desc.setText("木有钱");
			}
			else{
				try {
					holder.tv_recommmend_content.setText(m.profitName + "(" + m.profitDate + ")");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Types "1", "3", "4" and "5" show the amount in llt_has_activity with a type
				// label. For example, profit "20" with type "3" shows "+20" beside that type's
				// label.
				if("1".equals(m.profitType)){//赚的是理财金的总额
					holder.tv_recommmend_desc.setVisibility(View.GONE);
					holder.llt_has_activity.setVisibility(View.VISIBLE);
					holder.tv_recommmend_desc_one.setText((m.profit == null) ? "" : "+"+m.profit);
					holder.tv_recommmend_type.setText("理财金");
				}
				else if("3".equals(m.profitType)){//赚的是投资券
					holder.tv_recommmend_desc.setVisibility(View.GONE);
					holder.llt_has_activity.setVisibility(View.VISIBLE);
					holder.tv_recommmend_desc_one.setText((m.profit == null) ? "" : "+"+m.profit);
					holder.tv_recommmend_type.setText("投资券");
				}
				else if("4".equals(m.profitType)){//赚的是券包的总额
					holder.tv_recommmend_desc.setVisibility(View.GONE);
					holder.llt_has_activity.setVisibility(View.VISIBLE);
					holder.tv_recommmend_desc_one.setText((m.profit == null) ? "" : "+"+m.profit);
					holder.tv_recommmend_type.setText("券包");
				}
				else if("5".equals(m.profitType)){//赚的是现金的总额
					holder.tv_recommmend_desc.setVisibility(View.GONE);
					holder.llt_has_activity.setVisibility(View.VISIBLE);
					holder.tv_recommmend_desc_one.setText((m.profit == null) ? "" : "+"+m.profit);
					holder.tv_recommmend_type.setText("现金");
				}
				else{
					// Any other type shows "+profit" in the plain description, or blank when
					// profit is null.
					holder.tv_recommmend_desc.setVisibility(View.VISIBLE);
					holder.llt_has_activity.setVisibility(View.GONE);
					holder.tv_recommmend_desc.setText(
							(m.profit == null) ? "" : "+" + m.profit);
				}
			}
			return convertView;
		}
	}
}
