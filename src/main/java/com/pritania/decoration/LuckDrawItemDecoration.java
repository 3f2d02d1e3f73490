/*
 * Supplies a per-item divider for a RecyclerView through the RvDivider builder. The drawing itself
 * is left entirely to the base decoration.
 */
package com.pritania.decoration;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.widget.recycleview.decoration.RvDivider;
import com.pritania.widget.recycleview.decoration.RvDividerBuilder;
import com.pritania.widget.recycleview.decoration.RvDividerItemDecoration;

public class LuckDrawItemDecoration extends RvDividerItemDecoration {

    /**
     * Kept so that getDivider can resolve the divider color.
     */
    Context context;
    public LuckDrawItemDecoration(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public RvDivider getDivider(int itemPosition) {
        RvDividerBuilder builder = new RvDividerBuilder();

        // Even positions get a right-side line in the light gray color, with 10 and two zeros as
        // the remaining arguments. Odd positions get a divider with no line set. For example,
        // positions 0 and 2 get the line and 1 and 3 do not.
        if(itemPosition%2 == 0) {
            builder.setRightSideLine(true, ContextCompat.getColor(context, R.color.gray_f7f4f8),10,0,0);
        }

        return builder.create();
    }
}
