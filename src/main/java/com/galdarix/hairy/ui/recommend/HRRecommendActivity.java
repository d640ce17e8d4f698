/*
 * Hosts two recommendation fragments in a ViewPager beneath a header inside a ScrollableLayout.
 * The header's event tabs and the pager stay in step because initHeader runs both on page swipes
 * and on tab clicks. Vertical scrolling is coordinated by asking the current page's fragment
 * whether it can scroll, forwarding flings to it, and moving the header at half the scroll offset.
 * The scroll offset is saved across recreation and restored after layout. The starting tab comes
 * from the intent's "tab" extra, the title bar's right button opens HRMyRecommendActivity, and the
 * invitation panel opens a share dialog.
 */
package com.galdarix.hairy.ui.recommend;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRTitleView;
import com.framework.widget.scrollable.CanScrollVerticallyDelegate;
import com.framework.widget.scrollable.OnFlingOverListener;
import com.framework.widget.scrollable.OnScrollChangedListener;
import com.framework.widget.scrollable.ScrollableLayout;
import com.galdarix.hairy.R;
import com.galdarix.hairy.enums.ShareSourceType;
import com.galdarix.hairy.ui.common.HRShareExpandDialog;
import com.galdarix.hairy.ui.test.BaseFragment;
import com.galdarix.hairy.ui.test.ConfigurationFragmentCallbacks;
import com.galdarix.hairy.ui.test.ScrollableDialog;
import com.galdarix.hairy.ui.test.ViewPagerAdapter;
import com.galdarix.hairy.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 *This activity implements ConfigurationFragmentCallbacks
 */
