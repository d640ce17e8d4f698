/*
 * Turns a tap on a card row's swipe menu into a pay-password dialog whose confirmation deletes the
 * card at that row.
 */
package com.galdarix.hairy.ui.mine;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.galdarix.hairy.ui.common.HRDialogFragment;

/**
 * "Delete" swiped out of a card row: the card is deleted once the pay password is typed.
 */
class SwipeMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {

    private final HRBankCardManagerFragment fragment;

    SwipeMenuItemListener(HRBankCardManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        if (fragment.getActivity() == null) {
            return false;
        }
        HRDialogFragment dialog = new HRDialogFragment();
        dialog.putArgument("dialogType", 1);
        dialog.putArgument("payDirectly", true);
        // The arguments are committed before show() so the dialog has them when it is built.
        dialog.commitArguments();
        dialog.show(fragment.getActivity(), "CashierDialogFragment");
        dialog.setConfirmListener(new HRDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm(String password) {
                HRBankCardManagerFragment.deleteCard(fragment, position, password);
            }
        });
        // Returning false lets the swipe menu library close the open menu after the tap.
        return false;
    }
}
