/*
 * Wraps a RecommendResponseBodyModel as body beside the BaseResponseModel fields; the constructor
 * does not create body, so it is null until set.
 */
package com.galdarix.hairy.model.recommend;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;

public class RecommendResponseModel extends BaseResponseModel implements Serializable{
  public RecommendResponseBodyModel body;

  
  
static {
fixHelper.fixfunc(new int[]{3036, 1});
if (Build.VERSION.SDK_INT <= 0) {
Exists0.class.toString();
}
}

public RecommendResponseModel() {
}
  
}
