package com.galdarix.hairy.model.h5;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * The envelope of a message between a web page and the app: which service, business and action it
 * is for, the page callback to answer, and a status with its message. status defaults to 0.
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
  
public String getService() {
  return service;
}
  
public void setService(String service) {
  this.service = service;
}
  
public String getBusiness() {
  return business;
}
  
public void setBusiness(String business) {
  this.business = business;
}
  
public String getAction() {
  return action;
}
  
public void setAction(String action) {
  this.action = action;
}
  
public String getCallbackTagName() {
  return callbackTagName;
}
  
public void setCallbackTagName(String callbackTagName) {
  this.callbackTagName = callbackTagName;
}
  
public String getMessage() {
  return message;
}

  
public void setMessage(String message) {
  this.message = message;
}
  
public int getStatus() {
  return status;
}
  
public void setStatus(int status) {
  this.status = status;
}
}
