/*
 * Each item is a rounded, semi-transparent pill holding a circle-cropped Glide image and one line
 * of white text. It is added to the FrameLayout and moved across the full width in 6 s by an
 * ObjectAnimator. The next runnable is the only scheduler: it shows one line, advances index and
 * posts itself again, so stopping, an empty list or detaching ends the chain. After setStop(false)
 * the chain starts again only through startBarrageView.
 */
package com.pritania.widget.barrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Barrage: the lines fly from right to left, one every 1.5 s, in turn over the rows that fit, looping over the list.
 */
public class BarrageView extends FrameLayout {

    /**
     * The list is held as given, not copied. index modulo its size picks the line, so the list
     * loops: with 3 lines, index 4 shows the line at 1.
     */
    private List<Barrage> sentenceList = new ArrayList<>();
    /**
     * Starts as true, so nothing runs until startBarrageView is called.
     */
    private boolean stop = true;
    private int index;
    private final float density;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (stop || sentenceList.isEmpty()) {
                return;
            }
            show(sentenceList.get(index % sentenceList.size()), index);
            index++;
            postDelayed(this, 1500);
        }
    };

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
        if (stop) {
            removeCallbacks(next);
        }
    }

    /**
     * Starts again from the first line, but does not schedule anything by itself.
     */
    public void setSentenceList(ArrayList<Barrage> sentenceList) {
        this.sentenceList = sentenceList;
        index = 0;
    }

    public void startBarrageView() {
        stop = false;
        // Clearing first keeps a single chain of next, so repeated calls do not double the rate.
        removeCallbacks(next);
        post(next);
    }

    private void show(Barrage barrage, int i) {
        // Rows are 30dp apart while an item is 26dp high, which leaves 4dp between rows.
        int rowHeight = (int) (30 * density);
        LinearLayout item = new LinearLayout(getContext());
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding((int) (3 * density), 0, (int) (10 * density), 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x66000000);
        background.setCornerRadius(rowHeight / 2f);
        item.setBackground(background);
        ImageView image = new ImageView(getContext());
        int imageSize = (int) (22 * density);
        item.addView(image, new LinearLayout.LayoutParams(imageSize, imageSize));
        Glide.with(this).load(barrage.imgUrl).circleCrop().into(image);
        TextView text = new TextView(getContext());
        text.setText(barrage.text);
        text.setTextColor(Color.WHITE);
        text.setTextSize(12);
        text.setSingleLine();
        text.setPadding((int) (5 * density), 0, 0, 0);
        item.addView(text);

        int rows = Math.max(1, getHeight() / rowHeight);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (26 * density));
        params.topMargin = (i % rows) * rowHeight;
        addView(item, params);
        // The item is measured by hand because layout has not run yet, and the animation needs the
        // item's width.
        item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // The item moves from the right edge to minus its own width, so it enters and leaves the
        // view completely.
        ObjectAnimator animator = ObjectAnimator.ofFloat(item, View.TRANSLATION_X, getWidth(), -item.getMeasuredWidth());
        animator.setDuration(6000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each item removes itself when its flight ends, so finished items do not pile up
                // as children.
                removeView(item);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }
}
