/*
 * Callbacks from LuckyWheelLayout: every rotation frame, the wheel before a draw, the drawn
 * sector, and a timeout.
 */
package com.pritania.widget.luckywheel;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public interface RotateImageListener {

    void rotating(ValueAnimator valueAnimator);

    void beforeDrawALottery(ImageView view);

    void rotateEnd(int position);

    void rotateTimeout();
}
