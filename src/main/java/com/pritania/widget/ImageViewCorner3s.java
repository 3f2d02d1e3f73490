/*
 * The clip path is rebuilt on every size change and applied around the normal image drawing, so
 * the image is cut to the rounded shape at any size.
 */
package com.pritania.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to round corners of 3dp; subclasses pick another radius or round the top only.
 */
public class ImageViewCorner3s extends AppCompatImageView {

    private final Path path = new Path();
    /**
     * Radius in pixels: 3dp at density 3 gives 9px.
     */
    private final float radius;
    private final boolean topOnly;

    public ImageViewCorner3s(Context context, AttributeSet attrs) {
        this(context, attrs, 3, false);
    }

    /**
     * Used by the subclasses to set the radius in dp and to choose whether the bottom corners stay
     * square.
     */
    ImageViewCorner3s(Context context, AttributeSet attrs, int radiusDp, boolean topOnly) {
        super(context, attrs);
        this.radius = radiusDp * context.getResources().getDisplayMetrics().density;
        this.topOnly = topOnly;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float b = topOnly ? 0 : radius;
        path.reset();
        // The radii are x,y pairs for top-left, top-right, bottom-right and bottom-left; topOnly
        // sets the last two pairs to 0.
        path.addRoundRect(new RectF(0, 0, w, h), new float[]{radius, radius, radius, radius, b, b, b, b}, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restoreToCount stop the clip from affecting anything drawn after the image.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
