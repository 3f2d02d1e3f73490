package com.pritania.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ImageView whose top corners are rounded by 6dp.
 */
public class ImageViewTopCorner6s extends ImageViewCorner3s {

    public ImageViewTopCorner6s(Context context, AttributeSet attrs) {
        super(context, attrs, 6, true);
    }
}
