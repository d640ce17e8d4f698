/*
 * Fragment on HRBaseFragment that declares text views, image views, relative-layout rows and an
 * eye icon for its screen. onCreate adds nothing to the base class, doOnCreateView returns null,
 * and initView and lazyLoad have no body.
 */
package com.galdarix.hairy.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.hairy.ui.base.HRBaseFragment;

public class MyFragment extends HRBaseFragment {
    TextView tvName;
    TextView tvEmail;
    ImageView imgHeader;
    RelativeLayout rl_bill;
    RelativeLayout ll_safe;
    RelativeLayout ll_shiming;
    RelativeLayout ll_bank;
    RelativeLayout rl_licaijin;
    TextView tv_Tiantian;
    TextView tv_shiming;
    TextView tv_bankcard;
    TextView tv_Mytouzi;
    TextView tv_Yue;
    TextView tv_licai;
    TextView tvAllPrice;
    ImageView eyeIcon;
    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
    }

    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {

        // Returning null means this hook supplies no view of its own.
        return null;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void lazyLoad() {
    }
}
