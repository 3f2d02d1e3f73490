/*
 * Each startWithList call rebuilds the ViewFlipper's children as single-line TextViews, one per
 * string. Clicks on them are passed to the listener together with the line's index. Lines flip
 * every 3 s, using the two animations set once in the constructor.
 */
package com.pritania.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One-line vertical marquee: shows the lines one after another, each sliding up into place.
 */
public class MyMarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private OnItemClickListener onItemClickListener;

    public MyMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // RELATIVE_TO_PARENT values are multiples of the parent's height: the new line comes in
        // from one height below, and the old line leaves to one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(500);
        return animation;
    }

    public void startWithList(List<String> list) {
        // Stopping and clearing first lets a new list replace the old one without any stale lines
        // left.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(list.get(i));
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // Each item gets its own copy of i for the lambda, which reports that line's index in
            // the list.
            int position = i;
            textView.setOnClickListener(v -> {
                // The listener is read at click time, so it may be set before or after the list.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, textView);
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single line stays still and an empty list shows nothing; only two or more lines flip.
        if (list.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
