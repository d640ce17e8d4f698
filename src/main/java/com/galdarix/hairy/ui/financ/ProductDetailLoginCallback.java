package com.galdarix.hairy.ui.financ;

import com.galdarix.hairy.ui.login.LoginHelper;

/**
 * Buy on the product page, once the user is signed in: the balances are checked first.
 */
class ProductDetailLoginCallback implements LoginHelper.LoginExecute {

    private final HRProductDetailFragment fragment;

    ProductDetailLoginCallback(HRProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void justExecute() {
        if (fragment.isAdded()) {
            fragment.loadAccountInfo();
        }
    }
}
