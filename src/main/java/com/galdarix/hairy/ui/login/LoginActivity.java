/*
 * Screen that hosts the login and register forms as two tabs and switches fragments from a
 * RadioGroup. A static flag, isShow, keeps one login screen at a time: a second non-register
 * launch marks itself duplicate and finishes, and only the first instance clears the flag when
 * destroyed. A register launch clears the flag, opens on the register tab and finishes as soon as
 * it is paused. Closing while no IndexActivity is in the stack signs the user out before leaving.
 */
package com.galdarix.hairy.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.Preferences;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.ui.home.IndexActivity;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.Utils;

public class LoginActivity extends BaseActivity
  implements RadioGroup.OnCheckedChangeListener
{
  RadioButton rb;
  RadioButton rb1;
  /**
   * Set from the "register" extra; it picks the first tab and makes onPause finish the screen.
   */
  boolean register = false;
  /**
   * True for an instance started while another login screen held isShow; such an instance leaves
   * the flag alone in onDestroy.
   */
  boolean duplicate = false;
  /**
   * Shared by all instances in the process: true while a non-register login screen is alive.
   */
  static boolean isShow;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.register = getIntent().getBooleanExtra("register", false);
    if (!this.register)
    {
      this.duplicate = isShow;
      // finish only schedules closing, so the rest of onCreate still runs and builds the views.
      if (isShow)
        finish();
      isShow = true;
    }
    else
    {
      isShow = false;
    }
    overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
    setContentView(R.layout.hr_activity_login);
    this.rb = ((RadioButton)findViewById(R.id.radioButtonLogin));
    this.rb1 = ((RadioButton)findViewById(R.id.radioButtonRegister));
    RadioGroup radioGroup = (RadioGroup)findViewById(R.id.radioGroup);
    radioGroup.setOnCheckedChangeListener(this);
    findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        Utils.toEvent(LoginActivity.this.mthis, "register_001");
        BaseActivity indexActivity = LoginActivity.this.activityStack.findActivity(IndexActivity.class);
        // With no IndexActivity in the stack, the stored auth, real name, cached user and account
        // status are cleared and the flags reset before closing.
        if (indexActivity == null)
        {
          HRPreferencesHelper.getInstance().putBoolean("changes", true);
          HRPreferencesHelper.getInstance().putBoolean("issafe", false);
          HRPreferencesHelper.getInstance().putBoolean("isnew", true);
          HRPreferencesHelper.getInstance().removeUserAuth(true);
          HRPreferencesHelper.getInstance().remove("realname");
          HRDBManager.shareManager().deleteUserEntity();
          HRDBManager.shareManager().deleteAccountStatus();
          Preferences.LOGINSHOW = false;
        }
        LoginActivity.this.finish();
      }
    });
    if (this.register)
    {
      updateTab(RegisterFragment.class.getName());
      // Checking the register button also fires onCheckedChanged, which styles the button and
      // calls updateTab again with the same tag.
      this.rb1.setChecked(true);
    }
    else
    {
      updateTab(LoginFragment.class.getName());
    }
  }

  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    // Both buttons reset to 16sp light blue first, then the checked one becomes 18sp white; an
    // unknown id leaves both in the reset style.
    this.rb.setTextSize(16.0F);
    this.rb1.setTextSize(16.0F);
    this.rb.setTextColor(Color.parseColor("#8cc4f5"));
    this.rb1.setTextColor(Color.parseColor("#8cc4f5"));
    if (checkedId == R.id.radioButtonLogin)
    {
      this.rb.setTextSize(18.0F);
      this.rb.setTextColor(getResources().getColor(R.color.white));
      updateTab(LoginFragment.class.getName());
    }
    else if (checkedId == R.id.radioButtonRegister)
    {
      this.rb1.setTextSize(18.0F);
      this.rb1.setTextColor(getResources().getColor(R.color.white));
      updateTab(RegisterFragment.class.getName());
    }
  }

  private void updateTab(String tag)
  {
    FragmentManager fragmentManager = getSupportFragmentManager();
    // An existing fragment under the tag is reused. A new one is built only for the two known
    // tags, and any other tag returns without a transaction.
    Fragment fragment = fragmentManager.findFragmentByTag(tag);
    if (fragment == null)
    {
      if (tag == LoginFragment.class.getName())
      {
        Utils.toEvent(this.mthis, "login_001");
        fragment = new LoginFragment();
      }
      else
      {
        if (tag != RegisterFragment.class.getName())
          return;
        Utils.toEvent(this.mthis, "register_002");
        fragment = new RegisterFragment();
      }
    }
    fragmentManager.beginTransaction().replace(R.id.content, fragment, tag).commit();
  }

  public void onPause()
  {
    // A register screen closes whenever it leaves the foreground.
    if (this.register)
      finish();
    super.onPause();
  }

  protected void onDestroy()
  {
    super.onDestroy();
    if (!this.duplicate)
      isShow = false;
  }

  public void finish()
  {
    super.finish();
    // Every finish, including the duplicate path in onCreate, plays the slide-down exit that
    // mirrors the entry animation.
    overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
  }
}
