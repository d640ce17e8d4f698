/*
 * Runnable that carries out the common router's toPage on the UI thread and picks a destination by
 * module and path. For "main" it only closes the cashier. For cashier/home it rebuilds the launch
 * extras from the first ten maps of the data list and starts another CashierActivity. Any other
 * module gets its ssoToken defaulted and is passed to Utils.toPage.
 */
package com.galdarix.hairy.ui.common;

import android.content.Intent;
import android.os.Bundle;

import com.framework.util.StringUtils;
import com.galdarix.hairy.util.SerializableMap;
import com.galdarix.hairy.util.Utils;

import java.util.ArrayList;
import java.util.Map;

class CashierActivity$3$2
  implements Runnable
{
  final CashierActivity$3 router;
  final String module;
  final SerializableMap data;
  final String path;
  
  CashierActivity$3$2(CashierActivity$3 router, String module, SerializableMap data, String path)
  {
    this.router = router;
    this.module = module;
    this.data = data;
    this.path = path;
  }
  
  public void run()
  {
    // A "common" target closes the cashier but does not return, so it still falls through to the
    // checks below and reaches Utils.toPage.
    if ("common".equals(this.module)) {
      this.router.activity.finish();
    }
    // Every element used below is cast to Map, so the list must hold maps; an index past its end
    // throws IndexOutOfBoundsException, and run catches nothing.
    ArrayList allData = this.data.getData();
    // Here module is the receiver of equals, so a null module throws NullPointerException, unlike
    // the check above.
    if (this.module.equals("main"))
    {
      this.router.activity.finish();
      return;
    }
    // cashier/home reopens the cashier in a new CashierActivity. Entries 0 to 9 must be in this order,
    // with keys spelled as in getLaunchOptions. A missing ssoToken gets "-1" as the fallback.
    if ((this.module.equals("cashier")) && (this.path.equals("home")))
    {
      Bundle bundle = new Bundle();
      Intent intent = new Intent();
      intent.setClass(this.router.activity.mthis, CashierActivity.class);
      intent.putExtra("id", (String)((Map)allData.get(0)).get("voucherNo"));
      intent.putExtra("voucherNo", (String)((Map)allData.get(1)).get("id"));
      intent.putExtra("type", (String)((Map)allData.get(2)).get("type"));
      intent.putExtra("annualizedRate", (String)((Map)allData.get(3)).get("annualRate"));
      intent.putExtra("title", (String)((Map)allData.get(4)).get("title"));
      intent.putExtra("investPeriod", (String)((Map)allData.get(5)).get("investPeriod"));
      intent.putExtra("investAmount", (String)((Map)allData.get(6)).get("investAmout"));
      intent.putExtra("ljcAmount", (String)((Map)allData.get(7)).get("lcjUse"));
      intent.putExtra("tzqUse", (String)((Map)allData.get(8)).get("tzqUse"));
      intent.putExtra("ssoToken", StringUtils.stringFormat((String)((Map)allData.get(9)).get("ssoToken"), "-1"));
      bundle.putString("jspage", "cashier");
      intent.putExtras(bundle);
      // Nothing in this branch finishes the current cashier, so it stays beneath the new one.
      this.router.activity.startActivity(intent);
      return;
    }
    // Other modules open in the React page host; the first map's ssoToken gets the "-1" fallback.
    ((Map)allData.get(0)).put("ssoToken", StringUtils.stringFormat((String)((Map)allData.get(0)).get("ssoToken"), "-1"));
    Utils.toPage(this.router.activity.mthis, this.module, this.data, this.path);
  }
}
