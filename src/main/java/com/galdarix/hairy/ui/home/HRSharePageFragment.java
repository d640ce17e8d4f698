package com.galdarix.hairy.ui.home;

import android.os.Bundle;

import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.ui.common.HRWebFragment;

/**
 * The "share with friends" page of the "mine" tab: the invitation web page.
 */
public class HRSharePageFragment extends HRWebFragment {

    public HRSharePageFragment() {
        Bundle args = new Bundle();
        args.putString("url", AppConfig.webBaseUrl + "/share");
        args.putString("title", "分享好友");
        setArguments(args);
    }
}
