/*
 * Reacts to a passed login check for the home screen's message button. It finds the running
 * IndexActivity in the shared activity stack and starts the message screen from that activity, so
 * the new screen is launched with it as context.
 */
package com.galdarix.hairy.ui.home;

import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.framework.baseactivity.BaseActivity;
import com.framework.baseactivity.HRActivityStack;
import com.galdarix.hairy.ui.message.HRMessageActivity;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;

/**
 * 首页消息按钮登录检查通过后的回调，方法实现由 fixHelper 注册
 */
class ImgNavPassCallback implements HRLoginStateWrapper.PassCallback {
    static {
        fixHelper.fixfunc(new int[]{3038, 3039});
    }

    public ImgNavPassCallback(View.OnClickListener listener) {
        this.listener = listener;
    }

    View.OnClickListener listener;

    /**
     * Signed in: the home screen that owns the message button opens the message center.
     */
    @Override
    public void onPass(int loginState) {
        BaseActivity home = HRActivityStack.getInstance().findActivity(IndexActivity.class);
        // When no IndexActivity is on the stack the check has passed but nothing opens. loginState
        // is not consulted in either case.
        if (home != null) {
            home.startActivity(new Intent(home, HRMessageActivity.class));
        }
    }


}
