package com.pritania.widget.recycleview.decoration;

import androidx.annotation.ColorInt;

public class RvDividerBuilder {

    private final RvDivider divider = new RvDivider();

    /**
     * Line on the item's right side; the paddings shorten it from the top and the bottom.
     */
    public RvDividerBuilder setRightSideLine(boolean show, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        divider.rightLine = show;
        divider.rightColor = color;
        divider.rightWidthDp = widthDp;
        divider.rightStartPaddingDp = startPaddingDp;
        divider.rightEndPaddingDp = endPaddingDp;
        return this;
    }

    public RvDivider create() {
        return divider;
    }
}
