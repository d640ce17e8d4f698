/*
 * Activity whose onCreate and dis are native methods. Its static initializer passes an int array
 * to fixHelper.fixfunc when the class is first initialized, before either method can run.
 */
package com.galdarix.hairy;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import com.ali.fixHelper;
import com.framework.baseactivity.BaseActivity;

public class MainActivity extends BaseActivity {
	
	String url;
	String urls;
	String[] strs;
	String ds;
	
	Button btn;

	// Registers the native method bodies of this class
	static {
		fixHelper.fixfunc(new int[]{1479, 1480, 1481});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	public native void dis();


	@Override
	protected native void onCreate(Bundle savedInstanceState);
	
}
