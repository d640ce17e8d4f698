/*
 * Static builders for request header values: a device and app descriptor, a fixed interface
 * version, and an auth value.
 */
package com.galdarix.hairy.net;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.util.DeviceHelper;

/**
 * @ClassName HRHttpHeader
 */
public class HRHttpHeader {
  /** 程序标识 */
  public static String X_KJT_Agent() {
    // Builds ten semicolon-separated parts: IMEI, IMSI, OS release, device, operator, model,
    // channel, app version, network type and a fixed "-". The release is prefixed with "Android"
    // and no separator, so release 4.4 gives "Android4.4".
    return DeviceHelper.getIMEI() + ";" + DeviceHelper.getIMSI() + ";Android" + Build.VERSION.RELEASE + ";"
        + Build.DEVICE + ";" + DeviceHelper.getNetworkOperator() + ";" + Build.MODEL + ";"
        + DeviceHelper.getAppChannelName() + ";" + DeviceHelper.getAppVersion() + ";"
        + DeviceHelper.getNetworkType() + ";-";
  }
  
  /** 接口版本号 */
  public static String X_API_VER() {
    return "2.0";
  }
  
  public static String X_KJT_Auth() {
    // Returns an empty string, so any header built from this carries no credential.
    return "";
  }
  
  
static {
fixHelper.fixfunc(new int[]{1757, 1});
if (Build.VERSION.SDK_INT <= 0) {
Exists0.class.toString();
}
}

public HRHttpHeader() {
}

}
