package com.galdarix.hairy.ui.financ;

import android.view.View;

import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.BalanceCheckBodyModel;
import com.galdarix.hairy.model.api.model.GetBidListBodyModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.FragmentUtils;

/**
 * Buy from a product list row, once the user is signed in: with the user's balances the buy
 * screen of the product opens.
 */
class ProductListLoginCallback implements com.galdarix.hairy.ui.login.LoginHelper.LoginExecute {

    private final HRProductListFragment fragment;
    private final GetBidListBodyModel product;

    /**
     * @param row   the list row the buy was tapped in
     * @param money the amount typed into the row (checked against the product's limits)
     */
    ProductListLoginCallback(HRProductListFragment fragment, View row, double money, GetBidListBodyModel product) {
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public void justExecute() {
        if (fragment.getActivity() == null) {
            return;
        }
        LoadingDialog dialog = LoadingDialog.show(fragment.getActivity());
        ApiClient.getInstance().checkBalance(new BaseCallBack<BalanceCheckBodyModel>(fragment.getActivity(), dialog) {
            @Override
            protected void onSuccess(BalanceCheckBodyModel balance) {
                if (!fragment.isAdded()) {
                    return;
                }
                fragment.setBalance(balance);
                HRBuyProductFragment buyFragment = new HRBuyProductFragment();
                buyFragment.putArgument("balance", balance);
                buyFragment.putArgument("detail", product);
                buyFragment.commitArguments();
                FragmentUtils.addFragment(fragment.getFragmentManager(), buyFragment);
            }
        });
    }
}
