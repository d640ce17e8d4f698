/*
 * Factory that supplies a ViewHolderBase for a given list position.
 */
package com.framework.widget.list;

public interface ViewHolderCreator<ItemDataType> {
    /**
     * 每个ViewHolder对应一个ItemView
     */
    ViewHolderBase<ItemDataType> createViewHolder(int position);
}
