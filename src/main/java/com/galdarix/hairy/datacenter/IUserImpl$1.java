package com.galdarix.hairy.datacenter;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.app.FragmentActivity;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.idatacenter.ISuccess;
import com.galdarix.hairy.model.LoginResponseModel;

/**
 * Login callback. It keeps the account, the listener and the activity but not the password.
 */
class IUserImpl$1 implements OnGetBinListener {
    String val$account;
    IUserImpl this$0;
    ISuccess val$listener;
    FragmentActivity val$mthis;

    static {
        fixHelper.fixfunc(new int[]{1967, 1968, 1969, 1970});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Argument order is listener, account, mthis, which differs from the field order above.
     */
    IUserImpl$1(IUserImpl this$0, ISuccess listener, String account, FragmentActivity mthis) {
        this.this$0 = this$0;
        this.val$listener = listener;
        this.val$account = account;
        this.val$mthis = mthis;
    }

    @Override
    public void onGet(int res) {
    }

    /**
     * Status 0: the session is kept and the listener gets the reply's model. Otherwise the
     * listener gets the backend's message and status (-1 for an unreadable reply).
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onGetFinish(String response) {
        LoginResponseModel model = JsonUtil.fromJson(response, new IUserImpl$1$1(this));
        if (model != null && model.status == 0 && model.body != null) {
            UserData.saveLogin(val$account, model.body, response);
            if (val$listener != null) {
                val$listener.isSuccess(model, model.message, (int) model.status);
            }
        } else if (val$listener != null) {
            if (model == null) {
                val$listener.isFail("登录失败，请稍后再试", -1);
            } else {
                val$listener.isFail(model.message, (int) model.status);
            }
        }
    }

    @Override
    public void onGetBinError(String msg) {
        if (val$listener != null) {
            val$listener.isFail(msg, -1);
        }
    }
}
