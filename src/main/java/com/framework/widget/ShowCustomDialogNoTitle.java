/*
 * Builds and shows a full-width, untitled confirm dialog with a hint line and two buttons, and
 * keeps the dialog and its three text views in public static fields. getInstance creates the
 * dialog from an Activity context, sizes it, wires the views through initView, hands a cleanup
 * Runnable to ShowCustomDialog.onDestroyed for that activity, and then shows the dialog. Each
 * button dismisses the dialog before it calls its listener method. Each call overwrites the static
 * fields, so they describe only the most recent dialog.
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

public class ShowCustomDialogNoTitle {

    public static Dialog dialog;

    public static TextView tv_hint = null;

    public static TextView tv_hint_cancel = null;

    public static TextView tv_hint_sure = null;

    public static ShowListener listener;

    /**
     * The context must be an Activity, because it is cast both to get the window manager and for
     * the cleanup hook. The listener must be non-null, or a button tap throws.
     */
    public static Dialog getInstance(Context context, String hint,String showLeft,String showRight, ShowListener listener) {
        dialog = new Dialog(context, R.style.Show_SoftInput_Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.show_hint_dialog_cancel_sure_no_title);
        Window window = dialog.getWindow();

        WindowManager wm = ((Activity) context).getWindowManager();

        Display d = wm.getDefaultDisplay(); //为获取屏幕宽、高

        //获取对话框当前的参数值
        WindowManager.LayoutParams lp = window.getAttributes();
        // A factor of 1 makes the dialog as wide as the display.
        lp.width = d.getWidth() * 1; //宽度为屏幕的百分比

        lp.gravity = Gravity.CENTER_VERTICAL |Gravity.CENTER_HORIZONTAL;
        initView(dialog, hint,showLeft,showRight, listener);
        clearOnDestroy((Activity) context, dialog);
        dialog.show();
        return dialog;

    }

    private static void clearOnDestroy(Activity activity, final Dialog shown) {
        ShowCustomDialog.onDestroyed(activity, new Runnable() {
            @Override
            public void run() {
                // This identity check stops a cleanup left over from an earlier dialog from wiping
                // the fields of a newer dialog shown since then.
                if (dialog == shown) {
                    dialog = null;
                    tv_hint = null;
                    tv_hint_cancel = null;
                    tv_hint_sure = null;
                }
            }
        });
    }

    private static void initView(final Dialog dialog, String hint,String showLeft,String showRight, final ShowListener listener) {
        tv_hint = (TextView) dialog.findViewById(R.id.tv_hint);
        // The hint is shown after a fixed prefix, not exactly as passed in.
        tv_hint.setText("我是" + hint);
        tv_hint_cancel = (TextView) dialog.findViewById(R.id.tv_hint_cancel);
        tv_hint_cancel.setText(showLeft);
        tv_hint_sure = (TextView) dialog.findViewById(R.id.tv_hint_sure);
        tv_hint_sure.setText(showRight);
        tv_hint_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.showRight();
            }
        });

        tv_hint_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.showLeft();
            }
        });


    }

    public interface ShowListener {
        void showLeft();
        void showRight();
    }

}
