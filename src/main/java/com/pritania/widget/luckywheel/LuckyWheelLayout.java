/*
 * Both kinds of spin go through start, which cancels the running animator first, so only one
 * ValueAnimator drives the first child's rotation at a time. Every frame is also passed to
 * rotating. startRotate posts the timeout runnable, and startDrawALottery and onDetachedFromWindow
 * remove it. stopAnimator strips the listeners before it cancels, so a draw that is replaced or
 * timed out never reports rotateEnd.
 */
package com.pritania.widget.luckywheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Lucky wheel: its first child is the wheel image, split into SECTORS equal sectors numbered from 1
 * clockwise from the top. startRotate spins it; startDrawALottery slows it down to stop the given
 * sector under the top and then calls rotateEnd. Without a draw within TIMEOUT_MS the spin stops
 * and rotateTimeout is called.
 */
public class LuckyWheelLayout extends FrameLayout {

    /**
     * Each sector spans 360 / SECTORS = 45 degrees.
     */
    private static final int SECTORS = 8;
    private static final long TIMEOUT_MS = 10000;

    private RotateImageListener rotateListener;
    /**
     * The current animation, or null before the first start; it is kept so that the next start,
     * the timeout or detaching can cancel it.
     */
    private ValueAnimator animator;

    private final Runnable timeout = () -> {
        stopAnimator();
        if (rotateListener != null) {
            rotateListener.rotateTimeout();
        }
    };

    public LuckyWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotateListener(RotateImageListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    public void startRotate() {
        // The endless turn starts from the current angle taken modulo 360, so the wheel does not
        // jump and the values stay small over repeated starts; each revolution takes 600 ms.
        float from = getChildAt(0).getRotation() % 360;
        ValueAnimator spin = ValueAnimator.ofFloat(from, from + 360);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        start(spin, 600, new LinearInterpolator());
        // Removing before posting leaves a single pending timeout, so calling startRotate again
        // restarts the 10 s window.
        removeCallbacks(timeout);
        postDelayed(timeout, TIMEOUT_MS);
    }

    public void startDrawALottery(int position) {
        removeCallbacks(timeout);
        View wheel = getChildAt(0);
        if (rotateListener != null && wheel instanceof ImageView) {
            rotateListener.beforeDrawALottery((ImageView) wheel);
        }
        // This angle brings the middle of the given sector to the top. Position 1 gives 360 - 0.5
        // * 45 = 337.5, which moves the point at 22.5 degrees round to 360; position 8 gives 22.5.
        float target = 360 - (position - 0.5f) * 360f / SECTORS;
        // The draw starts from the current angle modulo 360 and adds four full turns, so the wheel
        // keeps turning the same way before it settles. From 100 with position 1, it runs from 100
        // to 1777.5.
        ValueAnimator draw = ValueAnimator.ofFloat(wheel.getRotation() % 360, 360 * 4 + target);
        draw.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (rotateListener != null) {
                    rotateListener.rotateEnd(position);
                }
            }
        });
        // Four seconds with deceleration, so the wheel slows smoothly into the target angle.
        start(draw, 4000, new DecelerateInterpolator());
    }

    private void start(ValueAnimator next, long duration, TimeInterpolator interpolator) {
        stopAnimator();
        // The wheel is read once here; the update listener copies each animated value into its
        // rotation and passes the animator to rotating.
        View wheel = getChildAt(0);
        animator = next;
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            wheel.setRotation((float) a.getAnimatedValue());
            if (rotateListener != null) {
                rotateListener.rotating(a);
            }
        });
        animator.start();
    }

    private void stopAnimator() {
        if (animator != null) {
            // Listeners are removed first because cancel fires onAnimationEnd, which would
            // otherwise call rotateEnd for a draw that was replaced or timed out.
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both the pending timeout and the animation, so neither touches the wheel or the
        // listener after the view leaves the window.
        removeCallbacks(timeout);
        stopAnimator();
    }
}
