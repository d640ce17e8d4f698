/*
 * Jackson type token for FinanceProductTypeModel2. FinancingTpyeHelper$1.onGetFinish uses it to
 * parse a categoryListV2 reply. this$1 only keeps its creator.
 */
package com.galdarix.hairy.support;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.FinanceProductTypeModel2;

import org.codehaus.jackson.type.TypeReference;

class FinancingTpyeHelper$1$1 extends TypeReference<FinanceProductTypeModel2>{
    FinancingTpyeHelper$1 this$1;

    static {
        fixHelper.fixfunc(new int[]{3266, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FinancingTpyeHelper$1$1(FinancingTpyeHelper$1 outer){
        this.this$1 = outer;
    }
}
