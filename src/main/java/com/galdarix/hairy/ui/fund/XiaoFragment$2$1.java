/*
 * A Jackson TypeReference subclass that keeps GetFundBillResponseModel in its generic superclass,
 * so it can be read at runtime. XiaoFragment$2.onGetFinish creates one per response for
 * JsonUtil.fromJson.
 */
package com.galdarix.hairy.ui.fund;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.GetFundBillResponseModel;

import org.codehaus.jackson.type.TypeReference;

class XiaoFragment$2$1 extends TypeReference<GetFundBillResponseModel>
{
    XiaoFragment$2 this$1;

    static
    {
        // 注册本类native方法的实现
        fixHelper.fixfunc(new int[]{1719, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    XiaoFragment$2$1(XiaoFragment$2 listener) {
        this.this$1 = listener;
    }
}
