/*
 * A CheckBox that remembers its button drawable and, when DensityUtil reports SDK 16 or lower,
 * adds that drawable's intrinsic width to the left compound padding.
 */
package com.galdarix.hairy.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.galdarix.hairy.util.DensityUtil;

/**
 * 在 API 16 及以下版本中，将按钮图标的宽度计入左侧内边距
 */
public class CustomCheckBox extends CheckBox
{

    /**
     * Stored by setButtonDrawable so getCompoundPaddingLeft can read its width; null until a
     * drawable is set.
     */
    private Drawable buttonDrawable;

    public CustomCheckBox(Context context)
    {
        super(context);
    }

    public CustomCheckBox(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void setButtonDrawable(Drawable d)
    {
        buttonDrawable = d;
        super.setButtonDrawable(d);
    }

    @Override
    public int getCompoundPaddingLeft()
    {
        // For example, a 32 px wide button on SDK 16 adds 32 to the base padding; on SDK 17 and
        // above, or with no drawable, it adds 0.
        final int extraLeftPadding = DensityUtil.getSdkVersion() > 16 ? 0
                : (buttonDrawable == null ? 0 : buttonDrawable.getIntrinsicWidth());
        return super.getCompoundPaddingLeft() + extraLeftPadding;
    }
}
