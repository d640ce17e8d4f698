/*
 * Turns the reply to the query getInvestmentData sends into one ISuccess call, parsing it as
 * TzjAccountResponseModel with IFavourableImpl$1$1; a finished reply and an error are the only
 * callbacks acted on.
 */
package com.galdarix.hairy.datacenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.idatacenter.ISuccess;
import com.galdarix.hairy.model.TzjAccountResponseModel;

/**
 * Callback created by getInvestmentData. It keeps the outer instance and the listener.
 */
class IFavourableImpl$1 implements OnGetBinListener {
    IFavourableImpl this$0;
    ISuccess val$listener;

    static {
        fixHelper.fixfunc(new int[]{1538, 1539, 1540, 1541});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    IFavourableImpl$1(IFavourableImpl this$0, ISuccess listener) {
        this.this$0 = this$0;
        this.val$listener = listener;
    }

    /**
     * Ignored; only a finished reply or an error reaches the listener.
     */
    @Override
    public void onGet(int res) {
    }

    /**
     * Status 0: the listener gets the reply's model; otherwise the backend's message and status
     * (-1 for an unreadable reply).
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onGetFinish(String response) {
        // The parse runs before the listener check, so with a null listener the reply is still
        // parsed but nobody hears the result.
        TzjAccountResponseModel model = JsonUtil.fromJson(response, new IFavourableImpl$1$1(this));
        if (val$listener == null) {
            return;
        }
        // A null parse result has no backend message to pass on, so a fixed Chinese load-failure
        // text goes to isFail with -1.
        if (model == null) {
            val$listener.isFail("数据加载失败，请稍后再试", -1);
        } else if (model.status == 0) {
            val$listener.isSuccess(model, model.message, (int) model.status);
        } else {
            val$listener.isFail(model.message, (int) model.status);
        }
    }

    @Override
    public void onGetBinError(String msg) {
        // Transport errors also use -1, so the code alone does not separate them from an
        // unreadable reply.
        if (val$listener != null) {
            val$listener.isFail(msg, -1);
        }
    }
}
