/*
 * Response model carrying two separate MyRecommendResponseBody references, body and response,
 * beside the inherited BaseResponseModel fields. The constructor sets neither, so both stay null
 * until assigned, and nothing here keeps them in step.
 */
package com.galdarix.hairy.model.recommend;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;

/**
 * @ClassName MyRecommendResponseModel
 * @Description 我的推荐详情Model
 */
public class MyRecommendResponseModel extends BaseResponseModel implements Serializable {
  public MyRecommendResponseBody body;
  /**
   * The reply as the my-recommend screen reads it.
   */
  public MyRecommendResponseBody response;

  
  
  
static {
fixHelper.fixfunc(new int[]{4680, 1});
if (Build.VERSION.SDK_INT <= 0) {
Exists0.class.toString();
}
}

public MyRecommendResponseModel() {
}
  
}
