/*
 * Shows a full-width status dialog with an icon, a title, a styled message, a hint and one or two
 * action buttons, and keeps the dialog and its views in public static fields. getInstance
 * registers a dismiss listener that clears those fields, sets the layout and size, keeps the soft
 * keyboard hidden, and then initView binds the content and the clicks before the dialog is shown.
 * The first button always appears; the second row appears only when listener_is is true. Either
 * button dismisses the dialog first and then calls showOne or showTwo.
 */
package com.framework.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;

public class ShowIdCardDialog {

    public static Dialog dialog;

    public static ImageView img_state_icon;

    public static TextView tv_state_title = null;

    public static TextView tv_state_message = null;

    public static TextView tv_state_hint = null;

    public static TextView tv_next_next;

    public static LinearLayout llt_tv_next_two;

    public static TextView tv_next_two;

    public static ShowListener listener;


    /**
     * The context must be an Activity because of the cast. The callbacks go to listenerl, and a
     * null there throws on the first tap.
     */
    public static Dialog getInstance(Context context,int iconRes,String state_title, Spanned state_message, String state_hint,String next_one,boolean listener_is, String next_two,ShowListener listenerl) {
        dialog = new Dialog(context, R.style.Show_SoftInput_Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                // Clears the fields only if they still point at this dialog. If getInstance was
                // called again before this dialog closed, the newer dialog's references are kept.
                if (dialog == di) {
                    dialog = null;
                    img_state_icon = null;
                    tv_state_title = null;
                    tv_state_message = null;
                    tv_state_hint = null;
                    tv_next_next = null;
                    llt_tv_next_two = null;
                    tv_next_two = null;
                }
            }
        });
        dialog.setContentView(R.layout.hr_dialog_id_card_hint);
        Window window = dialog.getWindow();

        WindowManager wm = ((Activity) context).getWindowManager();

        Display d = wm.getDefaultDisplay(); //为获取屏幕宽、高

        //获取对话框当前的参数值
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = d.getWidth() * 1; //宽度为屏幕的百分比

        lp.gravity = Gravity.CENTER_VERTICAL |Gravity.CENTER_HORIZONTAL;
        // Keeps the soft keyboard hidden while this dialog is in front.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initView(dialog,iconRes, state_title, state_message, state_hint,next_one,listener_is,next_two, listenerl);

        dialog.show();
        return dialog;

    }

    private static void initView(final Dialog dialog,int iconRes ,String state_title, Spanned state_message, String state_hint,final String next_one, boolean listener_is, final String next_two,final ShowListener listenerl) {
        img_state_icon = (ImageView) dialog.findViewById(R.id.img_state_icon);
        img_state_icon.setImageResource(iconRes);

        tv_state_title = (TextView) dialog.findViewById(R.id.tv_state_title);
        tv_state_title.setText(state_title);
        tv_state_message = (TextView) dialog.findViewById(R.id.tv_state_message);
        tv_state_message.setText(state_message);
        tv_state_hint = (TextView) dialog.findViewById(R.id.tv_state_hint);
        tv_state_hint.setText(state_hint);
        tv_next_next = (TextView) dialog.findViewById(R.id.tv_next_one);
        tv_next_next.setText(next_one);

        llt_tv_next_two = (LinearLayout) dialog.findViewById(R.id.llt_tv_next_two);
        // When listener_is is false, the whole second-button row is GONE: it takes no space and
        // cannot be tapped, though its text is still set below.
        if (listener_is) {
            llt_tv_next_two.setVisibility(View.VISIBLE);
        } else {
            llt_tv_next_two.setVisibility(View.GONE);
        }

        tv_next_two = (TextView) dialog.findViewById(R.id.tv_next_two);
        tv_next_two.setText(next_two);

        tv_next_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing also fires the dismiss listener above, which nulls the static view
                // fields.
                dialog.dismiss();
                listenerl.showOne();
            }
        });

        // The click is bound to the row rather than the inner text view, so a tap anywhere on the
        // row counts.
        llt_tv_next_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listenerl.showTwo();
            }
        });
    }

    public interface ShowListener {
        void showOne();
        void showTwo();
    }
}
