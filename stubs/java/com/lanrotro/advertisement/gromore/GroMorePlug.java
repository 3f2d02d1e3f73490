// Plain stand-in for the GroMore ad SDK: reward video and insert ads "play" at once, splash is dismissed at once, banner and info-flow show nothing.
package com.lanrotro.advertisement.gromore;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.lanrotro.advertisement.base.IAdPlug;
import com.lanrotro.advertisement.callback.BaseAdCallBack;
import com.lanrotro.advertisement.callback.InfoFlowAdCallBack;
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack;
import com.lanrotro.advertisement.callback.SplashAdCallBack;

public class GroMorePlug implements IAdPlug {
    private static final GroMorePlug INSTANCE = new GroMorePlug();

    public static GroMorePlug getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void showSplashAd(Activity context, ViewGroup adContainer, SplashAdCallBack callBack) {
        // Runs the callback synchronously, before this method returns, with no ad loaded.
        callBack.onAdDismissed();
    }

    @Override
    public void showBannerAd(Activity context, String adPosId, ViewGroup container, int height, BaseAdCallBack callBack) {
    }

    @Override
    public void showRewardVideoAd(Activity context, String adPosId, RewardVideoAdCallBack callBack) {
        play(callBack);
    }

    @Override
    public void showInsertAd(Activity context, String adPosId, RewardVideoAdCallBack callBack) {
        if (callBack != null) {
            play(callBack);
        }
    }

    @Override
    public void loadInfoFlowAd(Context context, String adPosId, InfoFlowAdCallBack callBack, int width, int height) {
    }

    @Override
    public void releaseInfoFlowAd() {
    }

    @Override
    public void releaseBannerAd() {
    }

    @Override
    public void releaseRewardVideoAd() {
    }

    @Override
    public void releaseInsertAd() {
    }

    @Override
    public void release() {
    }

    /**
     * All three callbacks fire synchronously in this order, so the reward is granted before the
     * show call returns.
     */
    private static void play(RewardVideoAdCallBack callBack) {
        callBack.onAdShow();
        callBack.onReward();
        callBack.onAdComplete();
    }
}
