/*
 * Builds and shows a full-width hint dialog with one button: a title line plus a button that
 * dismisses the dialog and then calls the listener's cancel. getInstance creates, sizes and shows
 * the dialog, and initView fills in the text and the click handler. The dialog and its views live
 * in public static fields that each call overwrites.
 */
package com.framework.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdarix.hairy.R;

public class ShowHintDialog {

    public static Dialog dialog;

    public static TextView tv_title = null;

    public static TextView tv_cancel = null;

    public static ShowListener listener;

    /**
     * The context must be an Activity because of the cast. Tapping outside does not dismiss the
     * dialog, so the button is the only way to reach the listener.
     */
    public static Dialog getInstance(Context context, String hint,String cancel, ShowListener listener) {
        dialog = new Dialog(context, R.style.Show_SoftInput_Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.hr_dialog_hint);
        Window window = dialog.getWindow();

        WindowManager wm = ((Activity) context).getWindowManager();

        Display d = wm.getDefaultDisplay(); //为获取屏幕宽、高

        //获取对话框当前的参数值
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = d.getWidth() * 1; //宽度为屏幕的百分比

        lp.gravity = Gravity.CENTER_VERTICAL |Gravity.CENTER_HORIZONTAL;
        initView(dialog, hint,cancel, listener);
        dialog.show();
        return dialog;

    }

    private static void initView(final Dialog dialog, String hint,String cancel, final ShowListener listener) {
        tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        tv_title.setText(hint);
        tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tv_cancel.setText(cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback lets the listener open another dialog without
                // this one still on screen.
                dialog.dismiss();
                listener.cancel();
            }
        });
    }

    public interface ShowListener {
        void cancel();
    }

}
