/*
 * Hosts a child product-list fragment under a three-tab filter bar, where each tab opens a
 * drop-down PopupWindow: two tabs show lists of fixed strings and the third shows up to two grids
 * built from cached or requested category data. doOnCreateView finds the views, then initView
 * seeds the open-state flags, loads cached categories, wires the tab clicks and puts
 * HRCanSellProductFragment into the content container. A tab tap goes through onClick, which
 * builds the matching popup on first use, shows it and marks it as the one open popup in
 * mIsShowTag. Picking an item stores the source in mSelectRow and the position in mSelectColumn,
 * then updateMenuState relabels the tabs and tells each built adapter whether it holds the pick.
 * The adapters read mSelectColumn from the fragment when they draw rows, so these fields and
 * mIsShowTag are state shared by the click handlers, popups and adapters.
 */
package com.galdarix.hairy.ui.home;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.FinanceProductTypeBean;
import com.galdarix.hairy.model.FinanceProductWayBean;
import com.galdarix.hairy.support.FinancingTpyeHelper;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.financial.HRCanSellProductFragment;

import java.util.ArrayList;
import java.util.List;

public class FinancingFragment2 extends HRBaseFragment implements View.OnClickListener {

    private View mView;
    private Context mContext;


    private FragmentManager mFragmentManager;


    private HRCanSellProductFragment mHRCanSellProductFragment;

    private FrameLayout mFrameLayout;
    private TextView mTvDesc;
    private HRFrameLayout4Loading mLayout4Loading;

    /**
     * 第一级菜单
     */
    private TextView tv_menu_title1,tv_menu_title2,tv_menu_title3;
    private ImageView img_menu_arrow1,img_menu_arrow2,img_menu_arrow3,img_menu_tip1,img_menu_tip2,img_menu_tip3;
    private RelativeLayout relativeLayout_menu1,relativeLayout_menu2,relativeLayout_menu3;

    private MenuListAdapter mMenuListAdapter1,mMenuListAdapter2;
    private MenuGridAdapter mMenuGridAdapter1,mMenuGridAdapter2;
    private PopupWindow mPopupWindow1,mPopupWindow2,mPopupWindow3;

    /**
     * Source of the current pick: 0 and 1 are the first and second tab lists, and 2 and 3 are the
     * first and second grids under the third tab. It starts at 0 with mSelectColumn 0, so the
     * first list's first item counts as picked, which matches the default first tab title.
     */
    private int mSelectRow = 0;
    /**
     * Position of the pick within the list or grid named by mSelectRow. Every adapter compares
     * each row's position with it, so only an adapter whose isSelect is true may use it.
     */
    private int mSelectColumn = 0;
    /**
     * Category tree that feeds the third tab's grids. Because it is static, it is shared by every
     * instance of this fragment and outlives any one of them, so a cache load or request result
     * written here is seen by all of them.
     */
    private static List<FinanceProductWayBean> mFinanceProductWayBean = new ArrayList<>();
    /**
     * Keys 1 to 3 are the tabs, and the value tells whether that tab's popup counts as open. Every
     * key must be put before onClick reads it, because get returns null for a missing key and
     * unboxing that null throws.
     */
    private SparseArray<Boolean> mIsShowTag = new SparseArray<>();
    private RelativeLayout relativeLayout_des;


    public FinancingFragment2() {
    }

    @Override
    protected void initView() {
        super.initView();
        // initView uses the views found in doOnCreateView, so those fields must already be set
        // when this runs.
        mContext = getActivity();
        //初始化标记菜单是否显示
        mIsShowTag.put(1, false);
        mIsShowTag.put(2, false);
        mIsShowTag.put(3, false);
        //获取产品分类缓存
        if (FinancingTpyeHelper.getInstace(mContext).isHasCache()) {
            mFinanceProductWayBean = FinancingTpyeHelper.getInstace(mContext).getTypeCache();
        }

        //初始化菜单点击事件
        relativeLayout_menu1.setOnClickListener(this);
        relativeLayout_menu2.setOnClickListener(this);
        relativeLayout_menu3.setOnClickListener(this);

        initFragment();

    }


