/*
 * Stand-in for the Umeng share SDK's UMImage (4.x), which is not served: an image to share,
 * given as a URL or a drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {

    private final Context context;
    private final String imageUrl;
    private final int resourceId;

    public UMImage(Context context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.resourceId = 0;
    }

    public UMImage(Context context, int resourceId) {
        this.context = context;
        this.imageUrl = null;
        this.resourceId = resourceId;
    }
}
