/*
 * Click handler holding the MyFragment from its constructor; onClick takes no action for any view.
 */
package com.galdarix.hairy.ui.home;

import android.view.View;

class MyFragmentClickListener implements View.OnClickListener {
   MyFragment myFragment;

    @Override
    public void onClick(View v) {

    }

    MyFragmentClickListener(MyFragment myFragment) {
        this.myFragment = myFragment;
    }
}
