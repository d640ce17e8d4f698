/*
 * Shows the outcome of a fund subscribe, redeem, cancel or dividend-change order and lets the user
 * cancel it or finish. onCreate reads the order id, query type, record flag and request sequence
 * from the intent extras, binds the views in initView, then calls queryOrder. QueryResultListener
 * stores the result body, pay state and confirm state on this activity and then calls initLayout,
 * which shows or hides panels by pay state and query type. In record view the right button starts
 * a password-checked cancel. Otherwise it loads my-fund data, and MyFundListener moves on to
 * MyFundActivity.
 */
package com.galdarix.hairy.ui.myfund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.fund.FundResultActionModel;
import com.galdarix.hairy.model.fund.FundResultBodyModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.common.HRCommonPasswordDialog;
import com.galdarix.hairy.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 申购、赎回、撤单、分红的交易结果页
 */
public class HRSubscribeResultActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Query type codes are sent to HRApi.queryResult and compared with mQueryType. Pay state codes
	 * are compared with the payStatus of the query result.
	 */
	public final static String QUERY_TYPE_FUND = "A"; // 申购
	public final static String QUERY_TYPE_REDEEM = "B"; // 赎回
	public final static String QUERY_TYPE_CANCLE = "C"; // 撤单
	public final static String QUERY_TYPE_DIVID = "D"; // 分红
	public final static String PAY_STATE_SUCCCESS = "0"; // 成功
	public final static String PAY_STATE_PROGRESS = "1"; // 处理中
	public final static String PAY_STATE_FAIL = "2"; // 失败

	// 标题栏View
	private TextView mTvRight;
	/**
	 * Package-visible so QueryResultListener can show the back button when a query fails.
	 */
	ImageView mImgBack;
	// 子View 分红
	private LinearLayout mLinDivid; // 分红内容
	private TextView mTvOldDivid; // 原分红方式
	private TextView mTvNewDivid; // 现分红方式
	// 子View 价值信息
	private RelativeLayout mRelValue; // 需要显示的内容
	private TextView mTvType; // 申购金额或是赎回份额
	private TextView mTvMoney; // 价格信息
	private ImageView mImgTypeTip; // 申购或是赎回的提示
	private TextView mTvRemarks; // 申赎的预计时间
	private TextView mTvRemarks_s, mTvRemarks_e; // 申赎的后续
	private LinearLayout mLinRemarks; // 申赎后期的提示

	private RelativeLayout mRelPayError; // 错误
	private TextView mTvPayError; // 具体的错误信息
	private ImageView mImgPayError; // 错误时的图片
	// 交易进度表现
	private LinearLayout mLinProgress; // 包含进度列表
	private LinearLayout mLinPro1, mLinPro2; // 进度步骤
	private TextView mTvProTime1, mTvProTime2; // 进度显示时间点
	private TextView mTvProContent1, mTvProContent2; // 进度显示内容
	private ImageView mImgProIcon1, mImgProIcon2; // 进度
	private View mViewProLine1; // 显示进度线

	private LinearLayout mLinValueInfo; // 基金交易内容的值信息内容
	/**
	 * Holds only the rows that setTradeVisible added, so they can be removed again without
	 * touching the other children of mLinValueInfo.
	 */
	private List<View> mTradeRows = new ArrayList<View>(); // 已添加的交易内容行

	// 页面设置定义
	String mOrderId = ""; // 订单号
	String mPayState; // 交易状态
	String mQueryType = "A"; // 查询类型
	String mConfirmState; // 确认状态
	FundResultBodyModel mFundResultBodyModel; // 查询基金的模型

	/**
	 * Chooses the right button's role (cancel versus finish) and whether the back key closes the
	 * page. The dividend branch of initLayout resets it to false.
	 */
	private Boolean mIsFromRecord = false; // 将从交易记录模块点击进入的页面特殊处理

	HRFrameLayout4Loading mLayout4Loading;

	String mRequestSeq = "";

	// 初始化控件
	public void initView() {
		mLayout4Loading = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);
		// The retry tap on the loading layout re-sends the query with the fields as they are at
		// tap time.
		mLayout4Loading.setRefreashClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				queryOrder(mOrderId, mQueryType, mRequestSeq);
			}
		});
		// 标题
		mTvRight = (TextView) findViewById(R.id.tv_right);
		mImgBack = (ImageView) findViewById(R.id.img_back);
		mTvRight.setOnClickListener(this);
		mImgBack.setOnClickListener(this);

		// 分红
		mLinDivid = (LinearLayout) findViewById(R.id.lin_divid);
		mTvOldDivid = (TextView) findViewById(R.id.tv_old_divid);
		mTvNewDivid = (TextView) findViewById(R.id.tv_new_divid);

		mRelValue = (RelativeLayout) findViewById(R.id.rel_value);
		mTvType = (TextView) findViewById(R.id.tv_type);
		mTvMoney = (TextView) findViewById(R.id.tv_money);
		mImgTypeTip = (ImageView) findViewById(R.id.img_type_tip);

		mTvRemarks = (TextView) findViewById(R.id.tv_remarks);
		mTvRemarks_s = (TextView) findViewById(R.id.tv_remarks_s);
		mTvRemarks_e = (TextView) findViewById(R.id.tv_remarks_e);
		mLinRemarks = (LinearLayout) findViewById(R.id.lin_remarks_s);

		mRelPayError = (RelativeLayout) findViewById(R.id.rel_pay_error);
		mTvPayError = (TextView) findViewById(R.id.tv_pay_error);
		mImgPayError = (ImageView) findViewById(R.id.img_pay_error);

		// 进度表现
		mLinProgress = (LinearLayout) findViewById(R.id.lin_progress);
		mLinPro1 = (LinearLayout) findViewById(R.id.lin_progress_state1);
		mLinPro2 = (LinearLayout) findViewById(R.id.lin_progress_state2);

		mTvProContent1 = (TextView) findViewById(R.id.tv_pro_content1);
		mTvProContent2 = (TextView) findViewById(R.id.tv_pro_content2);

		mTvProTime1 = (TextView) findViewById(R.id.tv_pro_time1);
		mTvProTime2 = (TextView) findViewById(R.id.tv_pro_time2);
		mImgProIcon1 = (ImageView) findViewById(R.id.img_pro_state1);
		mImgProIcon2 = (ImageView) findViewById(R.id.img_pro_state2);
		mViewProLine1 = findViewById(R.id.view_line_state1);

		// 价值信息
		mLinValueInfo = (LinearLayout) findViewById(R.id.lin_value_info);
	}

	/**
	 * Reads mPayState, mConfirmState and mFundResultBodyModel, so it is only called after
	 * QueryResultListener has set them. A pay state other than "0", "1" or "2" changes only the
	 * right button. In the fail or in-progress case, query types C and D change only panel
	 * visibility.
	 */
	public void initLayout(String queryType) {
		mTvRight.setVisibility(View.VISIBLE);

		/* 来自交易记录时 */
		if (mIsFromRecord) {
			mTvRight.setText("撤销");
			mImgBack.setVisibility(View.VISIBLE);
			// In record view, a failed or still-processing order offers no cancel button.
			if (PAY_STATE_FAIL.equals(mPayState) || PAY_STATE_PROGRESS.equals(mPayState)) {
				mTvRight.setVisibility(View.GONE); // 交易失败或处理中没有撤单按钮
			}
		} else { // 申购 赎回交易完成后的页面  这里没有返回按钮只显示完成  点击完成返回我的基金页面 
			mTvRight.setText("完成");
			mImgBack.setVisibility(View.GONE);
		}
		
		// Failure and in-progress share the error panel and differ only in icon and text. Only the
		// amount row and the error panel stay visible.
		if (PAY_STATE_FAIL.equals(mPayState) || PAY_STATE_PROGRESS.equals(mPayState)) {
			mRelValue.setVisibility(View.VISIBLE);
			mRelPayError.setVisibility(View.VISIBLE);
			mLinDivid.setVisibility(View.GONE);
			mLinValueInfo.setVisibility(View.GONE);
			mLinProgress.setVisibility(View.GONE);
			mLinRemarks.setVisibility(View.GONE);
			if (QUERY_TYPE_FUND.equals(queryType)) {
				mTvType.setText("申购金额(元)");
				mImgTypeTip.setImageResource(R.drawable.icon_bq_sg);
				if (PAY_STATE_PROGRESS.equals(mPayState)) { // 支付中
					mImgPayError.setImageResource(R.drawable.empty_icon_zfing); // 支付进行中
					mTvPayError.setText("支付有点慢哦\n等一下再来看");
					mTvMoney.setText(StringUtils.formatThousandS(mFundResultBodyModel.tradeAmount));
				} else { // 支付失败
					mImgPayError.setImageResource(R.drawable.empty_icon_zfwrong); // 支付失败
					mTvPayError.setText("支付失败啦\n再来一回");
					mTvMoney.setText(StringUtils.formatThousandS(mFundResultBodyModel.tradeAmount));
				}
			} else if (QUERY_TYPE_REDEEM.equals(queryType)) {
				mTvType.setText("赎回份额(份)");
				mImgTypeTip.setImageResource(R.drawable.icon_bq_sh);
				if (PAY_STATE_PROGRESS.equals(mPayState)) { // 支付中
					mImgPayError.setImageResource(R.drawable.empty_icon_zfing); // 支付进行中
					mTvPayError.setText("赎回有点慢哦\n等一下再来看");
					mTvMoney.setText(StringUtils.formatThousandS(mFundResultBodyModel.tradeAmount));
				} else { // 支付失败
					mImgPayError.setImageResource(R.drawable.empty_icon_zfwrong); // 支付失败
					mTvPayError.setText("赎回失败啦\n再来一回");
					mTvMoney.setText(StringUtils.formatThousandS(mFundResultBodyModel.tradeAmount));
				}
			}
		} else if (PAY_STATE_SUCCCESS.equals(mPayState)) // 支付成功
		{
			if (QUERY_TYPE_FUND.equals(queryType)) { // 申购成功
				mRelValue.setVisibility(View.VISIBLE);
				mRelPayError.setVisibility(View.GONE);
				mLinDivid.setVisibility(View.GONE);
				mLinProgress.setVisibility(View.VISIBLE);
				mLinRemarks.setVisibility(View.VISIBLE);
				// 设置后续描述
				mTvRemarks_s.setText("份额确认后即可查看收益");
				mTvType.setText("申购金额(元)");
				mImgTypeTip.setImageResource(R.drawable.icon_bq_sg); // 申购
				mTvMoney.setText(StringUtils.formatThousandS(mFundResultBodyModel.tradeAmount));
				// Replaces any trade rows left from an earlier result before the new ones are
				// added.
				setTradeVisible(mFundResultBodyModel.tradeContent);
				mLinValueInfo.setVisibility(View.VISIBLE);

				// Confirm state "1" allows a cancel. Any other value keeps the button visible but,
				// in the record view, disabled and grey.
				if ("1".equals(mConfirmState)) // 可撤单
				{
					mTvRight.setEnabled(true);
					mTvRight.setTextColor(ContextCompat.getColor(mthis,
							R.color.white));
				} else if (mIsFromRecord) { // 不可撤单
					mTvRight.setEnabled(false);
					mTvRight.setTextColor(ContextCompat.getColor(mthis,
							R.color.hr_gray_light));
				}

				// 设置进度条信息
				List<FundResultActionModel> mActions = new ArrayList<FundResultActionModel>();
				mActions = mFundResultBodyModel.actions;
				if (mActions.size() == 2) { // 两个显示步骤
					mViewProLine1.setVisibility(View.VISIBLE);
					mLinPro1.setVisibility(View.VISIBLE);
					mLinPro2.setVisibility(View.VISIBLE);
					mTvProContent1.setText(mFundResultBodyModel.actions.get(0).action);
					mTvProContent2.setText(mFundResultBodyModel.actions.get(1).action);
					mTvProTime1.setText(mFundResultBodyModel.actions.get(0).actionTime);
					mTvProTime2.setText(mFundResultBodyModel.actions.get(1).actionTime);

					String state1 = mActions.get(0).status;
					String state2 = mActions.get(1).status;

					// Step statuses are "0", "1" or "2". Any other value leaves that step's icon,
					// line colour and text colour unchanged.
					if ("0".equals(state1)) { // 付款成功
						mImgProIcon1.setImageResource(R.drawable.icon_schedule_zfqrz);
						mViewProLine1.setBackgroundColor(ContextCompat
								.getColor(mthis, R.color.hr_green_light));
						mTvProContent1.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_Heavy));
					} else if ("1".equals(state1)) { // 正在付款
						mImgProIcon1.setImageResource(R.drawable.icon_schedule_zfqrz);
						mViewProLine1.setBackgroundColor(ContextCompat
								.getColor(mthis, R.color.hr_green_light));
						mTvProContent1.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_middle));
					} else if ("2".equals(state1)) { // 付款失败
						mImgProIcon1.setImageResource(R.drawable.icon_schedule_wrong);
						mViewProLine1.setBackgroundColor(ContextCompat
								.getColor(mthis, R.color.hr_gray_divi));
						mTvProContent1.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_Heavy));
						// A failed first step hides only the estimated-time text, not the whole
						// remarks row. The redeem branch hides the whole row instead.
						mTvRemarks.setVisibility(View.GONE);
					}
					if ("0".equals(state2)) { // 份额确认
						mImgProIcon2.setImageResource(R.drawable.icon_schedule_xfeqr);
						mTvProContent2.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_Heavy));
					} else if ("1".equals(state2)) { // 份额确认中
						mImgProIcon2.setImageResource(R.drawable.icon_schedule_feqrz);
						mTvProContent2.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_middle));
					} else if ("2".equals(state2)) { // 申购失败
						mImgProIcon2.setImageResource(R.drawable.icon_schedule_wrong);
						mTvProContent2.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_Heavy));
						mTvRemarks.setVisibility(View.GONE);
					}
				} else if (mActions.size() == 1) { // 只显示一个步骤
					mLinRemarks.setVisibility(View.VISIBLE);
					mViewProLine1.setVisibility(View.GONE);
					if (mIsFromRecord) mTvRight.setVisibility(View.GONE);
					mLinPro1.setVisibility(View.VISIBLE);
					mLinPro2.setVisibility(View.GONE);

					mTvProContent1.setText(mFundResultBodyModel.actions.get(0).action);
					mTvProTime1.setText(mFundResultBodyModel.actions.get(0).actionTime);
					// 份额预计描述后面的提示
					if (!TextUtils.isEmpty(mFundResultBodyModel.estimatedDate)) {
						mTvRemarks_s.setText("申购金额预计在");
						mTvRemarks.setText(mFundResultBodyModel.estimatedDate);
						mTvRemarks_e.setText("24点前回到您的银行卡");
					} else {
						mTvRemarks_s.setText("申购金额预计在");
						mTvRemarks.setText("两个工作日");
						mTvRemarks_e.setText("回到您的银行卡");
					}

					// Unlike the two-step case, any status other than "0" or "1" is drawn as a
					// failure here.
					String state1 = mActions.get(0).status; // 0成功 1确认中 其他失败
					if ("0".equals(state1)) { // 付款成功
						mImgProIcon1.setImageResource(R.drawable.icon_schedule_right);
						mTvProContent1.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_Heavy));
					} else if ("1".equals(state1)) { // 处理中
						mImgProIcon1.setImageResource(R.drawable.icon_schedule_feqrz);
						mTvProContent1.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_middle));
					} else { // 付款失败
						mImgProIcon1.setImageResource(R.drawable.icon_schedule_wrong);
						mTvProContent1.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_middle));
					}
				}
			} else if (QUERY_TYPE_REDEEM.equals(queryType)) { // 赎回成功
				mRelValue.setVisibility(View.VISIBLE);
				mRelPayError.setVisibility(View.GONE);
				mLinDivid.setVisibility(View.GONE);
				mLinProgress.setVisibility(View.VISIBLE);
				mLinRemarks.setVisibility(View.VISIBLE);
				// Rows from an earlier call are removed before new rows are appended to
				// mLinValueInfo.
				setTradeVisible(mFundResultBodyModel.tradeContent);
				mLinValueInfo.setVisibility(View.VISIBLE);

				if (!TextUtils.isEmpty(mFundResultBodyModel.estimatedDate)) {
					mTvRemarks_s.setText("赎回金额预计在");
					mTvRemarks.setText(mFundResultBodyModel.estimatedDate);
					mTvRemarks_e.setText("24点前回到您的银行卡");
				} else {
					mTvRemarks_s.setText("赎回金额预计在");
					mTvRemarks.setText("两个工作日");
					mTvRemarks_e.setText("回到您的银行卡");
				}

				mTvType.setText("赎回份额(份)");
				mImgTypeTip.setImageResource(R.drawable.icon_bq_sh); // 赎回
				mTvMoney.setText(StringUtils.formatThousandS(mFundResultBodyModel.tradeAmount));

				// Same confirm-state rule as subscribe: "1" enables the button in white. In record
				// view any other value disables it and turns it grey.
				if ("1".equals(mConfirmState)) // 可撤单
				{
					mTvRight.setEnabled(true);
					mTvRight.setTextColor(ContextCompat.getColor(mthis,
							R.color.white));
				} else if (mIsFromRecord) { // 不可撤单
					mTvRight.setEnabled(false);
					mTvRight.setTextColor(ContextCompat.getColor(mthis,
							R.color.hr_gray_light));
				}

				// 设置进度条信息
				List<FundResultActionModel> mActions = new ArrayList<FundResultActionModel>();
				mActions = mFundResultBodyModel.actions;
				if (mActions.size() == 2) { // 两个显示步骤
					mViewProLine1.setVisibility(View.VISIBLE);
					mLinPro1.setVisibility(View.VISIBLE);
					mLinPro2.setVisibility(View.VISIBLE);

					mTvProContent1.setText(mFundResultBodyModel.actions.get(0).action);
					mTvProContent2.setText(mFundResultBodyModel.actions.get(1).action);
					mTvProTime1.setText(mFundResultBodyModel.actions.get(0).actionTime);
					mTvProTime2.setText(mFundResultBodyModel.actions.get(1).actionTime);

					String state1 = mActions.get(0).status;
					String state2 = mActions.get(1).status;

					if ("0".equals(state1)) { // 申请成功
						mImgProIcon1.setImageResource(R.drawable.icon_schedule_zfqrz);
						mViewProLine1.setBackgroundColor(ContextCompat
								.getColor(mthis, R.color.hr_green_light));
						mTvProContent1.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_Heavy));
					} else if ("1".equals(state1)) { // 正在申请
						mImgProIcon1.setImageResource(R.drawable.icon_schedule_zfqrz);
						mViewProLine1.setBackgroundColor(ContextCompat
								.getColor(mthis, R.color.hr_green_light));
						mTvProContent1.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_middle));
					} else if ("2".equals(state1)) { // 申请失败
						mImgProIcon1.setImageResource(R.drawable.icon_schedule_wrong);
						mViewProLine1.setBackgroundColor(ContextCompat
								.getColor(mthis, R.color.hr_gray_divi));
						mTvProContent1.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_Heavy));
						// A failed redeem step hides the whole remarks row.
						mLinRemarks.setVisibility(View.GONE);
					}
					if ("0".equals(state2)) { // 已撤销
						mImgProIcon2.setImageResource(R.drawable.icon_schedule_ycx);
						mTvProContent2.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_Heavy));
					} else if ("1".equals(state2)) { // 未撤销
						mImgProIcon2.setImageResource(R.drawable.icon_schedule_wcx);
						mTvProContent2.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_middle));
					} else if ("2".equals(state2)) { // 交易失败
						mImgProIcon2.setImageResource(R.drawable.icon_schedule_wrong);
						mTvProContent2.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_Heavy));
						mLinRemarks.setVisibility(View.GONE);
					}
				} else if (mActions.size() == 1) { // 只有一个步骤
					// Unlike single-step subscribe, a single-step redeem hides the remarks row, so
					// the estimated-date text set above is not shown.
					mLinRemarks.setVisibility(View.GONE);
					mViewProLine1.setVisibility(View.GONE);
					if (mIsFromRecord) mTvRight.setVisibility(View.GONE);
					mLinPro1.setVisibility(View.VISIBLE);
					mLinPro2.setVisibility(View.GONE);

					mTvProContent1.setText(mFundResultBodyModel.actions.get(0).action);
					mTvProTime1.setText(mFundResultBodyModel.actions.get(0).actionTime);

					String state1 = mActions.get(0).status;
					if ("0".equals(state1)) { // 付款成功
						mImgProIcon1.setImageResource(R.drawable.icon_schedule_right);
						mTvProContent1.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_Heavy));
					} else if ("1".equals(state1)) { // 处理中
						mImgProIcon1.setImageResource(R.drawable.icon_schedule_feqrz);
						mTvProContent1.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_middle));
					} else { // 付款失败
						mImgProIcon1.setImageResource(R.drawable.icon_schedule_wrong);
						mTvProContent1.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_middle));
					}
				}
			} else if (QUERY_TYPE_CANCLE.equals(queryType)) { // 撤单
				mLayout4Loading.doShowNoData(Util.initPic(mthis,
						R.drawable.empty_icon_product), "这里没有数据");
				mImgBack.setVisibility(View.VISIBLE);
			} else if (QUERY_TYPE_DIVID.equals(queryType)) { // 分红
				mRelValue.setVisibility(View.GONE);
				mRelPayError.setVisibility(View.GONE);
				mLinDivid.setVisibility(View.VISIBLE);
				mLinValueInfo.setVisibility(View.GONE);
				mLinProgress.setVisibility(View.VISIBLE);
				mLinRemarks.setVisibility(View.GONE);
				mImgBack.setVisibility(View.GONE);
				mTvRight.setVisibility(View.VISIBLE);
				mTvRight.setText("完成");
				mIsFromRecord = false;
                // Dividend methods are "0" and "1". An empty or other value leaves the old text in
                // place.
                if (!TextUtils.isEmpty(mFundResultBodyModel.originalDividMethod)) {
                    if ("0".equals(mFundResultBodyModel.originalDividMethod)) {
                        mTvOldDivid.setText("红利再投");
                    } else if ("1".equals(mFundResultBodyModel.originalDividMethod)) {
                        mTvOldDivid.setText("现金分红");
                    }
                }

				if (!TextUtils.isEmpty(mFundResultBodyModel.dividMethod)) {
                    if ("0".equals(mFundResultBodyModel.dividMethod)) {
                        mTvNewDivid.setText("红利再投");
                    } else if ("1".equals(mFundResultBodyModel.dividMethod)) {
                        mTvNewDivid.setText("现金分红");
                    }
				}

				mLinPro1.setVisibility(View.VISIBLE);
				mLinPro2.setVisibility(View.VISIBLE);

				// 设置进度条信息
				List<FundResultActionModel> mActions = new ArrayList<FundResultActionModel>();
				mActions = mFundResultBodyModel.actions;
				// Uses the first two actions when there are more than one. With one or none, the
				// two rows are visible but keep their old text, and mViewProLine1 keeps its
				// earlier visibility.
				if (mActions.size() > 1) { // 设置分红交易显示步骤
					mTvProContent1.setText(mFundResultBodyModel.actions.get(0).action);
					mTvProContent2.setText(mFundResultBodyModel.actions.get(1).action);
					mTvProTime1.setText(mFundResultBodyModel.actions.get(0).actionTime);
					mTvProTime2.setText(mFundResultBodyModel.actions.get(1).actionTime);

					String state1 = mActions.get(0).status;
					String state2 = mActions.get(1).status;

					if ("0".equals(state1)) { // 付款成功
						mImgProIcon1.setImageResource(R.drawable.icon_schedule_zfqrz);
						mViewProLine1.setBackgroundColor(ContextCompat
								.getColor(mthis, R.color.hr_green_light));
						mTvProContent1.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_Heavy));
					} else if ("1".equals(state1)) { // 正在付款
						mImgProIcon1.setImageResource(R.drawable.icon_schedule_zfqrz);
						mViewProLine1.setBackgroundColor(ContextCompat
								.getColor(mthis, R.color.hr_green_light));
						mTvProContent1.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_middle));
					} else if ("2".equals(state1)) { // 付款失败
						mImgProIcon1.setImageResource(R.drawable.icon_schedule_wrong);
						mViewProLine1.setBackgroundColor(ContextCompat
								.getColor(mthis, R.color.hr_gray_divi));
						mTvProContent1.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_middle));
					}

					if ("0".equals(state2)) { // 已修改
						mImgProIcon2.setImageResource(R.drawable.icon_schedule_yxg);
						mTvProContent2.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_Heavy));
					} else if ("1".equals(state2)) { // 未修改
						mImgProIcon2.setImageResource(R.drawable.icon_schedule_wxg);
						mTvProContent2.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_middle));
					} else if ("2".equals(state2)) { // 失败
						mImgProIcon2.setImageResource(R.drawable.icon_schedule_wrong);
						mTvProContent2.setTextColor(ContextCompat.getColor(
								mthis, R.color.hr_gray_middle));
					}
				}
			}
		}
	}
	
	// 解析交易内容：以$分隔各项，每项为 名称=值
	public void setTradeVisible(String tradeContent) {
		 // Runs on every call, so a retry or a requery after a cancel does not stack duplicate
		 // rows.
		 for (View row : mTradeRows) {
			 mLinValueInfo.removeView(row);
		 }
		 mTradeRows.clear();
		 // An empty or null string removes the old rows but does not change the panel's
		 // visibility.
		 if (!TextUtils.isEmpty(tradeContent)) {
			 String[] s = tradeContent.split("\\$");
			 mLinValueInfo.setVisibility(View.VISIBLE);
			 for (int i = 0; i < s.length; i++) {
				 // Each row is inflated without a parent, so addView gives it the LinearLayout's
				 // default layout params.
				 View view = LayoutInflater.from(mthis).inflate(R.layout.hr_common_subscribe_trade, null);
				 TextView tvName = (TextView) view.findViewById(R.id.tv_value_name);
				 TextView tvContent = (TextView) view.findViewById(R.id.tv_value_info);
				 String[] ss = s[i].split("=");
				 // An item without "=" still adds a row, but its two texts stay at the layout
				 // defaults.
				 if (ss.length > 1) {
					 tvName.setText(ss[0]);
					 tvContent.setText(ss[1]);
				 }
				 mLinValueInfo.addView(view);
				 mTradeRows.add(view);
			 }		        	
		 }
	 }

	// 交易结果查询
	public void queryOrder(String orderId, String queryType, String requestSeq) {
		HRApi.queryResult(mthis, orderId, queryType, requestSeq,
				mLayout4Loading, new QueryResultListener(this, queryType));
	}

	// 撤单
	public void cancleOrder(String order, String payPaw) {
		HRApi.fundCancelOrder(mthis, order, payPaw, mLayout4Loading,
				new CancelOrderListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_subscribe_result);
		// Without extras the defaults stand: empty order id and request sequence, type "A" and
		// record flag false. A missing key returns null from Bundle.getString, and false for
		// getBoolean.
		if (getIntent().getExtras() != null) {
			mOrderId = getIntent().getExtras().getString("orderId");
			mQueryType = getIntent().getExtras().getString("queryType");
			mIsFromRecord = getIntent().getExtras().getBoolean("isFromRecord");
			mRequestSeq = getIntent().getExtras().getString("requestSeq");
		}
		// Views are bound before the first query, because the API call receives mLayout4Loading.
		initView(); // 初始化控件

		queryOrder(mOrderId, mQueryType, mRequestSeq);
	}

	// 交易密码返回
	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		super.onFragmentResult(requestCode, resultCode, data);
		// Only result code 10001 with a non-null Intent starts the cancel. The password is read
		// from the "payPaw" extra, and the order is always the current mOrderId.
		if (resultCode == 10001) {
			if (data != null) {
				String payPaw = data.getExtras().getString("payPaw");
				cancleOrder(mOrderId, payPaw);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.img_back:
			finish();
			break;
		case R.id.tv_right: // 撤单、完成
			// In record view the button only opens the password dialog. The cancel request itself
			// is sent from onFragmentResult.
			if (mIsFromRecord) {
				// 进入撤单流程 首先输入交易密码
				HRCommonPasswordDialog hrFundCancelCheckDialog = new HRCommonPasswordDialog();
				hrFundCancelCheckDialog.showAllowingStateLoss(mthis);
			} else {
				// Each query type reports its own analytics event id before leaving. Other types
				// send no event.
				if (QUERY_TYPE_FUND.equals(mQueryType)) {
					Utils.toEvent(mthis, "Pfund_017");
				} else if (QUERY_TYPE_REDEEM.equals(mQueryType)) {
					Utils.toEvent(mthis, "Pfund_035");
				}
				// 交易完成返回我的基金
				HRApi.Myfund(mthis, null, new MyFundListener(this));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed on its first press, but it closes the page only in
		// record view. Repeated key events go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if(mIsFromRecord){ // 如果是从交易记录过来的直接关闭
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
