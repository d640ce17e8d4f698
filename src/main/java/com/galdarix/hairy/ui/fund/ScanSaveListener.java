package com.galdarix.hairy.ui.fund;

import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.BaseResponseModel;

/**
 * On a saved scan (status 0) the account status is re-queried. Otherwise the server message is
 * shown, and a network error shows its message. A null response stays silent.
 */
class ScanSaveListener implements OnGetBinListener {
    ScanResultCallback scanCallback;

    ScanSaveListener(ScanResultCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    @Override
    public void onGet(int len) {
    }

    @Override
    public void onGetFinish(String json) {
        BaseResponseModel rm = JsonUtil.fromJson(json, new ScanSaveTypeRef(this));
        if (rm != null) {
            if (rm.status == 0) {
                // 扫描信息保存成功后刷新账户状态
                scanCallback.activity.checkUserInfo();
            } else {
                Util.showTip(scanCallback.activity, rm.message, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onGetBinError(String errMsg) {
        Util.showTip(scanCallback.activity, errMsg, Toast.LENGTH_SHORT);
    }


}
