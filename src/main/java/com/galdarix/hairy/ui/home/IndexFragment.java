/*
 * Fragment on HRBaseFragment that overrides its view-creation, initView and lazyLoad hooks and
 * holds layout, PullDownScrollView and Button fields; the click, refresh and data listeners in
 * this package each keep a reference to it.
 */
package com.galdarix.hairy.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.framework.widget.PullDownScrollView;
import com.galdarix.hairy.ui.base.HRBaseFragment;

public class IndexFragment extends HRBaseFragment {

    View layout;
    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container,
                                             Bundle savedInstanceState) {

        return null;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void lazyLoad() {

    }
    PullDownScrollView sc;
    Button btn;
}
