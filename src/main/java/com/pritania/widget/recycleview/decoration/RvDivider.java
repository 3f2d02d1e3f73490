package com.pritania.widget.recycleview.decoration;

/**
 * The lines drawn beside one item; sizes in dp.
 */
public class RvDivider {

    boolean rightLine;
    int rightColor;
    float rightWidthDp;
    float rightStartPaddingDp;
    float rightEndPaddingDp;
}