    private void initFragment() {
        // The description bar stays hidden, so the child fragment alone fills the content area.
        relativeLayout_des.setVisibility(View.GONE);
        // Uses this fragment's child fragment manager. The container id R.id.content_financial_fl
        // comes from this fragment's own layout.
        mFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager
                .beginTransaction();
        mHRCanSellProductFragment = HRCanSellProductFragment.newInstance("1");
        fragmentTransaction.replace(R.id.content_financial_fl,
                mHRCanSellProductFragment);
        // commitAllowingStateLoss commits even after the host has saved its state, in which case
        // this replacement can be lost when that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // When the flag is still true and the popup exists, the tap counts as the closing tap:
            // only the flag is cleared, so the next tap shows the popup again. After showing, the
            // arrow is tl_icon_rxls if this tab holds the pick (mSelectRow 0) and tl_icon_hxls
            // otherwise.
            case R.id.rel_menu1:
                // 第一次点击显示弹窗，如果是点击关闭弹窗则直接跳过这个判断，否则显示弹窗
                if (!mIsShowTag.get(1) || mPopupWindow1 == null) {
                    showPopupWindow1();
                    if (mSelectRow == 0) {
                        img_menu_arrow1.setImageResource(R.drawable.tl_icon_rxls);
                    } else {
                        img_menu_arrow1.setImageResource(R.drawable.tl_icon_hxls);
                    }
                } else {
                    mIsShowTag.put(1,false);
                }
                break;
            // Same toggle as the first tab, with flag 2 and with mSelectRow 1 marking this tab as
            // holding the pick.
            case R.id.rel_menu2:
                // 第一次点击显示弹窗，如果是点击关闭弹窗则直接跳过这个判断，否则显示弹窗
                if (!mIsShowTag.get(2) || mPopupWindow2 == null) {
                    showPopupWindow2();
                    if (mSelectRow == 1) {
                        img_menu_arrow2.setImageResource(R.drawable.tl_icon_rxls);
                    } else {
                        img_menu_arrow2.setImageResource(R.drawable.tl_icon_hxls);
                    }
                } else {
                    mIsShowTag.put(2,false);
                }
                break;
            case R.id.rel_menu3:
                // 如果没有菜单数据，则先去请求数据
                if (mFinanceProductWayBean == null || mFinanceProductWayBean.size()<=0 ) {
                    getTypeData();
                    return;
                }
                // 第一次点击显示弹窗，如果是点击关闭弹窗则直接跳过这个判断，否则显示弹窗
                if (!mIsShowTag.get(3) || mPopupWindow3 == null) {
                    showPopupWindow3();
                    // The third tab holds the pick when it came from either grid, that is row 2 or
                    // row 3.
                    if (mSelectRow == 2 || mSelectRow == 3) {
                        img_menu_arrow3.setImageResource(R.drawable.tl_icon_rxls);
                    } else {
                        img_menu_arrow3.setImageResource(R.drawable.tl_icon_hxls);
                    }
                } else {
                    mIsShowTag.put(3,false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取产品类别数据
     */
    public void getTypeData() {
        // Asks the helper for the category list, passing true, and handles the result in the
        // callback. On failure nothing changes and no popup is shown.
        FinancingTpyeHelper.getInstace(mContext).getRequestTypeCache(new FinancingTpyeHelper.addCacheListener() {
            @Override
            public void onFail(String reason) {
            }

            @Override
            public void onSuccess(List<FinanceProductWayBean> types) {
                // Writing the static field also satisfies the empty check in onClick, so later
                // taps on the third tab go straight to the popup.
                mFinanceProductWayBean = types;
                // 有数据后显示品种菜单
                if (mFinanceProductWayBean != null && mFinanceProductWayBean.size() > 0) {
                    showPopupWindow3();
                }
            }
        }, true);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.hr_fragment_financial_layout2, container,
                false);
        mFrameLayout = (FrameLayout) mView
                .findViewById(R.id.content_financial_fl);

        relativeLayout_des = (RelativeLayout)mView.findViewById(R.id.rel_financial_desc);

        mTvDesc = (TextView)mView.findViewById(R.id.tv_financil_description);
        mLayout4Loading = (HRFrameLayout4Loading) mView
                .findViewById(R.id.loading_financial_view);

        // These tab views are used by initView, updateMenuState and the popup listeners, so this
        // method has to run before any of them.
        tv_menu_title1 = (TextView)mView.findViewById(R.id.tv_menu_title1);
        tv_menu_title2 = (TextView)mView.findViewById(R.id.tv_menu_title2);
        tv_menu_title3 = (TextView)mView.findViewById(R.id.tv_menu_title3);
        img_menu_arrow1 = (ImageView)mView.findViewById(R.id.iv_menu_arrow1);
        img_menu_arrow2 = (ImageView)mView.findViewById(R.id.iv_menu_arrow2);
        img_menu_arrow3 = (ImageView)mView.findViewById(R.id.iv_menu_arrow3);
        img_menu_tip1 = (ImageView)mView.findViewById(R.id.iv_menu_tip1);
        img_menu_tip2 = (ImageView)mView.findViewById(R.id.iv_menu_tip2);
        img_menu_tip3 = (ImageView)mView.findViewById(R.id.iv_menu_tip3);
        relativeLayout_menu1 = (RelativeLayout) mView.findViewById(R.id.rel_menu1);
        relativeLayout_menu2 = (RelativeLayout) mView.findViewById(R.id.rel_menu2);
        relativeLayout_menu3 = (RelativeLayout) mView.findViewById(R.id.rel_menu3);

        return mView;
    }

    /**
     * 更新菜单状态
     *
     * @param row
     *            第几个菜单
     * @param title
     *            选中的文字
     */
    private void updateMenuState(int row, String title) {
        // First every tab goes back to gray text, the tl_icon_hxl arrow and its default title.
        // This way only the tab named by row ends up orange, and an earlier pick on another tab
        // loses its label.
        tv_menu_title1.setTextColor(ContextCompat.getColor(mContext,R.color.hr_gray_light));
        tv_menu_title2.setTextColor(ContextCompat.getColor(mContext,R.color.hr_gray_light));
        tv_menu_title3.setTextColor(ContextCompat.getColor(mContext,R.color.hr_gray_light));
        img_menu_arrow1.setImageResource(R.drawable.tl_icon_hxl);
        img_menu_arrow2.setImageResource(R.drawable.tl_icon_hxl);
        img_menu_arrow3.setImageResource(R.drawable.tl_icon_hxl);
        tv_menu_title1.setText("可售");
        tv_menu_title2.setText("期限");
        tv_menu_title3.setText("品种");

        //更新选中的菜单状态
        switch (row){
            case 0:
                tv_menu_title1.setText(title);
                img_menu_arrow1.setImageResource(R.drawable.tl_icon_rxl);
                tv_menu_title1.setTextColor(ContextCompat.getColor(mContext,R.color.hr_orange_nomal));
                //刷新
                if(mMenuGridAdapter1!=null){
                    mMenuGridAdapter1.updateState(false);
                }
                if(mMenuGridAdapter2!=null){
                    mMenuGridAdapter2.updateState(false);
                }
                if(mMenuListAdapter1!=null){
                    mMenuListAdapter1.updateState(true);
                }
                if(mMenuListAdapter2!=null){
                    mMenuListAdapter2.updateState(false);
                }
                break;
            case 1:
                tv_menu_title2.setText(title);
                img_menu_arrow2.setImageResource(R.drawable.tl_icon_rxl);
                tv_menu_title2.setTextColor(ContextCompat.getColor(mContext,R.color.hr_orange_nomal));
                //刷新
                if(mMenuGridAdapter1!=null){
                    mMenuGridAdapter1.updateState(false);
                }
                if(mMenuGridAdapter2!=null){
                    mMenuGridAdapter2.updateState(false);
                }
                if(mMenuListAdapter1!=null){
                    mMenuListAdapter1.updateState(false);
                }
                if(mMenuListAdapter2!=null){
                    mMenuListAdapter2.updateState(true);
                }
                break;
            case 2:
                tv_menu_title3.setText(title);
                img_menu_arrow3.setImageResource(R.drawable.tl_icon_rxl);
                tv_menu_title3.setTextColor(ContextCompat.getColor(mContext,R.color.hr_orange_nomal));
                //刷新
                if(mMenuGridAdapter1!=null){
                    mMenuGridAdapter1.updateState(true);
                }
                if(mMenuGridAdapter2!=null){
                    mMenuGridAdapter2.updateState(false);
                }
                if(mMenuListAdapter1!=null){
                    mMenuListAdapter1.updateState(false);
                }
                if(mMenuListAdapter2!=null){
                    mMenuListAdapter2.updateState(false);
                }
                break;
            case 3:
                tv_menu_title3.setText(title);
                img_menu_arrow3.setImageResource(R.drawable.tl_icon_rxl);
                tv_menu_title3.setTextColor(ContextCompat.getColor(mContext,R.color.hr_orange_nomal));
                //刷新
                if(mMenuGridAdapter1!=null){
                    mMenuGridAdapter1.updateState(false);
                }
                if(mMenuGridAdapter2!=null){
                    mMenuGridAdapter2.updateState(true);
                }
                if(mMenuListAdapter1!=null){
                    mMenuListAdapter1.updateState(false);
                }
                if(mMenuListAdapter2!=null){
                    mMenuListAdapter2.updateState(false);
                }
                break;
            default:
                break;
        }



    }
    /**
     * 显示第一个PopupWindow
     */
    private void showPopupWindow1() {
        // The popup, its list and its listeners are built only on the first show and reused after
        // that. The list items are fixed strings.
        if (mPopupWindow1 == null) {
            final View popupView = LayoutInflater.from(mContext).inflate(
                    R.layout.dropdownmenu_popupwindow_menu, null);
            mPopupWindow1 = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // setFocusable(false) overrides the true passed to the constructor.
            mPopupWindow1.setFocusable(false);
            mPopupWindow1.setOutsideTouchable(true);
            // A background drawable is set together with outside-touchable so that a tap outside
            // the popup dismisses it.
            mPopupWindow1.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow1.setAnimationStyle(R.style.popwin_anim_style);

            ListView menuList = (ListView) popupView.findViewById(R.id.lv_menu);

            // 点击阴影部分，关闭PopupWindow
            RelativeLayout relShadow = (RelativeLayout) popupView.findViewById(R.id.rl_menu_shadow);

            // 设置第一个列表的数据
            final List<String> list = new ArrayList<>();
            list.add("可售");
            list.add("今日资产");
            // 初始上第一个列表的适配器（单选）
            mMenuListAdapter1 = new MenuListAdapter(
                    mContext, list, true);
            menuList.setAdapter(mMenuListAdapter1);
            relShadow.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    mIsShowTag.put(1,false);
                    mPopupWindow1.dismiss();
                }
            });
            // 列表点击后，更新第一个菜单的tab显示文字并关闭PopupWindow
            menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The flag is cleared before dismiss, so onDismiss sees the popup as closed
                    // and updates the arrow for the new pick.
                    mSelectRow = 0;
                    mSelectColumn = position;
                    updateMenuState(0, list.get(position));
                    mIsShowTag.put(1,false);
                    mPopupWindow1.dismiss();
                }
            });
            // 监听第一个菜单PopupWindow，关闭PopupWindow时更新tab图片（如果选中列箭头朝上，反之朝下）
            mPopupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    img_menu_tip1.setVisibility(View.GONE);
                    // This runs for every dismissal, but the arrow is set only when the flag is
                    // already false, meaning the popup was closed by the shadow or an item pick.
                    // If it was dismissed while the flag was still true, the arrow is left alone
                    // and the next tab tap clears the flag.
                    if (mPopupWindow1 != null && !mIsShowTag.get(1)) {
                        mIsShowTag.put(1, false);

                        if (mSelectRow == 0)
                            img_menu_arrow1.setImageResource(R.drawable.tl_icon_rxls);
                        else {
                            img_menu_arrow1.setImageResource(R.drawable.tl_icon_hxls);
                        }
                    }
                }
            });
        }

        // The flags are set after showing, so exactly one tab is marked open. The other popups are
        // not dismissed here, only their flags are cleared.
        img_menu_tip1.setVisibility(View.VISIBLE);
        mPopupWindow1.showAsDropDown(relativeLayout_menu1);
        // 更新标记
        mIsShowTag.put(1,true);
        mIsShowTag.put(2,false);
        mIsShowTag.put(3,false);

    }

    /**
     * 显示第二个PopupWindow
     */
    private void showPopupWindow2() {
        // Built the same way as the first popup, but its list holds four fixed term ranges.
        if (mPopupWindow2 == null) {
            final View popupView1 = LayoutInflater.from(mContext).inflate(
                    R.layout.dropdownmenu_popupwindow_menu, null);
            mPopupWindow2 = new PopupWindow(popupView1,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow2.setFocusable(false);
            mPopupWindow2.setOutsideTouchable(true);
            mPopupWindow2.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow2.setAnimationStyle(R.style.popwin_anim_style);

            ListView menuList = (ListView) popupView1
                    .findViewById(R.id.lv_menu);
            // 点击阴影部分，关闭PopupWindow
            RelativeLayout relShadow = (RelativeLayout) popupView1
                    .findViewById(R.id.rl_menu_shadow);

            // 设置第二个列表的数据
            final List<String> list = new ArrayList<>();
            list.add("3个月以内");
            list.add("3-6个月");
            list.add("6-9个月");
            list.add("9个月以上");
            // 初始化第二个列表的适配器（单选）
            mMenuListAdapter2 = new MenuListAdapter(
                    mContext, list, false);
            menuList.setAdapter(mMenuListAdapter2);

            relShadow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIsShowTag.put(2,false);
                    mPopupWindow2.dismiss();
                }
            });
            // 列表点击后，更新第二个菜单的tab显示文字并关闭PopupWindow
            menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Picks from this list are row 1, and the item's position becomes
                    // mSelectColumn.
                    mSelectRow = 1;
                    mSelectColumn = position;
                    updateMenuState(1, list.get(position));
                    mIsShowTag.put(2,false);
                    mPopupWindow2.dismiss();
                }
            });
            // 监听第二个菜单PopupWindow，关闭PopupWindow时更新tab图片（如果选中列箭头朝上，反之朝下）
            mPopupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    img_menu_tip2.setVisibility(View.GONE);
                    // Same close handling as the first popup, keyed on flag 2 and row 1.
                    if (mPopupWindow2 != null && !mIsShowTag.get(2)) {
                        mIsShowTag.put(2, false);
                        if (mSelectRow == 1)
                            img_menu_arrow2.setImageResource(R.drawable.tl_icon_rxls);
                        else {
                            img_menu_arrow2.setImageResource(R.drawable.tl_icon_hxls);
                        }
                    }
                }
            });
        }
        // Marks only the second tab as open, in the same way as showPopupWindow1.
        img_menu_tip2.setVisibility(View.VISIBLE);
        mPopupWindow2.showAsDropDown(relativeLayout_menu1);
        // 更新标记
        mIsShowTag.put(1,false);
        mIsShowTag.put(2,true);
        mIsShowTag.put(3,false);
    }

    /**
     * 显示第三个菜单的PopupWindow
     */
    private void showPopupWindow3() {
        // Built once from mFinanceProductWayBean as it is at that moment, so later changes to the
        // list do not rebuild the grids. Only the first two categories appear, each as a title
        // over a grid of its subCategories' names, and a missing category hides its title and
        // grid.
        if (mPopupWindow3 == null) {
            View popupView1 = LayoutInflater.from(mContext).inflate(
                    R.layout.dropdownmenu_popupwindow_menu2, null);
            mPopupWindow3 = new PopupWindow(popupView1,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow3.setFocusable(false);
            mPopupWindow3.setOutsideTouchable(true);
            mPopupWindow3.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow3.setAnimationStyle(R.style.popwin_anim_style);

            GridView menuGrid1 = (GridView) popupView1
                    .findViewById(R.id.gridView_net);
            GridView menuGrid2 = (GridView) popupView1
                    .findViewById(R.id.gridView_trade);
            TextView textView1 = (TextView) popupView1
                    .findViewById(R.id.text_type1);
            TextView textView2 = (TextView) popupView1
                    .findViewById(R.id.text_type2);
            // 点击阴影部分，关闭PopupWindow
            RelativeLayout relShadow = (RelativeLayout) popupView1
                    .findViewById(R.id.rl_menu_shadow);

            final List<String> list1;
            final List<String> list2;
            // Category 0 fills the first grid, and picks from it are row 2.
            if (mFinanceProductWayBean != null && mFinanceProductWayBean.size()>0) {
                textView1.setVisibility(View.VISIBLE);
                menuGrid1.setVisibility(View.VISIBLE);
                textView1.setText(mFinanceProductWayBean.get(0).categoryName);
                list1 = new ArrayList<>();
                textView1.setText(mFinanceProductWayBean.get(0).categoryName);
                //添加第一类的子分类
                for (FinanceProductTypeBean entity : mFinanceProductWayBean.get(0).subCategories) {
                    list1.add(entity.categoryName);
                }
                // Both grid adapters start with isSelect false because the starting pick lies in
                // the first list.
                mMenuGridAdapter1 = new MenuGridAdapter(mContext,list1,false);
                menuGrid1.setAdapter(mMenuGridAdapter1);
                menuGrid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        mSelectRow = 2;
                        mSelectColumn = position;
                        updateMenuState(2, list1.get(position));
                        mIsShowTag.put(3,false);
                        mPopupWindow3.dismiss();
                    }
                });
            } else {
                textView1.setVisibility(View.GONE);
                menuGrid1.setVisibility(View.GONE);
            }

            // The size must be greater than 1 before index 1 is read. With a single category only
            // the first grid is shown.
            if (mFinanceProductWayBean != null && mFinanceProductWayBean.size()>1) {
                textView2.setVisibility(View.VISIBLE);
                menuGrid2.setVisibility(View.VISIBLE);
                textView2.setText(mFinanceProductWayBean.get(1).categoryName);
                list2 = new ArrayList<>();
                //添加第二类的子分类
                for (FinanceProductTypeBean entity : mFinanceProductWayBean.get(1).subCategories) {
                    list2.add(entity.categoryName);
                }
                mMenuGridAdapter2 = new MenuGridAdapter(mContext, list2,false);
                menuGrid2.setAdapter(mMenuGridAdapter2);
                menuGrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Picks here are row 3, which updateMenuState also writes to the third
                        // tab's title, like row 2.
                        mSelectRow = 3;
                        mSelectColumn = position;
                        updateMenuState(3, list2.get(position));
                        mIsShowTag.put(3,false);
                        mPopupWindow3.dismiss();
                    }
                });
            } else {
                textView2.setVisibility(View.GONE);
                menuGrid2.setVisibility(View.GONE);
            }

            // The flag is cleared before dismiss so that onDismiss updates the third tab's arrow.
            relShadow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIsShowTag.put(3,false);
                    mPopupWindow3.dismiss();
                }
            });

            // 监听第三个菜单PopupWindow，关闭PopupWindow时更新tab状态
            mPopupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    img_menu_tip3.setVisibility(View.GONE);
                    // Rows 2 and 3 select the highlighted arrow here. Any other row gets the
                    // plain arrow.
                    if (mPopupWindow3 != null && !mIsShowTag.get(3)) {
                        mIsShowTag.put(3, false);
                        if (mSelectRow == 2 || mSelectRow == 3)
                            img_menu_arrow3.setImageResource(R.drawable.tl_icon_rxls);
                        else {
                            img_menu_arrow3.setImageResource(R.drawable.tl_icon_hxls);
                        }
                    }
                }
            });
        }
        // Marks only the third tab as open. Popups already open on the other tabs are not
        // dismissed here.
        img_menu_tip3.setVisibility(View.VISIBLE);
        mPopupWindow3.showAsDropDown(relativeLayout_menu1);
        // 更新标记
        mIsShowTag.put(1,false);
        mIsShowTag.put(2,false);
        mIsShowTag.put(3,true);
    }

    /**
     * 菜单的两个列表的Adapter
     */
    private class MenuListAdapter extends BaseAdapter {

        /**
         * Holds the list passed in by the caller by reference. Each popup builds its own list and
         * does not change it later.
         */
        private List<String> menuItems;
        private Context context;
        /**
         * Whether this list holds the current pick. It is set in the constructor and afterwards
         * only through updateState.
         */
        private boolean isSelect;
        private LayoutInflater inflater;

        /**
         * Keeps the row's text and tick views in the row tag, so a recycled row skips
         * findViewById.
         */
        class ViewHolder {
            TextView tvItem;
            ImageView imgTag;
        }

        public MenuListAdapter(Context context,
                               List<String> strings, boolean isSelect) {
            this.context = context;
            menuItems = strings;
            this.isSelect = isSelect;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView draws no rows.
            return menuItems == null ? 0 : menuItems.size();
        }

        @Override
        public Object getItem(int position) {
            return menuItems==null ?0:menuItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            final ViewGroup parent) {

            //加载view
            ViewHolder holder = null;
            // convertView is null only for a new row. A recycled row brings its holder back from
            // its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.dropdownmenu_menu_list_item,
                        null);
                holder.tvItem = (TextView) convertView
                        .findViewById(R.id.tv_item);
                holder.imgTag = (ImageView) convertView
                        .findViewById(R.id.tv_tag);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // 加载数据
            String menuStr = menuItems.get(position);
            holder.tvItem.setText(menuStr);
            // isSelect tells whether this list holds the current pick. True shows the row at
            // mSelectColumn in orange with a tick icon, and false shows every row unselected.
            if (isSelect) {
                // 单选
                if (position == mSelectColumn) {
                    // 选中的列，tvItem变橙色，tvTag变显示
                    holder.tvItem.setTextColor(ContextCompat.getColor(context, R.color.hr_orange_nomal));
                    holder.imgTag.setVisibility(View.VISIBLE);
                    holder.imgTag
                            .setImageResource(R.drawable.tl_icon_ok);
                } else {
                    // 未选中的列，tvItem灰色，tvTag消失
                    holder.tvItem.setTextColor(ContextCompat.getColor(context, R.color.hr_gray_light));
                    holder.imgTag.setVisibility(View.GONE);
                }
            } else {
                // 未选中的列，tvItem灰色，tvTag消失
                holder.tvItem.setTextColor(ContextCompat.getColor(context, R.color.hr_gray_light));
                // Only this branch sets the text background, to transparent. The isSelect branch
                // leaves the background as the layout gave it.
                holder.tvItem.setBackgroundColor(ContextCompat.getColor(context, R.color.hr_transparent));
                holder.imgTag.setVisibility(View.GONE);
            }
            return convertView;
        }

        public void updateState(boolean isSelect){
            // notifyDataSetChanged redraws the visible rows with the new mode. updateMenuState
            // calls this on every built adapter after each pick.
            this.isSelect =isSelect;
            notifyDataSetChanged();
        }
    }

    /**
     * 品种分类的适配Adapter
     */
    private class MenuGridAdapter extends BaseAdapter {

        private List<String> menuItems;
        private Context context;
        private boolean isSelect;
        private LayoutInflater inflater;

        public MenuGridAdapter(Context context,
                               List<String> strings,boolean isSelect) {
            this.context = context;
            menuItems = strings;
            this.isSelect = isSelect;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount(){
            return menuItems == null ? 0 : menuItems.size();
        }
        @Override
        public Object getItem(int position){
            return menuItems==null ?0:menuItems.get(position);
        }

        @Override
        public long getItemId(int position){
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            final ViewGroup parent) {

            // The TextView is stored as the row tag instead of a holder, because it is the only
            // view this adapter updates.
            final TextView textView;
            //加载view
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.dropdownmenu_menu_gridview_item,
                        null);
                textView = (TextView) convertView
                        .findViewById(R.id.text_type);
                convertView.setTag(textView);
            } else {
                textView = (TextView) convertView.getTag();
            }
            // 加载数据
            String menuStr = menuItems.get(position);
            textView.setText(menuStr);
            // isSelect has the same role as in MenuListAdapter: the picked cell gets selected
            // state and the hr_border_browns_3dp border, and every other cell gets the gray
            // border. Both grids compare against the same mSelectColumn, so a pick at position 0
            // in the second grid marks only that grid, because only its adapter has isSelect true.
            if (isSelect) {
                // 单选
                if (position == mSelectColumn) {
                    // 选中的列，tvItem变橙色
                    textView.setSelected(true);
                    textView.setBackground(ContextCompat.getDrawable(context,R.drawable.hr_border_browns_3dp));

                } else {
                    // 未选中的列，tvItem灰色
                    textView.setSelected(false);
                    textView.setBackground(ContextCompat.getDrawable(context,R.drawable.hr_borders_gray_deep_jiao_3dp));

                }
            } else {
                // 未选中的列，tvItem灰色
                textView.setSelected(false);
                textView.setBackground(ContextCompat.getDrawable(context,R.drawable.hr_borders_gray_deep_jiao_3dp));
            }
            return convertView;
        }


        public void updateState(boolean isSelect){
            // Called from updateMenuState with true only for the grid named by row 2 or 3, and
            // with false otherwise.
            this.isSelect =isSelect;
            notifyDataSetChanged();
        }
    }
}
