package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import java.util.ArrayList;
import com.galdarix.hairy.model.AvailableCouponResponseModel;
import com.galdarix.hairy.model.AvailableCouponItemModel;
import com.framework.util.StringUtils;
import com.framework.util.JsonUtil;
import com.framework.net.OnGetBinListener;

 /**
  * Receives the result of HRApi.getAvailableCoupon. All three callbacks reach the dialog through
  * fragment.
  */
 class CouponCallback implements OnGetBinListener {
	
	HRPayDialogFragment fragment = null;

	static {
		fixHelper.fixfunc(new int[]{1700, 1701, 1702, 1703});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	CouponCallback(HRPayDialogFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onGet(int code) {
	}

	@Override
	public void onGetFinish(String mBin) {
		// Keeps the coupons and the 理财金 offered for the product. The coupon marked default is
		// chosen; without one, a product that uses 理财金 automatically ("AUTO") takes all of it. The
		// ticket row then shows the choice, or how many coupons can be used.
		AvailableCouponResponseModel response = JsonUtil.fromJson(mBin, new CouponResponseType(this));
		if (response == null || response.status != 0L || response.body == null) {
			return;
		}
		ArrayList<AvailableCouponItemModel> list = response.body.couponList;
		String lcj = response.body.lcj > 0 ? StringUtils.formatThousand(response.body.lcj) : null;
		HRPayDialogFragment.setCoupons(fragment, response, list, lcj);
		AvailableCouponItemModel chosen = null;
		if (list != null) {
			for (AvailableCouponItemModel item : list) {
				if (item.isDefault == 1) {
					chosen = item;
				}
			}
		}
		if (fragment.tv_balance == null) {
			return;
		}
		if (chosen != null) {
			HRPayDialogFragment.choose(fragment, chosen, null);
			fragment.tv_balance.setText("满" + StringUtils.toFormatNormal(chosen.minPayment) + "减" + chosen.couponValue);
		} else if (lcj != null && "AUTO".equalsIgnoreCase(fragment.lcj)) {
			HRPayDialogFragment.choose(fragment, null, lcj);
			fragment.tv_balance.setText("理财金" + lcj + "元");
		} else {
			int count = list == null ? 0 : list.size();
			fragment.tv_balance.setText(count > 0 ? count + "张可用" : "暂无可用");
		}
	}

	@Override
	public void onGetBinError(String errorMsg) {
	}

}
