/*
 * Generic host activity that shows one fragment chosen at run time. Each start method does nothing
 * for a missing or finishing caller. Otherwise it clears HRMainActivity.gesturePwdOpen, puts the
 * fragment class's canonical name and an optional argument bundle into the intent, and launches.
 * onCreate reads them back, builds the fragment by reflection, attaches the arguments and sets it
 * as root fragment in a full-screen FrameLayout.
 */
package com.galdarix.hairy.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.galdarix.hairy.ui.home.HRMainActivity;
import com.galdarix.hairy.util.FragmentUtils;

public class HRCommonActivity extends HRBaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FrameLayout flLayout = new FrameLayout(this);
    // The container needs an id for the fragment manager to place the fragment in it; the value is
    // drawn at random from 0 to 999999.
    flLayout.setId((int) (Math.random() * 1000000));
    this.setContentView(flLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    Bundle bundles = getIntent().getExtras();
    try {
      // The fragment class needs a public no-argument constructor, and Class.forName must resolve
      // the canonical name, which holds for top-level classes. Any failure, such as absent extras,
      // an unknown class or a non-Fragment type, is caught and printed, leaving the screen empty.
      Fragment fragment = (Fragment) Class.forName(bundles.getString("fragment")).newInstance();
      Bundle args = bundles.getBundle("args");
      if (args != null) {
        fragment.setArguments(args);
      }
      FragmentUtils.setRootFragment(getSupportFragmentManager(), fragment);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void start(Activity activity, Class<?> clazz, Bundle args) {
    if (activity == null || activity.isFinishing()) {
      return;
    }
    // Cleared before every launch, in all three start methods alike.
    HRMainActivity.gesturePwdOpen = false;
    Intent intent = new Intent(activity, HRCommonActivity.class);
    intent.putExtra("fragment", clazz.getCanonicalName());
    intent.putExtra("args", args);
    activity.startActivity(intent);
  }

  public static void startForResult(Activity activity, int requestCode, Class<?> clazz, Bundle args) {
    if (activity == null || activity.isFinishing()) {
      return;
    }
    HRMainActivity.gesturePwdOpen = false;
    Intent intent = new Intent(activity, HRCommonActivity.class);
    intent.putExtra("fragment", clazz.getCanonicalName());
    intent.putExtra("args", args);
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * Launching through the fragment delivers the result to that fragment's onActivityResult, not
   * only to its activity.
   */
  public static void startForResult(Fragment fragment, int requestCode, Class<?> clazz, Bundle args) {
    if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
      return;
    }
    HRMainActivity.gesturePwdOpen = false;
    Intent intent = new Intent(fragment.getActivity(), HRCommonActivity.class);
    intent.putExtra("fragment", clazz.getCanonicalName());
    intent.putExtra("args", args);
    fragment.startActivityForResult(intent, requestCode);
  }
}
