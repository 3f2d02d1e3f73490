package com.pritania.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ImageView clipped to round corners of 6dp.
 */
public class ImageViewCorner6s extends ImageViewCorner3s {

    public ImageViewCorner6s(Context context, AttributeSet attrs) {
        super(context, attrs, 6, false);
    }
}
