/*
 * Lists the user's bank cards, opens a card's details on tap, deletes through a swipe menu and
 * adds a card from the title bar. initViews builds an empty adapter before the first loadBankCards
 * call, so the adapter exists before any list response arrives. Results come back two ways:
 * request code 10004 in onActivityResult reloads the list, and request code 10020 from the details
 * screen either removes the deleted card locally or reloads everything. The retry, add and
 * swipe-menu listeners each hold this fragment; the static deleteCard bridge sends the delete for
 * the card at a given position.
 */
package com.galdarix.hairy.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.constant.BankCardOperation;
import com.galdarix.hairy.model.api.model.GetBankCardListBodyModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.mine.adapter.BankCardListAdapter;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.HRTitleView;

import java.util.ArrayList;

public class HRBankCardManagerFragment extends HRBaseFragment {
	
	private SwipeMenuListView cardListView;
	BankCardListAdapter bankCardAdapter;
	HRFrameLayout4Loading loadingLayout;

	String bindingShortcut = BankCardOperation.binding_shortcut.getCode();
	
	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hr_fragment_bank_card_manager, container, false);
	}

	@Override
	public void initViews() {
		HRTitleView titleView = (HRTitleView) findView(R.id.title_view);
		titleView.setRightIcon(Integer.valueOf(R.drawable.ic_add_bankcard));
		titleView.setRightClickListener(new AddBankCardClickListener(this));
		loadingLayout = (HRFrameLayout4Loading) findView(R.id.loading_layout);
		loadingLayout.setOnRetryListener(new BankCardListRetryListener(this));
		cardListView = (SwipeMenuListView) findView(R.id.listView);
		
		// 初始化加载数据
		setupList();
		loadBankCards();
	}

	@Override
	public void onItemClicked(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClicked(parent, view, position, id);
		// Checking the parent keeps clicks from other adapter views routed through the base class
		// from opening details.
		if (parent == cardListView) {
			// 打开详情界面
			GetBankCardListBodyModel bankCard = bankCardAdapter.getItem(position);
			// 10020 links this request to the branch in handleDetailsResult.
			HRBankCardDetailsFragment.openForResult(10020, this, bankCard);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 添加银行卡成功，刷新卡列表
		if (requestCode == 10004 && resultCode == Activity.RESULT_OK) {
			loadBankCards();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void handleDetailsResult(int requestCode, int resultCode, Intent data) {
		super.handleDetailsResult(requestCode, resultCode, data);
		if (requestCode == 10020) {
			if (resultCode == HRBankCardDetailsFragment.RESULT_DELETED) {
				// The deleted card is read back from the result under the same key the details
				// screen was opened with. data is used without a null check, so it must carry the
				// card for this result code.
				GetBankCardListBodyModel bankCard = (GetBankCardListBodyModel) data.getSerializableExtra("bankCardDetails");
				bankCardAdapter.remove(bankCard);
				// When the last card is removed, the loading layout switches to its empty state
				// with an icon and a tip, instead of showing a blank list.
				if (bankCardAdapter.getCount() == 0) {
					loadingLayout.resetNetworkBackground();
					loadingLayout.setEmptyIcon(Integer.valueOf(R.drawable.ic_empty_bank));
					loadingLayout.setEmptyTip("您还没有绑定银行卡哦");
				}
			} else {
				// 加载卡状态需要适时的刷新
				loadBankCards();
			}
		}
	}

	/**
	 * Must run before loadBankCards and deleteCard, which both rely on bankCardAdapter being set.
	 */
	private void setupList() {
		// 设置点击事件
		cardListView.setOnItemClickListener(this);
		bankCardAdapter = new BankCardListAdapter(getActivity(), new ArrayList<GetBankCardListBodyModel>());
		cardListView.setAdapter(bankCardAdapter);
		// 设置侧滑菜单
		cardListView.setOnMenuItemClickListener(new SwipeMenuItemListener(this));
	}

	// 供同包的回调类调用私有的删除方法
	static void deleteCard(HRBankCardManagerFragment fragment, int position, String password) {
		fragment.deleteCard(position, password);
	}
	
	/**
	 * 删除卡操作
	 * @param position
	 */
	private void deleteCard(final int position, String password) {
		// position indexes the adapter's current list. It is also passed to BankCardDeleteHandler
		// together with the loading dialog.
		GetBankCardListBodyModel bankCard = bankCardAdapter.getItem(position);
		LoadingDialog progressDialog = LoadingDialog.create(getActivity());
		ApiClient.getInstance().deleteBankCard(bankCard.bankcardId, password,
				new BankCardDeleteHandler(this, getActivity(), progressDialog, position));
	}

	/**
	 * 加载银行卡列表
	 */
	final void loadBankCards() {
		// Every load, whether initial, retry or refresh, first puts the layout back into its
		// loading state.
		loadingLayout.resetLoadingBackground();
		ApiClient.getInstance().getBankCardList("", new BankCardListHandler(this, getActivity()));
	} 
	
}
