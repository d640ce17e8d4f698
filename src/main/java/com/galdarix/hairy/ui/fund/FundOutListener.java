/*
 * Handles the network callbacks of the transfer request. Progress is shown when the request
 * starts, and on finish the JSON reply is parsed into a pay result. A parsed result hides progress
 * and closes the host activity, while a parse failure or a network error hides progress and shows
 * a failure tip.
 */
package com.galdarix.hairy.ui.fund;

import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.Util;
import com.galdarix.hairy.model.PayResultResponseModel;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;

class FundOutListener implements OnGetBinListener {

    FundOutToBalanceFragment fragment;

    FundOutListener(FundOutToBalanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetFinish(String result) {
        PayResultResponseModel payResult = null;
        try {
            // Any parse failure is only logged and leaves payResult null, which the branch below
            // treats as a failed transfer.
            payResult = new ObjectMapper().readValue(result, new PayResultTypeReference(this));
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Success is judged only by whether parsing produced an object; no field of the model is
        // inspected.
        if(payResult != null) {
            fragment.showProgress(false);
            // getActivity returns null once the fragment is detached, so nothing is finished in
            // that case.
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        }else {
            fragment.showProgress(false);
            Util.showTip(fragment.getActivity(), "转出失败", Toast.LENGTH_SHORT);
        }
    }
    @Override
    public void onGetBinError(String error) {
        fragment.showProgress(false);
        Util.showTip(fragment.getActivity(), "转出失败", Toast.LENGTH_SHORT);
    }

    @Override
    public void onGet(int val) {
        // The int argument is ignored; this only turns the progress indicator on.
        fragment.showProgress(true);
    }
}
