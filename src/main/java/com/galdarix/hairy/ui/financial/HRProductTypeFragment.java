/*
 * Shows financial product categories as tabs over a ViewPager. initView finds the views, starts
 * the category request through HRApi with layout4Loading as its loading view, and registers page
 * and refresh listeners that each hold this fragment. updateHeader turns each category bean into a
 * tab title and an HRFinanceProductFragment, shows the first category's description, and then
 * either builds the adapter and binds the tab indicator or hands the lists to the existing
 * adapter. trackLog passes an event id to Utils.toEvent when the title at a position matches one
 * of three names.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.fixHelper;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.pager.CustomTabPageIndicator;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.FinanceProductTypeBean;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.util.Utils;

import java.util.ArrayList;
import java.util.List;

/***
 * @Description 理财产品分类列表页
 */
public class HRProductTypeFragment extends HRBaseFragment{
    /**
     * Filled in step with titleContainer, one entry per bean, so index i of both lists describes
     * the same page; updateHeader only appends, so a second call adds to the entries from the
     * first.
     */
    private List<Fragment> productFragments = new ArrayList<Fragment>();
    private HRFinanceProductAdapter financeProductAdapter;
    private HRFrameLayout4Loading layout4Loading;
    private CustomTabPageIndicator tabIndicator;
    private ArrayList<String> titleContainer = new ArrayList<String>();
    private TextView tv_productDescription;
    /**paper选择器**/
    private ViewPager viewPager;
    private List<FinanceProductTypeBean> financeProductTypeBeans = new ArrayList<FinanceProductTypeBean>();

    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null root means the inflated layout's root is not attached to container and its
        // layout params are not resolved against it.
        return inflater.inflate(R.layout.hr_fragment_finance_product_type_layout, null);
    }

    /**
     * Left empty; the category request starts from initView instead.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        super.initView();
        // mActivity is inherited and is later passed to Utils.toEvent by trackLog.
        mActivity = getActivity();
        tabIndicator = (CustomTabPageIndicator) findViewById(R.id.tabPageIndicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tv_productDescription = (TextView) findViewById(R.id.product_description_tv);
        layout4Loading = (HRFrameLayout4Loading) findViewById(R.id.loading_view);
        // Runs after all four views are found, because the request takes layout4Loading and
        // initListener needs both viewPager and layout4Loading to be non-null.
        initData();
        initListener();
        // Keeps up to four pages on each side of the current one in memory; on page 0, pages 1 to
        // 4 stay built.
        viewPager.setOffscreenPageLimit(4);
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new HRProductTypeFragmentPageListener(this));
        layout4Loading.setRefreashClickListener(new HRProductTypeFragmentRefreshListener(this));
    }

    private void initData() {
        // The result comes back through HRProductTypeFragmentBinListener, which holds this
        // fragment.
        HRApi.queryCategoryList(getActivity(), layout4Loading, HarNet.LoadingType.PAGELOADING, new HRProductTypeFragmentBinListener(this));
    }

    private void updateHeader(List<FinanceProductTypeBean> financeProductTypeBeans){
        int i = 0;
        // i starts at 0 and becomes each page's tab index under the key "where"; the third bean
        // gets where = 2.
        for (FinanceProductTypeBean bean : financeProductTypeBeans){
            titleContainer.add(bean.categoryName);
            HRFinanceProductFragment productFragment = HRFinanceProductFragment.newInstance(bean.id, "", 3, 2);
            productFragment.setTitle(bean.categoryName);
            productFragment.addValues("where", i++);
            productFragment.commitAddValues();
            productFragments.add(productFragment);
        }
        // Requires a non-empty list, because get(0) throws IndexOutOfBoundsException on an empty
        // one.
        FinanceProductTypeBean financeProductTypeBean = financeProductTypeBeans.get(0);
        tv_productDescription.setText(financeProductTypeBean.description);
        // The adapter is built and the indicator bound only on the first call; later calls pass
        // the accumulated lists to updateData.
        if(financeProductAdapter == null){
            financeProductAdapter = new HRFinanceProductAdapter(getChildFragmentManager(), productFragments, titleContainer);
            viewPager.setAdapter(financeProductAdapter);
            tabIndicator.setViewHolderCreator(new HRProductTypeFragmentViewHolderCreator(this));
            tabIndicator.setViewPager(viewPager);
        }else{
            financeProductAdapter.updateData(productFragments, titleContainer);
        }
    }

    // Tab view holder; its methods are bound to native code by fixHelper
    private static class DemoViewHolder extends CustomTabPageIndicator.ViewHolderBase{

        private TextView mTitleTextView;
        private View mViewSelected;

        static {
            fixHelper.fixfunc(new int[]{2766, 2767, 2768, 2769});
            // SDK_INT is at least 1 on any device, so this body does not run.
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        @Override
        public native View createView(LayoutInflater layoutInflater, int position);

        @Override
        public native void updateView(int position, boolean isSelected);
    }

    /**
     * Returns early when there are no titles; otherwise position must be below
     * titleContainer.size(), or get throws.
     */
    private void trackLog(int position){
        if(titleContainer == null || titleContainer.size() == 0){
            return;
        }
        String title = titleContainer.get(position);
        // Titles are compared ignoring case; any other title sends no event.
        if(!TextUtils.isEmpty(title)){
            if(title.equalsIgnoreCase("小金链")){
                Utils.toEvent(mActivity, "finance_005");
            }else if(title.equalsIgnoreCase("海赚")){
                Utils.toEvent(mActivity, "finance_008");
            }else if(title.equalsIgnoreCase("小金票")){
                Utils.toEvent(mActivity, "finance_011");
            }
        }
    }
}
