/*
 * Builds the "mine" tab. It binds the profile, score, activity and menu views, then shows or hides
 * the ad, share and score entries according to AdConfig.OPEN_AD, the app config and the
 * distribution channel. Each tap is routed to a login, bind-phone, share, reward-video, feedback
 * or customer-service flow. Rewards go through ScoreModel.addScore, whose callback bean gives the
 * credited amount shown in the follow-up dialog. Name, avatar, bind status and score are refreshed
 * on every onResume and on each LoginStatusEvent, which relies on the EventBus registration made
 * in initLayout and removed in onDestroy.
 */
package com.pritania.fragment;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.lanrotro.advertisement.config.APP;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.AnswerActivity;
import com.pritania.activity.BindPhoneActivity;
import com.pritania.activity.CardCollectActivity;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.FeedbackActivity;
import com.pritania.activity.FreeTakeActivity;
import com.pritania.activity.GameNicknameActivity;
import com.pritania.activity.H5Activity;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.activity.MainActivity;
import com.pritania.activity.OneLineActivity;
import com.pritania.activity.SettingActivity;
import com.pritania.cache.user.SpUser;
import com.pritania.common.ScoreManager;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.util.DateUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.GlideImageLoader;
import com.pritania.util.ImageUtils;
import com.pritania.util.SPUtils;
import com.pritania.util.SignHelper;
import com.pritania.util.ToastUtil;
import com.pritania.util.freeskin.FreeSkinHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

