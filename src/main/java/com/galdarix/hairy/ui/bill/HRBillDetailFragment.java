/*
 * Shows one trade's details as a grouped list of rows. show passes the category and TradeInfo as
 * arguments and pushes the fragment; createContentView reads them back. initViews picks the row
 * source: rows already built, rows built locally from TradeInfo for the financing category, or a
 * network request. DetailCallback hands the response to onDetailLoaded, which calls fillDetails to
 * build the rows. A retry listener is set on the loading layout.
 */
package com.galdarix.hairy.ui.bill;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.constant.TradeType;
import com.galdarix.hairy.model.api.model.GetTradeDetailResponseModel;
import com.galdarix.hairy.model.api.model.TradeInfo;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.adapter.group.AccountListAdapter;
import com.galdarix.hairy.ui.common.adapter.group.AccountListItem;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.HRTitleView;
import com.galdarix.hairy.util.FragmentUtils;

import java.util.ArrayList;

public class HRBillDetailFragment extends HRBaseFragment {
  String category;
  TradeInfo tradeInfo;
  HRFrameLayout4Loading loadingLayout;
  ListView listView;
  /**
   * Once built, the rows are kept, so when the view is recreated initViews reuses them instead of
   * rebuilding or reloading.
   */
  ArrayList<AccountListItem> items;

  public static void show(FragmentActivity activity, String category, TradeInfo tradeInfo) {
    HRBillDetailFragment fragment = new HRBillDetailFragment();
    Bundle args = new Bundle();
    args.putString("category", category);
    args.putSerializable("tradeInfo", tradeInfo);
    fragment.setArguments(args);
    FragmentUtils.showFragment(activity.getSupportFragmentManager(), fragment);
  }

  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Bundle args = getArguments();
    if (args != null) {
      category = args.getString("category");
      tradeInfo = (TradeInfo) args.getSerializable("tradeInfo");
    }

    return inflater.inflate(R.layout.hr_fragment_group_list_view, container, false);
  }

  @Override
  public void initViews() {
    ((HRTitleView) findView(R.id.title_view)).setTitle("交易详情");

    loadingLayout = (HRFrameLayout4Loading) findView(R.id.loading_layout);
    loadingLayout.setOnRetryListener(new RetryClickListener(this));

    listView = (ListView) findView(R.id.group_listview);
    listView.setOnItemClickListener(this);

    if (items != null) {
      AccountListAdapter adapter = new AccountListAdapter(getActivity(), items);
      listView.setAdapter(adapter);
    } else if (category.equals(TradeType.Trade_Financing.getCode())) {
      items = new ArrayList<AccountListItem>();
      items.add(AccountListItem.createSpace(0, ""));
      // The amount is shown with a 元 suffix, e.g. a totalAmount of 100 becomes "100元".
      items.add(AccountListItem.createHeaderRow("交易金额:", R.style.text_30_black, tradeInfo.totalAmount + "元",
          R.style.text_50_black));
      items.add(AccountListItem.createSpace(0, ""));
      items.add(AccountListItem.createRow("交易名称:", R.style.text_30_bebebe, tradeInfo.name, R.style.text_30_black));
      items.add(AccountListItem.createRow("交易时间:", R.style.text_30_bebebe, tradeInfo.time, R.style.text_30_black));
      items.add(AccountListItem.createSpace(30, ""));
      items.add(AccountListItem.createRow("交易状态", R.style.text_30_bebebe, tradeInfo.status, R.style.text_30_Orange));

      AccountListAdapter adapter = new AccountListAdapter(getActivity(), items);
      listView.setAdapter(adapter);
    } else {
      loadDetail();
    }
  }

  final void loadDetail() {
    loadingLayout.resetLoadingBackground();
    // Switches the layout to its loading state, then requests details by trade id and category;
    // tradeInfo must be set or this throws.
    ApiClient.getInstance().getTradeDetail(tradeInfo.id, category, new DetailCallback(this, getActivity()));
  }

  // Lets the request callback fill in the loaded details.
  static void onDetailLoaded(HRBillDetailFragment fragment, GetTradeDetailResponseModel response) {
    fragment.fillDetails(response);
  }

  private void fillDetails(GetTradeDetailResponseModel response) {
    // The response can arrive after the fragment is detached; it is then dropped, since
    // getActivity may already be null.
    if (isAdded()) {
      items = new ArrayList<AccountListItem>();
      AccountListAdapter adapter = new AccountListAdapter(getActivity(), items);

      items.add(AccountListItem.createSpace(0, ""));
      items.add(AccountListItem.createHeaderRow("交易金额:", R.style.text_30_black, response.body.amount + "元",
          R.style.text_50_black));
      items.add(AccountListItem.createSpace(0, ""));

      // content is "key#value" pairs joined by '&'
      String content = response.body.content;
      // Null or empty content leaves only the amount and status rows.
      if (!TextUtils.isEmpty(content)) {
        // Example: "Fee#2&Bank#ABC&Note" yields rows Fee:2 and Bank:ABC, and "Note" is skipped as
        // it has one part. "a#b#c" has three parts and is skipped too, and "Key#" gives only
        // "Key", since split drops trailing empty strings.
        String[] keyValues = content.split("&");
        for (String keyValue : keyValues) {
          String[] kv = keyValue.split("#");
          if (kv != null && kv.length == 2) {
            items.add(AccountListItem.createRow(kv[0], R.style.text_30_bebebe, kv[1], R.style.text_30_black));
          }
        }
      }

      items.add(AccountListItem.createSpace(30, ""));
      items.add(AccountListItem.createRow("交易状态", R.style.text_30_bebebe, response.body.statusName, R.style.text_30_Orange));

      listView.setAdapter(adapter);
    }
  }

}
