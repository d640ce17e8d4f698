/*
 * BaseActivity subclass whose onCreate does nothing beyond calling BaseActivity's onCreate.
 */
package com.galdarix.hairy.ui.common;

import android.os.Bundle;

import com.framework.baseactivity.BaseActivity;

public class PayResultActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
