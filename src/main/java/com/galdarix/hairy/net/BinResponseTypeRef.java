/*
 * Subclasses Jackson's TypeReference so that BaseResponseModel is recorded as its generic type
 * argument, and keeps the GetBinAsyncTask it was built for in task.
 */
package com.galdarix.hairy.net;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.BaseResponseModel;

import org.codehaus.jackson.type.TypeReference;

// TypeReference<BaseResponseModel>
class BinResponseTypeRef extends TypeReference<BaseResponseModel> {
  HarRequestNet.GetBinAsyncTask task;
  
  
static {
fixHelper.fixfunc(new int[]{3942, 1});
if (Build.VERSION.SDK_INT <= 0) {
Exists0.class.toString();
}
}

BinResponseTypeRef(HarRequestNet.GetBinAsyncTask task) {
	this.task = task;
}
}
