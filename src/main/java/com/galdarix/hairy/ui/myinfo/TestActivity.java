/*
 * Shows the detail of one bid, named by the bidId intent extra, and lets the user open the pay
 * dialog for it. onCreate binds the views, then initInfo fetches the detail. ProduceDetailListener
 * stores the reply in hm, passes each project description and the whole reply to three pager
 * fragments, fills the header figures and calls initOk, which decides which bottom controls show.
 * A separate balance query fills balance for the dialog. For status "YFB", downNum starts two
 * countdown threads whose callbacks post to the UI thread and rerun initOk when time runs out.
 */
package com.galdarix.hairy.ui.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.TimeDown;
import com.framework.util.TimeDownDisplay;
import com.framework.util.TimeDownModel;
import com.framework.util.TimeUtils;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRTitleView;
import com.framework.widget.autoscrollview.AutoScrollViewPager;
import com.framework.widget.scrollablelayout.ScrollableLayout;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.BidProjectModel;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.LcjAccountResponseMode;
import com.galdarix.hairy.model.ProduceDetailResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.financial.HRPayDialogFragment;
import com.galdarix.hairy.ui.financial.ProduceDetailFragment;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.Utils;
import com.nineoldandroids.view.ViewHelper;

import org.codehaus.jackson.type.TypeReference;

import java.util.ArrayList;
import java.util.Date;

