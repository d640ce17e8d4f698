package com.galdarix.hairy.support;

import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.framework.util.JsonUtil;
import com.framework.widget.HRProgressDialog;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.FinanceProductTypeModel2;
import com.galdarix.hairy.model.FinanceProductWayBean;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.UrlUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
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
    private static WeakReference<Context> mDialogContext = new WeakReference<Context>(null);

    static {
        fixHelper.fixfunc(new int[]{821, 822, 823, 824, 825, 826, 827});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    /**
     * Every call replaces the static context and resolves mUrl again, so a change of the server
     * address (UrlUtil) is followed.
     */
    public static FinancingTpyeHelper getInstace(Context context) {
        Context appContext = context.getApplicationContext();
        mContext = appContext != null ? appContext : context;
        mDialogContext = new WeakReference<Context>(context);
        if (mInstance == null) {
            mInstance = new FinancingTpyeHelper();
        }
        mUrl = UrlUtil.getServiceUrl(context, R.string.categoryListV2);
        return mInstance;
    }

    /** Preference key of the cached categoryListV2 reply. */
    private static final String TYPE_CACHE_KEY = "finance_product_type_cache";

    public interface addCacheListener {
        void onSuccess(List<FinanceProductWayBean> list);

        void onFail(String msg);
    }

    public void addTypeCache(String url) {
            // Keeps a categoryListV2 reply (its JSON) as the cached product types.
            HRPreferencesHelper.getInstance().putString(TYPE_CACHE_KEY, url);
        }

    public List<FinanceProductWayBean> getTypeCache() {
            // The cached product types, or null when nothing readable is cached.
            String json = HRPreferencesHelper.getInstance().getString(TYPE_CACHE_KEY);
            if (json == null || json.length() == 0) {
                return null;
            }
            FinanceProductTypeModel2 model = JsonUtil.fromJson(json, new FinancingTpyeHelper$2(this));
            return model == null ? null : model.body;
        }

    public void getRequestTypeCache(addCacheListener l, boolean isShowHintDialog) {
            // Loads the product types from the server; a good reply is cached and handed to l.
            if (isShowHintDialog) {
                showDialog();
            }
            HarNet.getBin(mContext, null, new HashMap<String, Object>(), mUrl, HarNet.LoadingType.NOLOADING, 0,
                    new FinancingTpyeHelper$1(this, isShowHintDialog, l));
        }

    public boolean isHasCache() {
            List<FinanceProductWayBean> types = getTypeCache();
            return types != null && !types.isEmpty();
        }

    public void showDialog() {
            // A loading dialog over the screen of the last context given to getInstace.
            if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                try {
                    Context dialogContext = mDialogContext.get();
                    if (dialogContext == null) {
                        return;
                    }
                    mProgressDialog = new HRProgressDialog(dialogContext);
                    mProgressDialog.setOnDismissListener(new FinancingTpyeHelper$3(this));
                    mProgressDialog.showPregressDialog();
                } catch (RuntimeException e) {
                    // Not an activity, or one that is finishing: the request goes on without it.
                    mProgressDialog = null;
                }
            }
        }

    public void hideDialog() {
            if (mProgressDialog != null) {
                mProgressDialog.closeDialog();
                mProgressDialog = null;
            }
        }

}
