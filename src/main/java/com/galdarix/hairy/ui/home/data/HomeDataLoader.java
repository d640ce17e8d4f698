package com.galdarix.hairy.ui.home.data;

import android.content.Context;

import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.ApiResponseHandler;
import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.TopBanner;
import com.galdarix.hairy.util.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * The data of the home page: its banners, its product list (the list with id -1) and the
 * user's balances.
 */
public class HomeDataLoader {

	/** Banner page of the home list. */
	public static final String HOME_BANNER_PAGE = "home-001";
	/** Id of the home product list. */
	public static final int HOME_LIST_ID = -1;

	/**
	 * Started with the splash: fetches the home banners and loads their pictures into the image
	 * cache, so the home page shows them at once.
	 */
	public static void load(final Context context) {
		ImageLoader.getInstance(context);
		loadBanners(new BaseCallBack<List<TopBanner>>(context) {
			@Override
			protected void onSuccess(List<TopBanner> banners) {
				com.nostra13.universalimageloader.core.ImageLoader loader =
						com.nostra13.universalimageloader.core.ImageLoader.getInstance();
				if (!loader.isInited()) {
					loader.init(ImageLoaderConfiguration.createDefault(context));
				}
				if (banners != null) {
					for (TopBanner banner : banners) {
						if (banner.image != null && banner.image.length() > 0) {
							loader.loadImage(banner.image, null);
						}
					}
				}
			}

			@Override
			protected void onFailure(int statusCode, String message) {
				// a prefetch: nothing to tell the user
			}
		});
	}

	/** The banners of the home list. */
	public static void loadBanners(ApiResponseHandler handler) {
		ApiClient.getInstance().getStartPage(HOME_BANNER_PAGE, handler);
	}

	/** The first page of the home product list. */
	public static void loadProducts(ApiResponseHandler handler) {
		ApiClient.getInstance().getBidList(1, 20, HOME_LIST_ID, handler);
	}

	/** The user's balances (finance account, finance gold, fund account). */
	public static void requestStatus(ApiResponseHandler handler) {
		ApiClient.getInstance().checkBalance(handler);
	}
}
