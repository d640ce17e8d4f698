/*
 * Base for one list row: createView builds the row view, setItemData records its position, view
 * and extra parameters, and showData fills it for a position.
 */
package com.framework.widget.list;

import android.view.LayoutInflater;
import android.view.View;

public abstract class ViewHolderBase<ItemDataType> {

    protected int mPosition = -1;
    protected int mLastPosition;
    protected View mCurrentView;
    private Object[] mViewHolderParams;

    public void setItemData(int position, View currentItemView, Object... viewHolderParams) {
        mLastPosition = mPosition;
        mPosition = position;
        mCurrentView = currentItemView;
        mViewHolderParams = viewHolderParams;
    }

    /**
     * True only when the last two setItemData calls used the same position. After a single call
     * mLastPosition is -1, so the result is false for any real position.
     */
    public boolean stillHoldLastItemData() {
        return mLastPosition == mPosition;
    }

    public Object[] getViewHolderParams() {
        return mViewHolderParams;
    }

    public abstract View createView(LayoutInflater layoutInflater);

    public abstract void showData(int position, ItemDataType itemData);
}
