/*
 * Receives the ID-card scan result, which toshiming starts, as a JSON string. A ret_code of
 * "000000" sends the card fields and both image URLs to saveIdcardScanInfo with a system loading
 * indicator, using NewReaclNameCheckActivity$3$1 as the listener. Any other code shows a retry
 * tip, and malformed JSON is only printed.
 */
package com.galdarix.hairy.ui.common.useInfo;

import android.widget.Toast;

import com.framework.util.Util;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.support.YoubeiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class NewReaclNameCheckActivity$3
  implements YoubeiUtils.ScanResult
{
  final NewReaclNameCheckActivity this$0;

  NewReaclNameCheckActivity$3(NewReaclNameCheckActivity activity)
  {
    this.this$0 = activity;
  }

  @Override
  public void onResult(String result, long time)
  {
    try
    {
      JSONObject json = new JSONObject(result);
      // optString returns an empty string for a missing key, so an absent ret_code takes the retry
      // branch instead of throwing.
      String retCode = json.optString("ret_code");
      if ("000000".equals(retCode))
      {
        String name = json.optString("id_name");
        String gender = json.optString("flag_sex");
        json.optString("state_id");
        String number = json.optString("id_no");
        String validDate = json.optString("start_card");
        String issuing = json.optString("branch_issued");
        String address = json.optString("addr_card");
        String dateBirthday = json.optString("date_birthday");
        String urlFrontCard = json.optString("url_frontcard");
        String urlBackCard = json.optString("url_backcard");
        HRApi.saveIdcardScanInfo(this.this$0.mthis, number, name, gender, validDate, issuing, urlFrontCard, urlBackCard, dateBirthday, address, HarNet.LoadingType.SYSTEMLOADING, new NewReaclNameCheckActivity$3$1(this));
        return;
      }
      Util.showTip(this.this$0.mthis, "扫描结果有误,请重试", Toast.LENGTH_SHORT);
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
}
