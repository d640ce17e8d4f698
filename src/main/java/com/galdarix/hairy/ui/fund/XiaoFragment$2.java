package com.galdarix.hairy.ui.fund;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.GetFundBillResponseModel;
import com.galdarix.hairy.R;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.framework.util.JsonUtil;
import com.framework.net.OnGetBinListener;

/**
 * Callback for fundQueryOrder. onGet, onGetBinError and onGetFinish reach the fragment via this$0.
 */
class XiaoFragment$2 implements OnGetBinListener
{
    XiaoFragment this$0;

    static
    {
        // 注册本类native方法的实现
        fixHelper.fixfunc(new int[]{2912, 2913, 2914, 2915});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    XiaoFragment$2(XiaoFragment fragment) {
        this.this$0 = fragment;
    }
    
    @Override
    public void onGet(int flag) {
    }
    
    @Override
    public void onGetBinError(String error) {
    	// A network error shows the error view; a tap there retries through XiaoFragment$1.
    	XiaoFragment.access$500(this$0);
    	XiaoFragment.access$300(this$0).showErrorView();
    }
    
    @Override
    public void onGetFinish(String responseInfo) {
    	// Same handling as ShouRuFragment.ShouRuBillCallback: the last page turns pull-up off, a
    	// pull-down replaces the rows, other loads append them, and no rows shows the empty view.
    	GetFundBillResponseModel responseModel = JsonUtil.fromJson(responseInfo, new XiaoFragment$2$1(this));
    	if (responseModel == null) {
    		XiaoFragment.access$300(this$0).showErrorView();
    		return;
    	}
    	if (responseModel.status == 0 && responseModel.body != null) {
    		XiaoFragment.access$202(this$0, false);
    		if (XiaoFragment.access$100(this$0) == responseModel.body.totalPages
    				|| responseModel.body.totalPages == 0) {
    			XiaoFragment.access$600(this$0, PullToRefreshBase.Mode.PULL_FROM_START);
    		} else {
    			XiaoFragment.access$108(this$0);
    		}
    		if (responseModel.body.rowNum > 0) {
    			if (XiaoFragment.access$700(this$0) == PullToRefreshBase.Mode.PULL_FROM_START) {
    				XiaoFragment.access$800(this$0).uodateDate(responseModel.body.vecResultList);
    			} else {
    				XiaoFragment.access$800(this$0).addData(responseModel.body.vecResultList);
    			}
    			XiaoFragment.access$500(this$0);
    			XiaoFragment.access$300(this$0).showFinishView();
    		} else {
    			XiaoFragment.access$500(this$0);
    			XiaoFragment.access$300(this$0).showEmptyView(R.string.HR_FUND);
    		}
    	} else {
    		XiaoFragment.access$500(this$0);
    		XiaoFragment.access$300(this$0).showErrorView();
    	}
    }
}
