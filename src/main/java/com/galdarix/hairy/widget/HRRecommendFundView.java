/*
 * A horizontally scrolling strip of fund cards under a header text. Every constructor inflates one
 * content layout, keeps its header text and scroll container, and attaches it. setInitData fetches
 * funds through HRApi, keeps those whose risk level does not exceed the stored user's grade, and
 * hands them to setData. setData rebuilds the card row and switches the view between VISIBLE and
 * GONE. Each card opens HRProductDetailActivity for its own fund.
 */
package com.galdarix.hairy.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.fund.FundBodyModel;
import com.galdarix.hairy.model.fund.FundResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.net.RequestCallback;
import com.galdarix.hairy.ui.HRProductDetailActivity;
import com.galdarix.hairy.utils.PointCollect;

import java.util.ArrayList;
import java.util.List;

public class HRRecommendFundView extends LinearLayout {

    /**
     * setData writes into the header text and the scroll container, so init must find both in the
     * inflated content before any data arrives; every constructor calls init.
     */
    private LinearLayout linearLayout_content;
    private TextView textView_desc;
    private HorizontalScrollView horizontalScrollView;
    private LayoutInflater mLayoutInflater;
    /**
     * Used to issue the fund query, which requires it to be a FragmentActivity, and to build the
     * card row and start the detail activity.
     */
    private Context mContext;

    public HRRecommendFundView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public HRRecommendFundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public HRRecommendFundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context);
    }

    public void init(Context context){
        mLayoutInflater = LayoutInflater.from(context);
        // Inflating with a null root drops the root layout params from the XML, which is why
        // match-parent width and wrap-content height are set on the next lines.
        linearLayout_content = (LinearLayout)mLayoutInflater.inflate(R.layout.hr_common_recommend_fund, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayout_content.setLayoutParams(params);
        textView_desc = (TextView)linearLayout_content.findViewById(R.id.text_desc);
        horizontalScrollView = (HorizontalScrollView)linearLayout_content.findViewById(R.id.scrollView);
        measureView(linearLayout_content);
        addView(linearLayout_content);
    }

    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A parent spec of 0 is UNSPECIFIED mode with size 0, so the MATCH_PARENT width set in
        // init gets no width bound from here.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,0 + 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // Only a positive fixed height is measured EXACTLY. WRAP_CONTENT (-2) and MATCH_PARENT
        // (-1) fall to UNSPECIFIED, and the params set in init are the WRAP_CONTENT case.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * With true, loads the funds on sale again and shows those whose risk level is not above the
     * stored user's risk grade (all of them without a stored user). Whether the view is shown
     * stays the caller's decision.
     */
    public void setInitData(boolean init){
        // The query needs a FragmentActivity, so in any other context the view keeps its current
        // content, and a call with false does the same.
        if (!init || !(mContext instanceof FragmentActivity)){
            return;
        }
        HRApi.queryFundList((FragmentActivity) mContext, 1, 10, null, HarNet.LoadingType.NOLOADING, new RequestCallback<FundResponseModel>() {
            @Override
            public void onResult(FundResponseModel data, boolean success, String msg) {
                // A failed request or a missing list leaves the current cards and visibility as
                // they are.
                if (!success || data.data == null){
                    return;
                }
                GetAccountInfoBodyModel user = HRDBManager.shareManager().getUserEntity();
                // Grade 3 is the highest level, so with no stored user every fund passes. Example:
                // grade "2" keeps funds coded "1", "2" or any unknown code (level 1) and drops
                // those coded "3".
                int grade = user == null ? 3 : level(user.riskGrade);
                List<FundBodyModel> fit = new ArrayList<FundBodyModel>();
                for (FundBodyModel fund : data.data){
                    if (level(fund.riskLevel) <= grade){
                        fit.add(fund);
                    }
                }
                // setData forces VISIBLE or GONE, so the prior visibility is saved here and
                // restored after it. An empty filtered list therefore leaves the old cards in
                // place at the prior visibility.
                int visibility = getVisibility();
                setData(fit);
                setVisibility(visibility);
            }
        });
    }

    /** "2" and "3" as they are; any other code is the lowest level, 1. */
    private static int level(String code){
        return "3".equals(code) ? 3 : "2".equals(code) ? 2 : 1;
    }

    /**
     * Replaces the card row with one card per fund, in list order. Null or empty input only hides
     * the view and keeps the previous cards and header text.
     */
    public void setData(List<FundBodyModel> fundBodyModelList){
        if (null == fundBodyModelList || fundBodyModelList.size()<=0){
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // The header text changes only when a user is stored. Grades "2" and "3" get their own
        // texts, and any other grade gets the third, matching the fallback to the lowest level in
        // level().
        GetAccountInfoBodyModel infoBodyModel = HRDBManager.shareManager().getUserEntity();
        if (null != infoBodyModel){
            String riskLevel = infoBodyModel.riskGrade;
            if ("2".equals(riskLevel)){
                textView_desc.setText("您是稳健型投资者");
            }else if ("3".equals(riskLevel)){
                textView_desc.setText("您是进取型投资者");
            }else {
                textView_desc.setText("您是保守型投资者");
            }
        }
        // A new row is built on every call and swapped in at the end, so repeated calls never
        // stack cards.
        LinearLayout linearLayout = new LinearLayout(mContext);
        LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(p);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (final FundBodyModel fundBodyModel : fundBodyModelList){
            LinearLayout linearLayout_fund = (LinearLayout)mLayoutInflater.inflate(R.layout.hr_common_item_refund,null);
            TextView textView_name = (TextView)linearLayout_fund.findViewById(R.id.text_name);
            TextView textView_level = (TextView)linearLayout_fund.findViewById(R.id.text_level);
            TextView textView_growth = (TextView)linearLayout_fund.findViewById(R.id.text_growth);
            // This local shadows the header field of the same name. It holds the card's growth
            // description, so the header is not touched inside the loop.
            TextView textView_desc = (TextView)linearLayout_fund.findViewById(R.id.text_growthDesc);
            textView_name.setText(fundBodyModel.fundName);
            // This uses the same three-way mapping as the header: "2" and "3" have their own
            // labels, and any other code, including null, gets the low-risk label.
            if ("2".equals(fundBodyModel.riskLevel)){
                textView_level.setText("中风险");
            }else if ("3".equals(fundBodyModel.riskLevel)){
                textView_level.setText("高风险");
            }else {
                textView_level.setText("低风险");
            }
            textView_growth.setText(fundBodyModel.growth);
            textView_desc.setText(fundBodyModel.growthDesc);
            // Each listener captures its own fund through the final loop variable, so a tap opens
            // that card's fund and not the last one in the list.
            linearLayout_fund.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PointCollect.hrEventCollect(PointCollect.Recommend.appFundRecommendItem.name());
                    // The tap is recorded just before this. fundCode is passed as proId, and
                    // proType is the constant "fund" for every card from this view.
                    Intent intent = new Intent(mContext, HRProductDetailActivity.class);
                    intent.putExtra("describe",fundBodyModel.describe);
                    intent.putExtra("proId",fundBodyModel.fundCode);
                    intent.putExtra("proName", fundBodyModel.fundName);
                    intent.putExtra("proType","fund");
                    mContext.startActivity(intent);
                }
            });
            linearLayout.addView(linearLayout_fund);
        }
        // A HorizontalScrollView accepts only one direct child, so the old row must be removed
        // before the new one is added.
        horizontalScrollView.removeAllViews();
        horizontalScrollView.addView(linearLayout);
    }
}
