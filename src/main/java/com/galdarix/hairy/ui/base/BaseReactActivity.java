package com.galdarix.hairy.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.framework.widget.HRProgressDialog;
import com.galdarix.hairy.ui.login.LoginActivity;
import com.galdarix.hairy.util.Utils;

import java.io.File;
import java.util.TreeSet;

/**
 * Base of the screens drawn by React Native (about, my, discovery, cashier, agreement, update and
 * the generic module screen). React Native is a host that does not run here: this base keeps the
 * contract its subclasses fill in (bundle file, component name, developer support, launch options)
 * and gives them a root where the React view would be, which shows as plain text the component it
 * was asked to start and the options it was given, and the members they share: mthis,
 * codePush, progressDialog, refreshData(), toWebView(String) and gotoLoginOrRegisterActivity(int).
 */
public abstract class BaseReactActivity extends FragmentActivity {

    /**
     * This activity, for the routers and runnables that act on it.
     */
    public BaseReactActivity mthis;
    /**
     * Where the JavaScript bundle is read from.
     */
    protected CodePush codePush;
    /**
     * Loading dialog shown and hidden through NativeUI by the subclasses.
     */
    public HRProgressDialog progressDialog;

    /**
     * The root the React component would be drawn into; here it shows the component's name and
     * launch options as text.
     */
    protected FrameLayout mReactRootView;
    /**
     * The options the component was last started with.
     */
    protected Bundle mLaunchOptions;

    /**
     * The bundle file the component is loaded from; null loads the one packed in the assets.
     */
    protected String getJSBundleFile() {
        return null;
    }

    /**
     * Name of the component registered on the JavaScript side.
     */
    protected abstract String getMainComponentName();

    /**
     * Whether the bundle is served by a development server.
     */
    protected boolean getUseDeveloperSupport() {
        return false;
    }

    /**
     * Options passed to the component as its first argument.
     */
    protected Bundle getLaunchOptions() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mthis = this;
        codePush = new CodePush(this);
        super.onCreate(savedInstanceState);
        mReactRootView = new FrameLayout(this);
        setContentView(mReactRootView);
        startReactApplication();
    }

    /**
     * Starts the component again with fresh launch options (e.g. after a login changed the auth).
     */
    public void refreshData() {
        startReactApplication();
    }

    private void startReactApplication() {
        mLaunchOptions = getLaunchOptions();
        mReactRootView.setTag(getMainComponentName());
        StringBuilder shown = new StringBuilder(getMainComponentName());
        if (mLaunchOptions != null) {
            for (String key : new TreeSet<String>(mLaunchOptions.keySet())) {
                shown.append('\n').append(key).append(" = ").append(mLaunchOptions.get(key));
            }
        }
        TextView text = new TextView(this);
        text.setPadding(24, 24, 24, 24);
        text.setText(shown);
        mReactRootView.removeAllViews();
        mReactRootView.addView(text);
    }

    /**
     * Opens the agreement page of the given type.
     */
    public void toWebView(String type) {
        Utils.toAgreement(this, type);
    }

    /**
     * Opens the login page; the result comes back to onActivityResult with requestCode.
     */
    public void gotoLoginOrRegisterActivity(int requestCode) {
        startActivityForResult(new Intent(this, LoginActivity.class), requestCode);
    }

    /**
     * Locates the JavaScript bundle: an update downloaded into the app's files ("CodePush" folder)
     * wins over the bundle packed in the assets.
     */
    public static class CodePush {
        private final Context context;

        public CodePush(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public String getBundleUrl(String assetsBundleFileName) {
            File updated = new File(new File(context.getFilesDir(), "CodePush"), assetsBundleFileName);
            if (updated.exists()) {
                return updated.getAbsolutePath();
            }
            return "assets://" + assetsBundleFileName;
        }
    }
}
