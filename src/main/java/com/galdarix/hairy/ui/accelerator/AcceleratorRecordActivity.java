/*
 * Hosts two pages in a ViewPager: the friend list fragment at position 0 and the bid list fragment
 * at 1. Each page is given this activity as its ShowAcceleratorRecordListener so it can push
 * summary figures through showData. Tapping the left or right header switches pages, and
 * onPageSelected recolors the headers so the selected tab has blue text and a blue underline while
 * the other is gray with a white line. onCreate calls initView before initListener because the
 * listeners attach to views that initView looks up.
 */
package com.galdarix.hairy.ui.accelerator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.interfaceutil.ShowAcceleratorRecordListener;

import java.util.ArrayList;
import java.util.List;

public class AcceleratorRecordActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, ShowAcceleratorRecordListener {

    private HRTitleView title_view;
    private TextView tv_person_num,tv_current_profit,tv_total_profit,tv_fast_friend,tv_fast_num;
    private LinearLayout lll_left,lll_right;
    private View line_left,line_right;
    private ViewPager viewpager;

    /**
     * The page fragments are created once in initView and kept here; the pager adapter hands out
     * these same instances.
     */
    private List<Fragment> arr = new ArrayList<>();

    private FragmentStatePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accelerator_record);
        initView();
        initListener();
    }

    private void initView() {
        title_view = (HRTitleView) findViewById(R.id.title_view);

        tv_person_num = (TextView) findViewById(R.id.tv_person_num);
        tv_current_profit = (TextView) findViewById(R.id.tv_current_profit);
        tv_total_profit = (TextView) findViewById(R.id.tv_total_profit);
        lll_left = (LinearLayout) findViewById(R.id.lll_left);
        lll_right = (LinearLayout) findViewById(R.id.lll_right);
        tv_fast_friend = (TextView) findViewById(R.id.tv_fast_friend);
        line_left = findViewById(R.id.line_left);
        tv_fast_num = (TextView) findViewById(R.id.tv_fast_num);
        line_right = findViewById(R.id.line_right);

        viewpager = (ViewPager) findViewById(R.id.btm_viewpager);
        
        AcceleratorFriendListFragment friendfragment = new AcceleratorFriendListFragment(this);
        AcceleratorBidListFragment bidfragment = new AcceleratorBidListFragment(this);
        arr.add(friendfragment);
        arr.add(bidfragment);
        // getItem returns the stored instance for each position and getCount is the list size, so
        // the pager has exactly two pages.
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return arr.get(position);
            }

            @Override
            public int getCount() {
                return arr.size();
            }
        };

    	viewpager.setAdapter(adapter);
    	//默认位置
        viewpager.setCurrentItem(0, true);
        
        tv_fast_friend.setTextColor(ContextCompat.getColor(this, R.color.normal_blue));
        line_left.setBackgroundColor(ContextCompat.getColor(this, R.color.normal_blue));
        tv_fast_num.setTextColor(ContextCompat.getColor(this, R.color.hr_gray_light));
        line_right.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }
    
    @Override
    public void showData(String person_num, String current_profit, String total_profit, String fast_num) {
        tv_person_num.setText(person_num);
		tv_current_profit.setText(current_profit);
		tv_total_profit.setText(total_profit);
        tv_fast_num.setText("加速标的"+"("+fast_num+")"+"个");
	}

	private void initListener() {
        lll_left.setOnClickListener(this);
        lll_right.setOnClickListener(this);
        // From here on, each page change also runs onPageSelected and updates the tab colors.
        viewpager.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.lll_left:
                // Each tab click only moves the pager with a smooth scroll; the color change
                // follows through onPageSelected.
                viewpager.setCurrentItem(0,true);
                break;
            case R.id.lll_right:
                viewpager.setCurrentItem(1,true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 can arrive because the pager holds two fragments.
        switch (position){
            case 0:
                tv_fast_friend.setTextColor(ContextCompat.getColor(this, R.color.normal_blue));
                line_left.setBackgroundColor(ContextCompat.getColor(this, R.color.normal_blue));
                tv_fast_num.setTextColor(ContextCompat.getColor(this, R.color.hr_gray_light));
                line_right.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 1:
                tv_fast_friend.setTextColor(ContextCompat.getColor(this, R.color.hr_gray_light));
                line_left.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tv_fast_num.setTextColor(ContextCompat.getColor(this, R.color.normal_blue));
                line_right.setBackgroundColor(ContextCompat.getColor(this, R.color.normal_blue));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
