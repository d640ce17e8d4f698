/*
 * Reply for the risk test, holding the questions as a list of RiskTestBodyModel in body beside the
 * BaseResponseModel fields. The constructor leaves body null, whereas each question starts with an
 * empty answer list.
 */
package com.galdarix.hairy.model.risktest;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName RiskTestResponseModel
 * @Description 风险测评响应Model
 */
public class RiskTestResponseModel extends BaseResponseModel implements Serializable{
  private static final long serialVersionUID = 1L;
  public List<RiskTestBodyModel> body;
  
  
static {
fixHelper.fixfunc(new int[]{3142, 1});
if (Build.VERSION.SDK_INT <= 0) {
Exists0.class.toString();
}
}

public RiskTestResponseModel() {
}
  
}