public class TestActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Static, so other instances can reach it. onDestroy nulls it only while it still holds this
	 * activity's view, so a newer instance's assignment survives.
	 */
	public static ScrollableLayout scrolladle_layout;
	/**
	 * Latest reply with status 0, or null before the first one. initOk, the pay dialogs and the
	 * countdown finish all dereference it, so they may only run after a successful fetch.
	 */
	ProduceDetailResponseModel hm = null;
	String bidId = "";
	String title = "";
	boolean newGuy = false;
	private String projectDes = "";
	private String borrowerInfo = "";
	private String riskMeasures = "";
	/**
	 * Filled later by LcjBalanceListener, and only on status 0. It stays "" if the user has no
	 * stored auth or the query fails, and is passed to the pay dialog under "balance".
	 */
	String balance = "";//零存金余额		
	/**
	 * Set true by initOk when the amount left is positive but below the minimum investment; sent
	 * to the pay dialog so that the whole remainder is invested.
	 */
	boolean isCheckMoney = false;
	/**
	 * Set by the buy button and the price text before a refetch. initOk clears it when it opens
	 * the dialog, so one click opens at most one dialog. initInfo also reads it to choose the
	 * loading style.
	 */
	public boolean changeData = false;//是否加载最新的列表
	RelativeLayout top_rl;
	TextView tv_time_day,tv_time_our,tv_time_min,tv_time_second;
	LinearLayout ll_time;
	HRTitleView hrTitleView;
	ArrayList<Fragment> mFragments;
	FragmentStatePagerAdapter mAdapter;
    ProduceDetailFragment pf1,pf2,pf3;
	HRFrameLayout4Loading loading_layout;
	
	public String getProjectDes() {
		return projectDes;
	}

	public void setProjectDes(String projectDes) {
		this.projectDes = projectDes;
	}

	public String getBorrowerInfo() {
		return borrowerInfo;
	}

	public void setBorrowerInfo(String borrowerInfo) {
		this.borrowerInfo = borrowerInfo;
	}

	public String getRiskMeasures() {
		return riskMeasures;
	}

	public void setRiskMeasures(String riskMeasures) {
		this.riskMeasures = riskMeasures;
	}
	
	/**
	 * Must run after setContentView and before initInfo, because initInfo passes loading_layout to
	 * the request.
	 */
	private void initView(){
		scrolladle_layout = (ScrollableLayout)findViewById(R.id.scrolladle_layout);
		top_rl =(RelativeLayout)findViewById(R.id.top_rl);
		tv_time_day =(TextView)findViewById(R.id.tv_time_day);
		tv_time_our =(TextView)findViewById(R.id.tv_time_our);
		tv_time_min =(TextView)findViewById(R.id.tv_time_min);
		tv_time_second =(TextView)findViewById(R.id.tv_time_second);
		ll_time =(LinearLayout)findViewById(R.id.ll_time);
		hrTitleView=(HRTitleView) findViewById(R.id.title_view);
		
		mFragments= new ArrayList<Fragment>();
		pf1 =new ProduceDetailFragment();
		pf2 =new ProduceDetailFragment();
		pf3 =new ProduceDetailFragment();
		pf1.setTitle("项目介绍");
		pf2.setTitle("借款方信息");
		pf3.setTitle("风险措施");
		// These type values line up with the projectType codes "1", "2" and "3" that
		// ProduceDetailListener routes to the same three fragments.
		pf1.addValues("type", 1);
		pf2.addValues("type", 2);
		pf3.addValues("type", 3);
		
		mFragments.add(pf1);
		mFragments.add(pf2);
		mFragments.add(pf3);
		
		scrolladle_layout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
		        @Override
		        public void onScroll(int currentY, int maxY) {
		        	// Parallax: the header moves half as far as the content; for example, currentY
		        	// 200 gives translationY 100.
		        	ViewHelper.setTranslationY(top_rl,  (float) (currentY * 0.5));  
		        }
	    });
		et_price = (TextView)findViewById(R.id.et_price);
		et_price.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.toEvent(mthis, "purchase_002");
				// The dialog is not opened here. The flag makes initOk open it once the refetched
				// detail arrives, so it shows current amounts.
				changeData = true;
				initInfo();
			}
		});
		btn = (Button)findViewById(R.id.btn);
		btnNext = (Button)findViewById(R.id.btnNext);
		ll = (LinearLayout)findViewById(R.id.ll);
		llbottom=(LinearLayout)findViewById(R.id.llbottom);
		loading_layout=(HRFrameLayout4Loading)findViewById(R.id.loading_layout);
		loading_layout.setRefreashClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retries the same detail request after a failed load.
				initInfo();
			}
		});
		mOrderPager = (AutoScrollViewPager) findViewById(R.id.order_pager);
		incomingOrderRL = (RelativeLayout) findViewById(R.id.incoming_order_rl);
		investingOrderRL = (RelativeLayout) findViewById(R.id.investing_order_rl);
		settleOrderRL = (RelativeLayout) findViewById(R.id.settle_order_rl);
		
		incomingOrderRL.setOnClickListener(this);
		investingOrderRL.setOnClickListener(this);
		settleOrderRL.setOnClickListener(this);
		
		incomingOrderTitleTv = (TextView) findViewById(R.id.incoming_order_title_tv);
		investingOrderTitleTv = (TextView) findViewById(R.id.investing_order_title_tv);
		settleOrderTitleTv = (TextView) findViewById(R.id.settle_order_title_tv);
		tv_rate=(TextView)findViewById(R.id.tv_rate);
		tv_day=(TextView)findViewById(R.id.tv_day);
		tv_price=(TextView)findViewById(R.id.tv_price);
		mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return mFragments.size();
			}
			@Override
			public Fragment getItem(int arg0) {
				return mFragments.get(arg0);
			}
		};
		mOrderPager.setAdapter(mAdapter);
		// With only three pages, this keeps every fragment alive, so swiping does not rebuild
		// them.
		mOrderPager.setOffscreenPageLimit(3);
		mOrderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				Utils.toEvent(mthis, "purchase_001");
				switch (position) {
				case 0:
					break;
				case 1:
					break;
				case 2:
					break;
				default:
					break;
				}
				// Keeps the tab highlight in step with swipes; the switch above does nothing per
				// page.
				initHeader(position);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		
		// btnNext is only visible to users who have not finished setup (see initOk), and it goes
		// through the login check first.
		btnNext.setOnClickListener(new NextClickListener(this));
		btn.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				changeData = true;
				initInfo();
				}
		});
	}
			
	/**
	 * Click on btnNext: logs the event, then asks HRLoginStateWrapper to check login; the dialog
	 * only opens from NextLoginPassCallback.onPass.
	 */
	private class NextClickListener implements View.OnClickListener{

		final TestActivity activity;

		NextClickListener(TestActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Utils.toEvent(activity.mthis, "purchase_003");
			HRLoginStateWrapper.checkLoginState(activity.mthis, new NextLoginPassCallback(this));
		}
		
	}
	
	private class NextLoginPassCallback implements HRLoginStateWrapper.PassCallback{

		final NextClickListener outer;

		NextLoginPassCallback(NextClickListener outer) {
			this.outer = outer;
		}

		@Override
		public void onPass(int stateCode) {
			// Builds the same arguments as toShowInvestDialog, so keys added to one need adding to
			// the other. It reads hm, so it needs a loaded detail.
			HRBaseDialogFragment hf = new HRPayDialogFragment();
			hf.setFragmentResultCallback(new NextLoginResultCallback(this));
			hf.addValues("ke", hm.body.bid.availAmount);
			hf.addValues("max", hm.body.bid.maxInvest);
			hf.addValues("balance", balance);
			hf.addValues("qi", hm.body.bid.initInvest);
			hf.addValues("lcj", hm.body.bid.canUseLcj);
			hf.addValues("id", outer.activity.bidId);
			hf.addValues("isCheckMoney", outer.activity.isCheckMoney);
			hf.addValues("annualizedRate", hm.body.bid.annualizedRate);
			hf.addValues("loanByDay", hm.body.bid.loanByDay);
			hf.addValues("borrowingPeriod", hm.body.bid.borrowingPeriod);
			hf.addValues("borrowingPeriodDays", hm.body.bid.borrowingPeriodDays);
			hf.commitAddValues();
			hf.showAllowingStateLoss(outer.activity.mthis);
		}
		
	}
	
	/**
	 * The result from the pay dialog is accepted and ignored.
	 */
	private class NextLoginResultCallback implements FragmentResultCallback{

		final NextLoginPassCallback outer;

		NextLoginResultCallback(NextLoginPassCallback outer) {
			this.outer = outer;
		}

		@Override
		public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		}
		
	}
	/**
	 * f ends true only when a stored user exists with isNameauthorized, bankCardCount and
	 * isOpenTtj all non-zero. Any zero, or no user, shows btnNext instead of the buy row.
	 */
	private void initOk(){		
		boolean f = true;
		GetAccountInfoBodyModel gm = HRDBManager.shareManager().getUserEntity();
		if(gm != null){
			if(gm.isNameauthorized == 0){
				f = false;
			}
			if(gm.bankCardCount == 0){
				f = false;	
			}
			if(gm.isOpenTtj ==0){
				f = false;
			}
		}else{
			f = false;
		}
		// Not yet open: shows the countdown to publishTime and hides both buy controls whatever f
		// is.
		if(hm.body.bid.bidStatus.equals("YFB")){
			ll_time.setVisibility(View.VISIBLE);
			btnNext.setVisibility(View.GONE);
			ll.setVisibility(View.GONE);
			downNum(hm.body.bid.publishTime);
		}else{
			ll_time.setVisibility(View.GONE);
			if(f){
				btnNext.setVisibility(View.GONE);
				ll.setVisibility(View.VISIBLE);
				// The branch order matters. For availAmount 50 and initInvest 100, 50 < 100 and 50
				// > 0, so the remainder must be taken whole. availAmount 0 fails "> 0" and drops
				// to the sold-out branch.
				if(hm.body.bid.availAmount<hm.body.bid.initInvest&&hm.body.bid.availAmount>0){
					isCheckMoney = true;
					et_price.setBackground(null);
					et_price.setText("仅剩"+hm.body.bid.availAmount+"元，您需一次全投");
					if(changeData){
						changeData = false;
						toShowInvestDialog();
					}
				}else if(hm.body.bid.availAmount==0||TimeUtils.getTwoMax(hm.body.bid.endTime)){
					et_price.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,3));
					et_price.setGravity(Gravity.CENTER);
					et_price.setEnabled(false);
					et_price.setBackground(null);
					et_price.setText(("已售罄"));
					btn.setVisibility(View.GONE);
				}else if (hm.body.bid.novice) {
					if (!hm.body.newGuest) {
						et_price.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,3));
						et_price.setEnabled(false);
						et_price.setBackground(null);
						et_price.setText(("抱歉，您不符合新客专享条件"));						
						btn.setVisibility(View.GONE);
					}else if(changeData){
						changeData = false;
						toShowInvestDialog();
					}
				}else{
					if(changeData){
						changeData = false;
						toShowInvestDialog();
					}
				}
			}else{			
				// The user is not set up, so only btnNext shows.
				btnNext.setVisibility(View.VISIBLE);
				ll.setVisibility(View.GONE);
			}
		}
	}
	private TextView tv_rate,tv_day,tv_price;
	TextView et_price;
	private TextView tv_all;
	private TextView tv_ivtime;
	private TextView tv_people;
	private TextView tv_type;
	Button btn,btnNext;
	LinearLayout ll,llbottom;
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Stops the countdown threads so they no longer post updates to this destroyed screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopCountdown();
		if (scrolladle_layout == findViewById(R.id.scrolladle_layout)) {
			scrolladle_layout = null;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		// The extras are read before initView and initInfo, because the title is set right after
		// initView and the request needs bidId.
		newGuy = getIntent().getBooleanExtra("newGuy", false);
		title = getIntent().getStringExtra("title");
		bidId = getIntent().getStringExtra("bidId");
		initView();
		hrTitleView.setTitleText(title);
		initInfo();
		// The balance is fetched only when a user auth is stored; otherwise balance keeps "".
		if (!TextUtils.isEmpty(HRPreferencesHelper.getInstance().getUserAuth())) {
			queryFinancGold();
		}
	}
	/**
	 * Fills balance from the balance query. Errors and progress are ignored, so a failure leaves
	 * the earlier value.
	 */
	private class LcjBalanceListener implements OnGetBinListener{
		final TestActivity activity;

		LcjBalanceListener(TestActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onGetBinError(String msg) {
			
		}

		@Override
		public void onGet(int progress) {
			
		}

		@Override
		public void onGetFinish(String arg0) {
			// A null parse or a non-zero status leaves balance unchanged.
			LcjAccountResponseMode mtr = JsonUtil.fromJson(arg0, new LcjBalanceTypeReference(this));					
			if (mtr!=null) {
				if (mtr.status==0L) {
					activity.balance = mtr.body.balance;
				}
			}
		}
	}
	
	/**
	 * Subclassing TypeReference keeps the generic type LcjAccountResponseMode for JsonUtil to
	 * parse into.
	 */
	private class LcjBalanceTypeReference extends TypeReference<LcjAccountResponseMode>{
		final LcjBalanceListener outer;

		LcjBalanceTypeReference(LcjBalanceListener outer) {
			this.outer = outer;
		}		
	}
	

	private void queryFinancGold(){
		HRApi.queryFinancGold(mthis,HarNet.LoadingType.NOLOADING, 0,new LcjBalanceListener(this));
	}
	private void initInfo() {
		// A refresh after a buy click uses SYSTEMLOADING; the first load and retries use
		// PAGELOADING on loading_layout.
		HRApi.queryProduceDetail(mthis, bidId, loading_layout,(changeData) ? HarNet.LoadingType.SYSTEMLOADING:HarNet.LoadingType.PAGELOADING , new ProduceDetailListener(this));
	}
	private class ProduceDetailListener implements OnGetBinListener{
		TestActivity activity;

		ProduceDetailListener(TestActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onGetBinError(String msg) {
			
		}
		@Override
		public void onGet(int progress) {
		}
		@Override
		public void onGetFinish(String arg0) {
			// Status 0 replaces hm and refreshes the screen. Any other status clears the title
			// and, if an earlier hm lacks body or bid, hides the buy controls. A null parse does
			// nothing.
			ProduceDetailResponseModel mtr = JsonUtil.fromJson(arg0, new ProduceDetailTypeReference(this));
			if(mtr != null){
				if(mtr.status == 0){
					hm = mtr;
					// Only project types "1" to "3" are passed on; other types are skipped.
					for (BidProjectModel bpm : hm.body.bid.bidProject) {
						if ("1".equals(bpm.projectType)) {
							pf1.addValues("projectDes", bpm.description);
						}else if ("2".equals(bpm.projectType)) {
							pf2.addValues("borrowerInfo", bpm.description);
						}else if ("3".equals(bpm.projectType)) {
							pf3.addValues("riskMeasures", bpm.description);
						}
					}
					pf1.addValues("data", hm);
					pf2.addValues("data", hm);
					pf3.addValues("data", hm);
					tv_rate.setText(String.valueOf(hm.body.bid.annualizedRate));
					tv_day.setText(hm.body.bid.loanByDay ? hm.body.bid.borrowingPeriodDays+ "天"
							: hm.body.bid.borrowingPeriod + "个月");
					// The total amount shows when the bid is sold out (availAmount 0) or not yet
					// open ("YFB"); otherwise it is hidden.
					if(hm.body.bid.availAmount==0){
						tv_price.setVisibility(View.VISIBLE);
						tv_price.setText(Utils.toDot(hm.body.bid.amount)+"元");
					}else if(hm.body.bid.bidStatus.equals("YFB")){
						tv_price.setVisibility(View.VISIBLE);
						tv_price.setText(Utils.toDot(hm.body.bid.amount)+"元");
					}else{
						tv_price.setVisibility(View.GONE);
					}
					// initOk runs after hm is set, because it reads hm and may open the dialog.
					initOk();
				}else{
					hrTitleView.setTitleText("");
					if(hm!=null){
						if(hm.body == null||hm.body.bid == null){
							btn.setVisibility(View.GONE);
							ll.setVisibility(View.GONE);
						}
					}
				}
			}
		}
	}
	/**
	 * Carries the generic type ProduceDetailResponseModel for JsonUtil.
	 */
	private class ProduceDetailTypeReference extends TypeReference<ProduceDetailResponseModel>{
		final ProduceDetailListener outer;

		ProduceDetailTypeReference(ProduceDetailListener outer) {
			this.outer = outer;
		}
		
	}


	private void downNum(String s){
		// publishTime must match yyyy-MM-dd HH:mm:ss. Remaining seconds are (publish − now) /
		// 1000; a publish time 90 000 ms ahead gives 90.
		Date d = TimeUtils.strToDateLong(s, "yyyy-MM-dd HH:mm:ss");
		Date n = TimeUtils.getNowDate();
		TimeDownModel clock=new TimeDownModel(0,0,0, 0, (d.getTime()-n.getTime())/1000);
		TimeDown jishi=new TimeDown(clock);
		// Both run on background threads, so every callback posts to the UI thread. The last
		// countdown is stopped first.
		TimeDownDisplay show = new TimeDownDisplay(jishi.getTime(),new CountDownCallback(this));
		// A second call would otherwise leave the first pair of threads running next to the new
		// pair.
		stopCountdown();
		countdownShow = new Thread(show);
		countdownClock = new Thread(jishi);
		countdownShow.start();
		countdownClock.start();
	}

	/** The two threads of the running countdown, stopped by the next downNum and at destroy. */
	private Thread countdownShow, countdownClock;

	/**
	 * Checking countdownShow alone is enough here, because downNum always assigns both threads
	 * together.
	 */
	private void stopCountdown() {
		if (countdownShow != null) {
			countdownShow.interrupt();
			countdownClock.interrupt();
		}
	}
	
	/**
	 * Called from the countdown thread, so every view change is posted with runOnUiThread.
	 */
	private class CountDownCallback implements TimeDownDisplay.TimeCallBack{
		final TestActivity activity;

		CountDownCallback(TestActivity account) {
			activity = account;
		}

		@Override
		public void timeBack(String D, String H, String M, String S) {
			activity.mthis.runOnUiThread(new CountDownTimeRunnable(this, D, H, M, S));
		}

		@Override
		public void timeFinish() {
			// The status changes on the countdown thread before the post, so the posted initOk no
			// longer takes the "YFB" branch and shows the buy controls.
			activity.hm.body.bid.bidStatus = "FSZ";
			activity.mthis.runOnUiThread(new CountDownFinishRunnable(this));			
		}
		
	}
	
	private class CountDownFinishRunnable implements Runnable{
		final CountDownCallback outer;

		CountDownFinishRunnable(CountDownCallback outer) {
			this.outer = outer;
		}

		@Override
		public void run() {
			// Sets every field to zero, then reruns initOk to swap the countdown for the buy
			// controls.
			outer.activity.tv_time_day.setText("0");
			outer.activity.tv_time_our.setText("0");
			outer.activity.tv_time_min.setText("0");
			outer.activity.tv_time_second.setText("0");
			initOk();
		}
		
	}
	
	/**
	 * Holds the day, hour, minute and second strings from one tick and writes them to the
	 * countdown views on the UI thread.
	 */
	private class CountDownTimeRunnable implements Runnable{
		final CountDownCallback outer;
		String D;String H;
		String M;
		String S;
		
		CountDownTimeRunnable(CountDownCallback outer,String D,String H,String M,String S){
			this.outer = outer;
			this.D = D;
			this.H = H;
			this.M = M;
			this.S = S;
		}

		@Override
		public void run() {
			outer.activity.tv_time_day.setText(D);
			outer.activity.tv_time_our.setText(H);
			outer.activity.tv_time_min.setText(M);
			outer.activity.tv_time_second.setText(S);
		}
		
	}
	private AutoScrollViewPager mOrderPager;
	
	
	private RelativeLayout incomingOrderRL;
	private RelativeLayout investingOrderRL;
	private RelativeLayout settleOrderRL;
	
	private TextView incomingOrderTitleTv;
	private TextView investingOrderTitleTv;
	private TextView settleOrderTitleTv;
	
	@Override
	public void onClick(View v) {
		// Each header highlights itself, then turns the pager. When the page changes,
		// setCurrentItem also fires onPageSelected, which repeats initHeader.
		switch (v.getId()) {
		case R.id.incoming_order_rl:
			initHeader(0);
			mOrderPager.setCurrentItem(0);
			break;
		case R.id.investing_order_rl:
			initHeader(1);
			mOrderPager.setCurrentItem(1);
			break;
		case R.id.settle_order_rl:
			initHeader(2);
			mOrderPager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Resets all three headers to white with title_bg text, then highlights pos. Any pos outside
	 * 0–2 highlights the first header.
	 */
	private void initHeader(int pos){
		incomingOrderRL.setBackgroundResource(R.color.white);
		investingOrderRL.setBackgroundResource(R.color.white);
		settleOrderRL.setBackgroundResource(R.color.white);
		
		incomingOrderTitleTv.setTextColor(ContextCompat.getColor(this, R.color.title_bg));
		investingOrderTitleTv.setTextColor(ContextCompat.getColor(this, R.color.title_bg));
		settleOrderTitleTv.setTextColor(ContextCompat.getColor(this, R.color.title_bg));
		switch(pos){
		case 0:
			incomingOrderTitleTv.setTextColor(ContextCompat.getColor(this, R.color.white));
			incomingOrderRL.setBackgroundResource(R.drawable.hr_bg_leftcorner_btn_selector);
			break;
		case 1:
			investingOrderTitleTv.setTextColor(ContextCompat.getColor(this, R.color.white));
			investingOrderRL.setBackgroundResource(R.drawable.hr_bg_leftcorner_btn_selector);
			break;
		case 2:
			settleOrderTitleTv.setTextColor(ContextCompat.getColor(this, R.color.white));
			settleOrderRL.setBackgroundResource(R.drawable.hr_bg_leftcorner_btn_selector);
			break;
		default:
			incomingOrderTitleTv.setTextColor(ContextCompat.getColor(this, R.color.white));
			incomingOrderRL.setBackgroundResource(R.drawable.hr_bg_leftcorner_btn_selector);
		}
	}
	
	
	/**
	 * Opens the pay dialog with the current bid figures, the balance and the isCheckMoney flag. hm
	 * must be loaded. showAllowingStateLoss lets the dialog show even after the activity state has
	 * been saved, as can happen when the network reply is late.
	 */
	private void toShowInvestDialog(){
		HRBaseDialogFragment hf = new HRPayDialogFragment();
		hf.setFragmentResultCallback(new FragmentResultCallback() {
			
			@Override
			public void onFragmentResult(int requestCode, int resultCode, Intent data) {
			}
		});
		hf.addValues("ke", hm.body.bid.availAmount);
		hf.addValues("max", hm.body.bid.maxInvest);
		hf.addValues("balance", balance);
		hf.addValues("qi", hm.body.bid.initInvest);
		hf.addValues("lcj", hm.body.bid.canUseLcj);
		hf.addValues("id", bidId);
		hf.addValues("isCheckMoney", isCheckMoney);
		hf.addValues("annualizedRate", hm.body.bid.annualizedRate);
		hf.addValues("loanByDay", hm.body.bid.loanByDay);
		hf.addValues("borrowingPeriod", hm.body.bid.borrowingPeriod);
		hf.addValues("borrowingPeriodDays", hm.body.bid.borrowingPeriodDays);
		hf.commitAddValues();
		hf.showAllowingStateLoss(mthis);
	}
}
