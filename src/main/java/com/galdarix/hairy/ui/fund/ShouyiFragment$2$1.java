/*
 * Subclasses Jackson's TypeReference so that GetFundBillResponseModel stays in the generic
 * superclass signature and can be read at runtime. XiaoFragment$2.onGetFinish's counterpart here,
 * ShouyiFragment$2.onGetFinish, makes one for each response and passes it to JsonUtil.fromJson.
 */
package com.galdarix.hairy.ui.fund;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.GetFundBillResponseModel;

import org.codehaus.jackson.type.TypeReference;

class ShouyiFragment$2$1 extends TypeReference<GetFundBillResponseModel>
{
    ShouyiFragment$2 this$1;

    static
    {
        // 注册本类native方法的实现
        fixHelper.fixfunc(new int[]{4543, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    ShouyiFragment$2$1(ShouyiFragment$2 listener) {
        this.this$1 = listener;
    }
}
