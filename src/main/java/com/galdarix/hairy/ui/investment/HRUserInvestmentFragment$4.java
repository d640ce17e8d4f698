package com.galdarix.hairy.ui.investment;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.InvestInfoEntity;
import com.galdarix.hairy.model.InvestListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback passed to getInvestmentListInfo. onGet, onGetBinError and onGetFinish report the
 * request outcome back to the fragment.
 */
class HRUserInvestmentFragment$4
  implements OnGetBinListener
{
  HRUserInvestmentFragment this$0;

  static
  {
    fixHelper.fixfunc(new int[] { 3296, 3297, 3298, 3299 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  HRUserInvestmentFragment$4(HRUserInvestmentFragment fragment)
  {
    this.this$0 = fragment;
  }

  public void onGet(int resultCode)
  {
  }

  /** A failed request ends the pull; the loading layout shows the error and its retry. */
  public void onGetBinError(String message)
  {
    HRUserInvestmentFragment.access$500(this.this$0).onRefreshComplete();
  }

  /**
   * A page of the user's investments of this type goes to updateDatas; an empty first page shows
   * the no-data view (updateDatas would ask again), an empty later page says there is no more.
   */
  public void onGetFinish(String message)
  {
    HRUserInvestmentFragment.access$600(this.this$0).onRefreshComplete();
    InvestListModel model = JsonUtil.fromJson(message, new HRUserInvestmentFragment$4$1(this));
    Activity activity = this.this$0.getActivity();
    if (model == null || model.status != 0L)
    {
      if (model != null && activity != null)
        Util.showTip(activity, model.message);
      return;
    }
    HRUserInvestmentFragment.access$402(this.this$0, true);
    List<InvestInfoEntity> page = model.body == null ? new ArrayList<InvestInfoEntity>() : model.body;
    HRUserInvestmentFragment.access$902(this.this$0, page);
    if (!page.isEmpty())
    {
      this.this$0.updateDatas(page);
      return;
    }
    HRUserInvestmentFragment.access$1200(this.this$0).setVisibility(View.GONE);
    if (HRUserInvestmentFragment.access$700(this.this$0).isEmpty())
      this.this$0.loadingLayout.doShowNoData(Util.initPic(activity, R.drawable.empty_icon_tz), "暂无投资记录");
    else if (activity != null)
      Util.showTip(activity, "没有更多了");
  }
}
