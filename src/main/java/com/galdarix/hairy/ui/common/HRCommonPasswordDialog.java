/*
 * Shows a bottom-anchored, full-width dialog that collects a payment password and hands it to the
 * hosting activity. initView looks up the views, casts the host activity to FragmentResultCallback
 * and wires the click listeners, so it must run before any click reaches doOnClick. doOnClick
 * routes each button: close dismisses, forgot-password opens HRInputCertificateActivity, and OK
 * delivers the typed text through the callback and then dismisses.
 */
package com.galdarix.hairy.ui.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.safecenter.HRInputCertificateActivity;

import java.util.Timer;
import java.util.TimerTask;

public class HRCommonPasswordDialog extends HRBaseDialogFragment {

    private TextView tv_frogetPaw;
    private TextView tv_ok;
    private ImageView img_close;
    private HRFrameLayout4Loading layout4Loading;
    private EditText et_payPaw;
    private FragmentResultCallback fragmentResultCallback;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the default dialog frame, so only the inflated layout shows, drawn
        // with the given theme.
        setStyle(STYLE_NO_FRAME, R.style.Show_SoftInput_Theme_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing is done here because the dialog window exists by onStart; the width becomes the
        // full screen width in pixels and the current height is kept, e.g. a 1080 px wide screen
        // gives a 1080 px wide dialog.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hr_fragment_input_pay_password_dialog, container);
    }

    @Override
    public void doOnClick(View v) {
        super.doOnClick(v);
        switch (v.getId()) {
            case R.id.close_icon:
                dismiss();
                break;
            case R.id.forget_password_tv:
                Intent intent2 = new Intent(getActivity(), HRInputCertificateActivity.class);
                // Class.toString() adds the "class " prefix, so the extra reads "class
                // com.galdarix.hairy.ui.common.HRCommonPasswordDialog", or a subclass name if
                // subclassed.
                intent2.putExtra("destination_class", HRCommonPasswordDialog.this.getClass().toString());
                startActivity(intent2);
                break;

            case R.id.ok_tv:
                String payPaw = et_payPaw.getText().toString();
                // getText().toString() is never null, so only an empty field is rejected here; a
                // password of only spaces is passed on.
                if (TextUtils.isEmpty(payPaw)) {
                    Util.showTip(getActivity(), "密码不能为空!", Toast.LENGTH_SHORT);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("payPaw", payPaw);
                    // The host tells this result apart by request code 0 and result code 10001,
                    // and reads the raw text under "payPaw".
                    fragmentResultCallback.onFragmentResult(0, 10001, intent);
                    // Dismissing after the callback means the host gets the password before the
                    // dialog goes away.
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        img_close = (ImageView) findViewById(R.id.close_icon);
        tv_frogetPaw = (TextView) findViewById(R.id.forget_password_tv);
        tv_ok = (TextView) findViewById(R.id.ok_tv);
        et_payPaw = (EditText) findViewById(R.id.password_tv);
        layout4Loading = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);
        // The host activity must implement FragmentResultCallback, or this cast throws
        // ClassCastException while the view is set up.
        fragmentResultCallback = (FragmentResultCallback) getActivity();
        initListener();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                timer.cancel();
            }
        }, 120);

    }

    private void initListener() {
        img_close.setOnClickListener(this);
        tv_frogetPaw.setOnClickListener(this);
        tv_ok.setOnClickListener(this);

        // Returning false leaves every key event, including Back, unconsumed, so the dialog's
        // default key handling still applies.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
