/*
 * A fragment with no content of its own: doOnCreateView returns null, so it shows no view, and
 * lazyLoad does nothing.
 */
package com.galdarix.hairy.ui.home;

import com.galdarix.hairy.ui.base.HRBaseFragment;

/**
 * 发现界面
 */
public class FindFragment extends HRBaseFragment {

    public FindFragment()
    {
        return;
    }

    public android.view.View doOnCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
    {
        return null;
    }

    protected void initView()
    {
        super.initView();
        return;
    }

    protected void lazyLoad()
    {
        return;
    }

    public void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        return;
    }

}
