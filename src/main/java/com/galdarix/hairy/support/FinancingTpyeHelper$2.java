/*
 * Jackson type token that getTypeCache passes to JsonUtil.fromJson. It turns the cached
 * categoryListV2 JSON back into a FinanceProductTypeModel2; the stored helper is not used.
 */
package com.galdarix.hairy.support;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.FinanceProductTypeModel2;

import org.codehaus.jackson.type.TypeReference;

class FinancingTpyeHelper$2 extends TypeReference<FinanceProductTypeModel2>{
    FinancingTpyeHelper this$0;

    static {
        fixHelper.fixfunc(new int[]{4176, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FinancingTpyeHelper$2(FinancingTpyeHelper outer){
        this.this$0 = outer;
    }
}
