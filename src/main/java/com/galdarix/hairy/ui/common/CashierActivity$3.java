/*
 * Implements the common router interface for one CashierActivity. Each call from JS is wrapped in
 * a Runnable and posted with runOnUiThread. toLogin first stores its promise on the activity so
 * that the later login callback can resolve it.
 */
package com.galdarix.hairy.ui.common;

import com.facebook.react.bridge.Promise;
import com.galdarix.hairy.react.NativeCommonRouter;
import com.galdarix.hairy.util.SerializableMap;

class CashierActivity$3
  implements NativeCommonRouter.INativeCommonRouter
{
  final CashierActivity activity;
  
  CashierActivity$3(CashierActivity activity)
  {
    this.activity = activity;
  }
  
  public void toBack()
  {
    this.activity.mthis.runOnUiThread(new CashierActivity$3$1(this));
  }
  
  public void toPage(String module, SerializableMap data, String path)
  {
    this.activity.mthis.runOnUiThread(new CashierActivity$3$2(this, module, data, path));
  }
  
  public void toAgreement(String type)
  {
    this.activity.mthis.runOnUiThread(new CashierActivity$3$3(this, type));
  }
  
  public void toLogin(Promise promise)
  {
    // The promise is stored before the post so it is in place when the callback reads it. A second
    // toLogin before the first settles replaces it.
    this.activity.promise1 = promise;
    this.activity.mthis.runOnUiThread(new CashierActivity$3$4(this));
  }
}
