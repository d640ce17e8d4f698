package com.galdarix.hairy.ui.home;

import android.view.View;

import com.ali.fixHelper;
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
     * Declared native with no Java body; the static block's registration must run before any call.
     */
    @Override
    public native void onPass(int loginState);


}
