/*
 * Builds a dialog whose content is a vertical box holding a spinner and a white text on a
 * translucent dark card with rounded corners. The window background is made transparent so that
 * only the card shows. The show and close methods check isShowing first, so repeated calls change
 * nothing.
 */
package com.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal "loading" box: a spinner over a short text, on a dark rounded card. Its views are
 * built in code.
 */
public class HRProgressDialog extends Dialog {

    private static final String DEFAULT_MESSAGE = "加载中...";

    private final TextView messageView;

    public HRProgressDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android refuses to change window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = dp(context, 20);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // Black at alpha 0xCC, about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(context, 8));
        box.setBackground(bg);

        ProgressBar bar = new ProgressBar(context);
        bar.setIndeterminate(true);
        box.addView(bar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setText(DEFAULT_MESSAGE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(context, 10);
        box.addView(messageView, lp);

        setContentView(box);
        Window window = getWindow();
        if (window != null) {
            // Without this, the dialog's default window background would frame the rounded card.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Shows the dialog unless it is up already. */
    public void showPregressDialog() {
        if (!isShowing()) {
            show();
        }
    }

    /** Dismisses the dialog if it is up. */
    public void closeDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    private static int dp(Context context, int dp) {
        // The int cast truncates: at density 2.625, 20 dp is 52.5 and becomes 52 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
