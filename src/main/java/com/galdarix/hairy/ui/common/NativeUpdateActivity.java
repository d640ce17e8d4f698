/*
 * React screen that runs the nativeupdate component from the main.jsbundle file, located through
 * codePush, with developer support off. onCreate publishes the activity in the static instance
 * field, and onDestroy clears progressDialog before the base teardown.
 */
package com.galdarix.hairy.ui.common;

import android.os.Bundle;

import com.galdarix.hairy.ui.base.BaseReactActivity;

public class NativeUpdateActivity extends BaseReactActivity {

    /**
     * Each onCreate assigns this, so it holds the most recently created activity.
     */
    public static NativeUpdateActivity instance = null;

    @Override
    protected void onDestroy() {
        progressDialog = null;
        super.onDestroy();
    }

    @Override
    protected String getJSBundleFile() {
        return codePush.getBundleUrl("main.jsbundle");
    }

    @Override
    protected String getMainComponentName() {
        return "nativeupdate";
    }

    @Override
    protected boolean getUseDeveloperSupport() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
