/*
 * Builds view animations, mostly endless pulses and wobbles. Most methods return an Animation that
 * the caller starts itself. Each infinitely repeating one uses CycleInterpolator(3), which maps
 * progress t to sin(6πt): every run swings three times to both sides of the start value. chuTou
 * differs: it starts a rotation on the given view itself and calls back when it ends.
 */
package com.pritania.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.pritania.plugs.CallBack;

public class AnimationUtil {

    public static Animation shakeClockIn(){

        // Only Y scales, by 1.0 + 0.1·sin(6πt), so the height moves between 0.9 and 1.1 three
        // times per 3.1 s around the bottom-right corner.
        Animation shakeAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        shakeAnimation.setInterpolator(new CycleInterpolator(3.0f));
        shakeAnimation.setDuration(3100);
        shakeAnimation.setRepeatCount(Animation.INFINITE);
        return shakeAnimation;
    }

    public static Animation shakeAnimation(){

        // The angle is 3·sin(6πt), tilting about the centre between +3 and -3 degrees three times
        // a second.
        Animation shakeAnimation = new RotateAnimation(0, 3,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shakeAnimation.setInterpolator(new CycleInterpolator(3.0f));
        shakeAnimation.setRepeatCount(Animation.INFINITE);
        shakeAnimation.setDuration(1000);
        return shakeAnimation;
    }

    public static Animation shakeBall(){
        // The offset is -5 + 10·sin(6πt) pixels, so the view moves vertically between -15 and +5
        // px, three swings per 8 s.
        Animation shakeAnimation = new TranslateAnimation( 0 ,  0,  -5 ,  5);

        shakeAnimation.setInterpolator(new CycleInterpolator(3.0f));
        shakeAnimation.setRepeatCount(Animation.INFINITE);
        shakeAnimation.setDuration(8000);
        return shakeAnimation;
    }

    /**
     * Same Y pulse as shakeClockIn, with the pivot at the bottom centre.
     */
    public static Animation scaleBox(){
        Animation shakeAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        shakeAnimation.setInterpolator(new CycleInterpolator(3.0f));
        shakeAnimation.setDuration(3100);
        shakeAnimation.setRepeatCount(Animation.INFINITE);
        return shakeAnimation;
    }

    /**
     * A one-shot slide by x and y pixels over one second. Fill-after is not set, so the view snaps
     * back at the end.
     */
    public static Animation translate(float x,float y){
        Animation animation = new TranslateAnimation(0,x,0,y);
        animation.setDuration(1000);
        return animation;


    }

    /**
     * Both axes scale about the centre between 0.9 and 1.1, three swings per 3 s.
     */
    public static Animation scaleOneLine(){
        Animation shakeAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shakeAnimation.setInterpolator(new CycleInterpolator(3.0f));
        shakeAnimation.setDuration(3000);
        shakeAnimation.setRepeatCount(Animation.INFINITE);
        shakeAnimation.setFillAfter(true);
        return shakeAnimation;
    }

    /**
     * Same pulse as scaleOneLine, pivoted at the bottom centre and slowed to three swings per 8 s.
     */
    public static Animation scalePkBanner(){
        Animation shakeAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        shakeAnimation.setInterpolator(new CycleInterpolator(3.0f));
        shakeAnimation.setDuration(8000);
        shakeAnimation.setRepeatCount(Animation.INFINITE);
        return shakeAnimation;
    }


    /**
     * Rotates the view about its bottom-right corner from 0 to -70 degrees, which is
     * counter-clockwise, in 450 ms. With four repeats it plays five times, about 2260 ms including
     * the 10 ms offset. callBack then receives 0 once, and the view ends in its original pose.
     */
    public static void chuTou(final View view, final CallBack callBack){
        RotateAnimation shakeAnimation = new RotateAnimation(0, -70, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        shakeAnimation.setInterpolator(new LinearInterpolator());
        shakeAnimation.setDuration(450);
        shakeAnimation.setRepeatCount(4);
        shakeAnimation.setFillAfter(false);
        shakeAnimation.setStartOffset(10);
        view.startAnimation(shakeAnimation);

        // Attaching the listener after startAnimation still works, because the view only runs the
        // animation on a later draw pass.
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // callBack may be null; the end of the animation is then ignored.
                if(callBack != null){
                    callBack.call(0);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The factor is 0.9 + 0.1·sin(6πt), so both axes swing between 0.8 and 1.0 about the centre,
     * three times per 3.1 s.
     */
    public static Animation scaleCentre(){
        Animation shakeAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shakeAnimation.setInterpolator(new CycleInterpolator(3.0f));
        shakeAnimation.setDuration(3100);
        shakeAnimation.setRepeatCount(Animation.INFINITE);
        return shakeAnimation;
    }
}
