// Stand-in for UMeng share (com.umeng.socialize.media.UMImage): an image to share, from a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
