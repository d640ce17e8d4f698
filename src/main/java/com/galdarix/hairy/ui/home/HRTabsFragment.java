package com.galdarix.hairy.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.widget.BadgeView;

/**
 * 主菜单 Tab
 */
public class HRTabsFragment extends HRBaseFragment implements TabHost.OnTabChangeListener
{
    public static final String TAB_HOME = "home";
    public static final String TAB_LIFE = "life";
    public static final String TAB_BILL = "bill";
    public static final String TAB_PROFILE = "profile";
    /**
     * Order defines tab indices: setupTabs, showTab's index branches, the badge on index 3 and
     * TAB_PROFILE all depend on it.
     */
    static final String[] TAB_TAGS = new String[] {TAB_HOME, TAB_LIFE, TAB_BILL, TAB_PROFILE};
    private HRBaseFragment[] tabFragments = new HRBaseFragment[TAB_TAGS.length];

    TabHost tabHost;
    private View rootView;
    private BadgeView tabBadge;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        // onCreateView is overridden directly, so this content hook is unused.
        return null;
    }

    @Override
    public void initView()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        int currentTab = 0;
        // After recreation, child fragments already exist in the FragmentManager; relinking them
        // by tag lets showTab show and hide them instead of finding none in the array.
        if (savedInstanceState != null)
        {
            currentTab = savedInstanceState.getInt("currentTab");
            FragmentManager fm = getFragmentManager();
            if (fm != null)
            {
                for (int i = 0; i < tabFragments.length; i++)
                {
                    tabFragments[i] = (HRBaseFragment) fm.findFragmentByTag(TAB_TAGS[i]);
                }
            }
        }
        rootView = inflater.inflate(R.layout.hr_tabs_fragment, container, false);

        tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
        setupTabs();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Offset places the dot near the middle of a quarter-width tab, e.g. 1080px at density 3:
        // 135 - 45 = 90px, passed as 30 after dividing by density.
        int offset = (int) (dm.widthPixels / 8 - 15 * dm.density);
        tabBadge = new BadgeView(getActivity());
        tabBadge.setTargetTab(tabHost.getTabWidget(), 3);
        tabBadge.setBadgeSize(5.0F);
        tabBadge.setBadgeMargin(0, 3, (int) (offset / dm.density), 0);
        tabBadge.setVisibility(View.GONE);
        updateBadge(HRMainActivity.selectedTab);

        tabHost.setOnTabChangedListener(this);
        tabHost.setCurrentTab(currentTab);
        showTab(TAB_TAGS[currentTab]);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putInt("currentTab", tabHost.getCurrentTab());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The instance is retained across configuration changes, keeping tabFragments and tabHost
        // references.
        setRetainInstance(true);
    }

    @Override
    public void onTabChanged(String tabId)
    {
        showTab(tabId);
    }

    public void updateBadge(int count)
    {
        if (tabBadge != null)
        {
            // The tab dot shows only for positive counts; the profile fragment, if added, receives
            // the raw count.
            if (count > 0)
            {
                tabBadge.setVisibility(View.VISIBLE);
            } else
            {
                tabBadge.setVisibility(View.GONE);
            }
        }
        HRMineFragment tabFragment = (HRMineFragment) getFragmentManager().findFragmentByTag(TAB_PROFILE);
        if (tabFragment != null)
        {
            tabFragment.setUnreadCount(count);
        }
    }

    public void selectTab(int index)
    {
        tabHost.setCurrentTab(index);
    }

    private void setupTabs()
    {
        // TabHost must be set up before addTab when it is not hosted by a TabActivity.
        tabHost.setup(); // Important!
        tabHost.addTab(createTabSpec(TAB_TAGS[0], R.string.home_name, R.drawable.hr_tab_home_selector));
        tabHost.addTab(createTabSpec(TAB_TAGS[1], R.string.life_name, R.drawable.hr_tab_life_selector));
        tabHost.addTab(createTabSpec(TAB_TAGS[2], R.string.bill_name, R.drawable.hr_tab_bill_selector));
        tabHost.addTab(createTabSpec(TAB_TAGS[3], R.string.mine_name, R.drawable.hr_tab_profile_selector));
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++)
        {
            tabHost.getTabWidget().getChildAt(i).setOnClickListener(tabClickListener);
        }
    }

    private TabHost.TabSpec createTabSpec(String tag, int textResId, int drawableResId)
    {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.hr_tab_item, (ViewGroup) rootView.findViewById(android.R.id.tabs), false);
        view.setTag(tag);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Four tabs split the screen evenly, e.g. 1080px gives 270px each.
        int childwidth = width / 4;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.width = childwidth;
        view.setLayoutParams(lp);
        ((TextView) view.findViewById(R.id.text)).setText(textResId);
        ((ImageView) view.findViewById(R.id.img_of_tab)).setImageResource(drawableResId);
        TabHost.TabSpec spec = tabHost.newTabSpec(tag);
        spec.setIndicator(view);
        // All specs share one content view; the real pages are fragments in tabcontent.
        spec.setContent(R.id.layout_table);
        return spec;
    }

    private View.OnClickListener tabClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
        }
    };

    private void showTab(String tag)
    {
        FragmentManager fm = getFragmentManager();
        if (fm != null)
        {
            FragmentTransaction ft = fm.beginTransaction();
            HRBaseFragment fragment = (HRBaseFragment) fm.findFragmentByTag(tag);
            if (fragment != null)
            {
                for (HRBaseFragment subfragment : tabFragments)
                {
                    if (subfragment != null)
                    {
                        if (subfragment == fragment)
                        {
                            com.h.a.a_2.a().c(fragment);
                            ft.show(subfragment);
                        } else
                        {
                            ft.hide(subfragment);
                        }
                    }
                }
                // Allowing state loss lets tab switches commit after the state has been saved.
                ft.commitAllowingStateLoss();
                // Index 3 is the profile tab; message 1001 is sent each time it is shown.
                if (tabHost.getCurrentTab() == 3 && HRMainActivity.messageHandler != null)
                {
                    HRMainActivity.messageHandler.obtainMessage(1001).sendToTarget();
                }
            } else
            {
                // The new fragment is chosen by the current index, not by tag, so the tag and
                // current tab must refer to the same tab.
                final int index = tabHost.getCurrentTab();
                if (index == 0) //首页
                {
                    fragment = new HRHomeFragment();
                } else if (index == 1) //生活
                {
                    fragment = new HRWebFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", AppConfig.webBaseUrl + "/life");
                    bundle.putString("title", getString(R.string.life_name));
                    bundle.putBoolean("hideLeftButton",true);
                    fragment.setArguments(bundle);
                } else if (index == 2) //账单
                {
                    fragment = new HRBillFragment();
                } else if (index == 3) //我的
                {
                    fragment = new HRMineFragment();
                } else
                {
                    return;
                }
                tabFragments[index] = fragment;
                // Adding under the tag lets later findFragmentByTag calls reuse it instead of
                // creating another.
                ft.add(android.R.id.tabcontent, fragment, tag).commitAllowingStateLoss();
            }
        }
    }
}
