/*
 * Reacts to the outcome of the authorization that ToziButtonListener starts. On success it shows a
 * ReadClickDialogFragment targeted at the fragment that opened it; on failure it does nothing.
 */
package com.galdarix.hairy.ui.financial;

import com.galdarix.hairy.support.GodLogicHolyCrap;

class GodLogicCallback implements GodLogicHolyCrap.IGodLogic{

    ToziButtonListener parent;

    GodLogicCallback(ToziButtonListener parent){
        this.parent = parent;
    }

    @Override
    public void isSuccess(boolean isSuccess) {

        if(isSuccess){
            ReadClickDialogFragment clickDialogFragment = new ReadClickDialogFragment();
            // Its agreement goes back to the opening dialog's onActivityResult.
            clickDialogFragment.setTargetFragment(parent.fragment, 0);
            clickDialogFragment.show(parent.fragment.getActivity()
                    .getSupportFragmentManager(), "ready_click");
        }
    }
}
