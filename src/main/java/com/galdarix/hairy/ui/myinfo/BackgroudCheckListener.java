/*
 * Handles the reply to the version check that MyInfoActivity.checkUpdate sends. The JSON is parsed
 * into a BackgroudCheckResponseModel, and the result is written back into the activity fields that
 * the check-update row reads on click.
 */
package com.galdarix.hairy.ui.myinfo;

import android.view.View;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.model.BackgroudCheckResponseModel;

class BackgroudCheckListener implements OnGetBinListener {
    final MyInfoActivity activity;

    BackgroudCheckListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetBinError(String errorMessage) {

    }

    @Override
    public void onGet(int progress) {

    }

    @Override
    public void onGetFinish(String json) {

        final BackgroudCheckResponseModel result = JsonUtil.fromJson(json,
                new BackgroudCheckTypeReference(this));

        // Only hasNewVersion equal to 1 counts as an update. A null result, a missing body or any
        // other value all hide the marker and clear the flag.
        if(result!=null && result.body !=null && result.body.hasNewVersion == 1) {

            activity.checkBodyModel = result.body;

            activity.ll_update.setVisibility(View.VISIBLE);

            activity.flag_update = true;

        }else{

            activity.ll_update.setVisibility(View.GONE);

            activity.flag_update = false;
        }

    }
}
