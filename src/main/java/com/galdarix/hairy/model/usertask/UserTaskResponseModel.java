/*
 * Task-center reply: the BaseResponseModel fields plus body, a list of UserTasksModel entries. The
 * constructor does not create body, so it is null until assigned; serialVersionUID is fixed at 1.
 */
package com.galdarix.hairy.model.usertask;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName UserTaskResponseModel
 * @Description 任务中心
 */
public class UserTaskResponseModel extends BaseResponseModel implements Serializable {
  private static final long serialVersionUID = 1L;
  
  public List<UserTasksModel> body;
  
  
static {
fixHelper.fixfunc(new int[]{4542, 1});
if (Build.VERSION.SDK_INT <= 0) {
Exists0.class.toString();
}
}

public UserTaskResponseModel() {
}
  
}
