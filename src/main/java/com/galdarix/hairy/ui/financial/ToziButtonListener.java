/*
 * Starts the TTJ authorization when the dialog's button is clicked. It registers a
 * GodLogicCallback through initAuth before runGod, so the result can open the next dialog.
 */
package com.galdarix.hairy.ui.financial;

import android.view.View;

import com.galdarix.hairy.support.GodLogicHolyCrap;

class ToziButtonListener implements View.OnClickListener{

    ReadyToziDialogFragment fragment ;

    ToziButtonListener(ReadyToziDialogFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        GodLogicHolyCrap.getInstance().initAuth(GodLogicHolyCrap.GodLogic.TTJ, new GodLogicCallback(this));
        GodLogicHolyCrap.getInstance().runGod(fragment.getActivity());
    }
}
