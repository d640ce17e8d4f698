/*
 * Shows accelerator records in a pull-to-refresh list. The first load calls queryAccHistory and
 * puts the returned orders on the adapter's order side. Each pull-up calls queryAccFriends for the
 * next friend page and appends those rows as friend rows. Every response string is passed through
 * Utils.decrypt and parsed with the inherited mapper. A pull-down builds a new adapter and resets
 * paging before it loads the first data again.
 */
package com.galdarix.hairy.ui.accelerator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;

import com.framework.net.OnGetBinListener;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRFrameLayout4Loading.LoadingStatus;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.framework.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AccelerateRecordFriendItem;
import com.galdarix.hairy.model.AccelerateRecordFriendPageRepsonseModel;
import com.galdarix.hairy.model.AccelerateRecordOrderItem;
import com.galdarix.hairy.model.AccelerateRecordResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet.LoadingType;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.interfaceutil.ShowAcceleratorRecordListener;
import com.galdarix.hairy.util.Utils;

import org.codehaus.jackson.type.TypeReference;

import java.util.ArrayList;
import java.util.Arrays;

public class AcceleratorFriendListFragment extends HRBaseFragment implements OnRefreshListener2<ListView>{

	/*
	 * =======UI定义=========
	 */
	private HRFrameLayout4Loading loadingLayout;
	private PullToRefreshListView mList;
	private Mode refreshingMode;

	/*
	 * 定义
	 */
	private AcceleratorFastAdapter adapter;
	/**
	 * The next friend page to request. It starts at 2, goes back to 2 on pull-down, and advances
	 * only when a page returns at least one record.
	 */
	private int pageIndex = 2;
	
	private ShowAcceleratorRecordListener showAcceleratorRecordListener;
	
	public AcceleratorFriendListFragment() {
	}
	
	/**
	 * The lint suppression covers a fragment constructor that takes arguments. A fragment the
	 * system re-creates goes through the empty constructor and so has no listener.
	 */
	@SuppressLint("ValidFragment")
	public AcceleratorFriendListFragment(ShowAcceleratorRecordListener shdl){
		showAcceleratorRecordListener = shdl;
	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hr_xiang_fragment, container, false);
	}

	@Override
	protected void initView() {
		super.initView();
		// initUiView has to run first because loadFirstData's callbacks use adapter and
		// loadingLayout.
		initUiView();
		loadFirstData();
	}
	
	private void initUiView(){
		loadingLayout = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);
		mList = (PullToRefreshListView) findViewById(R.id.lvFundBill);
		// BOTH turns on pull-down (reload) and pull-up (next page); setToRefreshMode later narrows
		// and restores this.
		mList.setMode(Mode.BOTH);
		mList.setOnRefreshListener(this);
		// The adapter starts with an empty friend list and no order list; addAll creates the order
		// list when the orders arrive.
		adapter = new AcceleratorFastAdapter(getActivity(), new ArrayList<AccelerateRecordFriendItem>(),null);
		mList.setAdapter(adapter);
		
		loadingLayout.setRefreashClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadFirstData();
			}
		});
	}
	
	private void loadFirstData(){
		HRApi.queryAccHistory(getActivity(), 10, loadingLayout, LoadingType.PAGELOADING, new OnGetBinListener() {
			
			@Override
			public void onGetFinish(String string) {
				TypeReference<AccelerateRecordResponseModel> typeRef = new TypeReference<AccelerateRecordResponseModel>(){};
				// The refresh indicator is stopped before parsing, so it also stops when
				// decrypting or parsing throws.
				onRefreshComplete();
				try {
					AccelerateRecordResponseModel result = mapper.readValue(Utils.decrypt(string).toString(), typeRef);
					assert (result != null);
					// The empty state is shown when the body, its result or its orders are missing
					// or when orders has no elements.
					if(result.result == null || result.result.orders == null || result.result.orders.length == 0){
						loadingLayout.show(LoadingStatus.EMPTY,getString(R.string.no_accelerator_record));
					}else{
						loadingLayout.show(LoadingStatus.OK);
						// The orders become order rows. Passing an empty friend list leaves the
						// friend side unchanged.
						adapter.addAll(new ArrayList<AccelerateRecordFriendItem>(),new ArrayList<AccelerateRecordOrderItem>(Arrays.asList(result.result.orders)));
					}
				} catch (Exception e) {
					// Any decrypt or parse failure only shows a toast with the no-record text, and
					// the adapter is left as it was.
					showToast(getString(R.string.no_accelerator_record));
				}
			}
			
			@Override
			public void onGetBinError(String string) {
				// A failed request only ends the refresh; the list and pageIndex stay unchanged.
				onRefreshComplete();
			}

			@Override
			public void onGet(int status) {
				
			}
		});
	}
	
	private void loadPageData(){
		HRApi.queryAccFriends(getActivity(),this.pageIndex, 10, loadingLayout, LoadingType.PAGELOADING,new OnGetBinListener() {
			
			@Override
			public void onGetFinish(String string) {
				onRefreshComplete();
				TypeReference<AccelerateRecordFriendPageRepsonseModel> typeRef = new TypeReference<AccelerateRecordFriendPageRepsonseModel>(){};
				try {
					AccelerateRecordFriendPageRepsonseModel result = mapper.readValue(Utils.decrypt(string).toString(), typeRef);
					assert (result != null);
					if(result.getResult() != null){
						if(result.getResult().getActBids() != null && result.getResult().getActBids().length > 0){
							// The page is appended as friend rows, and null leaves the order side
							// alone. Because the adapter shows friends first, these rows appear
							// above every order row from the first load.
							adapter.addAll(new ArrayList<AccelerateRecordFriendItem>(Arrays.asList(result.getResult().getActBids())),null);
							pageIndex += 1;
						}else{
							// An empty page narrows the list to pull-down only, which stops
							// further pull-ups until resetListView restores BOTH.
							setToRefreshMode(Mode.PULL_FROM_START);
						}
					}
				} catch (Exception e) {
				}
			}
			
			@Override
			public void onGetBinError(String string) {
				onRefreshComplete();
			}

			@Override
			public void onGet(int status) {
				
			}
		});
	}

	@Override
	protected void lazyLoad() {
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshingMode = Mode.PULL_FROM_START;
		// The reset comes first, so the old rows and paging are gone before the new first load
		// lands in the fresh adapter.
		this.resetListView();
		loadFirstData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshingMode = Mode.PULL_FROM_END;
		loadPageData();
	}

	private void resetListView(){
		if (mList != null) {
			setToRefreshMode(Mode.BOTH);
			this.pageIndex = 2;
			// A new adapter is set instead of clearing the old one, so the list starts from an
			// empty friend list and a null order list again.
			adapter = new AcceleratorFastAdapter(getActivity(), new ArrayList<AccelerateRecordFriendItem>(),null);
			mList.setAdapter(adapter);
		}
	}
	
	private void setToRefreshMode(Mode mode){
		// The mode is set only when it differs from the current one.
		if (mList != null && mList.getMode() != mode) {
			mList.setMode(mode);
		}
	}
	//刷新完成
	private void onRefreshComplete() {
		// This acts only during an active pull, so the first load from initView passes through
		// without effect.
		if (mList != null && mList.isRefreshing()) {
			mList.onRefreshComplete();
		}
	}
}
