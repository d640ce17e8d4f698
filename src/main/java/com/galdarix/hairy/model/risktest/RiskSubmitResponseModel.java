/*
 * Adds no fields to BaseResponseModel and only gives the risk-test submit reply its own
 * serializable type, with serialVersionUID fixed at 1.
 */
package com.galdarix.hairy.model.risktest;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;

public class RiskSubmitResponseModel extends BaseResponseModel implements Serializable{
  private static final long serialVersionUID = 1L;

  
  
static {
fixHelper.fixfunc(new int[]{2788, 1});
if (Build.VERSION.SDK_INT <= 0) {
Exists0.class.toString();
}
}

public RiskSubmitResponseModel() {
}
    
}
