/*
 * Supplies fixed style values. The colors are ARGB ints: the background is black at alpha 0xCC, so
 * it is partly see-through, and the text is opaque white.
 */
package com.lanrotro.toast.style;

/**
 * White text on a dark rounded box.
 */
public class BlackToastStyle {
    public int getBackgroundColor() {
        return 0xCC000000;
    }

    public int getTextColor() {
        return 0xFFFFFFFF;
    }

    public float getTextSize() {
        return 14;
    }

    public int getPadding() {
        return 8;
    }

    public int getCornerRadius() {
        return 6;
    }
}
