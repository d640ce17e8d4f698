/*
 * Implements IFavourable by passing each call to an HRApi request and handing the reply to a
 * callback object that parses it and reports to the caller's ISuccess listener.
 */
package com.galdarix.hairy.datacenter;

import android.support.v4.app.FragmentActivity;

import com.framework.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.idatacenter.IFavourable;
import com.galdarix.hairy.idatacenter.ISuccess;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;

public class IFavourableImpl implements IFavourable {

	@Override
	public void getInvestmentData(final FragmentActivity mthis,final ISuccess listener) {
		// No loading view is shown; IFavourableImpl$1 parses the reply as TzjAccountResponseModel.
		HRApi.queryInvestmentSec(mthis,
				HarNet.LoadingType.NOLOADING, 0, new IFavourableImpl$1(this, listener));
	}

	@Override
	public void addInvestmentData(final FragmentActivity mthis, String couponNo,
			final ISuccess listener) {
		// couponNo is passed through as given; IFavourableImpl$2 parses the reply as
		// TzjAddResponseModel.
		HRApi.addInvestmentData(mthis,couponNo,
				HarNet.LoadingType.NOLOADING, 0, new IFavourableImpl$2(this, listener));
	}

	@Override
	public void queryTzjDetails(final FragmentActivity mthis, HRFrameLayout4Loading loading,
			String category, int curPage, int pageSize, HarNet.LoadingType loadingType, int cacheTime,
			final ISuccess listener) {
		// the first page shows the page loading view, later pages load silently
		HRApi.queryLcjDetails(mthis,loading,category,curPage,pageSize,curPage==1?HarNet.LoadingType.PAGELOADING:HarNet.LoadingType.NOLOADING,0,new IFavourableImpl$3(this, listener, mthis));
	}

}
