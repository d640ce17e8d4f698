/*
 * Response model for redemption details, holding the inherited BaseResponseModel fields plus a
 * body that the constructor fills with a fresh RedeemInfoBodyModel, so body is never null on a new
 * object.
 */
package com.galdarix.hairy.model.fund;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;

/**
 * 赎回信息
 */
public class RedeemInfoResponseModel extends BaseResponseModel implements Serializable{
	  private static final long serialVersionUID = 1L;
	  public RedeemInfoBodyModel body;

	
static {
fixHelper.fixfunc(new int[]{3323, 1});
if (Build.VERSION.SDK_INT <= 0) {
Exists0.class.toString();
}
}

  public RedeemInfoResponseModel() {
    body = new RedeemInfoBodyModel();
  }
}
