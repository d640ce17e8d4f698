/*
 * A row inflated from three_time_layout with three text slots, two images and a coupon area that
 * callers show or hide one at a time. No state is kept beyond the views found at construction.
 */
package com.galdarix.hairy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;

public class HRThreeTimeView extends LinearLayout {


	ImageView img_TouZi;
	ImageView img_LiCai;
	RelativeLayout rl_coupon;

	TextView tv_Start;
	TextView tv_Middle;
	TextView tv_End;
	
	View view;
	
	public HRThreeTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);

	}

	public HRThreeTimeView(Context context) {
		super(context);
		initView(context, null);

	}
	
	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(context);

		// Passing this as root attaches the layout's views directly to this LinearLayout, so view
		// is this same object and the lookups search the attached children.
		view = inflater.inflate(R.layout.three_time_layout, this);
		img_TouZi = (ImageView) view.findViewById(R.id.img_touzi_right);
		img_LiCai = (ImageView)view.findViewById(R.id.img_licai_right);
		
		rl_coupon = (RelativeLayout)view.findViewById(R.id.view_coupon);
		
		tv_Start = (TextView)view.findViewById(R.id.tv_start);
		
		tv_Middle = (TextView)view.findViewById(R.id.tv_middle);
		
		tv_End = (TextView)view.findViewById(R.id.tv_end);
		
		

	}
	
	/**
	 * A true argument hides the image and false shows it; a null Boolean throws when unboxed.
	 */
	public void isShowTouzi(Boolean isHidden){
	if (isHidden) {
		img_TouZi.setVisibility(img_TouZi.GONE);
	} else {
		img_TouZi.setVisibility(img_TouZi.VISIBLE);
	}
	}
	
	public void isShowLicai(Boolean isHidden){
		if (isHidden) {
			img_LiCai.setVisibility(img_LiCai.GONE);
		} else {
			img_LiCai.setVisibility(img_LiCai.VISIBLE);
		}
	}
	
	/**
	 * Unlike the two image methods, true here shows the coupon area and false hides it.
	 */
	public void isShowCoupon(Boolean isShow){
		if(!isShow){
			rl_coupon.setVisibility(rl_coupon.GONE);
		}else{
			rl_coupon.setVisibility(rl_coupon.VISIBLE);
		}
	}
	
	/**
	 * The three texts fill the start, middle and end slots in argument order.
	 */
	public void initData(String arg1,String arg2,String arg3){
		tv_Start.setText(arg1);
		tv_Middle.setText(arg2);
		tv_End.setText(arg3);
	}
}
