/*
 * Shows one acceleration order in two steps. lazyLoad resets the paging state and calls onGetJson,
 * which requests the order details by orderId. A status-0 details reply fills the header text
 * views, seeds currentList with a "" placeholder and calls getListData. The list listener turns
 * each accelerating user into a comma-joined string. The flag field tells that listener whether to
 * clear currentList or drop its last element first, and hasMore and hasLoad, inherited from the
 * list base class, carry the paging outcome.
 */
package com.galdarix.hairy.ui.accelerator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.framework.baseactivity.HRCommonActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.widget.HRProgressDialog;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AcceleratedUsrBodyModel;
import com.galdarix.hairy.model.AcceleratedUsrResponseModel;
import com.galdarix.hairy.model.OrderDetailsBodyModel;
import com.galdarix.hairy.model.OrderDetailsResponseModel;
import com.galdarix.hairy.net.HRApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HRAcceleratorDetailFragment extends HRListViewFragment{
	TextView tvName;
	TextView tvPeoper;
	/**
	 * Raw row list. Each successful details load replaces it with a new list holding "", and
	 * getListData takes its first element as the paging key.
	 */
	List currentList;
	/**
	 * Scratch builder, replaced for every user row the list listener adds.
	 */
	StringBuilder sb;
	TextView tvLeiji;
	TextView tvFriends;
	TextView tvPer;
	TextView tvSub;
	/**
	 * Order id read from the "orderId" argument in initView. getDetailData and getValueMap send it
	 * with their requests.
	 */
	String orderId;
	/**
	 * Set true by getListData. The next list callback then clears currentList instead of removing
	 * its last element, and resets flag to false.
	 */
	boolean flag;
	/**
	 * Progress dialog shown in initView. Every callback of both listeners closes it when it
	 * exists, so whichever callback arrives first hides it.
	 */
	HRProgressDialog dialog;

	/**
	 * Starts HRCommonActivity hosting this fragment. initView reads the Serializable value back
	 * with getString, which works because a String is stored.
	 */
	public static void go(Activity activity,String orderId){
		Bundle bundle = new Bundle();
		bundle.putSerializable("orderId", orderId);
		HRCommonActivity.start(activity, HRAcceleratorDetailFragment.class,
				bundle);
	}

	
	/**
	 * Caches a row's views on the convertView tag so that recycled rows skip the findViewById
	 * lookups.
	 */
	static class ViewHolder{
		TextView tvTitle;
		ImageView img;
		LinearLayout llthr;
		LinearLayout lltwo;
		RelativeLayout rl;
		LinearLayout llno;
		LinearLayout llfour;
		TextView tvTime;
		TextView tvPer;
		TextView tvAccele;
		TextView tvPers;
		RelativeLayout rlone;
	}
	
	/**
	 * Row adapter over maps of strings. getView never calls super, so SimpleAdapter's from/to
	 * binding is unused. Rows are filled from the keys name, cumulativeDays, cashPercent and
	 * flowPercent.
	 */
	static class AdaptersAccele extends SimpleAdapter{

		public AdaptersAccele(Context context, List<? extends Map<String, ?>> data,
				int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			
			if(convertView == null){
				holder = new ViewHolder();
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				convertView = inflater.inflate(R.layout.hr_item_platforplay, parent, false);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_hr_pt);
				holder.img = (ImageView) convertView.findViewById(R.id.iv_hr_ptplay);
				holder.llthr = (LinearLayout) convertView.findViewById(R.id.LinearLayout_acceletstrs);
				holder.lltwo = (LinearLayout) convertView.findViewById(R.id.LinearLayout_dfdsdfs);
				holder.rl = (RelativeLayout) convertView.findViewById(R.id.hr_rl_acce);
				holder.llno = (LinearLayout) convertView.findViewById(R.id.hr_ll_acceletfs);
				holder.llfour = (LinearLayout) convertView.findViewById(R.id.llfour);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
				holder.tvPer = (TextView) convertView.findViewById(R.id.tvPer);
				holder.tvAccele = (TextView) convertView.findViewById(R.id.tvAccele);
				holder.tvPers = (TextView) convertView.findViewById(R.id.tvPers);
				holder.rlone =(RelativeLayout) convertView.findViewById(R.id.rlone);
				convertView.setTag(holder);	
				
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			// The unchecked cast requires each item to be a Map with String values.
			Map<String,String> map = (Map<String, String>) getItem(position);
			holder.tvTitle.setText(map.get("name"));
			// cumulativeDays is read as milliseconds and integer-divided by 86,400,000. For
			// example "172800000" shows 2天 and anything under one day shows 0天.
			holder.tvTime.setText("累计加速"+Long.parseLong(map.get("cumulativeDays"))/(1000 * 60 * 60 * 24)+"天");
			
			holder.tvPers.setText("现金加速"+map.get("cashPercent"));
			
			holder.tvAccele.setText("现金加速"+map.get("cashPercent"));
			
			holder.tvPer.setText("流量加速"+map.get("flowPercent"));
			
			
			// Visibility follows which percentages equal "0". Both zero shows only llfour. Cash
			// zero shows llthr and rlone. Flow zero shows lltwo and rl. Neither zero shows llfour,
			// llthr and rlone. llno is always hidden. Every branch sets all six views because a
			// recycled row would otherwise keep the previous row's visibility.
			if(map.get("cashPercent").equals("0")){
				//不显示现金加速一行
				if(map.get("flowPercent").equals("0")){
					//不显示流量加速一行
					holder.llfour.setVisibility(View.VISIBLE);
					holder.llthr.setVisibility(View.GONE);
					holder.lltwo.setVisibility(View.GONE);
					holder.rl.setVisibility(View.GONE);
					holder.llno.setVisibility(View.GONE);
					holder.rlone.setVisibility(View.GONE);
				}else{
					//显示流量加速一行
					holder.llfour.setVisibility(View.GONE);
					holder.llthr.setVisibility(View.VISIBLE);
					holder.lltwo.setVisibility(View.GONE);
					holder.rl.setVisibility(View.GONE);
					holder.llno.setVisibility(View.GONE);
					holder.rlone.setVisibility(View.VISIBLE);
				}
			}else{
				if(map.get("flowPercent").equals("0")){
					holder.llfour.setVisibility(View.GONE);
					holder.llthr.setVisibility(View.GONE);
					holder.lltwo.setVisibility(View.VISIBLE);
					holder.llno.setVisibility(View.GONE);
					holder.rl.setVisibility(View.VISIBLE);
					holder.rlone.setVisibility(View.GONE);
				}else{
					holder.llfour.setVisibility(View.VISIBLE);
					holder.llthr.setVisibility(View.VISIBLE);
					holder.lltwo.setVisibility(View.GONE);
					holder.llno.setVisibility(View.GONE);
					holder.rl.setVisibility(View.GONE);
					holder.rlone.setVisibility(View.VISIBLE);
				}
			}
			return convertView;
		}
		
	}
	
	/**
	 * Handles the accelerating-user list reply. Every callback first closes the dialog and either
	 * clears currentList (flag true) or removes its last element. Then the outcome of the reply
	 * sets hasMore and hasLoad.
	 */
	class AcceleratedUsrBinListener implements OnGetBinListener{
		
		HRAcceleratorDetailFragment fragment;
		
		public AcceleratedUsrBinListener(HRAcceleratorDetailFragment fragment) {
			this.fragment = fragment;
		}
		
		@Override
		public void onGetFinish(String bt) {
			if(dialog!=null){
				dialog.closeDialog();
			}
			if(flag){
				flag = false;
				fragment.currentList.clear();
			}else{
				fragment.currentList.remove(fragment.currentList.size()-1);
			}
			AcceleratedUsrResponseModel responseModel = JsonUtil.fromJson(bt, new AcceleratedUsrTypeReference(this));
			if(responseModel != null){
				if(responseModel.status == 0){
					
					List<AcceleratedUsrBodyModel> bodyModels = responseModel.body;
					// A null body returns before hasMore or hasLoad change, so the paging flags
					// keep their previous values.
					if(bodyModels==null){
						return;
					}
					for(int i=0;i<bodyModels.size();i++){
						AcceleratedUsrBodyModel bodyModel = bodyModels.get(i);
						sb = new StringBuilder();
						// Field order in each row string: hryId, hryName, cumulativeDays,
						// effectiveCumulativeFlow, currentDayFlow, cashPercent, flowPercent.
						sb.append(bodyModel.hryId).append(",")
						.append(bodyModel.hryName).append(",")
						.append(bodyModel.cumulativeDays).append(",")
						.append(bodyModel.effectiveCumulativeFlow).append(",")
						.append(bodyModel.currentDayFlow).append(",")
						.append(bodyModel.cashPercent).append(",")
						.append(bodyModel.flowPercent);
                        fragment.currentList.add(sb.toString());
					}
					// Hands the list view's current adapter back through setAdapter once the new
					// rows are in currentList.
					fragment.setAdapter((HRListViewAdapter)listView.getAdapter());
					// An empty page returns with hasMore and hasLoad untouched. A non-empty page
					// sets hasMore true and then hasLoad true.
					if(bodyModels==null||bodyModels.size()==0){
						return;
					}
					hasMore = true;
				} else if(responseModel != null && responseModel.status != 0){
					// A nonzero status, like an unparsed reply, ends paging: hasMore false, then
					// hasLoad true.
					hasMore = false;
				}
			} else {
				hasMore = false;
			}
			hasLoad = true;
		}
		
		
		@Override
		public void onGetBinError(String msg) {
			// Does the same list cleanup as a reply, then stops paging with hasMore false and
			// hasLoad true.
			if(dialog!=null){
				dialog.closeDialog();
			}
			if(flag){
				flag = false;
				fragment.currentList.clear();
			}else{
				fragment.currentList.remove(fragment.currentList.size()-1);
			}
			fragment.setAdapter((HRListViewAdapter)listView.getAdapter());
			hasMore = false;
			hasLoad = true;
		}

		@Override
		public void onGet(int soFarBytes) {
			// Only the progress value -2 is acted on. It does the same cleanup as an error but
			// leaves hasMore true.
			if(soFarBytes==-2){
				if(dialog!=null){
					dialog.closeDialog();
				}
				if(flag){
					flag = false;
					fragment.currentList.clear();
				}else{
					fragment.currentList.remove(fragment.currentList.size()-1);
				}
				fragment.setAdapter((HRListViewAdapter)listView.getAdapter());
				hasMore = true;
				hasLoad = true;
			}
		}
	}
	
	/**
	 * Handles the order details reply. Status 0 with a body fills the six header texts and chains
	 * into getListData. A nonzero status or a reply that does not parse shows the no-network
	 * failure UI when homeManager exists.
	 */
	class OrderDetailsBinListener implements OnGetBinListener{
		
		HRAcceleratorDetailFragment fragment;
		
		public OrderDetailsBinListener(HRAcceleratorDetailFragment fragment) {
			this.fragment = fragment;
		}
		
		@Override
		public void onGetFinish(String bt) {
			if(dialog!=null){
				dialog.closeDialog();
			}
			
			OrderDetailsResponseModel responseModel = JsonUtil.fromJson(bt, new OrderDetailsTypeReference(this));
			if(responseModel != null){
				if(responseModel.status == 0){
					
					OrderDetailsBodyModel bodyModel = responseModel.body;
					// A null body returns without loading the list or showing the failure UI.
					if(bodyModel==null){
						return;
					}
					tvName.setText(bodyModel.accName);
					tvPeoper.setText(bodyModel.acceCount);
					tvLeiji.setText(bodyModel.totalFlow);
					tvFriends.setText(bodyModel.acceFriendscalls);
					tvPer.setText(bodyModel.flowAmtInfo);
					tvSub.setText(bodyModel.ollowAmtInfo);
					// Each details load starts a new list with this placeholder, so getListData
					// sends this order's id. The list reply clears it.
					currentList = new ArrayList<Object>();
					currentList.add("");
					fragment.setAdapter((HRListViewAdapter)listView.getAdapter());
					fragment.getListData();
				} else if(responseModel != null && responseModel.status != 0){
					// Both failure paths need homeManager; without it they return without any
					// visible change.
					if(homeManager==null)return;
					homeManager.showFailUI(0);
					homeManager.setFailIcon(R.drawable.hr_no_net);
					homeManager.setFailInfo(R.string.str_no_net_info);
				}
			} else {
				if(homeManager==null)return;
				homeManager.showFailUI(0);
				homeManager.setFailIcon(R.drawable.hr_no_net);
				homeManager.setFailInfo(R.string.str_no_net_info);				
			}
		}
		
		
		@Override
		public void onGetBinError(String msg) {
			// An error closes the dialog and stops paging. The header stays empty and the list
			// request is never sent.
			if(dialog!=null){
				dialog.closeDialog();
			}
			fragment.setAdapter((HRListViewAdapter)listView.getAdapter());
			hasMore = false;
			hasLoad = true;
		}

		@Override
		public void onGet(int soFarBytes) {
			// Only the progress value -1 is handled here, while the list listener reacts to -2. It
			// stops paging in the same way as an error.
			if(soFarBytes==-1){
				if(dialog!=null){
					dialog.closeDialog();
				}
				fragment.setAdapter((HRListViewAdapter)listView.getAdapter());
				hasMore = false;
				hasLoad = true;
			}
		}
	}
	
	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hr_fragment_acceletdetail, container, false);
	}
	
	/**
	 * Shows the progress dialog that the listeners later close, sets the title, and reads orderId,
	 * which both requests send.
	 */
	public void initView() {
		dialog = new HRProgressDialog(getActivity());
		dialog.showPregressDialog();
		homeManager.setTitle("加速详情");
		tvName = (TextView) rootView.findViewById(R.id.tvName);
		orderId = getArguments().getString("orderId");//单个加速内容
		tvPeoper = (TextView) rootView.findViewById(R.id.tvPeoper);
		
		tvLeiji = (TextView) rootView.findViewById(R.id.tvLeiji);
		
		tvFriends = (TextView) rootView.findViewById(R.id.tvFriend);
		
		tvPer = (TextView) rootView.findViewById(R.id.tvPers);
		
		tvSub = (TextView) rootView.findViewById(R.id.tvSubss);
		
		listView.setOnItemClickListener(new HRAcceleratorDetailItemClickListener(this));
		
		listView.setFooterDividersEnabled(false);
		listView.setDivider(null);
	}
	
	@Override
	public void onGetJson() {
		// Loading always starts with the order details; the user list is fetched only from a
		// successful details reply.
		getDetailData();
	}
	
	
	/**
	 * After a details load currentList holds only the placeholder "", so the request uses
	 * getValueMap(""), which sends key "-1" and the orderId.
	 */
	public void getListData(){
		// With flag true, the reply clears currentList, which drops the "" placeholder before the
		// user rows are added.
		flag = true;
		HashMap<String, String> valueMap = null;
		// With no list yet, the request carries only key "-1" and no orderId.
		if (currentList == null || currentList.size() == 0) {
			valueMap = getValueMap(null);
		} else {
			valueMap = getValueMap(currentList.get(0));
		}
		HRApi.acceleratedUsr(this.getActivity(), valueMap, new AcceleratedUsrBinListener(this));
	}

	
	public void getDetailData() {
		HashMap<String,String> valueMap = null;
		valueMap = new HashMap<String, String>();
		valueMap.put("orderId", orderId);
		HRApi.getOrderDetails(this.getActivity(), valueMap, new OrderDetailsBinListener(this));
	}
	
	/**
	 * Builds paging parameters from the first list element. null sends only key "-1". "" sends key
	 * "-1" plus orderId. Any other String is sent whole as the key, with orderId.
	 */
	private HashMap<String, String> getValueMap(Object obj) {
		HashMap<String, String> valueMap = null;
		valueMap = new HashMap<String, String>();
		if (obj == null) {
			valueMap.put("key", "-1");
		} else {
			String s = (String) obj;//里面对象的第一个属性为key
			if (s.equals("")) {
				valueMap.put("key", "-1");
				valueMap.put("orderId", orderId);
			} else {
				valueMap.put("key", s);
				valueMap.put("orderId", orderId);
			}
		}
		return valueMap;
	}
	@Override
	protected void lazyLoad() {
		hasMore = false;

		hasLoad = false;

		hasMoreLastPage = true;
		homeManager.setFailIcon(R.drawable.hr_get_data_fail);
		homeManager.setFailInfo(R.string.str_get_data_no_info);

		homeManager.setListener(this);
		listView.setAdapter(null);
		onGetJson();
	}

}
