/*
 * Shared constants for list paging, request and result codes and tab indexes, together with
 * mutable static flags that any class can read or change. Also holds a Toast helper that needs no
 * Activity because it uses the application context.
 */
package com.galdarix.hairy.util;

import android.widget.Toast;

import com.galdarix.hairy.application.HRApplication;

public class HRDefines {

    public static final int List_Page_Count = 20;//列表的每页数

    public static final int Request_verify_code = 106; //请求验证码
    public static final int Result_verify_code = 108;

    public static final int Bind_mobile_phone_code = 110;
    public static final int Modify_login_paw_code = 112;

    public static final int Request_set_paw_code = 120;
    public static final int Result_set_paw_code = 122;

    public static final int request_message_activity_code = 126;

    public static final int request_bank_card_detail_activity_code = 116;//银行卡请求码
    public static final int result_bank_card_detail_activity_code = 118;

    public static final int Request_gesture_password_edit = 10011;//手势密码编辑界面 请求码
    public static final int Request_gesture_password_verify = 10012;//手势密码效验 请求码

    public static final int Request_sing_bind_bankcard = 10013;//单独绑卡请求码

    public static final int Request_OpenAcceleratorMain_Code = 10014;
    public static final int Request_OpenAccelerator_Code = 10015;

    public static final int INDEX_1 = 0;
    public static final int INDEX_2 = 1;
    public static final int INDEX_3 = 2;

    //是否已经注册
    public static boolean isRegister = false;

    public static boolean isShowBindPromotionCode = false;//标记是否显示邀请码

    /**
     * getUserAuth returns this in place of the stored token whenever it is non-empty, and
     * removeUserAuth resets it to null.
     */
    public static String tempUserAuth = null;//临时授权码，不为空时优先使用

    /**
     * Toast
     *
     * @param text        提示文字
     * @param duration    显示时长
     */
    public static void showToast(String text, int duration) {
        Toast.makeText(HRApplication.getApplication(), text, duration).show();
    }

}
