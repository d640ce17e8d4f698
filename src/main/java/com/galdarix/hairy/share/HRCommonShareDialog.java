package com.galdarix.hairy.share;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.galdarix.hairy.model.base.ShareInfoModel;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

/**
 * Share dialog whose view creation, lifecycle hooks and click handling are all native methods.
 * Each one throws UnsatisfiedLinkError if no native implementation is bound when it is called.
 */
public class HRCommonShareDialog extends HRBaseDialogFragment {
    private ShareInfoModel mShareInfoModel;
    private LinearLayout lin_friend, lin_wechat, lin_message;
    private TextView textView_cancel;

    private boolean isHaveFriend, isHaveWechat, isHaveMessage;
    private String mImgUrl, mTitle, mDesc, mTargetLink;

    static {
        // Runs once, on first class initialization, so it always completes before any native
        // method below can be invoked.
        fixHelper.fixfunc(new int[]{4463, 4464, 4465, 4466, 4467, 4468});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    public native View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void initView();

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onStart();

    @Override
    public native void onClick(View view);
    
}
