/*
 * Lucky-wheel screen where spins are counted in SpLuckyWheelTimes. A click starts the wheel
 * turning, and after 3 seconds a weighted random target is chosen. The wheel's rotateEnd callback
 * then uses up a spin and awards coins or an activity reward. isRotating blocks overlapping spins:
 * rotate sets it, and rotateEnd or rotateTimeout clears it. Extra spins come only from reward
 * videos, so the add-time button is hidden when ads are off.
 */
package com.pritania.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.pritania.util.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.lanrotro.advertisement.AdManage;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.cache.luckywheel.SpLuckyWheelTimes;
import com.pritania.event.DailyTaskStatusEvent;
import com.pritania.event.EventBusHelper;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.widget.luckywheel.LuckyWheelLayout;
import com.pritania.widget.luckywheel.RotateImageListener;
import com.lanrotro.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.lanrotro.advertisement.config.AdConfig;

import java.util.Random;

public class LuckyWheelActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.tv_times)
    TextView mTvTimes;
    @BindView(R.id.lucky_wheel)
    LuckyWheelLayout mLuckyWheel;
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;
    @BindView(R.id.ll_add_time)
    LinearLayout llAddTime;

    /**
     * Set in rotate and cleared only by the wheel's rotateEnd or rotateTimeout callbacks. While it
     * is true, further spin requests are ignored.
     */
    boolean isRotating = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_lucky_wheel;
    }

    @Override
    protected void initLayout() {
        findViewById(R.id.ll_go).setOnClickListener(this);
        findViewById(R.id.iv_rotate).setOnClickListener(this);
        findViewById(R.id.ll_add_time).setOnClickListener(this);
        mTvTitleRight.setOnClickListener(this);
        mTvTitleRight.setText("活动规则");
        mTvTitleRight.setTextColor(ContextCompat.getColor(this, R.color.black));
        mTvTitleRight.setVisibility(View.VISIBLE);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());

        updateView();

        mLuckyWheel.setRotateListener(new RotateImageListener() {
            @Override
            public void rotating(ValueAnimator valueAnimator) {
            }

            @Override
            public void beforeDrawALottery(ImageView view) {
            }

            @Override
            public void rotateEnd(int position) {
                // A spin is only taken from the count when the wheel stops, not when it starts. A
                // timed-out spin therefore costs nothing.
                isRotating = false;
                SpLuckyWheelTimes.reduceTimes();

                // The daily draw counter rises only while it is below 3, posting a
                // DailyTaskStatusEvent each time. For example, 2 becomes 3 and posts an event; at
                // 3, later spins neither increment nor post.
                if (SpLuckyWheelTimes.getLuckyWheelDrawTimes() < 3) {
                    SpLuckyWheelTimes.addLuckyWheelDrawTimes();
                    EventBusHelper.post(new DailyTaskStatusEvent());
                }

                updateView();
                // Position 6 gives no coins and goes to the activity reward with type 8 instead.
                if (position != 6) {
                    double score = getRewardScore(position);
                    // The double is sent as text, so a reward of 100 is passed as "100.0".
                    ScoreModel.getInstance().addScore(LuckyWheelActivity.this, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, bean -> {
                        if (AdConfig.OPEN_AD) {
                            // With ads on, the dialog offers a reward video. Watching it adds the
                            // same score again and shows the amount returned by that second call.
                            DialogUtil.showDoubleKillDialog(getSupportFragmentManager(), bean.getRewardScore(), false,
                                    () -> AdManage.getInstance().showRewardVideoAd(LuckyWheelActivity.this, new RewardVideoAdCallBackImpls() {
                                        @Override
                                        public void onReward() {
                                            ScoreModel.getInstance().addScore(LuckyWheelActivity.this, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score)
                                                    , ScoreModel.TYPE_SCORE_1, doubleBean -> DialogUtil.showFreeDialog(LuckyWheelActivity.this,
                                                            "再次获得金币" + doubleBean.getRewardScore(), "知道了", new CallBack() {
                                                                @Override
                                                                public void call(Object o) {
                                                                }
                                                            }));
                                        }
                                    }));
                        } else {
                            DialogUtil.showFreeDialog(LuckyWheelActivity.this, "恭喜您 获得金币" + bean.getRewardScore(), "知道了", new CallBack() {
                                @Override
                                public void call(Object o) {

                                }
                            });
                        }
                    });
                } else {
                    getActive(8);
                }
            }

            @Override
            public void rotateTimeout() {
                // Only clears the flag. The spin count is untouched, so the user can try again.
                isRotating = false;
                ToastUtil.show("请重新再试!");
            }
        });

        if (AdConfig.OPEN_AD) {
            InfoFlowAdHelper.initAd(this, mFlAd);
        } else {
            // Without ads, addRotateTime cannot grant spins, so its button is hidden.
            llAddTime.setVisibility(View.GONE);
        }
    }

    final void getActive(int rewardType) {
        // The reward dialog is shown from the callback, using the same rewardType that was sent to
        // ActiveModel.
        ActiveModel.getInstance().addActiveCheckLogin(this, ActiveModel.TYPE_ACTIVE_LUCKY_WHEEL, rewardType, true, activeBean -> {
            // 弹奖励窗
            DialogUtil.showActiveLoopDialog(LuckyWheelActivity.this, rewardType, true);
        });

    }

    final void updateView() {
        // Runs from later callbacks, such as the wheel listener and the reward video, so the field
        // is checked for null first.
        if (mTvTimes != null) {
            mTvTimes.setText("剩余次数：" + SpLuckyWheelTimes.getTimes());
        }
    }

    /**
     * 显示规则
     */
    private void showRuleDialog(FragmentManager manager) {
        DialogUtil.showRuleDialog(manager,
                "用户参与本活动，即表示已理解并同意活动规则。每位用户需严格遵守活动规则并完成活动任务后才能获得奖励。参与活动即有机会获得金币等奖品，若发现作弊行为则扣除奖励。在法律许可范围内，活动的最终解释权归本APP所有");
    }

    @Override
    public void onClick(View view) {
        // Clicks arriving too quickly on the same view id are ignored before any action is taken.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_go:
            // Both the go button and the wheel image start a spin.
            case R.id.iv_rotate:
                rotate();
                break;
            case R.id.ll_add_time:
                addRotateTime(false);
                break;
            case R.id.tv_title_right:
                showRuleDialog(getSupportFragmentManager());
                break;
        }
    }

    final void rotate() {
        if (isRotating) {
            return;
        }

        // With no spins left, control goes to addRotateTime(true), which explains the shortage
        // before offering a video.
        if (SpLuckyWheelTimes.getTimes() >= 1) {
            isRotating = true;
            // The wheel starts turning at once, and the stopping position is chosen only after the
            // 3000 ms delay.
            mLuckyWheel.startRotate();
            mLuckyWheel.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable may run after the field has been cleared, so it returns early
                    // in that case.
                    if (mLuckyWheel == null) {
                        return;
                    }
                    // nextInt(12) + 1 gives 1 to 12. 1–6 picks position 3 (50%), 7–9 picks 8
                    // (25%), 10–11 picks 5 (about 16.7%) and 12 picks 6 (about 8.3%).
                    int anInt = new Random().nextInt(12) + 1;
                    if (anInt <= 6) {
                        mLuckyWheel.startDrawALottery(3);
                    } else if (anInt <= 9) {
                        mLuckyWheel.startDrawALottery(8);
                    } else if (anInt <= 11) {
                        mLuckyWheel.startDrawALottery(5);
                    } else {
                        mLuckyWheel.startDrawALottery(6);
                    }
                }
            }, 3000);
        } else {
            addRotateTime(true);
        }
    }

    /**
     * needShowPrompt is true when the user has run out of spins and false for the add-time button.
     * Both paths add one spin on reward and then offer rotate(), which checks isRotating and the
     * count again.
     */
    private void addRotateTime(boolean needShowPrompt) {
        if (AdConfig.OPEN_AD) {
            if (needShowPrompt) {
                DialogUtil.showFreeDialog(this, "次数不足，赶紧看广告赚次数吧", "立即领取", o -> {
                    AdManage.getInstance().showRewardVideoAd(LuckyWheelActivity.this, new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward() {
                            SpLuckyWheelTimes.addTimes();
                            updateView();
                            DialogUtil.showFreeDialog(LuckyWheelActivity.this, "次数+1", "立即转起来", new CallBack() {
                                @Override
                                public void call(Object o) {
                                    rotate();
                                }
                            });
                        }
                    });
                });
            } else {
                AdManage.getInstance().showRewardVideoAd(LuckyWheelActivity.this, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        SpLuckyWheelTimes.addTimes();
                        updateView();
                        DialogUtil.showFreeDialog(LuckyWheelActivity.this, "次数+1", "立即转起来", new CallBack() {
                            @Override
                            public void call(Object o) {
                                rotate();
                            }
                        });
                    }
                });
            }
        } else {
            // Without ads, no spins can be added, so only a notice is shown.
            DialogUtil.showFreeDialog(this, "次数不足，明天再来吧", "知道了", new CallBack() {
                @Override
                public void call(Object o) {

                }
            });
        }
    }

    /**
     * Maps a stop position to coins: 3 gives 100, 8 gives 188 and 5 gives 288. Any other position
     * falls to 100, though rotateEnd never calls this for position 6.
     */
    public int getRewardScore(int position) {
        int score;
        switch (position) {
            case 3:
                score = 100;
                break;
            case 8:
                score = 188;
                break;
            case 5:
                score = 288;
                break;
            default:
                score = 100;
                break;
        }
        return score;
    }

}
