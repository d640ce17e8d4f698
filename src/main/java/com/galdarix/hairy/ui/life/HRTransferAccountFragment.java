/*
 * Hosts two transfer forms in layout_transfer and switches between them with a two-button
 * RadioGroup; the KJT form is shown first. Child fragments are looked up by their tag and created
 * only when no fragment with that tag exists. The host also passes picker results to the right
 * child. Request 10007 sends the accountName extra to the KJT form's setAccount. Request 10006
 * sends the card number and holder to the bank-card form's fillBankCard.
 */
package com.galdarix.hairy.ui.life;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.HRBaseFragment;

public class HRTransferAccountFragment extends HRBaseFragment implements RadioGroup.OnCheckedChangeListener {

    public static final String TRANSFER_TO_KJT_TAG = "TANRSFER_TO_KJT";
    public static final String TRANSFER_TO_BANK_CARD_TAG = "TANRSFER_TO_BANK_CARD";

    private RadioGroup radioGroup;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hr_fragment_transfer_account, container, false);
    }

    @Override
    public void initViews() {
        this.radioGroup = (RadioGroup) findView(R.id.rg_ransfer_account);
        this.radioGroup.setOnCheckedChangeListener(this);
        // Shows the KJT form by default, whichever radio button is initially checked.
        showTransferFragment(TRANSFER_TO_KJT_TAG);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // IDs other than the two buttons are ignored, so the current form stays in place.
        if (checkedId == R.id.rb_left_btn) {
            showTransferFragment(TRANSFER_TO_KJT_TAG);

        } else if (checkedId == R.id.rb_right_btn) {
            showTransferFragment(TRANSFER_TO_BANK_CARD_TAG);
        }
    }

    private void showTransferFragment(String tag) {
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            // This is a reference comparison, so only the two constants themselves match. An equal
            // string built elsewhere falls through to the return and nothing is shown.
            if (tag == TRANSFER_TO_KJT_TAG) {
                fragment = new HRTransferToKJTFragment();

            } else if (tag == TRANSFER_TO_BANK_CARD_TAG) {
                fragment = new HRTransferToBankCardFragment();
            } else {
                return;
            }
        }

        // replace swaps out whatever fragment is in layout_transfer, and the tag lets the lookups
        // above and in onActivityResult find it.
        fm.beginTransaction().replace(R.id.layout_transfer, fragment, tag).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker often returns no Intent; stopping here avoids reading extras from
        // null.
        if (data == null) {
            return;
        }
        if (requestCode == 10007 && resultCode == Activity.RESULT_OK) {
            String selectedBankCardNumber = data.getStringExtra("accountName");
            Fragment fragment = getChildFragmentManager().findFragmentByTag(TRANSFER_TO_KJT_TAG);
            // If that form is not currently attached under its tag, the picked value is dropped.
            if (fragment != null) {
                HRTransferToKJTFragment tKJT = (HRTransferToKJTFragment) fragment;
                tKJT.setAccount(selectedBankCardNumber);
            }
        } else if (requestCode == 10006 && resultCode == Activity.RESULT_OK) {
            // These keys match the extras set by HRHistoryBankCardListSelectFragment.
            String selectedBankCardNumber = data.getStringExtra("selected_bank_card_number");
            String selectedBankCardHoster = data.getStringExtra("selected_bank_card_hoster");
            Fragment fragment = getChildFragmentManager().findFragmentByTag(TRANSFER_TO_BANK_CARD_TAG);
            if (fragment != null) {
                HRTransferToBankCardFragment tBC = (HRTransferToBankCardFragment) fragment;
                tBC.fillBankCard(selectedBankCardNumber, selectedBankCardHoster);
            }
        }
    }
}
