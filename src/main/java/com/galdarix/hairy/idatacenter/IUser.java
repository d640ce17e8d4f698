/*
 * Declares a login call that takes the activity, username and password, and reports through
 * ISuccess.
 */
package com.galdarix.hairy.idatacenter;

import android.support.v4.app.FragmentActivity;

public interface IUser {

	void  userLogin(final FragmentActivity activity,String username,String password,ISuccess isSuccess);

}
