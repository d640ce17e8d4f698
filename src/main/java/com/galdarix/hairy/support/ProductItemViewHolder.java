package com.galdarix.hairy.support;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.framework.widget.ProgressAnim;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.FinanceProductBean;

import java.util.ArrayList;

public class ProductItemViewHolder {
    static {
        fixHelper.fixfunc(new int[]{3482, 3483, 3484});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public ProductItemViewHolder(View v, Context context) {

        this.context = context;
        ll_noData = (LinearLayout) v.findViewById(R.id.ll_noData);
        ll_mainContent = (LinearLayout) v.findViewById(R.id.ll_mainContent);
        tv_productName = (TextView) v.findViewById(R.id.tv_productName);
        img_newUser = (ImageView) v.findViewById(R.id.img_newUser);
        img_bid_type = (ImageView) v.findViewById(R.id.img_bid_type);
        img_advanceSale = (ImageView) v.findViewById(R.id.img_advanceSale);
        tv_bid_type = (TextView) v.findViewById(R.id.tv_bid_type);
        tv_annualizedRate = (TextView) v.findViewById(R.id.tv_annualizedRate);
        tv_deadline = (TextView) v.findViewById(R.id.tv_deadline);
        tv_initInvest = (TextView) v.findViewById(R.id.tv_initInvest);
        tv_availAmount = (TextView) v.findViewById(R.id.tv_availAmount);
        tv_init_days = (TextView) v.findViewById(R.id.tv_init_days);
        tv_days = (TextView) v.findViewById(R.id.tv_selldays);
        tv_percent = (TextView) v.findViewById(R.id.tv_percent);
        padProgressBar = (ProgressAnim) v.findViewById(R.id.padProgressBar);
        tv_invest_term_licai = (TextView) v.findViewById(R.id.tv_invest_term_licai);
        tv_returnTicket = (TextView) v.findViewById(R.id.tv_returnTicket);
        ll_sellOut = (LinearLayout) v.findViewById(R.id.ll_sellOut);
        cb_sellOut = (CheckBox) v.findViewById(R.id.cb_sellOut);

        tv_availAmount_d = (TextView) v.findViewById(R.id.tv_availAmount_d);
        tv_returnFinanceMoney = (TextView) v.findViewById(R.id.tv_returnFinanceMoney);

        lltip = (LinearLayout) v.findViewById(R.id.ll_tip);
        tv_bidLabelFour = (TextView) v.findViewById(R.id.tv_bidLabelFour);
        tv_bidLabelThree = (TextView) v.findViewById(R.id.tv_bidLabelThree);
        tv_hint = (TextView) v.findViewById(R.id.tv_hint);



        padProgressBar.setProgressColor(context.getResources().getColor(R.color.orange));

    }

    public LinearLayout ll_noData;
    public LinearLayout ll_mainContent;
    public TextView tv_productName;
    public ImageView img_newUser;
    public ImageView img_bid_type;
    public ImageView img_advanceSale;

    public TextView tv_annualizedRate;
    public TextView tv_deadline;
    public TextView tv_initInvest;
    public TextView tv_availAmount;
    public TextView tv_init_days;
    public TextView tv_days;
    public TextView tv_percent;
    public ProgressAnim padProgressBar;
    public TextView tv_invest_term_licai;
    public TextView tv_returnTicket;
    public LinearLayout ll_sellOut;
    public CheckBox cb_sellOut;


    public TextView tv_bid_type;
    public TextView tv_availAmount_d;
    public TextView tv_returnFinanceMoney;
    LinearLayout lltip;
    public TextView tv_bidLabelFour;
    public TextView tv_bidLabelThree;
    public TextView tv_hint;




    ArrayList<String> listString;
    Context context;


    public native void setData(FinanceProductBean finance, ProductItemViewHolder holder,
                               boolean detailcheck);

    private native void showSoldOutBg(ProductItemViewHolder pholder);
}