//我的页面
public class MineFragment2 extends BaseFragment {


    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_do_task)
    TextView mTvDoTask;
    /**
     * Handed to BaseApplication in initLayout, so score updates made elsewhere can be written into
     * this view as well as by initUserInfo.
     */
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.cv_score)
    CardView mCvScore;
    @BindView(R.id.iv_sign_in)
    ImageView mIvSignIn;
    @BindView(R.id.ll_get_score)
    LinearLayout mLlGetScore;
    @BindView(R.id.tv_bind_phone_status)
    TextView mTvBindPhoneStatus;
    @BindView(R.id.ll_bind_phone_prize)
    LinearLayout mLlBindPhonePrize;
    @BindView(R.id.rl_watch_video)
    RelativeLayout mRlWatchVideo;
    /**
     * Registered with BaseApplication the same way as the score view, so activity-value updates
     * reach this tab.
     */
    @BindView(R.id.tv_active)
    TextView mTvActive;
    @BindView(R.id.rl_strategy)
    RelativeLayout mRlStrategy;
    @BindView(R.id.tv_strategy)
    TextView mTvStrategy;
    @BindView(R.id.rl_share_app)
    RelativeLayout mRlShareApp;
    @BindView(R.id.tv_bind_phone_prize)
    TextView mTvBindPhonePrize;
    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * Container for the banner; it is only made visible, and the banner only built, when ads are
     * enabled.
     */
    @BindView(R.id.fl_banner)
    FrameLayout mFlBanner;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine2;
    }


    @Override
    protected void initLayout() {
        // Must stay paired with the unregister in onDestroy; without it onLoginStatusEvent is
        // never delivered and the header only refreshes in onResume.
        EventBusHelper.register(this);
        BaseApplication.setMineScoreTv(mTvScore);
        // Called right after the view is registered, so the view shows the current score at once
        // instead of waiting for the next change.
        BaseApplication.updateScore();
        BaseApplication.setTvActiveMine(mTvActive);
        BaseApplication.updateActive();
        // With ads on, the share entry stays visible whatever Constant.OPEN_SHARE says; that flag
        // and the channel-based hiding below apply only in the ad-free branch.
        if (AdConfig.OPEN_AD) {
            // 观看视频
            mRlWatchVideo.setVisibility(View.VISIBLE);
            mRlStrategy.setVisibility(View.VISIBLE);
            mFlBanner.setVisibility(View.VISIBLE);
            initBanner();

        } else {
            // 观看视频
            mRlWatchVideo.setVisibility(View.GONE);
            // 策略按钮
            mRlStrategy.setVisibility(View.GONE);
            mFlBanner.setVisibility(View.GONE);

            // 分享
            if (!Constant.OPEN_SHARE) {
                mRlShareApp.setVisibility(View.GONE);
            }

            // 大渠道隐藏金币相关入口
            if (ConfigManager.app == APP.V10Player &&
                    (TextUtils.equals("xiaomi", ChannelPlug.getChannel(getContext())) ||
                            TextUtils.equals("oppo", ChannelPlug.getChannel(getContext())))) {
                mCvScore.setVisibility(View.GONE);
                mRlShareApp.setVisibility(View.GONE);
                mIvSignIn.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps these views' space in the layout, so the
                // neighbouring bind-phone row does not shift.
                mLlBindPhonePrize.setVisibility(View.INVISIBLE);
                mTvBindPhonePrize.setVisibility(View.INVISIBLE);
            }
        }

        // Checked outside the OPEN_AD branch, so for this channel the share entry is hidden
        // whether or not ads are on.
        if (TextUtils.equals("vivo", ChannelPlug.getChannel(getContext()))) {
            mRlShareApp.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the banner list; the order of images here must match the position switch in the click
     * listener below.
     */
    private void initBanner() {
        //轮播图片的集合
        List<Integer> images = new ArrayList<>();

        images.add(R.mipmap.banner_collect_card);
        images.add(R.mipmap.banner_luck_wheel);
        images.add(R.mipmap.banner_one_line);
        images.add(R.mipmap.banner_da_ti);
        // The fifth image is added only when FreeSkinHelper.isShow() is true, so banner position 4
        // exists only in that case.
        if (FreeSkinHelper.isShow()) {
            images.add(R.mipmap.banner_da_ka);

        }

        mBanner.setImages(images)
                //轮播的样式
                .setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                //设置图片加载器
                .setImageLoader(new GlideImageLoader())
                // 设置banner动画效果
                .setBannerAnimation(Transformer.Tablet)
                //设置指示器位置（当banner模式中有指示器时）
                .setIndicatorGravity(BannerConfig.CENTER)
                //设置轮播间隔和自动轮播
                .setDelayTime(3000)
                .isAutoPlay(true)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Positions follow the insertion order of the images list: 0 card collect,
                        // 1 lucky wheel, 2 one-line, 3 answer, 4 free take.
                        switch (position) {
                            case 0:
                                //集卡
                                toLinkPageNormal(CardCollectActivity.class);
                                break;
                            case 1:
                                //抽奖
                                toLinkPageNormal(LuckyWheelActivity.class);
                                break;
                            case 2:
                                toLinkPageNormal(OneLineActivity.class);
                                break;
                            case 3:
                                toLinkPageNormal(AnswerActivity.class);
                                break;
                            case 4:
                                toLinkPageNormal(FreeTakeActivity.class);
                                break;
                            default:
                                break;
                        }
                    }
                }).start();


    }

    //分享
    private void shareApp() {
        UmSharePlug.getInstance().share(getActivity(), new UmShareListener(getActivity()) {
            @Override
            public void onResult(SHARE_MEDIA share_media) {

                // The key ends with today's date formatted as yyyyMMdd, so each day reads a fresh
                // counter that defaults to 0L; the value is cast to long, so it must always be
                // stored as a Long, as the put below does.
                long count_app = (long) SPUtils.get(getActivity(), "share_count_app" + DateUtil.format("yyyyMMdd", new Date()), 0L);
                // Counts 0 through 4 pass, so five rewarded shares are allowed per day; on the
                // sixth the stored count is 5, the toast is shown and the method returns without
                // crediting anything or calling super.onResult.
                if (count_app > 4) {
                    Toast.makeText(getActivity(), "今日分享已达上限~", Toast.LENGTH_LONG).show();
                    return;
                }
                SPUtils.put(getActivity(), "share_count_app" + DateUtil.format("yyyyMMdd", new Date()), count_app + 1);
                // nextInt(20) yields 0..19, so each share credits between 1 and 20 coins.
                int score_from_share = new Random().nextInt(20) + 1;
                new ScoreModel().addScore(getContext(), ScoreModel.ID_ADD_SCORE_5, String.valueOf(score_from_share), ScoreModel.TYPE_SCORE_11,
                        bean -> {
                            if (AdConfig.OPEN_AD) {
                                DialogUtil.showLoopDialog(getActivity(), getFragmentManager(), bean.getRewardScore());
                            } else {
                                // Any exception from showing the dialog is printed and swallowed,
                                // so the credit already granted is not undone and super.onResult
                                // still runs.
                                try {
                                    DialogUtil.showFreeDialog(getContext(), "分享成功 获得金币" + bean.getRewardScore(), "知道了", new CallBack() {
                                        @Override
                                        public void call(Object result) {

                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                super.onResult(share_media);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                super.onError(share_media, throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                super.onCancel(share_media);
            }
        });
    }

    /**
     * One handler serves every listed view; it dispatches on the clicked view id.
     */
    @OnClick({R.id.iv_head, R.id.tv_name, R.id.iv_sign_in, R.id.rl_bind_phone, R.id.rl_watch_video,
            R.id.ll_get_score, R.id.ll_feedback, R.id.ll_customer_service,
            R.id.iv_what_active, R.id.ll_luck_people, R.id.iv_setting, R.id.rl_strategy,
            R.id.rl_share_app})
    public void onViewClicked(View view) {
        // Taps that FastClickUtil judges too close together for the same view id are dropped, so a
        // double tap cannot start a flow, such as a share or a video, twice.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_head:
            case R.id.tv_name:
                // Tapping the avatar or name does something only when logged out; once logged in
                // these taps are ignored.
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                }
                break;
            case R.id.iv_sign_in:
                openSignInDialog();
                break;
            case R.id.rl_bind_phone:
                // 绑定手机号
                if (SpUser.checkBindPhone()) {
                    // 若已绑定手机号，点击弹窗提示
                    if (AdConfig.OPEN_AD) {
                        // The cast requires the host activity to be a BaseActivity.
                        DialogUtil.showGetScoreDialog((BaseActivity) getActivity(), "您已绑定\n观看广告可获取更多金币");
                    } else {
                        ToastUtil.show("您已绑定手机");
                    }


                } else {
                    if (SpUser.checkLogin()) {
                        // Request code 33 is what onActivityResult matches to grant the bind-phone
                        // reward.
                        startActivityForResult(new Intent(getActivity(), BindPhoneActivity.class), 33);
                    } else {

                        // When the user is not logged in, login comes first, and the bind screen
                        // opens from the login callback with the same request code 33.
                        LoginActivity.start(getActivity(), () -> {

                            startActivityForResult(new Intent(getActivity(), BindPhoneActivity.class), 33);
                        });


                    }

                }
                break;
            case R.id.rl_watch_video:
                // 观看视频
                showVideo();
                break;
            case R.id.ll_feedback:
                // 意见反馈
                toLinkPageNormal(FeedbackActivity.class);
                break;
            case R.id.ll_customer_service:
                // 玩家客服
                startCustomerService();
                break;
            case R.id.ll_get_score:
                // 去完成
                GameNicknameActivity.start(getContext());
                break;
            case R.id.iv_what_active:
                showActiveRuleDialog(getFragmentManager());
                break;
            case R.id.ll_luck_people:
                toLinkPageNormal(ExchangeDetailActivity.class);
                break;
            case R.id.iv_setting:
                toLinkPageNormal(SettingActivity.class);
                break;
            case R.id.rl_strategy:
                // 策略
                ((MainActivity) getActivity()).switchPicFragment();
                break;
            case R.id.rl_share_app:
                //分享app
                shareApp();
                break;
            default:
                break;
        }
    }

    private void openSignInDialog() {
        SignHelper.querySignData(getActivity());
    }

    // 显示活跃规则dialog
    private void showActiveRuleDialog(FragmentManager fragmentManager) {
        DialogUtil.showRuleDialog(fragmentManager, "活跃度是用户在APP内活跃性的重要指标，活跃度高可以更轻松兑换到稀有商品和道具。活跃度可兑换金币，" +
                "连续登录7天收取活跃度，点击页面右上方[兑换]兑换按钮即可兑换10000金币。");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reward needs both request code 33 and result code 33, so leaving BindPhoneActivity
        // with any other result code grants nothing.
        if (requestCode == 33 && resultCode == 33) {
            // Mirrors the hiding rule in initLayout for one of the two channels: with ads off in
            // V10Player on that channel, binding a phone earns no coins.
            if (!AdConfig.OPEN_AD && ConfigManager.app == APP.V10Player && TextUtils.equals("xiaomi",
                    ChannelPlug.getChannel(getContext()))) {
                return;
            }
            // Credits a fixed 500 coins as a string; the dialogs show the amount the callback bean
            // reports.
            new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, "500", ScoreModel.TYPE_SCORE_BIND_PHONE, bean -> {
                if (AdConfig.OPEN_AD) {
                    DialogUtil.showLoopDialog(getActivity(), getActivity().getSupportFragmentManager(),
                            bean.getRewardScore());
                } else {
                    DialogUtil.showFreeDialog(getContext(), "获得金币" + bean.getRewardScore(), "知道了", new CallBack() {
                        @Override
                        public void call(Object result) {

                        }
                    });
                }
            });
        }
    }

    private void showVideo() {

        AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {

            @Override
            public void onReward() {
                // ScoreManager picks the random amount; it is sent to ScoreModel as a string.
                double addScore = ScoreManager.getInstance().addRandomScore(getActivity());
                new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(addScore),
                        ScoreModel.TYPE_SCORE_1,
                        bean -> DialogUtil.showDoubleKillDialog(getActivity().getSupportFragmentManager(), bean.getRewardScore(), new ScoreChangeTipDialog.Listener() {
                            @Override
                            public void onConfirm() {

                                AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {

                                    @Override
                                    public void onReward() {

                                        // Credits twice the first reward's reported amount; for
                                        // example, a first reward of 3.0 sends "6.0" here.
                                        new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(bean.getRewardScore() * 2.0), ScoreModel.TYPE_SCORE_1,
                                                bean -> {
                                                    DialogUtil.showLoopDialog(getActivity(), getActivity().getSupportFragmentManager(), bean.getRewardScore());
                                                });


                                    }
                                });
                            }

                            @Override
                            public void onCancel() {

                            }
                        }));
            }
        });

    }


    // 登录
    private void showLoginDialog() {
        // The callback runs after a successful login and updates only the name and avatar; the
        // bind status and score wait for the next onResume or LoginStatusEvent.
        LoginActivity.start(getActivity(), () -> {
            mTvName.setText(SpUser.getUserInfo().getName());
            ImageUtils.loadImgByUrl(mIvHead, SpUser.getUserInfo().getIconUrl());
        });
    }

    //玩家客服
    private void startCustomerService() {
        // Order matters: login is checked first, so the ad prompt and the support page are only
        // reached by a logged-in user.
        if (!SpUser.checkLogin()) {
            showLoginDialog();
        } else if (AdConfig.OPEN_AD) {
            DialogUtil.showSimpleAdDialog(getActivity(), "观看广告进入客服中心", "", "立即观看", o -> {
                openCustomer();
            });
        } else {
            openCustomer();
        }
    }


    private void openCustomer() {
        // The user's id and URI-encoded name go into the page's query string; encoding keeps
        // spaces or symbols in the name from breaking the query.
        startActivity(new Intent(getContext(), H5Activity.class)
                .putExtra(H5Activity.KEY_URL, "http://www.app-host.example/static/html/app/index.html#/pages/problem/problem?uid=" + SpUser.getUserInfo().getId() + "&name=" + Uri.encode(SpUser.getUserInfo().getName())));
    }

    /**
     * Delivered on the main thread, because initUserInfo writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(LoginStatusEvent event) {
        // 更新user
        initUserInfo();
    }

    /**
     * Rebuilds the header from SpUser: logged out shows the login prompt and default avatar, and
     * the bind label switches between bound and to-do.
     */
    private void initUserInfo() {
        if (SpUser.checkLogin()) {
            // 更新用户信息
            mTvName.setText(SpUser.getUserInfo().getName());
            ImageUtils.loadImgByUrl(mIvHead, SpUser.getUserInfo().getIconUrl());
        } else {
            mTvName.setText("点击登录");
            mIvHead.setImageResource(R.mipmap.ic_bind_account);
        }
        // 检查绑定状态
        if (SpUser.checkBindPhone()) {
            mTvBindPhoneStatus.setText("已绑定");
        } else {
            mTvBindPhoneStatus.setText("去完成");
        }
        // Overwrites the score view from ScoreManager on each call, so it matches the current
        // score even if an update happened while the tab was hidden.
        mTvScore.setText(ScoreManager.getInstance().getScoreStr());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes every time the tab returns to the foreground, which covers changes made in
        // login, bind or settings screens.
        initUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here in onDestroy, so events can still arrive while the fragment is
        // stopped.
        EventBusHelper.unregister(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded by the same flag as initBanner; without ads the banner was never started and
        // stays hidden.
        if (AdConfig.OPEN_AD) {
            //开始轮播
            mBanner.startAutoPlay();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping autoplay while the fragment is not visible keeps the carousel from running off
        // screen.
        if (AdConfig.OPEN_AD) {
            //停止轮播
            mBanner.stopAutoPlay();
        }

    }
}
