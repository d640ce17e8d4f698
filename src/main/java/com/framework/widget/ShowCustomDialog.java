/*
 * Shows a modal two-button confirmation dialog from a fixed layout and keeps the latest dialog and
 * its text views in static fields. getInstance builds and shows a new dialog on each call, sizes
 * it to the display width, and wires each button to dismiss the dialog and then call the matching
 * listener method. It also registers an application-wide lifecycle callback so those static fields
 * are cleared when the showing activity is destroyed. The context passed in must be an Activity.
 */
package com.framework.widget;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdarix.hairy.R;

public class ShowCustomDialog {

    /**
     * Latest dialog from getInstance; a new call replaces it, and activity destruction clears it
     * only while it is still the same one.
     */
    public static Dialog dialog;
    public static TextView tv_hint = null;
    public static TextView tv_hint_cancel = null;
    public static TextView tv_hint_sure = null;
    public static TextView tv_hint_message = null;
    public static ShowListener listener;
    public static Dialog getInstance(Context context,String hint,String hintMsg,String showLeft,String showRight,ShowListener listener) {
        dialog = new Dialog(context, R.style.CustomHintDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.show_hint_dialog_cancel_sure);
        Window window = dialog.getWindow();
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Width is the whole display width and the window is centred.
        p.width = d.getWidth() * 1;
        p.gravity = Gravity.CENTER;
        initView(dialog,hint,hintMsg,showLeft,showRight,listener);
        // Registered before show() so the static fields are released with the activity even if the
        // dialog is never dismissed.
        clearOnDestroy((Activity) context, dialog);
        dialog.show();
        return dialog;
    }

    private static void clearOnDestroy(Activity activity, final Dialog shown) {
        onDestroyed(activity, new Runnable() {
            @Override
            public void run() {
                // Identity check: if a later getInstance call already replaced the dialog, the
                // fields belong to that dialog and are left alone.
                if (dialog == shown) {
                    dialog = null;
                    tv_hint = null;
                    tv_hint_cancel = null;
                    tv_hint_sure = null;
                    tv_hint_message = null;
                }
            }
        });
    }

    /** Runs clear once, when the activity is destroyed. */
    static void onDestroyed(final Activity activity, final Runnable clear) {
        // The callback sees every activity in the application, so it filters by identity and
        // unregisters itself after the first match; clear therefore runs at most once, and the
        // callback's reference to the activity is dropped.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override
            public void onActivityDestroyed(Activity a) {
                if (a != activity) {
                    return;
                }
                clear.run();
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        });
    }

    private static void initView(final Dialog dialog,String hint,String hintMsg,String showLeft,String showRight,final ShowListener listener) {
        // Each view is looked up by id in the dialog's content; setText throws if the layout lacks
        // that id.
        tv_hint = (TextView) dialog.findViewById(R.id.tv_hint);
        tv_hint.setText(hint);
        tv_hint_message = (TextView) dialog.findViewById(R.id.tv_hint_message);
        tv_hint_message.setText(hintMsg);
        tv_hint_cancel = (TextView) dialog.findViewById(R.id.tv_hint_cancel);
        tv_hint_cancel.setText(showLeft);
        tv_hint_sure = (TextView) dialog.findViewById(R.id.tv_hint_sure);
        tv_hint_sure.setText(showRight);

        tv_hint_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is called; a null listener makes the
                // click throw here.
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

    /**
     * showLeft answers the cancel view and showRight the sure view, each after the dialog is
     * dismissed.
     */
    public interface ShowListener{
        void showLeft();
        void showRight();
    }
}
