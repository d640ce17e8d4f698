/*
 * Base activity that forwards lifecycle, focus and touch events to the ActivityStack registry, the
 * TrackAgent tracker and Umeng analytics. Page-level analytics run only when a subclass sets
 * pageName. A static stack of PageEntry objects is shared by every instance: pushPage and
 * removePage maintain it, and onBackPressed asks the top entry whether default back handling may
 * run. A static count of live instances drops the shared stack when the last instance is
 * destroyed. Activity results are passed to the Umeng share SSO handler.
 */
package com.galdarix.hairy.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.galdarix.hairy.util.KeyboardUtils;
import com.tracker.core.TrackAgent;
import com.tracker.util.FragmentFinder;

import java.util.Stack;

public class HRBaseActivity extends FragmentActivity {
  /**
   * An empty name skips onPageStart/onPageEnd, so subclasses must set it before onResume to get
   * page analytics.
   */
  protected String pageName = "";
  /**
   * Static, so one stack serves all instances; it is created lazily by pushPage or removePage and
   * set to null when no instance is left.
   */
  private static Stack<PageEntry> activityStack;
  /**
   * Incremented in onCreate and decremented in onDestroy.
   */
  private static int liveInstances;

  private ActivityStack tracker;
  /**
   * Set true in onResume and false only in onDestroy; onPause does not reset it, so isActive stays
   * true while paused.
   */
  private boolean resumed;

  public boolean isActive() {
    return resumed;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    tracker = ActivityStack.getInstance();
    tracker.addActivity(this);
    liveInstances++;
    TrackAgent.getInstance().onActivityCreated(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!TextUtils.isEmpty(pageName)) {
      com.umeng.analytics.MobclickAgent.onPageStart(pageName);
    }
    com.umeng.analytics.MobclickAgent.onResume(this);
    resumed = true;
    TrackAgent.getInstance().onActivityResumed(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    if (!TextUtils.isEmpty(pageName)) {
      com.umeng.analytics.MobclickAgent.onPageEnd(pageName);
    }
    com.umeng.analytics.MobclickAgent.onPause(this);
    // 软键盘隐藏
    KeyboardUtils.hideKeyboard(this);
    TrackAgent.getInstance().onActivityPaused(this);
  }

  @Override
  protected void onDestroy() {
    // clean page stack once no instance is left
    liveInstances--;
    // Example: with two live activities, destroying the first leaves a count of 1 and keeps the
    // stack; destroying the second reaches 0, clears it and nulls it, so the next pushPage builds
    // a fresh stack.
    if (liveInstances <= 0 && activityStack != null) {
      activityStack.clear();
      activityStack = null;
    }

    tracker.removeActivity(this);
    super.onDestroy();
    resumed = false;
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    TrackAgent.getInstance().onWindowFocusChanged(this, hasFocus);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    TrackAgent.getInstance().onTouchEvent(this, ev);
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void onBackPressed() {
    FragmentManager fragmentManager = getSupportFragmentManager();

    // Finish Animation Clear
    getWindow().getDecorView().clearAnimation();
    // The top page entry is consulted only while fragments are on the back stack; it returns true
    // to let default handling pop or finish, false to consume the press. With no entry, default
    // handling runs.
    if (activityStack != null && fragmentManager.getBackStackEntryCount() > 0) {
      PageEntry page = currentPage();
      if (page != null) {
        if (page.handleBackPressed()) {
          super.onBackPressed();
        }
      } else {
        super.onBackPressed();
      }
    } else {
      super.onBackPressed();
    }

    // Runs after back handling, so the tracker is told which fragment is now on top.
    Fragment fragment = FragmentFinder.getInstance().findTopFragment(fragmentManager.getFragments());
    TrackAgent.getInstance().onFragmentBack(fragment);
  }

  public void pushPage(PageEntry page) {
    if (activityStack == null) {
      synchronized (this) {
        activityStack = new Stack<PageEntry>();
      }
    }

    activityStack.push(page);
  }

  public void removePage(PageEntry page) {
    if (activityStack == null) {
      synchronized (this) {
        activityStack = new Stack<PageEntry>();
      }
    }

    // Removing an entry not on the stack does nothing; Stack.remove drops the first entry equal to
    // it.
    if (activityStack != null && activityStack.contains(page)) {
      activityStack.remove(page);
    }
  }

  /**
   * Returns the most recently pushed entry without removing it, or null when the stack is absent
   * or empty.
   */
  private PageEntry currentPage() {
    if (activityStack != null && !activityStack.isEmpty()) {

      PageEntry page = activityStack.peek();
      return page;
    }

    return null;
  }

  /**
   * 分享处理
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A handler exists only for request codes that belong to a share login; it receives the result
    // so that login can complete.
    com.umeng.socialize.sso.UMSsoHandler shareHandler = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share").getConfig().getSsoHandler(requestCode);
    if (shareHandler != null) {
      shareHandler.authorizeCallBack(requestCode, resultCode, data);
    }
  }
}
