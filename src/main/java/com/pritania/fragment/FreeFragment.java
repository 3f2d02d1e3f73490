/*
 * Shows collectable balls that turn into activity points, plus exchanges between activity points
 * and coins. Each ball id has a status stored in BallManager: 0 is unlit and grey, 1 is mature and
 * yellow, 2 is collected and hidden. Ids 1–5 are the video boxes, 6 is sign-in and 7 is share.
 * initAllBallStatus redraws every box from those statuses and switches between the
 * current-activity panel and the collect-all button. Clicks in onViewClicked move balls forward: a
 * rewarded video or a share turns 0 into 1, collecting animates the box away and saves 2, and the
 * refresh button resets collected video balls to 0. BallStatusEvent posts on the EventBus also
 * trigger a redraw, between the registration in initLayout and the unregistration in onDestroy.
 */
package com.pritania.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritania.util.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.BaseFragment;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.activity.MiaoshaActivity;
import com.lanrotro.advertisement.AdManage;
import com.pritania.common.BallManager;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.event.BallStatusEvent;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.util.AnimationUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.MarqueeHelper;
import com.pritania.util.SignHelper;
import com.pritania.widget.MyMarqueeView;
import com.lanrotro.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.lanrotro.advertisement.config.AdConfig;
import com.sw.basiclib.cache.active.SpActive;
import com.pritania.cache.user.SpUser;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeFragment extends BaseFragment {

    @BindView(R.id.iv_refresh_ball)
    ImageView mIvRefreshBall;
    @BindView(R.id.ll_watch_video1)
    LinearLayout mLlWatchVideo1;
    @BindView(R.id.ll_watch_video2)
    LinearLayout mLlWatchVideo2;
    @BindView(R.id.ll_watch_video3)
    LinearLayout mLlWatchVideo3;
    @BindView(R.id.ll_watch_video4)
    LinearLayout mLlWatchVideo4;
    @BindView(R.id.ll_watch_video5)
    LinearLayout mLlWatchVideo5;
    @BindView(R.id.ll_sign_in)
    LinearLayout mLlSignIn;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.marqueeView)
    MyMarqueeView mMarqueeView;
    @BindView(R.id.tv_watch_video1)
    TextView mTvWatchVideo1;
    @BindView(R.id.tv_watch_video2)
    TextView mTvWatchVideo2;
    @BindView(R.id.tv_watch_video3)
    TextView mTvWatchVideo3;
    @BindView(R.id.tv_watch_video4)
    TextView mTvWatchVideo4;
    @BindView(R.id.tv_watch_video5)
    TextView mTvWatchVideo5;
    @BindView(R.id.tv_sign_in)
    TextView mTvSignIn;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_active)
    TextView mTvActive;
    @BindView(R.id.tv_active_cat)
    TextView mTvActiveCat;
    @BindView(R.id.tv_click_receive)
    TextView mTvClickReceive;
    @BindView(R.id.ll_current_active)
    LinearLayout mLlCurrentActive;
    @BindView(R.id.ll_cat)
    LinearLayout mLlCat;

    private List<String> marList = new ArrayList<>();
    private Random random = new Random();

    public static FreeFragment newInstance() {
        return new FreeFragment();
    }

    @Override
    protected int getLayout() {
        // The layout whose view ids the @BindView fields and the @OnClick handler refer to.
        return R.layout.fragment_free;
    }


    @Override
    protected void initLayout() {
        // This registration is paired with the unregister in onDestroy; while both hold, any
        // posted BallStatusEvent redraws the balls through onBallStatusEvent.
        EventBusHelper.register(this);
        MyApplication.setFreeTakeScoreTv(mTvScore);
        MyApplication.updateScore();
        MyApplication.setTvActiveFreeTake(mTvActive);
        MyApplication.setTvActiveCat(mTvActiveCat);
        MyApplication.updateActive();
        // Visibility comes from BallManager first, and refreshAnimation then shakes only the boxes
        // left VISIBLE, so these two calls must stay in this order.
        initAllBallStatus();
        refreshAnimation();
        MarqueeHelper.scoreMarqueeData(getContext(), mMarqueeView);

        // With ads on, all five video boxes are shown. With ads off they are hidden, and the share
        // box is also hidden unless Constant.OPEN_SHARE is set.
        if (AdConfig.OPEN_AD) {
            mLlWatchVideo1.setVisibility(View.VISIBLE);
            mLlWatchVideo2.setVisibility(View.VISIBLE);
            mLlWatchVideo3.setVisibility(View.VISIBLE);
            mLlWatchVideo4.setVisibility(View.VISIBLE);
            mLlWatchVideo5.setVisibility(View.VISIBLE);
        } else {
            mLlWatchVideo1.setVisibility(View.GONE);
            mLlWatchVideo2.setVisibility(View.GONE);
            mLlWatchVideo3.setVisibility(View.GONE);
            mLlWatchVideo4.setVisibility(View.GONE);
            mLlWatchVideo5.setVisibility(View.GONE);
            if (!Constant.OPEN_SHARE) {
                mLlShare.setVisibility(View.GONE);
            }
        }

        // This check runs after the flag checks above, so it hides the share box for the matching
        // channel whatever those flags say.
        if (TextUtils.equals("vivo", ChannelPlug.getChannel(getContext()))) {//vivo渠道屏蔽分享
            mLlShare.setVisibility(View.GONE);
        }

        // Without ads the refresh button is INVISIBLE rather than GONE, so it keeps its layout
        // space; its click path always goes through a rewarded ad. With ads it gets the scale
        // animation instead.
        if (!AdConfig.OPEN_AD) {
            mIvRefreshBall.setVisibility(View.INVISIBLE);
        } else {
            mIvRefreshBall.setAnimation(AnimationUtil.scaleBox());
        }
    }

    /**
     * A fresh shake animation goes on each box that is VISIBLE at call time, so boxes hidden for
     * status 2 or by the flags stay still. Callers run this only after visibility has been
     * decided.
     */
    private void refreshAnimation() {
        if (mLlSignIn.getVisibility() == View.VISIBLE) {
            mLlSignIn.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlWatchVideo1.getVisibility() == View.VISIBLE) {
            mLlWatchVideo1.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlWatchVideo2.getVisibility() == View.VISIBLE) {
            mLlWatchVideo2.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlWatchVideo3.getVisibility() == View.VISIBLE) {
            mLlWatchVideo3.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlWatchVideo4.getVisibility() == View.VISIBLE) {
            mLlWatchVideo4.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlWatchVideo5.getVisibility() == View.VISIBLE) {
            mLlWatchVideo5.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlShare.getVisibility() == View.VISIBLE) {
            mLlShare.setAnimation(AnimationUtil.shakeBall());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The marquee is stopped only while the host activity still exists. onResume restarts it
        // when it is not already flipping, so the two calls pair up as the fragment leaves and
        // returns to the foreground.
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {
            if (mMarqueeView != null) mMarqueeView.stopFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMarqueeView != null && !mMarqueeView.isFlipping()) {
            mMarqueeView.startFlipping();
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the ball views can be redrawn
     * directly whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBallStatusEvent(BallStatusEvent event) {
        initAllBallStatus();
    }

    /**
     * 初始化所有球
     */
    final void initAllBallStatus() {
        //视频球
        if (AdConfig.OPEN_AD) {
            // Video balls 1–5 are redrawn only when ads are enabled. With ads off their boxes keep
            // the GONE set in initLayout.
            initBallStatus(1, mLlWatchVideo1, mTvWatchVideo1);
            initBallStatus(2, mLlWatchVideo2, mTvWatchVideo2);
            initBallStatus(3, mLlWatchVideo3, mTvWatchVideo3);
            initBallStatus(4, mLlWatchVideo4, mTvWatchVideo4);
            initBallStatus(5, mLlWatchVideo5, mTvWatchVideo5);
        }
        //签到球
        initBallStatus(6, mLlSignIn, mTvSignIn);
        //分享球
        if (Constant.OPEN_SHARE) {
            // The share ball is redrawn only when Constant.OPEN_SHARE is set; the sign-in ball
            // above is always redrawn.
            initBallStatus(7, mLlShare, mTvShare);
        }
        //当前是否有可以领取的球
        if (isHaveMatureBall()) {
            // While at least one ball is mature, the current-activity panel is hidden and the
            // collect-all button is shown; otherwise it is the reverse. For example, a single
            // mature sign-in ball is enough to show the button.
            if (mLlCurrentActive != null)
                mLlCurrentActive.setVisibility(View.GONE);
            if (mTvClickReceive != null)
                mTvClickReceive.setVisibility(View.VISIBLE);
        } else {
            if (mLlCurrentActive != null)
                mLlCurrentActive.setVisibility(View.VISIBLE);
            if (mTvClickReceive != null)
                mTvClickReceive.setVisibility(View.GONE);
        }
        //活跃度
        MyApplication.updateActive();
    }

    /**
     * 是否有球成熟
     */
    private boolean isHaveMatureBall() {
        // Ids 1 to 7 are checked in order and the method returns at the first status of 1. It
        // reads BallManager directly and ignores AdConfig.OPEN_AD and Constant.OPEN_SHARE, so a
        // stored mature status counts even when that box is hidden.
        if (BallManager.getInstance().getBallStatus(1) == 1) {
            return true;
        }
        if (BallManager.getInstance().getBallStatus(2) == 1) {
            return true;
        }
        if (BallManager.getInstance().getBallStatus(3) == 1) {
            return true;
        }
        if (BallManager.getInstance().getBallStatus(4) == 1) {
            return true;
        }
        if (BallManager.getInstance().getBallStatus(5) == 1) {
            return true;
        }
        if (BallManager.getInstance().getBallStatus(6) == 1) {
            return true;
        }
        return BallManager.getInstance().getBallStatus(7) == 1;
    }

    /**
     * 按球的状态刷新球的显示
     *
     * @param ball     id
     */
    private void initBallStatus(int ball, LinearLayout llBall, TextView tvStatus) {
        // Status 2 hides the box. Status 1 shows it with the yellow image and orange text, and
        // status 0 shows it with the grey image and grey text. Any other value leaves the views
        // unchanged, since the switch has no default. Each null view is skipped on its own, so the
        // box visibility still changes when the TextView is missing.
        int status = BallManager.getInstance().getBallStatus(ball);
        switch (status) {
            case 2:
                if (llBall != null) {
                    llBall.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (llBall != null) {
                    llBall.setVisibility(View.VISIBLE);
                }
                if (tvStatus != null) {
                    tvStatus.setBackgroundResource(R.mipmap.ic_ball_yellow);
                    tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_d7752a));
                }
                break;
            case 0:
                if (llBall != null) {
                    llBall.setVisibility(View.VISIBLE);
                }
                if (tvStatus != null) {
                    tvStatus.setBackgroundResource(R.mipmap.ic_ball_gray);
                    tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_888888));
                }
                break;
        }
    }

    /**
     * 看视频点亮球
     */
    private void showVideo(int ball) {
        // The reward callback lights the ball only while it is still 0, so a ball that became
        // mature or was collected while the ad played keeps its status. The redraw runs on every
        // reward.
        AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
            @Override
            public void onReward() {
                if (BallManager.getInstance().getBallStatus(ball) == 0) {
                    BallManager.getInstance().saveBallStatus(ball, 1);
                }
                initAllBallStatus();
            }
        });
    }

    @OnClick({R.id.ll_watch_video1, R.id.ll_watch_video2, R.id.ll_watch_video3, R.id.ll_watch_video4, R.id.ll_watch_video5,
            R.id.iv_refresh_ball, R.id.tv_explain, R.id.tv_click_receive, R.id.cl_go_choujiang, R.id.ll_sign_in, R.id.ll_share,
            R.id.tv_score_exchange_active, R.id.tv_active_exchange_score})
    public void onViewClicked(View view) {
        // FastClickUtil is asked per view id before any branch runs, and a click it flags is
        // dropped entirely.
        if (FastClickUtil.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_refresh_ball:
                // Refreshing takes two steps: the user confirms the dialog, then the rewarded
                // video must pay out before refreshBallStatus resets the collected video balls.
                DialogUtil.showFreeDialog(getContext(), "确定看广告刷新气泡吗？", "确定", o ->
                        AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
                            @Override
                            public void onReward() {
                                refreshBallStatus();
                            }
                        }));
                break;
            case R.id.cl_go_choujiang://幸运抽奖
                toLinkPageNormal(MiaoshaActivity.class);
                break;
            case R.id.tv_active_exchange_score://活跃度兑换金币
                // Both exchanges need a logged-in user. Without one, the login page opens and the
                // click does nothing else.
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                int exchangeActive;
                // The activity price of 1000 coins rises with the current coin balance: 10 below
                // 7000, 15 below 8500, 30 below 9500, otherwise 50. For example, a balance of 8000
                // fails the first test and passes the second, so it costs 15.
                if (ScoreManager.getInstance().getScore() < 7000) {
                    exchangeActive = 10;
                } else if (ScoreManager.getInstance().getScore() < 8500) {
                    exchangeActive = 15;
                } else if (ScoreManager.getInstance().getScore() < 9500) {
                    exchangeActive = 30;
                } else {
                    exchangeActive = 50;
                }
                // With too little activity, only an information dialog with an empty callback is
                // shown and nothing is exchanged.
                if (SpActive.getActive() < exchangeActive) {
                    DialogUtil.showFreeDialog(getContext(), String.format("活跃度达到%d后才可兑换成金币", exchangeActive), "知道了", new CallBack() {
                        @Override
                        public void call(Object o) {
                        }
                    });
                } else {
                    // Copied into an effectively final local so the anonymous callback can capture
                    // it.
                    int finalExchangeActive = exchangeActive;
                    DialogUtil.showFreeDialog(getContext(), String.format("确定使用%d活跃度兑换1000金币吗", exchangeActive), "确认兑换", new CallBack() {
                        @Override
                        public void call(Object o) {
                            // Activity is checked again on confirm, because it can change while
                            // the dialog is open; a shortfall at that point only shows a toast.
                            if (SpActive.getActive() < finalExchangeActive) {
                                ToastUtil.show(String.format("活跃度达到%d后才可兑换成金币", finalExchangeActive));
                                return;
                            }
                            // The activity change for TYPE_SCORE_ACTIVE_EXCHANGE is sent first.
                            // The 1000-coin credit runs only inside its callback, and the loop
                            // dialog shows the reward score from the credit response.
                            ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_SCORE_ACTIVE_EXCHANGE, finalExchangeActive, false,
                                    bean -> ScoreModel.getInstance().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, "1000", ScoreModel.TYPE_SCORE_ACTIVE_EXCHANGE, bean1 ->
                                            DialogUtil.showLoopDialog((BaseActivity) getContext(), bean1.getRewardScore(), false)));
                        }
                    });
                }
                break;
            case R.id.tv_score_exchange_active: //金币兑换活跃度
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                int exchangeScore;
                // The coin price of 10 activity rises with current activity in steps of 50 from
                // 70: 1000 below 70, 1500 below 120, 2000 below 170, 2500 below 220, otherwise
                // 3000. For example, activity 100 fails the first test and passes the second, so
                // it costs 1500 coins.
                if (SpActive.getActive() < 70) {
                    exchangeScore = 1000;
                } else if (SpActive.getActive() < 120) {
                    exchangeScore = 1500;
                } else if (SpActive.getActive() < 170) {
                    exchangeScore = 2000;
                } else if (SpActive.getActive() < 220) {
                    exchangeScore = 2500;
                } else {
                    exchangeScore = 3000;
                }
                // With too few coins, only an information dialog with an empty callback is shown.
                if (ScoreManager.getInstance().getScore() < exchangeScore) {
                    DialogUtil.showFreeDialog(getContext(), String.format("金币达到%d后才可兑换成活跃", exchangeScore), "知道了", o -> {
                    });
                } else {
                    int finalExchangeScore = exchangeScore;
                    DialogUtil.showFreeDialog(getContext(), String.format("确定使用%d金币兑换10活跃吗", exchangeScore), "确认兑换", o -> {
                        // The balance is checked again on confirm. Coins are consumed first, and
                        // the 10 activity are added only in the consume callback, after which the
                        // activity loop dialog shows 10.
                        if (ScoreManager.getInstance().getScore() < finalExchangeScore) {
                            ToastUtil.show(String.format("金币达到%d后才可兑换成活跃度", finalExchangeScore));
                            return;
                        }
                        ScoreModel.getInstance().consumeScore(getActivity(), "1", String.valueOf(finalExchangeScore), bean ->
                                ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_SCORE_EXCHANGE, 10, true, bean2 -> DialogUtil.showActiveLoopDialog(getContext(), 10, true)));
                    });
                }
                break;
            case R.id.ll_watch_video1:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // Status 0 plays a rewarded video that can light the ball. Status 1 flies the ball
                // off and adds 1 activity, the same amount catchAllMatureBall adds for ball 1.
                // Status 2 or any other value does nothing.
                int status = BallManager.getInstance().getBallStatus(1);
                switch (status) {
                    case 0:
                        showVideo(1);
                        break;
                    case 1:
                        // The flight offsets are multiples of the collect-all button's current x
                        // and y, read at click time, so they follow that view's layout position.
                        // Each ball has its own multipliers, which catchAllMatureBall repeats.
                        catchBall(mTvClickReceive.getX() * 1.7f, mTvClickReceive.getY() * 1.8f, mLlWatchVideo1, 1);
                        // The activity request starts together with the animation, while the ball
                        // turns to status 2 only when the animation ends.
                        ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_FREE, 1, true, bean -> {
                        });
                        break;
                }
                break;
            case R.id.ll_watch_video2:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // Same flow as ball 1, with its own offsets; collecting ball 2 adds 2 activity.
                int status2 = BallManager.getInstance().getBallStatus(2);
                switch (status2) {
                    case 0:
                        showVideo(2);
                        break;
                    case 1:
                        catchBall(mTvClickReceive.getX() * 4.0f, -mTvClickReceive.getY() * 1.5f, mLlWatchVideo2, 2);
                        ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_FREE, 2, true, bean -> {
                        });
                        break;
                }
                break;
            case R.id.ll_watch_video3:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // Same flow as ball 1; collecting ball 3 adds 3 activity, and it flies toward
                // negative x.
                int status3 = BallManager.getInstance().getBallStatus(3);
                switch (status3) {
                    case 0:
                        showVideo(3);
                        break;
                    case 1:
                        catchBall(-mTvClickReceive.getX() * 1.7f, mTvClickReceive.getY() * 1.7f, mLlWatchVideo3, 3);
                        ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_FREE, 3, true, bean -> {
                        });
                        break;
                }
                break;
            case R.id.ll_watch_video4:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // Same flow as ball 1; ball 4 uses a fixed vertical offset of 30 instead of one
                // derived from the button, and it adds 4 activity.
                int status4 = BallManager.getInstance().getBallStatus(4);
                switch (status4) {
                    case 0:
                        showVideo(4);
                        break;
                    case 1:
                        catchBall(-mTvClickReceive.getX() * 2.0f, 30.0f, mLlWatchVideo4, 4);
                        ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_FREE, 4, true, bean -> {
                        });
                        break;
                }
                break;
            case R.id.ll_watch_video5:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // Same flow as ball 1; collecting ball 5 adds 5 activity.
                int status5 = BallManager.getInstance().getBallStatus(5);
                switch (status5) {
                    case 0:
                        showVideo(5);
                        break;
                    case 1:
                        catchBall(mTvClickReceive.getX() * 1.7f, -mTvClickReceive.getY() * 2.0f, mLlWatchVideo5, 5);
                        ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_FREE, 5, true, bean -> {
                        });
                        break;
                }
                break;
            case R.id.ll_sign_in://签到盒子
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // The sign-in ball is never lit by a video. At status 0 a dialog leads to the
                // sign-in query, and once mature it flies straight along y and adds 2 activity.
                int signInStatus = BallManager.getInstance().getBallStatus(6);
                switch (signInStatus) {
                    case 0:
                        DialogUtil.showFreeDialog(getContext(), "完成签到才可领取", "立即签到", new CallBack() {
                            @Override
                            public void call(Object o) {
                                openSignInDialog();
                            }
                        });
                        break;
                    case 1:
                        catchBall(0f, mTvClickReceive.getY() * 1.7f, mLlSignIn, 6);
                        ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_FREE, 2, true, bean -> {
                        });
                        break;
                }
                break;
            case R.id.ll_share://分享球
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // The share ball is lit only through shareApp's success path. Once mature it adds
                // 1 activity.
                int shareStatus = BallManager.getInstance().getBallStatus(7);
                switch (shareStatus) {
                    case 0:
                        DialogUtil.showFreeDialog(getContext(), "完成一次分享才可领取", "立即分享", new CallBack() {
                            @Override
                            public void call(Object o) {
                                shareApp();
                            }
                        });
                        break;
                    case 1:
                        catchBall(-mTvClickReceive.getX() * 4.0f, 30, mLlShare, 7);
                        ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_FREE, 1, true, bean -> {
                        });
                        break;
                }
                break;
            case R.id.tv_click_receive://一键领取
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // Collect-all also needs login, then collects every mature ball in one pass.
                catchAllMatureBall();
                break;
            case R.id.tv_explain:
                showActiveRuleDialog(getFragmentManager());
                break;
        }
    }

    /**
     * 收取球
     *
     * @param translateX 球的位移
     * @param translateY 球的位移
     * @param llBall     球的控件
     * @param ball       球的id
     */
    private void catchBall(float translateX, float translateY, LinearLayout llBall, int ball) {
        // Only when the animation ends is the box hidden, its status saved as 2 and every ball
        // redrawn, so the collected state is stored after the flight rather than at click time.
        Animation translate = AnimationUtil.translate(translateX, translateY);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llBall.setVisibility(View.GONE);
                BallManager.getInstance().saveBallStatus(ball, 2);
                initAllBallStatus();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llBall.setAnimation(translate);
    }

    /**
     * 刷新气泡状态
     */
    final void refreshBallStatus() {
        // Only collected video balls 1–5 go back to 0; mature balls stay mature, and sign-in and
        // share are untouched. For example, statuses 2,1,0,2,2 for ids 1–5 become 0,1,0,0,0. With
        // ads off nothing is reset and the call only redraws.
        if (AdConfig.OPEN_AD) {
            if (BallManager.getInstance().getBallStatus(1) == 2) {
                BallManager.getInstance().saveBallStatus(1, 0);
            }
            if (BallManager.getInstance().getBallStatus(2) == 2) {
                BallManager.getInstance().saveBallStatus(2, 0);
            }
            if (BallManager.getInstance().getBallStatus(3) == 2) {
                BallManager.getInstance().saveBallStatus(3, 0);
            }
            if (BallManager.getInstance().getBallStatus(4) == 2) {
                BallManager.getInstance().saveBallStatus(4, 0);
            }
            if (BallManager.getInstance().getBallStatus(5) == 2) {
                BallManager.getInstance().saveBallStatus(5, 0);
            }
        }
        // The redraw comes first so that reset boxes are VISIBLE again, then refreshAnimation
        // gives them their shake animation.
        initAllBallStatus();
        refreshAnimation();
    }

    /**
     * 一键收取成熟气泡
     */
    private void catchAllMatureBall() {
        // Every mature ball starts its flight in this pass, because catchBall saves status 2 only
        // when each animation ends. The points match the single-click amounts: 1 to 5 for video
        // balls 1 to 5, 2 for sign-in and 1 for share. With all seven mature the total is
        // 1+2+3+4+5+2+1 = 18, sent in one request.
        int active = 0;
        if (BallManager.getInstance().getBallStatus(1) == 1) {
            catchBall(mTvClickReceive.getX() * 1.7f, mTvClickReceive.getY() * 1.8f, mLlWatchVideo1, 1);
            // This is an assignment rather than +=, which gives the same value because active is
            // still 0 at this point.
            active = 1;
        }
        if (BallManager.getInstance().getBallStatus(2) == 1) {
            active += 2;
            catchBall(mTvClickReceive.getX() * 4.0f, -mTvClickReceive.getY() * 1.5f, mLlWatchVideo2, 2);
        }
        if (BallManager.getInstance().getBallStatus(3) == 1) {
            active += 3;
            catchBall(-mTvClickReceive.getX() * 1.7f, mTvClickReceive.getY() * 1.7f, mLlWatchVideo3, 3);
        }
        if (BallManager.getInstance().getBallStatus(4) == 1) {
            active += 4;
            catchBall(-mTvClickReceive.getX() * 2.0f, 30.0f, mLlWatchVideo4, 4);
        }
        if (BallManager.getInstance().getBallStatus(5) == 1) {
            active += 5;
            catchBall(mTvClickReceive.getX() * 1.7f, -mTvClickReceive.getY() * 2.0f, mLlWatchVideo5, 5);
        }
        if (BallManager.getInstance().getBallStatus(6) == 1) {
            active += 2;
            catchBall(0f, mTvClickReceive.getY() * 1.7f, mLlSignIn, 6);
        }
        if (BallManager.getInstance().getBallStatus(7) == 1) {
            active += 1;
            catchBall(-mTvClickReceive.getX() * 4.0f, 30, mLlShare, 7);
        }


        // One request carries the summed total, and it is sent even when the total is 0.
        ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_FREE, active, true, bean -> {
        });
    }

    /**
     * 活跃度规则
     */
    private void showActiveRuleDialog(FragmentManager fragmentManager) {
        // The rule text is fixed and is shown through the fragment manager passed in by the click
        // handler.
        DialogUtil.showRuleDialog(fragmentManager, "活跃度是用户在APP内活跃性的重要指标，活跃度高可以更轻松兑换到稀有商品和道具。活跃度可兑换金币，连续登录7天收取活跃度，点击页面右上方[兑换]兑换按钮即可兑换10000金币。");
    }

    /**
     * 分享app，获得金币
     */
    private void shareApp() {
        // A successful share result grants a random 1 to 20 coins, since nextInt(20) yields 0–19
        // and 1 is added.
        UmSharePlug.getInstance().share(getActivity(), new UmShareListener(getActivity()) {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                int randomScore = new Random().nextInt(20) + 1;
                ScoreModel model = new ScoreModel();
                // In the coin callback the share ball is lit and redrawn only if it is still 0.
                // With ads on, the loop dialog shows the reward; otherwise a plain dialog shows
                // the reward score.
                model.addScore(FreeFragment.this.getContext(), ScoreModel.ID_ADD_SCORE_5, String.valueOf(randomScore), ScoreModel.TYPE_SCORE_11, bean -> {
                    if (BallManager.getInstance().getBallStatus(7) == 0) {
                        BallManager.getInstance().saveBallStatus(7, 1);
                        initAllBallStatus();
                    }
                    if (AdConfig.OPEN_AD) {
                        DialogUtil.showLoopDialog(FreeFragment.this.getActivity(), bean.getRewardScore(), false);
                    } else {
                        DialogUtil.showFreeDialog(FreeFragment.this.getContext(), "分享成功 获得金币" + bean.getRewardScore(), "知道了", new CallBack() {
                            @Override
                            public void call(Object o) {

                            }
                        });
                    }
                });
                // The base listener's onResult runs right after the coin request is started, not
                // after it completes.
                super.onResult(share_media);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // Errors and cancels only delegate to the base listener, so no coins are granted
                // and ball 7 keeps its status.
                super.onError(share_media, throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                super.onCancel(share_media);
            }
        });
    }

    private void showVideo() {
        if (AdConfig.OPEN_AD) {
            AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
                @Override
                public void onReward() {
                    //激励金币
                    double randomScore = ScoreManager.getInstance().addRandomScore(getActivity());
                    final ScoreModel model = new ScoreModel();
                    model.addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(randomScore), ScoreModel.TYPE_SCORE_1, bean -> {
                        //双倍
                        if (getActivity() != null) {
                            DialogUtil.showDoubleKillDialog(getActivity().getSupportFragmentManager(), bean.getRewardScore(), false, new ScoreChangeTipDialog.Listener() {
                                @Override
                                public void onConfirm() {
                                    AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
                                        @Override
                                        public void onReward() {
                                            new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(bean.getRewardScore() * 2.0), ScoreModel.TYPE_SCORE_1,
                                                    bean1 -> DialogUtil.showLoopDialog(getActivity(), bean1.getRewardScore(), false));
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        }
                    });
                }
            });
        } else {
            DialogUtil.showFreeDialog(getContext(), "再逛一逛指不定就有惊喜哦", "知道了", new CallBack() {
                @Override
                public void call(Object o) {

                }
            });
        }
    }

    /**
     * 签到
     */
    private void openSignInDialog() {
        // Starts the sign-in query with an empty completion callback; this method does not change
        // ball 6 itself.
        SignHelper.querySignData((BaseActivity) getActivity(), () -> {
        });
    }

    private void showLoginDialog() {
        // With no host activity the login page cannot be opened, so the call is dropped.
        if (getActivity() == null) {
            return;
        }
        // The callback handed to LoginActivity posts a LoginStatusEvent on the EventBus.
        LoginActivity.start(getActivity(), () -> EventBusHelper.post(new LoginStatusEvent()));
    }

    @Override
    public void onDestroy() {
        // Unregisters the subscriber added in initLayout, so no BallStatusEvent reaches this
        // fragment after it is destroyed.
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