public class HRRecommendActivity extends BaseActivity implements
		ConfigurationFragmentCallbacks ,View.OnClickListener{

	/**
	 * Bundle key under which the ScrollableLayout's vertical offset is saved and restored.
	 */
	private static final String ARG_LAST_SCROLL_Y = "arg.LastScrollY";
	private TextView textView_event1_active;
	private TextView textView_event1_desc;
	private TextView textView_event2_active;
	private TextView textView_event2_desc;
	private RelativeLayout relativeLayout_event1;
	private RelativeLayout relativeLayout_event11;
	private RelativeLayout relativeLayout_event2;
	private RelativeLayout relativeLayout_event22;
	private RelativeLayout relativeLayout_invitation;
	private View view_header;
	private ViewPager viewPager;
	private ScrollableLayout scrollableLayout;
	
	private HRRecommendOneFragment hrRecommendOneFragment;
	private HRRecommendTwoFragment hrRecommendTwoFragment;
	
	private HRFrameLayout4Loading loading_layout;//加载页
	private ImageView imageView_tip;//引导动画
	private HRTitleView hrTitleView;
	private AnimationDrawable animationDrawable;
	/**
	 * Page to open first; read from the intent extra "tab" and 0 when absent.
	 */
	private int mTabIndex =0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_recommend_layout);
		initView();

		if(getIntent()!=null){
			mTabIndex = getIntent().getIntExtra("tab",0);
		}
		// Adapter pages follow getFragments order, so page 0 matches the event1 tab and page 1
		// matches the event2 tab.
		final ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), getResources(), getFragments());
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the header tab styling in step when the user swipes between pages.
				initHeader(position);
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		scrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
			@Override
			public boolean canScrollVertically(int direction) {
				// Whether the layout may scroll is decided by the fragment on the current page,
				// through the adapter.
				return adapter.canScrollVertically(viewPager.getCurrentItem(), direction);
			}
		});
		scrollableLayout.setOnFlingOverListener(new OnFlingOverListener() {
			@Override
			public void onFlingOver(int y, long duration) {
				// Passes the fling's end position and duration to the current page's fragment.
				adapter.getItem(viewPager.getCurrentItem()).onFlingOver(y, duration);
			}
		});
		scrollableLayout.setOnScrollChangedListener(new OnScrollChangedListener() {
			@Override
			public void onScrollChanged(int y, int oldY, int maxY) {
				if (y >= maxY) {
					float scale = y - maxY;
				}
				// Moves the header at half the scroll offset; integer division means y = 5 gives a
				// translation of 2.
				view_header.setTranslationY(y/2);
			}
		});
		// With only two pages, a limit of 2 keeps both fragments alive across page switches.
		viewPager.setOffscreenPageLimit(2);

		if (savedInstanceState != null) {
			final int y = savedInstanceState.getInt(ARG_LAST_SCROLL_Y);
			// The restore is posted so that scrollTo runs after the layout has been measured, not
			// during onCreate.
			scrollableLayout.post(new Runnable() {
				@Override
				public void run() {
					scrollableLayout.scrollTo(0, y);
				}
			});
		}
		scrollableLayout.setNoPullDownRefresh();
		// Selecting the requested tab last means the page-change listener is already registered.
		viewPager.setCurrentItem(mTabIndex);
	}

	/**
	 * Binds the views and wires the clicks; only event1, event2 and invitation use this activity
	 * as their click listener.
	 */
	public void initView() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		textView_event1_active = (TextView) findViewById(R.id.text_event1_active);
		textView_event1_desc = (TextView) findViewById(R.id.text_event1_desc);
		textView_event2_active = (TextView) findViewById(R.id.text_event2_active);
		textView_event2_desc = (TextView) findViewById(R.id.text_event2_desc);
		relativeLayout_event1 = (RelativeLayout) findViewById(R.id.rel_event1);
		relativeLayout_event11 = (RelativeLayout) findViewById(R.id.rel_event11);
		relativeLayout_event2 = (RelativeLayout) findViewById(R.id.rel_event2);
		relativeLayout_event22 = (RelativeLayout) findViewById(R.id.rel_event22);
		relativeLayout_invitation = (RelativeLayout) findViewById(R.id.rel_invitation);
		scrollableLayout = (ScrollableLayout)findViewById(R.id.scrollable_layout);
		loading_layout = (HRFrameLayout4Loading)findViewById(R.id.loading_view);
		imageView_tip = (ImageView)findViewById(R.id.img_tip);
		view_header = findViewById(R.id.header);
		hrTitleView = (HRTitleView)findViewById(R.id.title_view);
		
		relativeLayout_event1.setOnClickListener(this);
		relativeLayout_event2.setOnClickListener(this);
		relativeLayout_invitation.setOnClickListener(this);
		hrTitleView.setOnRightBtnClickListener(new HRTitleView.OnRightBtnClickListener() {
			@Override
			public void onRBtnClick(View v) {
				Intent intent = new Intent(mthis, HRMyRecommendActivity.class);
				startActivity(intent);
			}
		});
		// The tip image shakes until the event2 tab is clicked; swiping to page 1 does not hide
		// it.
		imageView_tip.setVisibility(View.VISIBLE);
		Animation shake = AnimationUtils.loadAnimation(mthis, R.anim.shake);
		imageView_tip.setAnimation(shake);
	}
	
	
	/**
	 * Styles the two tabs. Position 0 gives event1 the btn_on_red background and event22
	 * btn_un_yellow; position 1 does the mirror image. Any other position leaves the header
	 * unchanged.
	 */
	private void initHeader(int position) {
		switch (position) {
		case 0:
			relativeLayout_event1.setBackgroundResource(R.drawable.btn_on_red);
			relativeLayout_event11.setBackgroundResource(0);
			relativeLayout_event22.setBackgroundResource(R.drawable.btn_un_yellow);
			relativeLayout_event2.setBackgroundResource(0);
			textView_event1_active.setTextColor(ContextCompat.getColor(this,R.color.recommend_yellow));
			textView_event1_desc.setTextColor(ContextCompat.getColor(this,R.color.white));
			textView_event2_active.setTextColor(ContextCompat.getColor(this,R.color.recommend_red));
			textView_event2_desc.setTextColor(ContextCompat.getColor(this,R.color.recommend_text));
			break;
		case 1:
			relativeLayout_event22.setBackgroundResource(0);
			relativeLayout_event2.setBackgroundResource(R.drawable.btn_on_red);
			relativeLayout_event1.setBackgroundResource(0);
			relativeLayout_event11.setBackgroundResource(R.drawable.btn_un_yellow);
			textView_event2_active.setTextColor(ContextCompat.getColor(this,R.color.recommend_yellow));
			textView_event2_desc.setTextColor(ContextCompat.getColor(this,R.color.white));
			textView_event1_active.setTextColor(ContextCompat.getColor(this,R.color.recommend_red));
			textView_event1_desc.setTextColor(ContextCompat.getColor(this,R.color.recommend_text));
			break;
		default:
			break;
		}
	}


	/**
	 * Creates fresh fragment instances on each call and also keeps them in fields.
	 */
	private List<BaseFragment> getFragments() {
		List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
		hrRecommendOneFragment = new HRRecommendOneFragment();
		hrRecommendTwoFragment = new HRRecommendTwoFragment();
		fragmentList.add(hrRecommendOneFragment);
		fragmentList.add(hrRecommendTwoFragment);
		return fragmentList;
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the current offset so onCreate can restore it after the activity is recreated.
		outState.putInt(ARG_LAST_SCROLL_Y, scrollableLayout.getScrollY());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onFrictionChanged(float friction) {
		// Fragments change the scroll friction through this callback.
		scrollableLayout.setFriction(friction);
	}

	@Override
	public void openDialog(float friction) {
		ScrollableDialog dialog = ScrollableDialog.newInstance(friction);
		dialog.show(getSupportFragmentManager(),null);
	}

	@Override
	public void openActivity(Intent intent) {
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// The tab clicks style the header directly as well as switching pages, so the header also
		// updates when the page is already selected and no page change fires.
		switch (v.getId()) {
			case R.id.rel_event1:
				initHeader(0);
				viewPager.setCurrentItem(0);		
				break;
			case R.id.rel_event2:
				initHeader(1);
				viewPager.setCurrentItem(1);
				imageView_tip.clearAnimation();
				imageView_tip.setVisibility(View.GONE);
				break;
			case R.id.rel_invitation:
				// Reports the "recommend_001" event, then builds a share dialog typed with the
				// recommendation share code and commits its values before showing it.
				Utils.toEvent(mthis, "recommend_001");
    			HRShareExpandDialog hrShareExpandDialog = new HRShareExpandDialog();
				hrShareExpandDialog.addValues("type", ShareSourceType.SHARE_RECOMMEND.getCode());
				hrShareExpandDialog.commitAddValues();
    			hrShareExpandDialog.showAllowingStateLoss(mthis);
				break;
			default:
				break;
		}
	}
}
