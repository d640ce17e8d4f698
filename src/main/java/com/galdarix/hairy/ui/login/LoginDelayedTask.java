/*
 * Gives the account field focus and opens the soft keyboard on it. LoginFragment.initView posts
 * this task 200 ms after binding its views, and it does nothing once the fragment has no activity.
 */
package com.galdarix.hairy.ui.login;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class LoginDelayedTask implements Runnable {
	LoginFragment fragment;
	LoginDelayedTask(LoginFragment fragment) {
		this.fragment = fragment;
	}


@Override
public void run() {
	// During the delay the fragment may have been detached, so it stops before touching the field.
	if(fragment.getActivity() == null)
		return;
	LoginFragment.accountField(fragment).requestFocus();
	InputMethodManager inputManager = 
            (InputMethodManager)LoginFragment.accountField(fragment).getContext() 
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    
    inputManager.showSoftInput(LoginFragment.accountField(fragment), 0);
	
}

}
