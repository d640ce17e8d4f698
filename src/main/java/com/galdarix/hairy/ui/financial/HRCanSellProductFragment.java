/*
 * Fragment that lists products that can still be sold, fetched page by page through
 * HRApi.queryListByCategory into sellingProducts and shown by HRCanSellProductListAdapter in a
 * pull-to-refresh list. initView empties the list and requests page 1 with the page loading view.
 * The item, pull and retry listeners ($1 to $3) reach the paging state through the static access
 * methods. The reply listener $4 fills the list, moves pageIndex on and hands the list to the
 * adapter. The adapter is built over this same list object, so sellingProducts must stay a single
 * instance that is only edited in place.
 */
package com.galdarix.hairy.ui.financial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.FinanceProductBean;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.base.HRBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HRCanSellProductFragment extends HRBaseFragment {
    /**
     * Static, so every instance shares it; it is used only when an instance has no query of its
     * own in its arguments.
     */
    private static String dailyQuery;
    /**
     * Root view, inflated once and kept, so onCreateView returns the same view when it is called
     * again.
     */
    private View view;
    private HRFrameLayout4Loading loadingLayout; //布局加载item
    private PullToRefreshListView listView;
    private HRCanSellProductListAdapter adapter; //适配器
    /**
     * Next page to request, starting at 1; resetSellProducts and a pull-down set it back to 1, and
     * the reply listener raises it only when a page brings items.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Set to the list size after each successful reply.
     */
    private int totalCount = 0;
    /**
     * tabIndex, monthRange and categoryId are sent unchanged with every request: tab 1, month
     * range 0 and an empty category.
     */
    private int tabIndex = 1;
    private int monthRange = 0;
    private String categoryId = "";
    /**
     * When true, the next successful reply clears the list before adding to it, and the reply
     * listener then sets this back to false.
     */
    private boolean isPullDown = false; /* 是否是下拉操作 */
    /**
     * 可售产品集合
     */
    private List<FinanceProductBean> sellingProducts = new ArrayList<>();
    public HRCanSellProductFragment() { }

    // Accessors used by the listener classes HRCanSellProductFragment$1 to $4
    static HRCanSellProductListAdapter access$000(HRCanSellProductFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Read by the reply listener to decide whether to replace the list or append to it.
     */
    static boolean access$100(HRCanSellProductFragment fragment) {
        return fragment.isPullDown;
    }

    /**
     * Returns the value it stores, as do the other setter accessors.
     */
    static boolean access$102(HRCanSellProductFragment fragment, boolean value) {
        fragment.isPullDown = value;
        return value;
    }

    static int access$202(HRCanSellProductFragment fragment, int value) {
        fragment.pageIndex = value;
        return value;
    }

    /**
     * Post-increment: with pageIndex 3 it returns 3 and leaves the field at 4.
     */
    static int access$208(HRCanSellProductFragment fragment) {
        return fragment.pageIndex++;
    }

    /**
     * showLoading picks the request's loading type in initData.
     */
    static void access$300(HRCanSellProductFragment fragment, boolean showLoading) {
        fragment.initData(showLoading);
    }

    static PullToRefreshListView access$400(HRCanSellProductFragment fragment) {
        return fragment.listView;
    }

    /**
     * Used by the retry listener so that a retry starts again from an empty list and page 1.
     */
    static void access$500(HRCanSellProductFragment fragment) {
        fragment.resetSellProducts();
    }

    static List access$600(HRCanSellProductFragment fragment) {
        return fragment.sellingProducts;
    }

    static HRFrameLayout4Loading access$700(HRCanSellProductFragment fragment) {
        return fragment.loadingLayout;
    }

    static int access$802(HRCanSellProductFragment fragment, int value) {
        fragment.totalCount = value;
        return value;
    }

    /**
     * The argument goes into the shared static field and into this instance's arguments.
     */
    public static HRCanSellProductFragment newInstance(String index){
        dailyQuery=index;
        HRCanSellProductFragment fragment = new HRCanSellProductFragment();
        Bundle args = new Bundle();
        args.putString("dailyQuery", index);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mActivity = getActivity();
        // The view tree, adapter and listeners are built only on the first call; later calls keep
        // the existing list and its data.
        if (view == null) {
            view = inflater.inflate(R.layout.hr_fragment_can_sell_product_layout, null);
            loadingLayout = (HRFrameLayout4Loading) view.findViewById(R.id.loading_view);
            listView = (PullToRefreshListView)view.findViewById(R.id.pull_list);
            // BOTH enables pull-down and pull-up, which drive the two callbacks of
            // HRCanSellProductFragment$2.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            // The adapter receives sellingProducts itself rather than a copy, so edits made by the
            // reply listener show up in the list.
            adapter = new HRCanSellProductListAdapter(mActivity,sellingProducts);
            listView.setAdapter(adapter);
            initListener();
        }

        return view;
    }

    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        // Returns null; this fragment builds its view in onCreateView instead.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        resetSellProducts();
        initData(true);
    }


    @Override
    protected void lazyLoad() {
        if (adapter!=null){
            adapter.updateDatas(sellingProducts);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private void initListener(){
        listView.setOnItemClickListener(new HRCanSellProductFragment$1(this));
        listView.setOnRefreshListener(new HRCanSellProductFragment$2(this));
        loadingLayout.setRefreashClickListener(new HRCanSellProductFragment$3(this));
    }

    private void initData(boolean showLoading) {
        HarNet.LoadingType loadingType = HarNet.LoadingType.PAGELOADING;
        if (!showLoading) {
            loadingType = HarNet.LoadingType.NOLOADING;
        }
        Bundle args = getArguments();
        // An instance made by newInstance reads its own argument. One with no arguments falls back
        // to the static dailyQuery last set by any newInstance call, which is null if newInstance
        // never ran.
        String query = (args != null && args.containsKey("dailyQuery")) ? args.getString("dailyQuery") : dailyQuery;
        // Each request gets a new HRCanSellProductFragment$4, which reads isPullDown and pageIndex
        // when the reply arrives, not when the request is sent.
        HRApi.queryListByCategory(getActivity(), query, pageIndex, pageSize, tabIndex, categoryId, monthRange, false, loadingLayout, loadingType, new HRCanSellProductFragment$4(this));
    }

    /**
     * Empties the list in place, so the adapter that holds the same list sees it empty, and makes
     * page 1 the next request.
     */
    private void resetSellProducts() {
        sellingProducts.clear();
        sellingProducts.removeAll(sellingProducts);
        pageIndex = 1;
    }
}
