/*
 * BaseActivity subclass whose onCreate only defers to BaseActivity. It holds a TestView field and
 * a PadProgressBar field.
 */
package com.galdarix.hairy.ui.common;

import android.os.Bundle;

import com.framework.baseactivity.BaseActivity;
import com.framework.widget.PadProgressBar;
import com.framework.widget.TestView;

public class MyActivity extends BaseActivity {
	TestView tv;
	PadProgressBar pad;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
