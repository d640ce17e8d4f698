/*
 * Serializable gift body holding a display flag and a gift string, both left at Java defaults
 * (false and null) until something assigns them.
 */
package com.galdarix.hairy.model.gift;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

/**
 * @ClassName GiftBodyModel
 * @Description 礼品领取 
 */
public class GiftBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;

  public boolean display;
  public String gift;
  
  
static {
fixHelper.fixfunc(new int[]{3611, 1});
if (Build.VERSION.SDK_INT <= 0) {
Exists0.class.toString();
}
}

public GiftBodyModel() {
}
  
}
