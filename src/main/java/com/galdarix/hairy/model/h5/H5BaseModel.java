package com.galdarix.hairy.model.h5;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Every accessor is declared native, so no Java code in this class reads or writes these private
 * fields. status defaults to 0.
 */
public class H5BaseModel {
  private String service;
  private String business;
  private String action;
  private String callbackTagName;
  private int status;
  private String message;
  
  
static {
fixHelper.fixfunc(new int[]{2507, 2508, 2509, 2510, 2511, 2512, 2513, 2514, 2515, 2516, 2517, 2518, 2519});
if (Build.VERSION.SDK_INT <= 0) {
Exists0.class.toString();
}
}

public H5BaseModel() {
}
  
public native String getService();
  
public native void setService(String service);
  
public native String getBusiness();
  
public native void setBusiness(String business);
  
public native String getAction();
  
public native void setAction(String action);
  
public native String getCallbackTagName() ;
  
public native void setCallbackTagName(String callbackTagName);
  
public native String getMessage() ;

  
public native void setMessage(String message);
  
public native int getStatus() ;
  
public native void setStatus(int status);
}
