/*
 * Setters that a pull-to-refresh loading layout exposes for its pull, release, refreshing and
 * last-updated labels, its loading drawable and its label typeface.
 */
package com.framework.widget.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {
    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setLoadingDrawable(Drawable drawable);

    void setLastUpdatedLabel(CharSequence lastUpdatedLabel);

    void setTextTypeface(Typeface tf);
}
