/*
 * Extends Jackson's TypeReference so the GetFundBillResponseModel type argument can be read at
 * runtime. ZhuanChuFragment$2.onGetFinish builds one per reply and passes it to JsonUtil.fromJson.
 */
package com.galdarix.hairy.ui.fund;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.GetFundBillResponseModel;

import org.codehaus.jackson.type.TypeReference;

class ZhuanChuFragment$2$1 extends TypeReference<GetFundBillResponseModel>
{
    ZhuanChuFragment$2 this$1;

    static
    {
        // 注册本类native方法的实现
        fixHelper.fixfunc(new int[]{4222, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    ZhuanChuFragment$2$1(ZhuanChuFragment$2 listener) {
        this.this$1 = listener;
    }
}
