/*
 * Gives every item the same offsets on all four sides, converted from dp with the view's density
 * and truncated to whole pixels.
 */
package com.pritania.widget.recycleview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fixed space around every item, in dp.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int left, top, right, bottom;

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        // The offsets of neighbouring items add up: bottom 4 and top 4 leave 8dp between two
        // stacked items. 5dp at density 2.75 becomes (int) 13.75 = 13 px.
        outRect.set((int) (left * density), (int) (top * density), (int) (right * density), (int) (bottom * density));
    }
}
