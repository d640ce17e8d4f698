package com.framework.baseactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A screen that shows one fragment, named by class in the starting intent ("fragment") with its
 * arguments ("args").
 */
public class HRCommonActivity extends BaseActivity {

    private static final String EXTRA_FRAGMENT = "fragment";
    private static final String EXTRA_ARGS = "args";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The fragment manager restores the fragment itself.
            return;
        }
        String name = getIntent().getStringExtra(EXTRA_FRAGMENT);
        try {
            Fragment fragment = (Fragment) Class.forName(name).newInstance();
            fragment.setArguments(getIntent().getBundleExtra(EXTRA_ARGS));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, name).commit();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /** Opens the screen with a new fragment of the class, given args as its arguments. */
    public static void start(Activity activity, Class<?> fragmentClass, Bundle args) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, HRCommonActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, fragmentClass.getName());
        intent.putExtra(EXTRA_ARGS, args);
        activity.startActivity(intent);
    }
}
