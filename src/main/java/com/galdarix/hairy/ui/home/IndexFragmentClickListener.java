package com.galdarix.hairy.ui.home;

import android.view.View;

/**
 * Click handler holding the IndexFragment from its constructor; onClick takes no action for any
 * view.
 */
class IndexFragmentClickListener implements View.OnClickListener {
          IndexFragment indexFragment;

    @Override
    public void onClick(View v) {

    }

    IndexFragmentClickListener(IndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }
}
