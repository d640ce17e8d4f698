/*
 * Login callback that settles the JS promise stored by the common router's toLogin once
 * HRLoginStateWrapper reports a pass. It builds a status/message/data map, adds the saved user
 * profile when one exists, and resolves the promise with that map as JSON.
 */
package com.galdarix.hairy.ui.common;

import com.alibaba.fastjson.JSONObject;
import com.framework.util.Preferences;
import com.framework.util.Util;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.util.HRPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

class CashierActivity$3$4$1
  implements HRLoginStateWrapper.PassCallback
{
  final CashierActivity$3$4 task;
  
  CashierActivity$3$4$1(CashierActivity$3$4 task)
  {
    this.task = task;
  }
  
  public void onPass(int flag)
  {
    String msg = "";
    Map<String, Object> data = new HashMap<String, Object>();
    // Status is 0 in both cases. Only message (a fixed text or empty) and data.userInfo show
    // whether a user is logged in.
    if (HRPreferencesHelper.getInstance().contains(Preferences.LOGIN_USER)) {
      msg = "已登录";
      data.put("userInfo", JSONObject.parse(HRPreferencesHelper.getInstance().getString(Preferences.LOGIN_USER, "")));
    }
    Map<String, Object> result = new HashMap<String, Object>();
    result.put("status", 0);
    result.put("message", msg);
    result.put("data", data);
    try {
      // promise1 holds whichever promise toLogin stored last. If ObjectToJson or resolve throws,
      // the exception is only printed and the promise is left unsettled.
      this.task.router.activity.promise1.resolve(Util.ObjectToJson(result));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
