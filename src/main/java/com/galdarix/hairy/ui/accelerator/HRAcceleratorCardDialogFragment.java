/*
 * Dialog that shows an acceleration card tip. The static go method sends the user id as "hryId" to
 * the acceleratedUsrTips request. AcceleratedTipCallback then parses the reply and, on status 0,
 * creates this dialog with the model added under the model's class name. initView only looks up
 * the three text views; the result field is never assigned in this class.
 */
package com.galdarix.hairy.ui.accelerator;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AcceleratedTipResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

import java.util.HashMap;

/**
 * 加速卡相关弹出框
 * <p>
 */
public class HRAcceleratorCardDialogFragment extends HRBaseDialogFragment {

    TextView tv_dialog_title;
    TextView tv_dialog_title2;
    TextView tv_dialog_sub;

    AcceleratedTipResponseModel result;
    
    /**
     * Only sends the request; the dialog appears later, and only if the reply parses with status
     * 0.
     */
    public static void go(FragmentActivity activity, String hryId){
    	HashMap<String,String>  map = new HashMap<String,String>();
    	map.put("hryId", hryId);
    	HRApi.acceleratedUsrTips(activity, map, new AcceleratedTipCallback(activity));
    }


    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hr_dialog_fragment_acceleratorcard, container, false);
    }

    @Override
    public void initView() {


        tv_dialog_title = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        tv_dialog_title2 = (TextView) rootView.findViewById(R.id.tv_dialog_title2);
        tv_dialog_sub = (TextView) rootView.findViewById(R.id.tv_dialog_sub);
    }
}
