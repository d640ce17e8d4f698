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
 * Listener passed to fundQueryOrder. Its three callbacks reach the fragment through this$0.
 */
class ZhuanChuFragment$2 implements OnGetBinListener
{
    ZhuanChuFragment this$0;

    static
    {
        // 注册本类native方法的实现
        fixHelper.fixfunc(new int[]{4298, 4299, 4300, 4301});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    ZhuanChuFragment$2(ZhuanChuFragment fragment) {
        this.this$0 = fragment;
    }
    
    @Override
    public void onGet(int flag) {
    }
    
    @Override
    public void onGetBinError(String error) {
    	// A network error shows the error view; a tap there retries through ZhuanChuFragment$1.
    	ZhuanChuFragment.access$500(this$0);
    	ZhuanChuFragment.access$300(this$0).showErrorView();
    }
    
    @Override
    public void onGetFinish(String responseInfo) {
    	// Same handling as ShouRuFragment.ShouRuBillCallback: the last page turns pull-up off, a
    	// pull-down replaces the rows, other loads append them, and no rows shows the empty view.
    	GetFundBillResponseModel responseModel = JsonUtil.fromJson(responseInfo, new ZhuanChuFragment$2$1(this));
    	if (responseModel == null) {
    		ZhuanChuFragment.access$300(this$0).showErrorView();
    		return;
    	}
    	if (responseModel.status == 0 && responseModel.body != null) {
    		ZhuanChuFragment.access$202(this$0, false);
    		if (ZhuanChuFragment.access$100(this$0) == responseModel.body.totalPages
    				|| responseModel.body.totalPages == 0) {
    			ZhuanChuFragment.access$600(this$0, PullToRefreshBase.Mode.PULL_FROM_START);
    		} else {
    			ZhuanChuFragment.access$108(this$0);
    		}
    		if (responseModel.body.rowNum > 0) {
    			if (ZhuanChuFragment.access$700(this$0) == PullToRefreshBase.Mode.PULL_FROM_START) {
    				ZhuanChuFragment.access$800(this$0).uodateDate(responseModel.body.vecResultList);
    			} else {
    				ZhuanChuFragment.access$800(this$0).addData(responseModel.body.vecResultList);
    			}
    			ZhuanChuFragment.access$500(this$0);
    			ZhuanChuFragment.access$300(this$0).showFinishView();
    		} else {
    			ZhuanChuFragment.access$500(this$0);
    			ZhuanChuFragment.access$300(this$0).showEmptyView(R.string.HR_FUND);
    		}
    	} else {
    		ZhuanChuFragment.access$500(this$0);
    		ZhuanChuFragment.access$300(this$0).showErrorView();
    	}
    }
}
