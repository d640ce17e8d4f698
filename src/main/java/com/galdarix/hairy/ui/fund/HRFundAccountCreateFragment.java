/*
 * Shows the weekly fund rate passed in the "fundRate" argument as a large percentage, a smaller
 * "%" sign and a caption line, and asks the API to open a fund account when the create button is
 * pressed. createContentView reads the argument before initViews formats it. The open request's
 * response goes to RateCallback, together with a loading dialog.
 */
package com.galdarix.hairy.ui.fund;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.FundRate;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.DensityUtils;
import com.galdarix.hairy.util.StringUtils;

/**
 * 开通基金账户界面
 * 
 */
public class HRFundAccountCreateFragment extends HRBaseFragment {
    
    private TextView rateView;
    
    private FundRate fundRate;
    
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments fundRate stays null and initViews shows an empty number.
            fundRate = (FundRate) bundle.getSerializable("fundRate");
        }
        
        View view = inflater.inflate(R.layout.hr_fragment_fund_account_create, container, false);
        
        return view;
    }
    
    @Override
    public void initViews() {
        rateView = (TextView) findView(R.id.tv_rate);
        String rate = "";
        if (fundRate != null) {
            // The rate is scaled to percent before formatting: a ratePerWeek of 0.0425 becomes
            // 4.25, then is formatted with the pattern ##.00.
            rate = StringUtils.format(StringUtils.toDouble(fundRate.ratePerWeek) * 100, "##.00");
        }
        SpannableString str1 = new SpannableString(rate);
        // Sizes are given in dp and converted to pixels, so the number (30), sign (16) and caption
        // (14) keep their proportions on any screen density.
        AbsoluteSizeSpan addressSize = new AbsoluteSizeSpan(DensityUtils.dp2px(getActivity(), 30), false);
        str1.setSpan(addressSize, 0, rate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append adds to whatever text the view already holds, so the three pieces are joined in
        // order.
        rateView.append(str1);
        
        SpannableString str2 = new SpannableString("%");
        AbsoluteSizeSpan tagAddressSize = new AbsoluteSizeSpan(DensityUtils.dp2px(getActivity(), 16), false);
        str2.setSpan(tagAddressSize, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rateView.append(str2);
        
        String yearYield = "\n年化收益率";
        SpannableString ss = new SpannableString(yearYield);
        AbsoluteSizeSpan as = new AbsoluteSizeSpan(DensityUtils.dp2px(getActivity(), 14), false);
        ss.setSpan(as, 0, yearYield.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rateView.append(ss);
        
        findView(R.id.btn_create).setOnClickListener(this);
    }
    
    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        int i = v.getId();
        // The loading dialog is passed to RateCallback, which handles the response.
        if (i == R.id.btn_create) {// 开通基金帐户
            LoadingDialog dialog = LoadingDialog.create(getActivity());
            ApiClient.getInstance().openFundAccount(
                    new RateCallback(this, getActivity(), dialog));
        }
    }
}
