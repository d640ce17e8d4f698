/*
 * A home-panel widget that inflates a layout of four clickable rows, each with an image, plus
 * three badge icons, into this LinearLayout. Every constructor ends in init, which looks up the
 * child views and installs listeners that forward row clicks to the four callback fields. Callers
 * then toggle row and badge visibility, load row images through the shared Universal Image Loader
 * with one cached options object, and register a callback per row before that row is clicked.
 */
package com.framework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdarix.hairy.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HomeActivityView extends LinearLayout {

	private LinearLayout llt_reward;
	private LinearLayout llt_fast;
	private LinearLayout llt_activity;
	private LinearLayout llt_rask;
	private ImageView img_red_cirle;// 有无新消息
	private ImageView img_small_coupon;// 是否显示优惠券
	private ImageView img_red_cirle_task;// 有无未读项目
	private ImageView img_reward;// 推荐奖励
	private ImageView img_fast;// 今日快抢
	private ImageView img_activity;// 热门活动
	private ImageView img_tack;// 任务信息

	private View layout;

	/**
	 * Each stays null until its setter runs; the listeners from setLinearLayoutOnClickListener
	 * read these fields when a click happens.
	 */
	private ActivityOnClick activityOnClick;
	private FastOnClick fastOnClick;
	private RaskOnClick raskOnClick;
	private RewardOnClick rewardOnClick;

	public HomeActivityView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public HomeActivityView(Context context) {
		super(context);
		init(context);
	}

	public HomeActivityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Passing this as root attaches the inflated children to this view, so layout refers to
		// this widget itself and the lookups below search its new children.
		layout = LayoutInflater.from(context).inflate(R.layout.home_activity_party,
				this);
		llt_reward = (LinearLayout) layout.findViewById(R.id.llt_reward);
		llt_fast = (LinearLayout) layout.findViewById(R.id.llt_fast);
		llt_activity = (LinearLayout) layout.findViewById(R.id.llt_activity);
		llt_rask = (LinearLayout) layout.findViewById(R.id.llt_rask);
		img_red_cirle = (ImageView) layout.findViewById(R.id.img_red_cirle);
		img_small_coupon = (ImageView) layout
				.findViewById(R.id.img_small_coupon);
		img_red_cirle_task = (ImageView) layout
				.findViewById(R.id.img_red_cirle_task);
		img_reward = (ImageView) layout.findViewById(R.id.img_reward);
		img_fast = (ImageView) layout.findViewById(R.id.img_fast);
		img_activity = (ImageView) layout.findViewById(R.id.img_activity);
		img_tack = (ImageView) layout.findViewById(R.id.img_tack);
		// Runs only after the lookups, because it calls setOnClickListener on the four rows just
		// found.
		setLinearLayoutOnClickListener();
	}

	public LinearLayout getLlt_activity() {
		return llt_activity;
	}

	public LinearLayout getLlt_fast() {
		return llt_fast;
	}

	public LinearLayout getLlt_rask() {
		return llt_rask;
	}

	public LinearLayout getLlt_reward() {
		return llt_reward;
	}

	/**
	 * isShow is passed straight to View.setVisibility, so callers pass View.VISIBLE, INVISIBLE or
	 * GONE; GONE also frees the row's space in the parent.
	 */
	public void setLlt_activity_IsShow(int isShow) {
		llt_activity.setVisibility(isShow);
	}

	public void setLlt_fast_IsShow(int isShow) {
		llt_fast.setVisibility(isShow);
	}

	public void setLlt_rask_IsShow(int isShow) {
		llt_rask.setVisibility(isShow);
	}

	public void setLlt_reward_IsShow(int isShow) {
		llt_reward.setVisibility(isShow);
	}

	public interface ActivityOnClick {
		public void OnClick();
	}

	public interface FastOnClick {
		public void OnClick();
	}

	public interface RaskOnClick {
		public void OnClick();
	}

	public interface RewardOnClick {
		public void OnClick();
	}

	/**
	 * Only swaps the field; the forwarding listener installed in init picks up the new callback on
	 * the next click, so this may be called at any time after construction.
	 */
	public void setLlt_activity_on_click(ActivityOnClick onClick) {
		this.activityOnClick = onClick;
	}

	public void setLlt_fast_on_click(FastOnClick onClick) {
		this.fastOnClick = onClick;
	}

	public void setLlt_rask_on_click(RaskOnClick onClick) {
		this.raskOnClick = onClick;
	}

	public void setLlt_reward_on_click(RewardOnClick onClick) {
		this.rewardOnClick = onClick;
	}

	/** Plain click listeners for the four rows; they replace the row's own dispatch. */
	public void setLlt_activity_on_click(OnClickListener onClick) {
		llt_activity.setOnClickListener(onClick);
	}

	public void setLlt_fast_on_click(OnClickListener onClick) {
		llt_fast.setOnClickListener(onClick);
	}

	public void setLlt_rask_on_click(OnClickListener onClick) {
		llt_rask.setOnClickListener(onClick);
	}

	public void setLlt_reward_on_click(OnClickListener onClick) {
		llt_reward.setOnClickListener(onClick);
	}

	/** Shows or hides the rank row (llt_rask); the value goes straight to setVisibility. */
	public void setlnlVisibility(int visibility) {
		llt_rask.setVisibility(visibility);
	}

	public void setImg_red_cirle_IsShow(int isShow) {
		img_red_cirle.setVisibility(isShow);
	}

	public void setImg_red_cirle_task_IsShow(int isShow) {
		img_red_cirle_task.setVisibility(isShow);
	}

	public void setImg_small_coupon_IsShow(int isShow) {
		img_small_coupon.setVisibility(isShow);
	}

	public void setImg_activity_image(String imgUrl) {

		// Both branches hand the loader the same value, null or not, so the null check does not
		// change what is displayed. ImageLoader.getInstance must have been initialised with a
		// configuration before any of these four methods is called.
		if (imgUrl != null) {
			ImageLoader.getInstance().displayImage(imgUrl, img_activity,
					options);
		} else {
			ImageLoader.getInstance().displayImage(null, img_activity,
			options);
		}
	}

	public void setImg_fast_image(String imgUrl) {
		if (imgUrl != null) {
			ImageLoader.getInstance().displayImage(imgUrl, img_fast,
					options);
		} else {
			ImageLoader.getInstance().displayImage(null, img_fast,
			options);
		}
	}

	public void setImg_reward_image(String imgUrl) {
		if (imgUrl != null) {
			ImageLoader.getInstance().displayImage(imgUrl, img_reward,
					options);
		} else {
			ImageLoader.getInstance().displayImage(null, img_reward,
			options);
		}
	}

	public void setImg_tack_image(String imgUrl) {

		if (imgUrl != null) {
			ImageLoader.getInstance().displayImage(imgUrl, img_tack,
					options);
		} else {
			ImageLoader.getInstance().displayImage(null, img_tack,
			options);
		}
	}

	/** 设置线性布局的监听事件 **/
	private void setLinearLayoutOnClickListener() {
		// Each listener calls the callback stored at click time, so a row's callback must be set
		// before that row can be clicked; a plain OnClickListener set through the overloads
		// replaces this forwarding listener entirely.
		llt_activity.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activityOnClick.OnClick();
			}
		});
		llt_reward.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				rewardOnClick.OnClick();

			}
		});
		llt_rask.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				raskOnClick.OnClick();

			}
		});
		llt_fast.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fastOnClick.OnClick();

			}
		});
	}

	/**
	 * Field initialisers run after the superclass constructor but before init, so options is ready
	 * for every image call. RGB_565 stores 2 bytes per pixel with no alpha instead of 4, so a 200
	 * by 200 image takes 80,000 bytes in the memory cache rather than 160,000.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
}
