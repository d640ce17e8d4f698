/*
 * Callback receiving the tapped row view, its row index and its column index.
 */
package com.framework.widget.dropdownmenu;

import android.view.View;

public interface OnMenuSelectedListener {
    void onSelected(View view, int position, int MenuIndex);
}
