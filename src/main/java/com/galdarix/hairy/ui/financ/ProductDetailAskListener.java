/*
 * Handles the right title button of HRProductDetailFragment. It opens HRWebFragment on the
 * help/faq path under AppConfig.webBaseUrl, titled 常见问题.
 */
package com.galdarix.hairy.ui.financ;

import android.view.View;

import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.widget.HRTitleView;

/**
 * The question mark of the product page: the frequently asked questions.
 */
class ProductDetailAskListener implements HRTitleView.OnRightClickListener {

    private final HRProductDetailFragment fragment;

    ProductDetailAskListener(HRProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HRWebFragment.open(fragment.getActivity(), AppConfig.webBaseUrl + "/help/faq", "常见问题");
    }
}
