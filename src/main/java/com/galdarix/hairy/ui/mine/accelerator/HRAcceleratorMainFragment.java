/*
 * Shows the accelerator main screen: a pull-to-refresh list whose header holds the rate and money
 * text, an invested-items grid and empty-state layouts, with invited-friend rows as the list
 * items. The arguments read in createView decide in initViews whether the screen runs normally or
 * locked, and initViews ends by starting the first load. Every load goes through loadData, which
 * hands the fragment to an AcceleratorInfoCallback; the first setup, a pull-down and a confirmed
 * manage result all reach it. The add and invite buttons open the manage or share dialogs, and
 * dismissing the first guide popup opens the second.
 */
package com.galdarix.hairy.ui.mine.accelerator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.LogUtil;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.AccelerateInvestedItem;
import com.galdarix.hairy.model.api.model.TodayAccelerateFriendItem;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.mine.accelerator.holder.FriendItemHolder;
import com.galdarix.hairy.ui.mine.accelerator.holder.InvestedItemHolder;
import com.galdarix.hairy.ui.widget.HRTitleView;
import com.galdarix.hairy.ui.widget.NoScrollGridView;
import com.galdarix.hairy.ui.widget.adapter.ArrayListAdapter;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.util.AcceleratorManager;

public class HRAcceleratorMainFragment extends HRBaseFragment implements
		OnRefreshListener<ListView> {

	/**
	 * Set only by a pull-down, so that the next loadData skips the modal loading dialog; loadData
	 * clears it again straight away, so later loads show the dialog.
	 */
	private boolean refreshing;
	PullToRefreshListView listView;
	// 加速器数值
	TextView tvAcceleratorRate, tvTodayAcceleratorRate, tvMoney;
	// 提示view
	LinearLayout layoutEmptyFriend, layoutEmptyInvestment;
	// 已投资标的
	NoScrollGridView gridView;
	private Button btAdd;
	Button btInvite;
	private RelativeLayout layoutSnackBar;
	// 邀请好友适配器
	ArrayListAdapter<TodayAccelerateFriendItem> friendAdapter;
	// 已投资标的适配器
	ArrayListAdapter<AccelerateInvestedItem> investedAdapter;

	LoadingDialog loadingDialog;

	/**
	 * Request codes matched in onFragmentResult; REQUEST_CODE_MANAGE is also the code given to
	 * every showManageDialog call here.
	 */
	private static final int REQUEST_CODE_MANAGE = 100100;
	private static final int REQUEST_CODE_INVEST = 100101;
	/**
	 * 帮助说明弹窗容器
	 */
	PopupWindow guideOnePopup;
	PopupWindow guideTwoPopup;

	private String accelerateActivityStatus;
	private int currentActivityId; // 当前加速器ID

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arguments are optional. Without them the id stays 0 and the status stays null, which the
		// status check treats as the normal case; with arguments but no id key, the id becomes -1.
		Bundle args = getArguments();
		if (null != args) {
			currentActivityId = args.getInt("currentActivityId", -1);
			accelerateActivityStatus = args
					.getString("accelerateActivityStatus");
		}
		return inflater.inflate(R.layout.hr_fragment_accelerator_main,
				container, false);
	}

	@Override
	public void initViews() {
		HRTitleView title_view = (HRTitleView) findView(R.id.title_view);
		btInvite = (Button) findView(R.id.btInvite);
		btInvite.setOnClickListener(this);
		btAdd = (Button) findView(R.id.btAdd);
		btAdd.setOnClickListener(this);
		listView = (PullToRefreshListView) findView(R.id.lvAccelerator);
		// Only pulling from the top is enabled, so only onPullDownToRefresh does any work.
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		layoutSnackBar = (RelativeLayout) findView(R.id.layoutSnackBar);
		View btnSnackBar = findView(R.id.btnSnackBar);
		btnSnackBar.setOnClickListener(this);
		// 填充header
		View headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.hr_layout_accelerator_main_header, null, false);
		initHeaderViews(headerView);
		// The header is added before the adapter is set below, because older ListView versions
		// reject addHeaderView after setAdapter.
		listView.getRefreshableView().addHeaderView(headerView);
		// 邀请好友
		friendAdapter = new ArrayListAdapter<TodayAccelerateFriendItem>();
		// The fragment itself goes in the argument array for FriendItemHolder, while
		// InvestedItemHolder in the header gets an empty one.
		friendAdapter.setHolder(this, FriendItemHolder.class, new Object[] { this });
		listView.setAdapter(friendAdapter);
		// A status of exactly "5" locks the screen: the snack bar shows, both buttons and
		// pull-to-refresh are disabled, and the help icon is not set. Any other status, or none,
		// keeps the screen active, and the help icon opens the know dialog for the current id.
		if (!TextUtils.isEmpty(accelerateActivityStatus)
				&& accelerateActivityStatus.equals("5")) {
			layoutSnackBar.setVisibility(View.VISIBLE);
			btInvite.setEnabled(false);
			btAdd.setEnabled(false);
			listView.setMode(Mode.DISABLED);
		} else {
			title_view.setRightIcon(R.drawable.ic_ask);
			title_view.setRightClickListener(new HRTitleView.OnRightClickListener() {
				@Override
				public void onClick(View v) {
					HRBaseDialogFragment knowDialogFragment = new HRAcceleratorKnowDialogFragment();
					knowDialogFragment.putArgument("currentActivityId",
							currentActivityId);
					showDialog(knowDialogFragment);
				}
			});
		}
		// Starts the first load once the header and both adapters are built; the modal loading
		// dialog shows because refreshing is still false here.
		initData();
	}

	public void initData() {
		loadData();
	}

	// 填充header的views
	private void initHeaderViews(View headerView) {
		tvAcceleratorRate = (TextView) headerView
				.findViewById(R.id.tvAcceleratorRate);
		tvTodayAcceleratorRate = (TextView) headerView
				.findViewById(R.id.tvTodayAcceleratorRate);
		tvMoney = (TextView) headerView.findViewById(R.id.tvMoney);
		layoutEmptyFriend = (LinearLayout) headerView
				.findViewById(R.id.layoutEmptyFriend);
		layoutEmptyInvestment = (LinearLayout) headerView
				.findViewById(R.id.layoutEmptyInvestment);
		gridView = (NoScrollGridView) headerView.findViewById(R.id.gridView);
		investedAdapter = new ArrayListAdapter<AccelerateInvestedItem>();
		investedAdapter.setHolder(this, InvestedItemHolder.class, new Object[0]);
		gridView.setAdapter(investedAdapter);
		// The fragment is the grid's item listener, and onListItemClick reads positions from
		// investedAdapter, which backs this grid.
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		switch (v.getId()) {
		case R.id.btnSnackBar:
			// This only hides the bar; the buttons and refresh mode disabled in initViews stay
			// disabled.
			layoutSnackBar.setVisibility(View.GONE);
			break;
		case R.id.btAdd:
			// The know dialog comes first only when showKnowDialogFirst is set and
			// AcceleratorManager has not recorded this activity id as known. Otherwise the manage
			// dialog loads, and its result returns under REQUEST_CODE_MANAGE.
			if (showKnowDialogFirst
					&& !AcceleratorManager.getInstance().isKnown(currentActivityId)) {
				HRBaseDialogFragment knowDialogFragment = new HRAcceleratorKnowDialogFragment();
				knowDialogFragment.putArgument("currentActivityId", currentActivityId);
				showDialog(knowDialogFragment);
			} else {
				HRAcceleratorManageDialogFragment.showManageDialog(this, REQUEST_CODE_MANAGE);
			}
			break;
		case R.id.btInvite:
			// Uses the same gate as the add button; past it, the share dialog loads its data
			// through the hosting activity.
			if (showKnowDialogFirst
					&& !AcceleratorManager.getInstance().isKnown(currentActivityId)) {
				HRBaseDialogFragment knowDialogFragment = new HRAcceleratorKnowDialogFragment();
				knowDialogFragment.putArgument("currentActivityId", currentActivityId);
				showDialog(knowDialogFragment);
			} else {
				HRAcceleratorShareDialogFragment.loadShareInfo(getActivity());
			}
			break;
		}
	}

	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onListItemClick(parent, view, position, id);
		// Grid cells with an empty product name open nothing; other cells push the detail screen
		// keyed by the item's orderId.
		if (!TextUtils.isEmpty(investedAdapter.getItem(position).productName)) {
			HRAcceleratorDetailFragment fragment = new HRAcceleratorDetailFragment();
			fragment.putArgument("orderId", investedAdapter.getItem(position).orderId);
			pushFragment(fragment);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Setting the flag before loadData lets the list's own pull indicator stand in for the
		// modal loading dialog.
		refreshing = true;
		loadData();
	}

	/**
	 * Neither mode set in initViews allows pulling up, so nothing is needed here.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		super.onFragmentResult(requestCode, resultCode, data);
		// A confirmed manage dialog reloads the screen, and a confirmed invest result reopens the
		// manage dialog, whose own result then comes back under REQUEST_CODE_MANAGE.
		if (requestCode == REQUEST_CODE_MANAGE && resultCode == Activity.RESULT_OK) {
			loadData();
		}
		else if (requestCode == REQUEST_CODE_INVEST && resultCode == Activity.RESULT_OK) {
			HRAcceleratorManageDialogFragment.showManageDialog(this, REQUEST_CODE_MANAGE);
		}
	}

	/**
	 * The field defaults to false, and while it stays false the add and invite buttons skip the
	 * know-dialog check.
	 */
	boolean showKnowDialogFirst;

	private void loadData() {
		// 加载状态
		loadingDialog = null;
		if (!refreshing) {
			loadingDialog = LoadingDialog.show(getActivity());
		}
		refreshing = false;
		// The callback receives this fragment and the activity, and the request runs whether or
		// not a dialog is showing.
		ApiClient.getInstance().getAcceleratorInfo(
				new AcceleratorInfoCallback(this, getActivity()));
	}

	/**
	 * 第一次选择加速器弹窗
	 */
	@SuppressLint("InflateParams")
	final void showGuideOne() {
		// The flag is stored under this class's name and defaults to false, so the guide shows for
		// as long as the stored value is not true.
		boolean isFirst = AcceleratorManager.getInstance().getBoolean(
				HRAcceleratorMainFragment.class.getName(), false);
		if (!isFirst && null != getActivity()) {
			if (null == guideOnePopup) {
				View guideTwoView = LayoutInflater.from(getActivity())
						.inflate(
								R.layout.hr_layout_accelerator_main_guide_help_one,
								null);
				guideOnePopup = new PopupWindow(guideTwoView,
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
						true);
			} else {
				// A popup that already exists and is showing is not shown a second time.
				if (null == guideOnePopup || guideOnePopup.isShowing()) {
					return;
				}
			}
			guideOnePopup.setTouchable(true);
			// The interceptor returns false, so it consumes no touches and the popup handles them
			// as usual.
			guideOnePopup.setTouchInterceptor(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			// Dismissing the first guide is what opens the second one.
			guideOnePopup.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {
					showGuideTwo();
				}
			});
			// A background drawable lets this focusable popup be dismissed by outside touches and
			// back presses on older platform versions.
			guideOnePopup.setBackgroundDrawable(new BitmapDrawable());
			// Showing a popup needs a live window, so when the activity is gone the exception is
			// logged rather than thrown.
			try {
				guideOnePopup.showAtLocation((View) findView(R.id.layout_bottom_bar),
						Gravity.TOP, 0, 0);
			} catch (Exception e) {
				LogUtil.e("is your activity running?", e);
			}
		}
	}

	/**
	 * 第二次选择加速器弹窗
	 */
	@SuppressLint("InflateParams")
	final void showGuideTwo() {
		// Unlike the first guide, this one does not check the stored flag; it is reached when the
		// first guide is dismissed.
		if (null == guideTwoPopup && null != getActivity()) {
			View guideTwoView = LayoutInflater.from(getActivity()).inflate(
					R.layout.hr_layout_accelerator_main_guide_help_two, null);
			guideTwoPopup = new PopupWindow(guideTwoView,
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		} else {
			if (null == guideTwoPopup || guideTwoPopup.isShowing()) {
				return;
			}
		}
		if (null != guideTwoPopup) {
			guideTwoPopup.setTouchable(true);
			guideTwoPopup.setTouchInterceptor(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			// The empty listener replaces any earlier one, so dismissing the second guide ends the
			// chain.
			guideTwoPopup.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {
				}
			});
			guideTwoPopup.setBackgroundDrawable(new BitmapDrawable());
			try {
				guideTwoPopup.showAtLocation((View) findView(R.id.layout_bottom_bar),
						Gravity.TOP, 0, 0);
			} catch (Exception e) {
				LogUtil.e("is your activity running?", e);
			}
		}
	}

	@Override
	public boolean onBackPressed() {
		// Navigation is left to goBack, and the handler then returns false.
		goBack();
		return false;
	}

}
