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
 * Result listener for fundQueryOrder. The fragment is reached through this$0.
 */
class ShouyiFragment$2 implements OnGetBinListener
{
    ShouyiFragment this$0;

    static
    {
        // 注册本类native方法的实现
        fixHelper.fixfunc(new int[]{1753, 1754, 1755, 1756});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    ShouyiFragment$2(ShouyiFragment fragment) {
        this.this$0 = fragment;
    }
    
    @Override
    public void onGet(int flag) {
    }
    
    @Override
    public void onGetBinError(String error) {
    	// A network error shows the error view; a tap there retries through ShouyiFragment$1.
    	ShouyiFragment.access$400(this$0);
    	ShouyiFragment.access$300(this$0).showErrorView();
    }
    
    @Override
    public void onGetFinish(String responseInfo) {
    	// Same handling as ShouRuFragment.ShouRuBillCallback: the last page turns pull-up off, a
    	// pull-down replaces the rows, other loads append them, and no rows shows the empty view.
    	GetFundBillResponseModel responseModel = JsonUtil.fromJson(responseInfo, new ShouyiFragment$2$1(this));
    	if (responseModel == null) {
    		ShouyiFragment.access$300(this$0).showErrorView();
    		return;
    	}
    	if (responseModel.status == 0 && responseModel.body != null) {
    		ShouyiFragment.access$202(this$0, false);
    		if (ShouyiFragment.access$100(this$0) == responseModel.body.totalPages
    				|| responseModel.body.totalPages == 0) {
    			ShouyiFragment.access$500(this$0, PullToRefreshBase.Mode.PULL_FROM_START);
    		} else {
    			ShouyiFragment.access$108(this$0);
    		}
    		if (responseModel.body.rowNum > 0) {
    			if (ShouyiFragment.access$600(this$0) == PullToRefreshBase.Mode.PULL_FROM_START) {
    				ShouyiFragment.access$700(this$0).uodateDate(responseModel.body.vecResultList);
    			} else {
    				ShouyiFragment.access$700(this$0).addData(responseModel.body.vecResultList);
    			}
    			ShouyiFragment.access$400(this$0);
    			ShouyiFragment.access$300(this$0).showFinishView();
    		} else {
    			ShouyiFragment.access$400(this$0);
    			ShouyiFragment.access$300(this$0).showEmptyView(R.string.HR_FUND);
    		}
    	} else {
    		ShouyiFragment.access$400(this$0);
    		ShouyiFragment.access$300(this$0).showErrorView();
    	}
    }
}
