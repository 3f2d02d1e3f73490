/*
 * Subclasses map an adapter position to an RvDivider. getItemOffsets reserves room for the right
 * line's width, and onDraw paints the line into that gap, with dp values turned into pixels by the
 * screen density.
 */
package com.pritania.widget.recycleview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider that getDivider gives for each item position, and makes room for it.
 */
public abstract class RvDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RvDividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Called during layout and for every visible child on each draw, so it must return a non-null
     * divider and should be cheap. The position can be RecyclerView.NO_POSITION for a view that is
     * being removed.
     */
    public abstract RvDivider getDivider(int itemPosition);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RvDivider divider = getDivider(parent.getChildAdapterPosition(view));
        // Only the right side gets room: 1dp at density 2.75 reserves (int) 2.75 = 2 px.
        outRect.set(0, 0, divider.rightLine ? (int) (divider.rightWidthDp * density) : 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RvDivider divider = getDivider(parent.getChildAdapterPosition(child));
            if (!divider.rightLine) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just past the item's right margin, inside the reserved gap.
            float left = child.getRight() + params.rightMargin;
            paint.setColor(divider.rightColor);
            // Vertically the line spans the item and its margins, shortened by the start padding
            // at the top and by the end padding at the bottom.
            c.drawRect(left, child.getTop() - params.topMargin + divider.rightStartPaddingDp * density,
                    left + divider.rightWidthDp * density,
                    child.getBottom() + params.bottomMargin - divider.rightEndPaddingDp * density, paint);
        }
    }
}
