/*
 * Shows a drop-down menu of finance product types and, below it, one HRCanSellProductFragment
 * child whose contents follow the chosen type. The type list reaches the fragment through
 * newInsatance, both as a static field and as a copied argument that onCreate reads back. When
 * lazyLoad runs, the menu is built at once and the child is added later. Only the type named 精选理财
 * shows the description bar, and tapping that bar opens a dialog with a fixed remark text.
 */
package com.galdarix.hairy.ui.home;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.dropdownmenu.DropDownFundMenu;
import com.framework.widget.dropdownmenu.OnMenuSelectedListener;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.FinanceProductTypeBean;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.financial.HRCanSellProductFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 理财fragment
 */
public class FinancingFragment extends HRBaseFragment implements View.OnClickListener {


    private View mView;
    private DropDownFundMenu mDropDownFundMenu;
    private RelativeLayout mRelDesc;
    private TextView mTvDesc;
    private FrameLayout mFrameLayout;
    private HRFrameLayout4Loading mLayout4Loading;//加载点
    private FragmentManager mFragmentManager;
    private HRCanSellProductFragment mHRCanSellProductFragment;
    /**
     * Kept so onDestroyView can cancel the delayed child creation.
     */
    private Runnable mInitFragmentRunnable;
    /**
     * Static: every instance shares the list given to the most recent newInsatance call. A
     * fragment the system re-creates with the empty constructor takes it back from its arguments
     * in onCreate.
     */
    private static List<FinanceProductTypeBean> mFinanceProductTypeBeans = new ArrayList<FinanceProductTypeBean>();

    public static FinancingFragment newInsatance(List<FinanceProductTypeBean> mFinanceProductTypeBeanss) {
        mFinanceProductTypeBeans = mFinanceProductTypeBeanss;
        FinancingFragment mFinancingFragment = new FinancingFragment();
        // A new ArrayList holding the same beans is stored under financeProductTypes, so later
        // changes to the caller's list object do not alter what onCreate reads back.
        mFinancingFragment.addValues("financeProductTypes", new ArrayList<FinanceProductTypeBean>(mFinanceProductTypeBeanss));
        mFinancingFragment.commitAddValues();
        return mFinancingFragment;

    }

