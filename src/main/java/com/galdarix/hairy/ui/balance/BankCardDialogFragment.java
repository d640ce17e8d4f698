/*
 * Builds its bottom sheet in code (a title, an empty-state text and a single-choice list), and
 * from initView asks the server for the bound cards through HRApi.queryBindCard. The JSON reply is
 * parsed into GetBankCardListResponseModel. showCards copies its cards into the cards list and
 * mirrors them as row strings in the adapter, so one list position indexes both. A row tap hands
 * the matching model back through the base dialog's result path.
 */
package com.galdarix.hairy.ui.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.GetBankCardListBodyModel;
import com.galdarix.hairy.model.GetBankCardListResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet.LoadingType;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

import org.codehaus.jackson.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog listing the user's withdrawal cards (the quick-pay debit cards) to pick one. The
 * "cardId" argument marks the card in use. A tap returns RESULT_OK with the card
 * (GetBankCardListBodyModel) under "result" and "bankModel".
 */
public class BankCardDialogFragment extends HRBaseDialogFragment {

	private ListView listView;
	private TextView tv_empty;
	/**
	 * Cards in the order they are shown; row i of the list view is cards.get(i), which
	 * doOnItemClick relies on.
	 */
	private final List<GetBankCardListBodyModel> cards = new ArrayList<GetBankCardListBodyModel>();
	private ArrayAdapter<String> adapter;
	/**
	 * bankcardId of the card to pre-check; null when there are no arguments, and then no row is
	 * checked.
	 */
	private String cardId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, getTheme());
		cardId = getArguments() == null ? null : getArguments().getString("cardId");
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs each time the dialog starts, when its window exists: the sheet spans the full
		// screen width and sits on the bottom edge, and its height follows the content.
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
		getDialog().getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 16dp in pixels for the current density, e.g. 16 at density 1.0 and 48 at density 3.0.
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
				inflater.getContext().getResources().getDisplayMetrics());
		LinearLayout layout = new LinearLayout(inflater.getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(inflater.getContext());
		title.setText("选择银行卡");
		title.setGravity(Gravity.CENTER);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		title.setPadding(pad, pad, pad, pad);
		layout.addView(title);
		tv_empty = new TextView(inflater.getContext());
		tv_empty.setGravity(Gravity.CENTER);
		tv_empty.setPadding(pad, pad, pad, pad);
		// Stays hidden until the load fails or returns no cards.
		tv_empty.setVisibility(View.GONE);
		layout.addView(tv_empty);
		listView = new ListView(inflater.getContext());
		layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return layout;
	}

	@Override
	public void initView() {
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice,
				new ArrayList<String>());
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The query starts only after the adapter is set, because showCards fills that adapter.
		queryCards();
	}

	@Override
	public void doOnItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position follows the order of cards, so no lookup by id is needed.
		GetBankCardListBodyModel card = cards.get(position);
		Intent data = new Intent();
		data.putExtra("result", card);
		data.putExtra("bankModel", card);
		dismissAllowingStateLoss(Activity.RESULT_OK, data);
	}

	private void queryCards() {
		HRApi.queryBindCard(getActivity(), "1", "1", null, LoadingType.SYSTEMLOADING, new OnGetBinListener() {
			@Override
			public void onGet(int code) {
			}

			@Override
			public void onGetFinish(String result) {
				GetBankCardListResponseModel response = JsonUtil.fromJson(result,
						new TypeReference<GetBankCardListResponseModel>() {
						});
				// A reply that cannot be parsed, or one that arrives after the dialog has left its
				// activity, is dropped.
				if (response == null || getActivity() == null) {
					return;
				}
				// Any status other than 0 is an error: its message is shown and the list stays as
				// it was.
				if (response.status != 0L) {
					Util.showTip(getActivity(), response.message);
					return;
				}
				showCards(response.body);
			}

			@Override
			public void onGetBinError(String error) {
				if (tv_empty != null) {
					// The failure text reuses the empty-state view rather than a separate error
					// view.
					tv_empty.setText("银行卡加载失败，请稍后再试");
					tv_empty.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void showCards(List<GetBankCardListBodyModel> body) {
		// Clearing first makes a repeated load replace the rows instead of adding to them; a null
		// body shows as an empty list.
		cards.clear();
		if (body != null) {
			cards.addAll(body);
		}
		List<String> rows = new ArrayList<String>();
		for (GetBankCardListBodyModel card : cards) {
			// The row is the bank name plus the card number with its mask stars removed, e.g.
			// "****1234" becomes "1234".
			rows.add(card.bankName + "  尾号" + card.cardNo.replace("*", ""));
		}
		adapter.clear();
		adapter.addAll(rows);
		tv_empty.setText("您还没有可用于提现的银行卡");
		// The empty message shows only when no cards came back.
		tv_empty.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
		// Every card whose bankcardId equals cardId is checked; a null cardId matches none.
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).bankcardId.equals(cardId)) {
				listView.setItemChecked(i, true);
			}
		}
	}
}
