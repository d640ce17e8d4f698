/*
 * Declares coupon and investment data calls that report their outcome through an ISuccess
 * callback. queryTzjDetails also takes a loading layout, coupon type, used flag, page number,
 * loading type and request type.
 */
package com.galdarix.hairy.idatacenter;

import android.support.v4.app.FragmentActivity;

import com.framework.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.net.HarNet;

public interface IFavourable {

	void  getInvestmentData(final FragmentActivity activity, ISuccess isSuccess);
	void  addInvestmentData(final FragmentActivity activity,String couponId,ISuccess isSuccess);
	void  queryTzjDetails(final FragmentActivity activity, HRFrameLayout4Loading mLoadingLayout,String couponType,int isUsed, int page, final HarNet.LoadingType loadingType, int frameWorkReqType,ISuccess isSuccess);
}
