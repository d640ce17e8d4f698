/*
 * Hosts a single H5Fragment. onCreate copies the launch intent's URL, page name, title and three
 * boolean flags into the fragment's arguments and adds the fragment. After that, activity results
 * and the first back press go to that fragment. The h5Fragment field is only set in onCreate, so
 * the forwarding methods rely on onCreate having run first.
 */
package com.galdarix.hairy.h5.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.framework.baseactivity.BaseActivity;
import com.galdarix.hairy.util.HRFragmentManager;

public class H5Container extends BaseActivity {

    public static final String URL_LOAD = "load url";
    public static final String URL_TITLE = "url title";
    public static final String PAGE_NAME = "page name";
    public static final String IS_SHOW_LOADING_PAGE = "is_show_loading_page";
    public static final String SHOW_TOOL_BAR = "show tool bar";
    public static final String HIDE_NAVBAR_FLAG = "hide nav bar flag";
    public static final String UPDATEWEBVIEW = "update web view";

    public H5Fragment h5Fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = new Bundle();
        arg.putString(URL_LOAD, getIntent().getStringExtra(URL_LOAD));
        arg.putString(PAGE_NAME, getIntent().getStringExtra(PAGE_NAME));
        arg.putString(URL_TITLE, getIntent().getStringExtra(URL_TITLE));
        // The boolean flags default to false when the extra is absent; a missing string extra is
        // stored as null.
        arg.putBoolean(IS_SHOW_LOADING_PAGE,
                getIntent().getBooleanExtra(IS_SHOW_LOADING_PAGE, false));
        arg.putBoolean(SHOW_TOOL_BAR, getIntent().getBooleanExtra(SHOW_TOOL_BAR, false));
        arg.putBoolean(HIDE_NAVBAR_FLAG, getIntent().getBooleanExtra(HIDE_NAVBAR_FLAG, false));
        initFragment(arg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for requests started through this activity are passed on explicitly so the web
        // fragment receives them as well.
        h5Fragment.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Only the first back press (repeat count 0) goes to the fragment, which goes back in
            // the page's history or closes the screen; the default handling then doesn't run.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
                   return h5Fragment.onKeyBack();
                }
            return super.onKeyDown(keyCode, event);
    }
    
    /**
     * A new H5Fragment is created on every onCreate, including when the activity is recreated. Its
     * arguments carry the URL that it loads in onActivityCreated.
     */
    protected void initFragment(Bundle bundle) {
        h5Fragment = new H5Fragment();
        h5Fragment.setArguments(bundle);
        HRFragmentManager.addFragment(getSupportFragmentManager(),
                h5Fragment, H5Fragment.TAG);
    }

}
