/*
 * Handles the result of getRequestTypeCache's HarNet.getBin call. Both outcomes first close the
 * loading dialog if one was requested. A parsed reply with status 0 and a body is cached and sent
 * to onSuccess. An unparseable reply, a non-zero status or a network error goes to onFail. A null
 * listener skips only the callback; caching still happens.
 */
package com.galdarix.hairy.support;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.FinanceProductTypeModel2;
import com.framework.util.JsonUtil;
import com.framework.net.OnGetBinListener;

/**
 * Request listener that carries the show-dialog choice and the caller's addCacheListener. Results
 * reach the caller only through onGetFinish and onGetBinError.
 */
class FinancingTpyeHelper$1 implements OnGetBinListener{
    FinancingTpyeHelper this$0;
    boolean val$isShowDialog;
    FinancingTpyeHelper.addCacheListener val$listener;

    static {
        fixHelper.fixfunc(new int[]{4161, 4162, 4163, 4164});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FinancingTpyeHelper$1(FinancingTpyeHelper outer, boolean isShowDialog, FinancingTpyeHelper.addCacheListener listener){
        this.this$0 = outer;
        this.val$isShowDialog = isShowDialog;
        this.val$listener = listener;
    }

    @Override
    public void onGet(int type) {
        }

    @Override
    public void onGetFinish(String str) {
            // A good reply (status 0 with types) is cached and given to the listener.
            if (val$isShowDialog) {
                // Closed before parsing, so the dialog goes away whatever the reply holds.
                this$0.hideDialog();
            }
            FinanceProductTypeModel2 model = JsonUtil.fromJson(str, new FinancingTpyeHelper$1$1(this));
            if (model != null && model.status == 0 && model.body != null) {
                // Stores the raw JSON string, not the model; getTypeCache parses it again later
                // with FinancingTpyeHelper$2.
                this$0.addTypeCache(str);
                if (val$listener != null) {
                    val$listener.onSuccess(model.body);
                }
            } else if (val$listener != null) {
                // An unparseable reply leaves model null and reports ""; otherwise the server's
                // own message is passed on.
                val$listener.onFail(model == null ? "" : model.message);
            }
        }

    @Override
    public void onGetBinError(String msg) {
            if (val$isShowDialog) {
                this$0.hideDialog();
            }
            if (val$listener != null) {
                val$listener.onFail(msg);
            }
        }
}