    public FinancingFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null value means nothing was stored, and the static list is kept as it is.
        if (getValue("financeProductTypes") != null) {
            mFinanceProductTypeBeans = (List<FinanceProductTypeBean>) getValue("financeProductTypes");
        }
    }

    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.hr_financing_fund_layout, null, false);
        initView();
        return mView;
    }

    @Override
    protected void initView() {
        // mView must already hold the inflated layout, as doOnCreateView ensures; the content
        // frame starts hidden and initFragment shows it when the child is added.
        mDropDownFundMenu = (DropDownFundMenu) mView.findViewById(R.id.dropDownFundMenu);
        mLayout4Loading = (HRFrameLayout4Loading) mView.findViewById(R.id.framLayout4Loading);
        mFrameLayout = (FrameLayout) mView.findViewById(R.id.fl_content);
        mRelDesc = (RelativeLayout) mView.findViewById(R.id.rl_desc);
        mTvDesc = (TextView) mView.findViewById(R.id.tv_desc);
        mRelDesc.setOnClickListener(this);
        mFrameLayout.setVisibility(View.GONE);
    }

    @Override
    protected void lazyLoad() {
        initDrop();
        // The child fragment is added 1500 ms after the menu is built, and the loading view stays
        // up until then. A view destroyed before then removes it.
        mView.postDelayed(mInitFragmentRunnable = new Runnable() {
            @Override
            public void run() {
                initFragment();
            }
        }, 1500);
    }

    /**
     * 初始化下拉选择框
     */
    private void initDrop() {
        // The five lists are filled in the order of mFinanceProductTypeBeans, so one index names
        // the same type in each of them and in the bean list; only the names and interestTemplate
        // values go to the menu. An empty type list gives an empty menu.
        ArrayList arry1 = new ArrayList();
        final ArrayList arry2 = new ArrayList();
        final ArrayList arry3 = new ArrayList();
        ArrayList arry4 = new ArrayList();
        ArrayList arry5 = new ArrayList();

        if (mFinanceProductTypeBeans.size() > 0) {

            for (FinanceProductTypeBean data : mFinanceProductTypeBeans) {
                arry1.add(data.interestTemplate);
                arry2.add(data.name);
                arry3.add(data.desc);
                arry4.add(data.productType);
                arry5.add(data.imgUrl);
            }
        }

        mDropDownFundMenu.setMenuTitles(arry2, arry1);
        mDropDownFundMenu.setMenuSelectedListener(new OnMenuSelectedListener() {
            @Override
            public void onSelected(View view, int RowIndex, int colIndex) {
                // colIndex selects both the bean and its name in arry2 because the lists share one
                // order.
                FinanceProductTypeBean bean = mFinanceProductTypeBeans.get(colIndex);
                // A pick before initFragment has added the list changes nothing.
                if (mHRCanSellProductFragment == null) {
                    return;
                }


                // All three branches hand the chosen bean and its productType to the child and
                // reload it; they differ only in whether the description bar shows arry3's text
                // for that type.
                if ("热销榜".equals(arry2.get(colIndex))) {
                    mHRCanSellProductFragment.setProductType(bean.productType);
                    mHRCanSellProductFragment.setDatas(bean);
                    mHRCanSellProductFragment.updateData();
                    mTvDesc.setText("");
                    mTvDesc.setVisibility(View.GONE);
                    mRelDesc.setVisibility(View.GONE);
                } else if ("精选理财".equals(arry2.get(colIndex))) {
                    mHRCanSellProductFragment.setProductType(bean.productType);
                    mHRCanSellProductFragment.setDatas(bean);
                    mHRCanSellProductFragment.updateData();
                    mTvDesc.setText((String) arry3.get(colIndex));
                    mTvDesc.setVisibility(View.VISIBLE);
                    mRelDesc.setVisibility(View.VISIBLE);

                } else {
                    mHRCanSellProductFragment.setProductType(bean.productType);
                    mHRCanSellProductFragment.setDatas(bean);
                    mHRCanSellProductFragment.updateData();
                    mTvDesc.setText("");
                    mTvDesc.setVisibility(View.GONE);
                    mRelDesc.setVisibility(View.GONE);
                }


            }
        });


    }

    /**
     * 初始化首页列表
     */
    private void initFragment() {
        mFrameLayout.setVisibility(View.VISIBLE);
        mFragmentManager = getChildFragmentManager();
        // The first type decides the initial content, and the description bar is set the same way
        // a menu pick of that type would set it.
        FinanceProductTypeBean datas = mFinanceProductTypeBeans.get(0);
        if (datas.name.equals("精选理财")) {
            mTvDesc.setText(datas.desc);
            mRelDesc.setVisibility(View.VISIBLE);
            mTvDesc.setVisibility(View.VISIBLE);
        } else {
            mTvDesc.setText("");
            mTvDesc.setVisibility(View.GONE);
            mRelDesc.setVisibility(View.GONE);
        }
        mHRCanSellProductFragment = HRCanSellProductFragment.newInstance(datas);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(R.id.fl_content, mHRCanSellProductFragment);
        // commit is asynchronous, so the child is attached after this method returns. The loading
        // view is hidden at once. The delay may end after the state is saved (the app went to the
        // background), so the state may not hold the child.
        transaction.commitAllowingStateLoss();
        mLayout4Loading.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // If lazyLoad never ran, the field is null and View.removeCallbacks ignores a null action.
        mView.removeCallbacks(mInitFragmentRunnable);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog shows the string resource fund_finance_remark, not the type's desc shown
            // in the bar.
            case R.id.rl_desc:
                // 理财头部描述信息
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.alertdialog_edit_display_layout, null);
                builder.setView(dialogView);
                final AlertDialog dialog = builder.create();
                TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_update_content);
                tvContent.setText(this.getResources().getString(R.string.fund_finance_remark));
                dialog.show();
                break;
        }
    }

}
