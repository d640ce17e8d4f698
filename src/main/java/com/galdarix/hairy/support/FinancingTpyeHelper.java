package com.galdarix.hairy.support;

import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.framework.widget.HRProgressDialog;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.FinanceProductWayBean;
import com.galdarix.hairy.util.UrlUtil;

import java.util.List;

/**
 * Static singleton. getInstace has no synchronization, so callers must keep it on one thread or
 * two instances could be created.
 */
public class FinancingTpyeHelper {

    private HRProgressDialog mProgressDialog;
    private static FinancingTpyeHelper mInstance;

    private static String mUrl;
    private static Context mContext;

    static {
        fixHelper.fixfunc(new int[]{821, 822, 823, 824, 825, 826, 827});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    /**
     * Every call replaces the static context, but mUrl is resolved only on the first call; a later
     * context never changes it.
     */
    public static FinancingTpyeHelper getInstace(Context context) {
        mContext = context;
        if (mInstance == null) {
            mInstance = new FinancingTpyeHelper();
            mUrl = UrlUtil.getServiceUrl(context, R.string.categoryListV2);
        }
        return mInstance;
    }

    public interface addCacheListener {
        void onSuccess(List<FinanceProductWayBean> list);

        void onFail(String msg);
    }

    public native void addTypeCache(String url);

    public native List<FinanceProductWayBean> getTypeCache();

    public native void getRequestTypeCache(addCacheListener l, boolean isShowHintDialog);

    public native boolean isHasCache();

    public native void showDialog();

    public native void hideDialog();

}
