/*
 * Builds the "mine" tab: it binds views with ButterKnife, shows or hides the ad, share and score
 * widgets depending on the ad flag, app type and distribution channel, and routes each click to
 * login, sign-in, sharing, rewarded video, phone binding or another screen. Every reward goes
 * through ScoreModel.addScore, whose callback bean supplies the awarded amount that the follow-up
 * dialog shows. initLayout registers the fragment on the event bus and hands the score and active
 * text views to BaseApplication; onDestroy unregisters it. Login status events and every onResume
 * refresh name, avatar, bind status and score, while the banner autoplays only between onStart and
 * onStop and only with ads on.
 */
package com.pritania.fragment;

import android.content.Intent;
import android.net.Uri;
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
import com.pritania.activity.MyLuckDrawActivity;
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
import com.pritania.plugs.share.UmShareListener;
import com.pritania.plugs.share.UmSharePlug;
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

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment3 extends BaseFragment {

    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_active)
    TextView mTvActive;
    @BindView(R.id.cv_score)
    CardView mCvScore;
    @BindView(R.id.ll_get_score)
    LinearLayout mLlGetScore;
    @BindView(R.id.iv_sign_in)
    ImageView mIvSignIn;
    @BindView(R.id.ll_bind_phone_prize)
    LinearLayout mLlBindPhonePrize;
    @BindView(R.id.tv_bind_phone_prize)
    TextView mTvBindPhonePrize;
    @BindView(R.id.tv_bind_phone_status)
    TextView mTvBindPhoneStatus;
    @BindView(R.id.tv_do_task)
    TextView mTvDoTask;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rl_strategy)
    RelativeLayout mRlStrategy;
    @BindView(R.id.tv_strategy)
    TextView mTvStrategy;
    @BindView(R.id.rl_watch_video)
    RelativeLayout mRlWatchVideo;
    @BindView(R.id.rl_share_app)
    RelativeLayout mRlShareApp;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.fl_banner)
    FrameLayout mFlBanner;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine3;
    }

    /**
     * Runs once the layout is bound, so the injected views are usable here; the event bus
     * registration made here is balanced by the unregister in onDestroy.
     */
    @Override
    protected void initLayout() {
        EventBusHelper.register(this);
        // The text view must be handed over before updateScore, so the update has a target to
        // write into.
        BaseApplication.setMineScoreTv(mTvScore);
        BaseApplication.updateScore();

        BaseApplication.setTvActiveMine(mTvActive);
        BaseApplication.updateActive();

        // The watch-video row, strategy row and banner exist only when ads are on, and initBanner
        // is called only on this branch; onStart and onStop test the same flag before touching the
        // banner.
        if (AdConfig.OPEN_AD) {
            mRlWatchVideo.setVisibility(View.VISIBLE);
            mRlStrategy.setVisibility(View.VISIBLE);
            mFlBanner.setVisibility(View.VISIBLE);
            initBanner();
        } else {
            mRlWatchVideo.setVisibility(View.GONE);
            mRlStrategy.setVisibility(View.GONE);
            mFlBanner.setVisibility(View.GONE);
            // With ads off, the share row also disappears unless sharing is switched on
            // separately.
            if (!Constant.OPEN_SHARE) {
                mRlShareApp.setVisibility(View.GONE);
            }
            // For the V10Player app on two specific channels, the score card, share row and
            // sign-in icon are removed and the bind-phone reward is made invisible but keeps its
            // space; onActivityResult withholds the bind-phone bonus on one of these channels.
            if (ConfigManager.app == APP.V10Player) {
                if (TextUtils.equals("xiaomi", ChannelPlug.getChannel(getContext())) ||
                        TextUtils.equals("oppo", ChannelPlug.getChannel(getContext()))) {
                    mCvScore.setVisibility(View.GONE);
                    mRlShareApp.setVisibility(View.GONE);
                    mIvSignIn.setVisibility(View.GONE);
                    mLlBindPhonePrize.setVisibility(View.INVISIBLE);
                    mTvBindPhonePrize.setVisibility(View.INVISIBLE);
                }
            }
        }

        // Checked outside the ad branch, so this channel loses the share row whether ads are on or
        // off.
        if (TextUtils.equals("vivo", ChannelPlug.getChannel(getContext()))) {
            mRlShareApp.setVisibility(View.GONE);
        }
    }

    /**
     * The order of images added here is the click index handled in OnBannerClick, so an insert or
     * reorder must be matched in the switch below.
     */
    private void initBanner() {
        List<Integer> imageList = new ArrayList<>();
        imageList.add(R.mipmap.banner_collect_card);
        imageList.add(R.mipmap.banner_luck_wheel);
        imageList.add(R.mipmap.banner_one_line);
        imageList.add(R.mipmap.banner_da_ti);
        // The fifth image is optional, so position 4 can only be clicked when this check passed
        // while the banner was built.
        if (FreeSkinHelper.isShow()) {
            imageList.add(R.mipmap.banner_da_ka);
        }
        // Rotates every 3000 ms with a circle indicator in the centre; autoplay is later paused
        // and resumed by onStop and onStart.
        mBanner.setImages(imageList)
                //设置banner样式
                .setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                //设置图片加载器
                .setImageLoader(new GlideImageLoader())
                //设置banner动画效果
                .setBannerAnimation(Transformer.Tablet)
                .setIndicatorGravity(BannerConfig.CENTER)
                .setDelayTime(3000)
                .isAutoPlay(true)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Position is the zero-based index into imageList, for example 1 opens the
                        // lucky wheel because banner_luck_wheel was added second.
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
                            case 4:
                                toLinkPageNormal(FreeTakeActivity.class);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .start();
    }

    /**
     * Opens the share sheet, and only on a successful share grants a random coin reward, capped
     * per calendar day.
     */
    private void shareApp() {
        UmSharePlug.getInstance().share(getActivity(), new UmShareListener(getActivity()) {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                // The counter key ends in today's date as yyyyMMdd, so each day starts from the
                // default of 0 without any reset code.
                long count = (long) SPUtils.get(getActivity(), "share_count_app" + DateUtil.format("yyyyMMdd", new Date()), (long) 0);
                // The count is read before it is incremented: shares that find 0 to 4 are rewarded
                // and raise it to 1 to 5, so the sixth share of a day finds 5 and only gets the
                // limit toast.
                if (count > 4) {
                    Toast.makeText(getActivity(), "今日分享已达上限~", Toast.LENGTH_LONG).show();
                    return;
                }
                SPUtils.put(getActivity(), "share_count_app" + DateUtil.format("yyyyMMdd", new Date()), count + 1);
                // nextInt(20) yields 0 to 19, so the reward is 1 to 20 coins.
                int rewardScore = new Random().nextInt(20) + 1;
                // The server-side add supplies the awarded amount in bean, and the dialog shows
                // that value rather than rewardScore.
                new ScoreModel().addScore(getContext(), ScoreModel.ID_ADD_SCORE_5, String.valueOf(rewardScore), ScoreModel.TYPE_SCORE_11, bean -> {
                    if (AdConfig.OPEN_AD) {
                        // With ads on, the reward is shown in the loop dialog instead of the plain
                        // notice.
                        DialogUtil.showLoopDialog(getActivity(), getFragmentManager(), bean.getRewardScore());
                    } else {
                        try {
                            DialogUtil.showFreeDialog(getContext(),
                                    "分享成功 获得金币" + bean.getRewardScore(), "知道了", new CallBack() {
                                        @Override
                                        public void call(Object param) {

                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The superclass result handling runs after the limit check and reward request,
                // and is skipped when the daily limit returns early.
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
     * A single handler for all listed ids; a view missing from the annotation never reaches this
     * switch.
     */
    @OnClick({R.id.iv_sign_in, R.id.iv_head, R.id.tv_name, R.id.ll_get_score, R.id.rl_strategy, R.id.rl_watch_video, R.id.ll_feedback, R.id.rl_share_app, R.id.ll_customer_service,
            R.id.tv_my_draw, R.id.tv_setting, R.id.ll_luck_people, R.id.iv_what_active, R.id.rl_bind_phone})
    public void onViewClicked(View view) {
        // 避免重复点击
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Avatar and name act only while logged out; a logged-in tap does nothing.
            case R.id.iv_head:
            case R.id.tv_name:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                }
                break;
            case R.id.iv_sign_in:
                openSignInDialog();
                break;
            case R.id.ll_get_score:
                GameNicknameActivity.start(getContext());
                break;
            // Requires the host activity to be MainActivity, since the cast fails otherwise.
            case R.id.rl_strategy:
                //跳转到图片
                ((MainActivity) (getActivity())).switchPicFragment();
                break;
            case R.id.rl_watch_video:
                showVideo();
                break;
            case R.id.ll_feedback:
                toLinkPageNormal(FeedbackActivity.class);
                break;
            case R.id.rl_share_app:
                shareApp();
                break;
            case R.id.ll_customer_service:
                startCustomerService();
                break;
            case R.id.tv_my_draw:
                startMyLuckDraw();
                break;
            case R.id.tv_setting:
                toLinkPageNormal(SettingActivity.class);
                break;
            case R.id.ll_luck_people:
                toLinkPageNormal(ExchangeDetailActivity.class);
                break;
            case R.id.iv_what_active:
                showActiveRuleDialog(getFragmentManager());
                break;
            // Three outcomes: already bound gives a message or an ad prompt, logged in opens
            // binding directly, and logged out logs in first and then opens binding.
            case R.id.rl_bind_phone:
                if (SpUser.checkBindPhone()) {
                    if (AdConfig.OPEN_AD) {
                        DialogUtil.showGetScoreDialog((BaseActivity) getActivity(), "您已绑定\n观看广告可获取更多金币");
                    } else {
                        ToastUtil.show("您已绑定手机");
                    }
                } else if (SpUser.checkLogin()) {
                    // Request code 33 is the value onActivityResult matches to grant the
                    // bind-phone bonus.
                    startActivityForResult(new Intent(getActivity(), BindPhoneActivity.class), 33);
                } else {
                    LoginActivity.start(getActivity(), () -> startActivityForResult(new Intent(getActivity(), BindPhoneActivity.class), 33));
                }
                break;
        }
    }

    /**
     * Sign-in state is queried through SignHelper, which takes the activity rather than this
     * fragment.
     */
    private void openSignInDialog() {
        SignHelper.querySignData(getActivity());
    }

    /**
     * The rule text is fixed in code, so a change to the active-score rules also needs this string
     * updated.
     */
    private void showActiveRuleDialog(FragmentManager fragmentManager) {
        String content = "活跃度是用户在APP内活跃性的重要指标，活跃度高可以更轻松兑换到稀有商品和道具。活跃度可兑换金币，连续登录7天收取活跃度，点击页面右上方[兑换]兑换按钮即可兑换10000金币。";
        DialogUtil.showRuleDialog(fragmentManager, content);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 33, so a binding screen that closes
        // with any other result grants nothing.
        if (requestCode == 33 && resultCode == 33) {
            // The bonus is withheld only when ads are off, the app is V10Player and the channel
            // matches, all three together; any single mismatch lets it through.
            if (AdConfig.OPEN_AD || ConfigManager.app != APP.V10Player || !TextUtils.equals("xiaomi", ChannelPlug.getChannel(getContext()))) {
                // Binding a phone adds a fixed 500 coins, and the dialog shows the amount returned
                // in bean.
                new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, "500", ScoreModel.TYPE_SCORE_BIND_PHONE, bean -> {
                    if (AdConfig.OPEN_AD) {
                        DialogUtil.showLoopDialog(getActivity(), getActivity().getSupportFragmentManager(), bean.getRewardScore());
                    } else {
                        DialogUtil.showFreeDialog(getContext(),
                                "获得金币" + bean.getRewardScore(), "知道了", new CallBack() {
                                    @Override
                                    public void call(Object param) {

                                    }
                                });
                    }
                });
            }

        }
    }

    /**
     * Plays a rewarded ad and, once it pays out, adds a random score and offers a second ad that
     * adds twice the first reward.
     */
    private void showVideo() {
        AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
            @Override
            public void onReward() {
                // addRandomScore returns the amount as a double, sent to the server as its string
                // form.
                double rewardScore = ScoreManager.getInstance().addRandomScore(getActivity());
                new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(rewardScore), ScoreModel.TYPE_SCORE_1, bean ->
                        DialogUtil.showDoubleKillDialog(getActivity().getSupportFragmentManager(), bean.getRewardScore(), new ScoreChangeTipDialog.Listener() {
                            @Override
                            public void onConfirm() {
                                // Confirming starts a second rewarded ad, and only its onReward
                                // adds the doubled coins.
                                AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
                                    @Override
                                    public void onReward() {
                                        // The doubled value comes from the first bean, so a reward
                                        // of 15 sends "30.0" here and the loop dialog then shows
                                        // doubleBean's amount.
                                        new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(bean.getRewardScore() * 2.0), ScoreModel.TYPE_SCORE_1,
                                                doubleBean -> DialogUtil.showLoopDialog(getActivity(), getActivity().getSupportFragmentManager(), doubleBean.getRewardScore()));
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


    /**
     * After a successful login the callback refreshes the name and avatar at once, without waiting
     * for the event or onResume.
     */
    private void showLoginDialog() {
        LoginActivity.start(getActivity(), () -> {
            mTvName.setText(SpUser.getUserInfo().getName());
            ImageUtils.loadImgByUrl(mIvHead, SpUser.getUserInfo().getIconUrl());
        });
    }

    /**
     * Logged-out users are sent to login and not on to the service page; with ads on, the page
     * opens only through the ad dialog's callback.
     */
    private void startCustomerService() {
        if (!SpUser.checkLogin()) {
            showLoginDialog();
        } else if (AdConfig.OPEN_AD) {
            DialogUtil.showSimpleAdDialog(getActivity(), "观看广告进入客服中心", "", "立即观看", o -> openCustomer());
        } else {
            openCustomer();
        }
    }

    /**
     * Opens the help page in H5Activity with the user id and name as query parameters; the name is
     * URI-encoded so spaces or non-ASCII characters do not break the query string.
     */
    private void openCustomer() {
        startActivity(new Intent(getContext(), H5Activity.class).putExtra(H5Activity.KEY_URL, "http://www" +
                ".service.example/static/html/app/index.html#/pages" +
                "/problem/problem?uid=" + SpUser.getUserInfo().getId() +
                "&name=" + Uri.encode(SpUser.getUserInfo().getName())));
    }

    /**
     * Logged-out users log in first, and the callback then opens the draw list, so both paths end
     * on the same screen.
     */
    private void startMyLuckDraw() {
        if (SpUser.checkLogin()) {
            startActivity(new Intent(getActivity(), MyLuckDrawActivity.class));
        } else {
            LoginActivity.start(getActivity(), () -> startActivity(new Intent(getActivity(), MyLuckDrawActivity.class)));
        }

    }

    /**
     * Runs on the main thread because initUserInfo writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(LoginStatusEvent event) {
        initUserInfo();
    }

    /**
     * Fills the header from the stored user when logged in, or from the login placeholder text and
     * default avatar when not, and then sets bind status and score.
     */
    private void initUserInfo() {
        if (SpUser.checkLogin()) {
            mTvName.setText(SpUser.getUserInfo().getName());
            ImageUtils.loadImgByUrl(mIvHead, SpUser.getUserInfo().getIconUrl());
        } else {
            mTvName.setText("点击登录");
            mIvHead.setImageResource(R.mipmap.ic_bind_account);
        }

        if (SpUser.checkBindPhone()) {
            mTvBindPhoneStatus.setText("已绑定");
        } else {
            mTvBindPhoneStatus.setText("去完成");
        }
        // Writes the score text straight from ScoreManager, separately from the
        // BaseApplication.updateScore path.
        mTvScore.setText(ScoreManager.getInstance().getScoreStr());
    }

    /**
     * Refreshes on each return to the tab, covering changes made in screens opened from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        initUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Autoplay is touched only when ads are on, since initBanner has not run otherwise.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (AdConfig.OPEN_AD) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (AdConfig.OPEN_AD) {
            mBanner.stopAutoPlay();
        }
    }
}
