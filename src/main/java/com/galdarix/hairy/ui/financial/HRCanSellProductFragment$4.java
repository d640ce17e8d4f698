package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import java.util.List;
import java.util.ArrayList;
import com.galdarix.hairy.model.FinanceProductModel;
import com.galdarix.hairy.model.FinanceProductBean;
import com.galdarix.hairy.R;
import com.framework.util.Util;
import com.framework.util.JsonUtil;
import android.widget.Toast;
import com.framework.net.OnGetBinListener;

/**
 * Response callback for the product list query sent by initData.
 */
class HRCanSellProductFragment$4
  implements OnGetBinListener
{
  /**
   * The owning fragment, passed in by the constructor.
   */
  HRCanSellProductFragment this$0;

  // Registers the native implementations of this class's methods
  static {
    fixHelper.fixfunc(new int[]{2293, 2294, 2295, 2296});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  HRCanSellProductFragment$4(HRCanSellProductFragment fragment) {
    this.this$0 = fragment;
  }
  
  @Override
  public void onGet(int code) {
  }
  
  /** A failed request ends the pull; the loading layout shows the error and its retry. */
  @Override
  public void onGetBinError(String errorMessage) {
    HRCanSellProductFragment.access$400(this$0).onRefreshComplete();
  }
  
  /**
   * Page 1 (or a pull-down) replaces the list, later pages are appended and move the page on; an
   * empty first page shows the no-data view, an empty later page says there is no more.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void onGetFinish(String result) {
    HRCanSellProductFragment.access$400(this$0).onRefreshComplete();
    FinanceProductModel model = JsonUtil.fromJson(result, new HRCanSellProductFragment$4$1(this));
    if (model == null || model.status != 0) {
      if (model != null && this$0.getActivity() != null) {
        Util.showTip(this$0.getActivity(), model.message, Toast.LENGTH_SHORT);
      }
      return;
    }
    List<FinanceProductBean> products = model.body == null ? new ArrayList<FinanceProductBean>() : model.body;
    List list = HRCanSellProductFragment.access$600(this$0);
    if (HRCanSellProductFragment.access$100(this$0)) {
      list.clear();
      HRCanSellProductFragment.access$102(this$0, false);
    }
    if (products.isEmpty()) {
      if (list.isEmpty()) {
        HRCanSellProductFragment.access$700(this$0).doShowNoData(
                Util.initPic(this$0.getActivity(), R.drawable.empty_icon_tz), "暂无可售产品");
      } else if (this$0.getActivity() != null) {
        Util.showTip(this$0.getActivity(), "没有更多数据咯", Toast.LENGTH_SHORT);
      }
    } else {
      list.addAll(products);
      HRCanSellProductFragment.access$208(this$0);
    }
    HRCanSellProductFragment.access$802(this$0, list.size());
    HRCanSellProductFragment.access$000(this$0).updateDatas(list);
  }
}
