/*
 * Fragment for a paged product list shown through HRproductListAdapter in a pull-to-refresh list
 * with a loading layout and a hint text; it also acts as the adapter's SellOutClickListener. Its
 * lifecycle, loading and listener methods are native, while the Java code holds the state they
 * work on. That state is the page index and size, the pull-down and pull-up flags, three product
 * lists, the total count and the filter values. Listener classes $1 to $4 reach this state through
 * the static access methods.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.fixHelper;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.model.FinanceProductBean;
import com.galdarix.hairy.ui.base.HRBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HRFinanceProductFragment
        extends HRBaseFragment
        implements HRproductListAdapter.SellOutClickListener {
    private PullToRefreshListView listView;
    private TextView mTvHint;
    private HRproductListAdapter adapter;
    private HRFrameLayout4Loading loadingLayout;
    private int pageIndex;
    private int pageSize;
    private View view;
    private boolean isPullDown;
    private boolean isPullUp;
    private List<FinanceProductBean> sellingProducts;
    private List<FinanceProductBean> allSellOutProducts;
    private List<FinanceProductBean> sellOutProducts;
    private int totalCount;
    private String categoryId;
    private String exchangeCode;
    private int tabIndex;
    private int monthRange;
    /**
     * Static, so one value is shared by every instance; access$602 changes it for all instances at
     * once.
     */
    private static boolean showSoldOut;
    private boolean isFrist;
    boolean flag;
    int where;

    // Registers the native implementations of this class's methods
    static {
        fixHelper.fixfunc(new int[]{2702, 2703, 2704, 2705, 2706, 2707, 2708, 2709, 2710, 2711, 2712, 2713, 2714});
        // Runs inside the static block, so showSoldOut is false before any instance exists.
        __clinit__();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    // Accessors used by the listener classes HRFinanceProductFragment$1 to $4
    static HRproductListAdapter access$000(HRFinanceProductFragment fragment) {
        return fragment.adapter;
    }

    static void access$100(HRFinanceProductFragment fragment, int code) {
        fragment.trackLog(code);
    }

    static List access$1000(HRFinanceProductFragment fragment) {
        return fragment.sellingProducts;
    }

    /**
     * Replaces the list object itself rather than its contents; any holder of the old list keeps
     * seeing the old one.
     */
    static List access$1002(HRFinanceProductFragment fragment, List value) {
        fragment.sellingProducts = value;
        return value;
    }

    static List access$1100(HRFinanceProductFragment fragment) {
        return fragment.sellOutProducts;
    }

    static int access$1200(HRFinanceProductFragment fragment) {
        return fragment.totalCount;
    }

    static int access$1202(HRFinanceProductFragment fragment, int value) {
        fragment.totalCount = value;
        return value;
    }

    static HRFrameLayout4Loading access$1300(HRFinanceProductFragment fragment) {
        return fragment.loadingLayout;
    }

    static TextView access$1400(HRFinanceProductFragment fragment) {
        return fragment.mTvHint;
    }

    static boolean access$200(HRFinanceProductFragment fragment) {
        return fragment.isPullDown;
    }

    static boolean access$202(HRFinanceProductFragment fragment, boolean value) {
        fragment.isPullDown = value;
        return value;
    }

    static int access$300(HRFinanceProductFragment fragment) {
        return fragment.pageIndex;
    }

    static int access$302(HRFinanceProductFragment fragment, int value) {
        fragment.pageIndex = value;
        return value;
    }

    /**
     * Post-increment: it returns the old page and leaves the field one higher, so with pageIndex 1
     * it returns 1 and the field becomes 2.
     */
    static int access$308(HRFinanceProductFragment fragment) {
        return fragment.pageIndex++;
    }

    static void access$400(HRFinanceProductFragment fragment) {
        fragment.resetSellOutProducts();
    }

    /**
     * Forwards both flags unchanged to the native initData.
     */
    static void access$500(HRFinanceProductFragment fragment, boolean showLoading, boolean soldOut) {
        fragment.initData(showLoading, soldOut);
    }

    /**
     * Static accessors: they read and write the shared showSoldOut and take no fragment.
     */
    static boolean access$600() {
        return showSoldOut;
    }

    static boolean access$602(boolean value) {
        showSoldOut = value;
        return value;
    }

    static boolean access$700(HRFinanceProductFragment fragment) {
        return fragment.isPullUp;
    }

    static boolean access$702(HRFinanceProductFragment fragment, boolean value) {
        fragment.isPullUp = value;
        return value;
    }

    static PullToRefreshListView access$800(HRFinanceProductFragment fragment) {
        return fragment.listView;
    }

    static List access$900(HRFinanceProductFragment fragment) {
        return fragment.allSellOutProducts;
    }

    static void __clinit__() {
        showSoldOut = false;
    }

    /**
     * Defaults are page 1, page size 20, tab 1, month range 0, an empty category and three empty
     * lists; exchangeCode stays null and the booleans stay false.
     */
    public HRFinanceProductFragment() {
        super();
        sellingProducts = new ArrayList();
        allSellOutProducts = new ArrayList();
        sellOutProducts = new ArrayList();
        totalCount = 0;
        tabIndex = 1;
        monthRange = 0;
        categoryId = "";
        pageIndex = 1;
        pageSize = 20;
    }
    /**
     * Writes the four values only through HRBaseFragment's addValues and commitAddValues;
     * categoryId, exchangeCode, monthRange and tabIndex keep their constructor defaults here.
     */
    public static HRFinanceProductFragment newInstance(String categoryIdStr, String exchangeCode, int monthRangeValue, int tabIndexValue) {
        HRFinanceProductFragment fragment = new HRFinanceProductFragment();
        fragment.addValues("categoryId", categoryIdStr);
        fragment.addValues("exchangeCode", exchangeCode);
        fragment.addValues("monthRange", monthRangeValue);
        fragment.addValues("tabIndex", tabIndexValue);
        fragment.commitAddValues();
        return fragment;
    }

    /**
     * Its two flags are the same pair that HRFinanceProductFragment$4 captures for each request.
     */
    private native void initData(boolean showLoading, boolean soldOut);

    private native void initListener();

    private native void resetSellOutProducts();

    private native void trackLog(int code);

    private native void trackLogS();

    @Override
    public native View doOnCreateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState);

    @Override
    protected native void initView();

    @Override
    public native void isOpen(boolean open);

    @Override
    protected native void lazyLoad();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState);

    @Override
    public native void onSaveInstanceState(Bundle outState);

    @Override
    public native void setUserVisibleHint(boolean visible);
}
