/*
 * Lets the user choose between general and quick withdrawal and returns the choice to the caller.
 * open() starts it for result with request code 10001 through HRCommonActivity. The list holds a
 * header and two options, and the type passed in is shown checked. Tapping an option checks it,
 * puts withdrawType, the option name and its arrival tip into the result intent, and finishes with
 * RESULT_OK.
 */
package com.galdarix.hairy.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.constant.WithdrawType;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.base.HRCommonActivity;
import com.galdarix.hairy.ui.common.adapter.group.AccountListAdapter;
import com.galdarix.hairy.ui.common.adapter.group.AccountListItem;
import com.galdarix.hairy.ui.widget.HRTitleView;

/**
 * 提现类型页面
 */
public class HRWithdrawTypeSelectFragment extends HRBaseFragment {
    private String title;
    private WithdrawType withdrawType;
    AccountListAdapter adapter;
    /**
     * Index 0 is the header, 1 is general and 2 is quick; onListItemClick takes list positions as
     * these indices.
     */
    AccountListItem[] items;

    /**
     * @param f            调用来源的Fragment
     * @param title        标题
     * @param withdrawType 提现类型
     */
    public static void open(Fragment f, String title, WithdrawType withdrawType) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("withdrawType", withdrawType);
        // The caller's onActivityResult receives request code 10001 together with the extras set
        // in onListItemClick.
        HRCommonActivity.startForResult(f, 10001, HRWithdrawTypeSelectFragment.class, bundle);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.hr_fragment_group_list_view, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            // If withdrawType is null or missing, no option starts checked.
            withdrawType = (WithdrawType) bundle.getSerializable("withdrawType");
        }
        return root;
    }

    @Override
    public void initViews() {
        HRTitleView titleView = (HRTitleView) findView(R.id.title_view);
        titleView.setTitle(title);

        ListView listView = (ListView) findView(R.id.group_listview);
        items = new AccountListItem[]{
                AccountListItem.createHeader(0, ""),
                AccountListItem.createItem(R.drawable.ic_normal_cash, "普通提现",
                        R.style.text_30_333333, "1-3个工作日到账,免服务费", R.style.text_30_bebebe, false),
                AccountListItem.createItem(R.drawable.ic_quick_cash, "快速提现",
                        R.style.text_30_333333, "2小时内到账", R.style.text_30_bebebe, false)
        };
        adapter = new AccountListAdapter(getActivity(), items);
        if (withdrawType == WithdrawType.Withdraw_general) {
            // Position 1 is checked for general and position 2 for quick.
            adapter.getItem(1).checkState = 1;
        } else if (withdrawType == WithdrawType.Withdraw_quick) {
            adapter.getItem(2).checkState = 1;
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onListItemClick(parent, view, position, id);
        // Position 0 is the header, and tapping it changes nothing.
        if (position == 0) {
            return;
        }
        // 只有带图标的条目可选中
        for (int i = 0; i < items.length; ++i) {
            AccountListItem item = items[i];
            if (item.iconRes != 0) {
                if (i == position) {
                    item.checkState = 1;
                } else {
                    item.checkState = 0;
                }
            }
        }
        adapter.notifyDataSetInvalidated();

        String itemName;
        String tip;
        // Any position other than 1 maps to quick, which with these three items means position 2.
        if (position == 1) {
            withdrawType = WithdrawType.Withdraw_general;
            itemName = "普通提现";
            tip = "1-3个工作日到账,免服务费";
        } else {
            withdrawType = WithdrawType.Withdraw_quick;
            itemName = "快速提现";
            tip = "2小时内到账";
        }

        Intent intent = new Intent();
        intent.putExtra("withdrawType", withdrawType);
        // "title" carries the option name, not this page's title.
        intent.putExtra("title", itemName);
        intent.putExtra("tip", tip);
        // The activity finishes as soon as a choice is made, so the caller gets the result at
        // once.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
