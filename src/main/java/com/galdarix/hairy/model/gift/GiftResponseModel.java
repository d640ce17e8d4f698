/*
 * Pairs the BaseResponseModel fields with a GiftBodyModel body; the empty constructor leaves body
 * null, so readers must check it before use until it has been assigned.
 */
package com.galdarix.hairy.model.gift;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;

/**
 * @ClassName GiftResponseModel
 * @Description 礼品领取
 */
public class GiftResponseModel extends BaseResponseModel implements Serializable {
  private static final long serialVersionUID = 1L;

  public GiftBodyModel body;
  
  
static {
fixHelper.fixfunc(new int[]{4734, 1});
if (Build.VERSION.SDK_INT <= 0) {
Exists0.class.toString();
}
}

public GiftResponseModel() {
}
  
}
