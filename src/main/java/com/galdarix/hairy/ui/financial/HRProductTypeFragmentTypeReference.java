/*
 * Jackson TypeReference that captures FinanceProductTypeModel as its type argument; because it is
 * a subclass, Jackson can read the full generic type at runtime. It also keeps the bin listener it
 * is given.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.FinanceProductTypeModel;

import org.codehaus.jackson.type.TypeReference;

class HRProductTypeFragmentTypeReference extends TypeReference<FinanceProductTypeModel> {

    HRProductTypeFragmentBinListener binListener;
    static {
        fixHelper.fixfunc(new int[]{2813, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    HRProductTypeFragmentTypeReference(HRProductTypeFragmentBinListener binListener){
        super();
        this.binListener = binListener;
    }

}
