/*
 * Shows the user profile tab: name, avatar, score and activity labels, plus rows and an
 * auto-playing image banner that lead to other screens, reward dialogs or sharing. initLayout
 * registers for bus events, hands the score and activity views to MyApplication, and shows or
 * hides the ad-related rows by AdConfig.OPEN_AD. Login and red-point events, plus every onResume,
 * refresh the header through initUserInfo. Most actions first check SpUser.checkLogin() and open
 * the login screen instead when no one is logged in. Scores are granted through ScoreModel
 * callbacks that then open a result dialog, with a variant for when ads are off.
 */
package com.pritania.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritania.BaseActivity;
import com.pritania.BaseFragment;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.activity.AnswerActivity;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.FeedbackActivity;
import com.pritania.activity.H5Activity;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.activity.MiaoshaActivity;
import com.pritania.activity.MyBagActivity;
import com.pritania.activity.OneLineActivity;
import com.pritania.activity.SettingActivity;
import com.lanrotro.advertisement.AdManage;
import com.pritania.cache.wish_list.SpWishList;
import com.pritania.common.ScoreManager;
import com.pritania.config.ConfigManager;
import com.pritania.core.card_collect.CardCollectActivity;
import com.pritania.core.clock_in.ClockInActivity;
import com.pritania.core.clock_in.ClockInEntityActivity;
import com.pritania.core.exchange.NewExchangeActivity;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.user.UserInfoActivity;
import com.pritania.core.wish_list.EditWishActivity;
import com.pritania.core.zero_bidding.ZeroBiddingActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.event.RedPointEvent;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.GlideImageLoader;
import com.pritania.util.ImageUtils;
import com.pritania.util.SignHelper;
import com.lanrotro.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.user.SpUser;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.ll_sign_in)
    LinearLayout mLlSignIn;
    @BindView(R.id.rl_watch_video)
    RelativeLayout mRlWatchVideo;
    @BindView(R.id.rl_share_app)
    RelativeLayout mRlShareApp;
    @BindView(R.id.tv_strategy)
    TextView mTvStrategy;
    @BindView(R.id.rl_strategy)
    RelativeLayout mRlStrategy;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.fl_banner)
    FrameLayout mFlBanner;
    @BindView(R.id.tv_active)
    TextView mTvActive;
    @BindView(R.id.tv_do_task)
    TextView mTvDoTask;
    /**
     * Badge whose visibility is driven only by RedPointEvent through onRedPointEvent.
     */
    @BindView(R.id.tv_red_point)
    TextView tvRedPoint;
    /**
     * Shown together with tvBindingTip only for logged-in users whose login platform is neither of
     * the two social platforms tested in initUserInfo.
     */
    @BindView(R.id.iv_binding_account)
    ImageView ivBindingAccount;
    @BindView(R.id.tv_binding_tip)
    TextView tvBindingTip;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initLayout() {
        // Registration here is paired with unregister in onDestroy, so both bus handlers can
        // update views for the fragment's whole life.
        EventBusHelper.register(this);
        // Each view is set before its update call, so the update that follows has a view to write
        // into.
        MyApplication.setMineScoreTv(mTvScore);
        MyApplication.updateScore();

        MyApplication.setTvActiveMine(mTvActive);
        MyApplication.updateActive();

        // With ads off, initBanner never runs and the share row is hidden as well, so the banner
        // is never configured; onResume and onStop check the same flag before touching autoplay.
        if (AdConfig.OPEN_AD) {
            mRlWatchVideo.setVisibility(View.VISIBLE);
            mRlStrategy.setVisibility(View.VISIBLE);
            mFlBanner.setVisibility(View.VISIBLE);
            initBanner();
        } else {
            mRlWatchVideo.setVisibility(View.GONE);
            mRlStrategy.setVisibility(View.GONE);
            mFlBanner.setVisibility(View.GONE);
            mRlShareApp.setVisibility(View.GONE);
        }
        // Hides the share row for this one distribution channel, even when ads are on.
        if (TextUtils.equals("vivo", ChannelPlug.getChannel(getContext()))) {
            mRlShareApp.setVisibility(View.GONE);
        }
    }

    /**
     * Image order matters: the click listener below picks its target screen by list index, so
     * index 0 is card collect, 1 lucky wheel, and so on up to 6.
     */
    private void initBanner() {
        List<Integer> img = new ArrayList<>();
        // The skin branch adds a seventh image, the only case where position 6 can be clicked.
        if (ConfigManager.getInstance().getIS_SKIN()) {
            img.add(R.mipmap.shijie_card_collect);
            img.add(R.mipmap.shijie_luck_wheel); //幸运大转盘
            img.add(R.mipmap.shijie_one_line);
            img.add(R.mipmap.shijie_dati);
            img.add(R.mipmap.shijie_clock_in);
            img.add(R.mipmap.shijie_choujiang);
            img.add(R.mipmap.shijie_lingyuan);
        } else {
            img.add(R.mipmap.shijie_card_collect);
            img.add(R.mipmap.shijie_luck_wheel);
            img.add(R.mipmap.shijie_one_line);
            img.add(R.mipmap.shijie_dati);
            img.add(R.mipmap.shijie_clock_in);
            img.add(R.mipmap.shijie_choujiang);
        }

        // The builder chain ends in start(), which begins playback; any exception it throws is
        // caught and printed, leaving the banner unconfigured.
        try {
            mBanner.setImages(img)
                    .setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                    .setImageLoader(new GlideImageLoader())
                    .setBannerAnimation(Transformer.Tablet)
                    .setIndicatorGravity(BannerConfig.CENTER)
                    .setDelayTime(3000)
                    .isAutoPlay(true)
                    .setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Every banner item needs a logged-in user; without one the login
                            // screen opens and no target page is launched.
                            if (!SpUser.checkLogin()) {
                                showLoginDialog();
                                return;
                            }
                            switch (position) {
                                case 0:
                                    toLinkPageNormal(CardCollectActivity.class);
                                    break;
                                case 1:
                                    toLinkPageNormal(LuckyWheelActivity.class);
                                    break;
                                case 2:
                                    toLinkPageNormal(OneLineActivity.class);
                                    break;
                                case 3:
                                    toLinkPageNormal(AnswerActivity.class);
                                    break;
                                // Position 4 goes to a different clock-in screen depending on the
                                // skin flag.
                                case 4:
                                    if (ConfigManager.getInstance().getIS_SKIN()) {
                                        toLinkPageNormal(ClockInActivity.class); //每日打卡page
                                    } else {
                                        toLinkPageNormal(ClockInEntityActivity.class);
                                    }
                                    break;
                                case 5:
                                    toLinkPageNormal(MiaoshaActivity.class);
                                    break;
                                // Without the skin flag there are only six images, so position 6
                                // is never reached and this case does nothing.
                                case 6:
                                    if (ConfigManager.getInstance().getIS_SKIN()) {
                                        toLinkPageNormal(ZeroBiddingActivity.class);
                                    }
                                    break;
                            }
                        }
                    })
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counting and rewarding happen only inside onResult, so a share that fails or is cancelled
     * never uses up the daily quota.
     */
    private void shareApp() {
        UmSharePlug.getInstance().share(getActivity(), new UmShareListener(getActivity()) {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                // The key ends in today's date as yyyyMMdd, so the count starts again at 0 each
                // calendar day.
                long count = (long) SPUtils.get(getActivity(), "share_count_app" + DateUtil.format("yyyyMMdd", new Date()), (long) 0);
                // Counts 0 to 4 pass and are incremented, so the fifth share of a day stores 5 and
                // later shares are blocked; onViewClicked runs the same check before sharing.
                if (count > 4) {
                    Toast.makeText(getActivity(), "今日分享已达上限~", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    SPUtils.put(getActivity(), "share_count_app" + DateUtil.format("yyyyMMdd", new Date()), ++count);
                }
                // The score from ScoreManager is sent as a string, and the dialog then shows
                // bean.getRewardScore() from the response rather than this local value.
                final double randomScore = ScoreManager.getInstance().addRandomScore(getActivity());
                new ScoreModel().addScore(getContext(), ScoreModel.ID_ADD_SCORE_5, String.valueOf(randomScore), ScoreModel.TYPE_SCORE_11, bean -> {
                    // With ads on, the looping reward dialog is used; otherwise a plain
                    // confirmation dialog shows the amount and its button has an empty handler.
                    if (AdConfig.OPEN_AD) {
                        DialogUtil.showLoopDialog(getActivity(), bean.getRewardScore(), false);
                    } else {
                        try {
                            DialogUtil.showFreeDialog(getContext(), "分享成功 获得金币" + bean.getRewardScore(), "知道了", o -> {
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The base onResult runs only after the reward request has been sent; an early
                // return at the daily limit skips it.
                super.onResult(platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                super.onError(platform, t);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                super.onCancel(platform);
            }
        });
    }

    /**
     * Handles all rows bound here; views with no matching case fall through the switch and do
     * nothing.
     */
    @OnClick({R.id.iv_head, R.id.tv_name, R.id.ll_get_score, R.id.ll_sign_in, R.id.ll_mine_score, R.id.ll_mine_active,
            R.id.rl_watch_video, R.id.rl_share_app, R.id.rl_strategy, R.id.tv_exchange_record,
            R.id.iv_feedback, R.id.iv_setting,
            R.id.rl_wish_list, R.id.ll_exchange_code, R.id.ll_luck_people, R.id.ll_customer_service})
    public void onViewClicked(View view) {
        // Returns early when FastClickUtil reports a repeated click for the same view id.
        if (FastClickUtil.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_feedback:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(FeedbackActivity.class);
                break;
            case R.id.iv_setting:
                toLinkPageNormal(SettingActivity.class);
                break;
            case R.id.iv_head:
            case R.id.tv_name:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                } else {
                    toLinkPageNormal(UserInfoActivity.class);
                }
                break;
            case R.id.ll_customer_service:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // The support page URL carries the user's uid and display name; the name goes
                // through Uri.encode so spaces or symbols cannot break the query string.
                startActivity(new Intent(getContext(), H5Activity.class).putExtra(H5Activity.KEY_URL, "http://www.app-support.example/static/html/app/index.html#/pages/problem/problem?uid=" + SpUser.getUserInfo().getUid() + "&name=" + Uri.encode(SpUser.getUserInfo().getName())));
                break;
            case R.id.ll_exchange_code:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                DialogUtil.showScoreExchangeDialog(getActivity().getSupportFragmentManager());
                break;
            case R.id.ll_get_score:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                startActivity(new Intent(getContext(), MyBagActivity.class));
                break;
            case R.id.ll_sign_in:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                openSignInDialog();
                break;
            case R.id.ll_mine_score:
                // This row does nothing at all when ads are off or no one is logged in; it does
                // not offer the login screen like the other rows do.
                if (AdConfig.OPEN_AD && SpUser.checkLogin()) {
                    DialogUtil.showSimpleAlertDialog(getActivity(), "大量金币", R.mipmap.ic_coin_96px, "立即获取", true, isVideo -> {
                        final double randomScore = ScoreManager.getInstance().addRandomScore(getActivity());
                        ScoreModel.getInstance().addScore(getContext(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(randomScore), ScoreModel.TYPE_SCORE_1, bean -> {
                            if (getContext() != null) {
                                // The coin sound plays only while the fragment still has a
                                // context; create can return null, so start is called only on a
                                // real player.
                                final MediaPlayer player = MediaPlayer.create(getContext(), R.raw.base_coin_drop);
                                if (null != player) {
                                    // The player releases itself on completion, since no field
                                    // keeps a reference to it.
                                    player.setOnCompletionListener(MediaPlayer::release);
                                    player.start();
                                }
                            }
                            DialogUtil.showLoopDialog(getContext(), randomScore, false);
                        });
                    });
                }
                break;
            case R.id.ll_mine_active:
                if (AdConfig.OPEN_AD && SpUser.checkLogin()) {
                    DialogUtil.showSimpleAlertDialog(getActivity(), "大量活跃度", R.mipmap.ic_active_88px, "立即获取", true, isVideo -> {
                        // Grants one point of activity for the video option and then shows the
                        // activity dialog with the same amount, 1.
                        ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_MINE_VIDEO, 1, true,
                                data -> DialogUtil.showActiveLoopDialog(getContext(), 1, true));
                    });
                }
                break;
            case R.id.rl_watch_video:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                DialogUtil.showGetScoreDialog((BaseActivity) getActivity(), "观看广告获取金币兑换福利");
                break;
            case R.id.rl_share_app:
                // Same date-keyed counter as in shareApp: once five shares are recorded today, the
                // share sheet is not even opened.
                long count = (long) SPUtils.get(getActivity(), "share_count_app" + DateUtil.format("yyyyMMdd", new Date()), (long) 0);
                if (count > 4) {
                    Toast.makeText(getActivity(), "今日分享已达上限~", Toast.LENGTH_LONG).show();
                    return;
                }
                shareApp();
                break;
            case R.id.rl_strategy:
                toLinkPageNormal(CardCollectActivity.class);
                break;
            case R.id.tv_exchange_record:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                startActivity(new Intent(getContext(), NewExchangeActivity.class));
                break;
            case R.id.rl_wish_list:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // Without today's wish flag the editor opens with an empty string; with it, the
                // reward flow in doWishList runs at once.
                if (!SpWishList.getTodayWish()) {
                    EditWishActivity.start(getContext(), "");
                } else {
                    doWishList();
                }
                break;
            case R.id.ll_luck_people:
                toLinkPageNormal(ExchangeDetailActivity.class);
                break;
        }
    }

    /**
     * Request and result codes must both be 33; any other result, including cancellation, grants
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (33 == requestCode && 33 == resultCode) {
            // Reward for binding a phone
            new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, "500", ScoreModel.TYPE_SCORE_BIND_PHONE, bean -> {
                if (AdConfig.OPEN_AD) {
                    DialogUtil.showLoopDialog(getActivity(), bean.getRewardScore(), false);
                } else {
                    DialogUtil.showFreeDialog(getContext(), "获得金币" + bean.getRewardScore(), "知道了", o -> {
                    });
                }
            });
        }
    }


    /**
     * Does nothing once the fragment is detached from its activity.
     */
    private void showLoginDialog() {
        if (null == getActivity()) return;
        // The callback refreshes name and avatar after login; initUserInfo also runs on the next
        // login event and resume.
        LoginActivity.start(getActivity(), () -> {
            mTvName.setText(SpUser.getUserInfo().getName());
            ImageUtils.loadImgByUrl(mIvHead, SpUser.getUserInfo().getIconUrl());
        });
    }


    /**
     * Also writes the cached score with SpScore.getNoZeroScoreStr, whether or not a user is logged
     * in.
     */
    private void initUserInfo() {
        if (SpUser.checkLogin()) {
            mTvName.setText(SpUser.getUserInfo().getName());
            ImageUtils.loadImgByUrl(mIvHead, SpUser.getUserInfo().getIconUrl());
            // Accounts from either social platform are treated as already bound, so the binding
            // hint and icon are hidden.
            if (SpUser.getUserInfo().getLoginPlatform() == LoginPlatform.QQ
                    || SpUser.getUserInfo().getLoginPlatform() == LoginPlatform.Wechat) {
                tvBindingTip.setVisibility(View.GONE);
                ivBindingAccount.setVisibility(View.GONE);
            } else {
                tvBindingTip.setVisibility(View.VISIBLE);
                ivBindingAccount.setVisibility(View.VISIBLE);
            }
        } else {
            // The logged-out branch does not change the binding views, so they keep whatever
            // visibility they had last.
            mTvName.setText("点击登录");
            mIvHead.setImageResource(R.mipmap.ic_bind_account);
        }
        mTvScore.setText(SpScore.getNoZeroScoreStr());
    }


    /**
     * Runs on every onResume as well as from the wish-list row, so the reward is granted whenever
     * the today-wish flag is found true and nothing happens when it is false.
     */
    private void doWishList() {
        if (SpWishList.getTodayWish()) {
            final double randomScore = ScoreManager.getInstance().addRandomScore(getActivity());
            new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(randomScore), ScoreModel.TYPE_SCORE_1, bean -> {
                // The flag is cleared only inside the success callback, so a failed request leaves
                // it set and the next resume tries again.
                SpWishList.addTodayWish(false);
                // The callback can arrive after the fragment is detached; no dialog is shown then,
                // but the flag has already been cleared.
                if (null != getActivity()) {
                    if (AdConfig.OPEN_AD) {
                        // With ads on, the offer dialog lets the user watch a rewarded video to
                        // gain more; cancelling keeps only the first reward.
                        DialogUtil.showDoubleKillDialog(getActivity().getSupportFragmentManager(), bean.getRewardScore(), false, new ScoreChangeTipDialog.Listener() {
                            @Override
                            public void onConfirm() {
                                // Checks again because the user may confirm after the activity has
                                // started finishing.
                                if (null == getActivity() || getActivity().isFinishing()) return;
                                if (getActivity().getSupportFragmentManager() == null) return;
                                AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
                                    @Override
                                    public void onReward() {
                                        // Asks for twice the first reward, for example 30 becomes
                                        // "60.0", and the dialog shows the amount from the second
                                        // response.
                                        new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(bean.getRewardScore() * 2.0), ScoreModel.TYPE_SCORE_1, rewardBean -> {
                                            if (null == getActivity() || getActivity().getSupportFragmentManager() == null)
                                                return;
                                            DialogUtil.showLoopDialog(getActivity(), rewardBean.getRewardScore(), false);
                                        });
                                    }
                                });
                            }


                            @Override
                            public void onCancel() {
                            }
                        });
                    } else {
                        DialogUtil.showFreeDialog(getContext(), "获得金币" + bean.getRewardScore(), "知道了", o -> {

                        });
                    }
                }
            });

        }
    }

    /**
     * Runs on the main thread because initUserInfo updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(LoginStatusEvent event) {
        initUserInfo();
    }

    /**
     * The event alone decides the badge: true shows it, false hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedPointEvent(RedPointEvent event) {
        if (event.isRedPoint()) {
            tvRedPoint.setVisibility(View.VISIBLE);
        } else {
            tvRedPoint.setVisibility(View.GONE);
        }
    }

    /**
     * The fragment stays registered until destroyed, so bus events can arrive while it is stopped
     * but not yet destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Refreshes the header on every return to the tab, covering login and profile changes made on
     * other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        initUserInfo();
        doWishList();
        // Autoplay resumes only when ads are on, matching the flag under which initBanner set the
        // banner up.
        try {
            if (AdConfig.OPEN_AD) {
                mBanner.startAutoPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops autoplay while the fragment is not visible; onResume starts it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (AdConfig.OPEN_AD) {
                mBanner.stopAutoPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the host to be a BaseActivity because of the cast; the completion callback is empty,
     * so nothing here changes after the sign-in data is queried.
     */
    private void openSignInDialog() {
        SignHelper.querySignData((BaseActivity) getActivity(), () -> {
        });
    }
}
