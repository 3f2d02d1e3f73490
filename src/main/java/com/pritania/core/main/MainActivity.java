/*
 * Hosts the main tabbed screen and coordinates first-use guide overlays, login, ad timers and a
 * repeating ranking popup. initLayout sets up the tabs, shows a location prompt or sign-in, logs a
 * tourist in or refreshes a logged-in user's data, and fetches config. It also starts a one-second
 * Timer that refreshes custom ad positions and shows interstitial ads after enough visible
 * seconds. onResume and onPause switch the visibility flag that Timer reads, and they also pause
 * and resume the five-minute popup countdown. Guide overlays move through steps 0 to 2, and
 * finished flows are saved in SpGuide so they are not shown again.
 */
package com.pritania.core.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.activity.RankingActivity;
import com.lanrotro.advertisement.AdManage;
import com.pritania.cache.guide.SpGuide;
import com.pritania.cache.permission.SpPermission;
import com.pritania.cache.token.SpToken;
import com.pritania.config.Config;
import com.pritania.config.Constant;
import com.pritania.core.exchange.ExchangeBiddingViewModel;
import com.pritania.core.login.LoginUtil;
import com.pritania.core.update.UpdateViewModel;
import com.pritania.core.zero_bidding.MyBiddingService;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.dialog.WarnRankingStrongDialog;
import com.pritania.entity.LoginBean;
import com.pritania.entity.MyExchangeBean;
import com.pritania.entity.TowerPopEntity;
import com.pritania.event.EventBusHelper;
import com.pritania.event.GetActiveEvent;
import com.pritania.event.GuideEvent;
import com.pritania.event.LoginStatusEvent;
import com.pritania.event.RedPointEvent;
import com.pritania.event.ResetFloatEvent;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.ActiveModel;
import com.pritania.model.ExchangeModel;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.NormalCallBack;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.plugs.login.UmThreePlatformAuthManager;
import com.pritania.util.AppStoreHelper;
import com.pritania.util.AppUtils;
import com.pritania.util.CommonUtil;
import com.pritania.util.DeviceUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.SignHelper;
import com.pritania.util.ToastUtil;
import com.lanrotro.advertisement.cache.SpAdShowTimes;
import com.sw.basiclib.advertisement.cache.SpInitConfig;
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack;
import com.lanrotro.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.cache.active.SpActive;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.sw.basiclib.entity.DiyAutoRewardBean;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.http.ClassCallBack;
import com.pritania.http.Result;
import com.yanzhenjie.permission.AndPermission;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.tv_red_point)
    TextView tvRedPoint;


    private MainTabHelper mainTabHelper;

    /**
     * Five-minute countdown between ranking popups. A null value means none is running, and
     * onFinish resets it to null so initTimer can start a new one.
     */
    private CountDownTimerSupport mTimer;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initLayout() {
        // Registered first so the event handlers below receive events from the start. It is
        // unregistered in onDestroy.
        EventBusHelper.register(this);
        AdManage.getInstance().initAutoAd(this);
        mainTabHelper = new MainTabHelper(this);
        mainTabHelper.init(mTabLayout, mViewPager);
        // The location prompt and the sign-in popup are both skipped when ads are turned off.
        if (AdConfig.OPEN_AD) {
            if (!AppStoreHelper.isAppStore(this)) {
                // This changes a shared static, so outside the app store the threshold becomes 0
                // for the whole process, and the prompt no longer depends on how many reward
                // videos were watched.
                Constant.SHOW_LOCATION_PERMISSION_NEED_AD_TIMES = 0;
            }
            // The prompt needs three things: the SpPermission flag allows it, the reward-video
            // count has reached the threshold, and fine location is not yet granted. For example,
            // with a threshold of 0 any count passes, so only the flag and the permission state
            // decide.
            if (SpPermission.isShowLocationPermission() && SpAdShowTimes.getRewardVideoShowTime() >= Constant.SHOW_LOCATION_PERMISSION_NEED_AD_TIMES && !AndPermission.hasPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
                // The prompt is recorded before the dialog opens, whether or not the user
                // confirms.
                SpPermission.saveShowLocationPermissionTime();
                DialogUtil.showSimpleTipDialog(this, "为了展示附近的福利商品及相关信息需要开启定位信息权限", "", "立即开启", new SimpleTipDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        // This branch applies only once the system prompt has already been shown
                        // and the user then chose to be never asked again. A runtime request would
                        // show no dialog in that case, so the settings page is opened instead.
                        if (SpPermission.isShowOriginLocationPermission() && AndPermission.hasAlwaysDeniedPermission(MainActivity.this, new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
                            // The user has permanently denied the permission: open the app settings page.
                            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + AppUtils.getPackageName(MainActivity.this))));
                        } else {
                            // Grant and deny results are ignored, so nothing here reacts to the
                            // user's choice.
                            AndPermission.with(MainActivity.this)
                                    .runtime()
                                    .permission("android.permission.ACCESS_FINE_LOCATION")
                                    .onGranted(permissions -> {
                                    })
                                    .onDenied(permissions -> {
                                    })
                                    .start();
                            // Saved right after the request starts, without waiting for the
                            // result. On the next confirm, this is what lets the settings branch
                            // above be taken.
                            SpPermission.saveIsShowOriginLocationPermission();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                // Sign-in runs only for logged-in users who finished the main guide. Its callback
                // starts the ranking popup, which in turn starts the five-minute countdown loop.
                if (SpUser.checkLogin() && SpGuide.isGuide()) {
                    SignHelper.openSignAtMain(this, () -> {
                        initTowerPop();
                    });
                }
            }
        }
        if (!SpUser.checkLogin()) {
            // A tourist account is created from the device id and a freshly generated uid.
            login(new ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(this), CommonUtil.genUid(), "http://www.host.example/static/head/head_yellow.png", LoginPlatform.Tourist));
        } else {
            //获取用户积分等详细信息(也可以主动更新我们在需要更新的地方，比如我的界面，兑换记录，etc）
            ScoreModel.getInstance().getUserScoreInfo(bean -> {
            });
            //获取用户活跃度
            new ActiveModel().getUserActivity(bean -> {
            });
            //若用户登录 更新appstore的token
            AppStoreTfHelper.updateToken(SpToken.getToken());
            // Binding the platform after updateToken means it uses the saved token.
            AppStoreTfHelper.bindPlatform(this);
            //启动出价服务
            startService(new Intent(this, MyBiddingService.class));
        }

        // The ViewModelProvider is scoped to this activity, so both fetches go through the same
        // MainViewModel instance.
        MainViewModel mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        //获取config
        mainViewModel.getCommonConfig();
        //获取瀑布流底部信息
        mainViewModel.getWaterfallFlowGroup();
        //云端检测版本号
        new Handler().postDelayed(new Runnable() {
            public void run() {
                UpdateViewModel model = new ViewModelProvider(MainActivity.this).get(UpdateViewModel.class);
                model.getVersionInfo(MainActivity.this);
            }
        }, 2500);

        // An existing Timer is reused, but a new task is created each time. With a 0 ms delay and
        // a 1000 ms period, the task runs on the Timer's own background thread once a second.
        if (mAppTimer == null) {
            mAppTimer = new Timer();
        }
        mAppTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Each tick adds 1 to every ad entry's cache time. When an entry reaches the
                // configured cache time, it is reset to 0 and that position is reloaded. With a
                // cache time of 3, a position reloads on ticks 3, 6, 9 and so on, and the list is
                // saved back on every tick.
                if (SpInitConfig.openTopOn() && SpInitConfig.openDiyAutoReward()) {
                    List<DiyAutoRewardBean> adList = SpInitConfig.getInitConfig().getAdList();
                    for (DiyAutoRewardBean bean : adList) {
                        bean.setCacheTime(bean.getCacheTime() + 1);
                        if (bean.getCacheTime() >= SpInitConfig.getInitConfig().getCacheTime()) {
                            bean.setCacheTime(0);
                            AdManage.getInstance().initDiyAutoAd(MainActivity.this, bean.posId);
                        }
                    }
                    SpInitConfig.saveInitConfig(SpInitConfig.getInitConfig().setAdList(adList));
                }
                // Counts only the seconds when the screen is visible, because onPause clears
                // isMainVisible and onResume sets it again.
                if (isMainVisible) {
                    mInsertTime++;
                }
                // An INSERT_TIME of 0 or less turns insert ads off. Otherwise the counter resets
                // once it reaches the limit, even if an ad is already showing. With INSERT_TIME
                // 60, an ad is tried after 60 visible seconds, and if one is on screen the next
                // try comes 60 seconds later.
                if (Config.INSERT_TIME > 0 && mInsertTime >= Config.INSERT_TIME) {
                    mInsertTime = 0;
                    if (isInsertVisible) {
                        return;
                    }
                    // isInsertVisible is set when the ad shows and cleared on reward or error.
                    // Click and complete leave it unchanged.
                    AdManage.getInstance().showInsertAd(MainActivity.this, new RewardVideoAdCallBack() {
                        @Override
                        public void onReward() {
                            isInsertVisible = false;
                        }

                        @Override
                        public void onAdShow() {
                            isInsertVisible = true;
                        }

                        @Override
                        public void onError(String msg) {
                            isInsertVisible = false;
                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdComplete() {
                        }
                    });
                }
            }
        };
        mAppTimer.schedule(mAppTimerTask, 0, 1000);
    }

    /**
     * 原有登录逻辑 专供游客
     *
     * @param userInfo 用户数据
     */
    private void login(ThreePlatformUserInfoEntity userInfo) {
        // A reply is used only when the result code is 1 and it has a body. Any other reply is
        // dropped silently. Score and activity are saved and the application caches refreshed
        // before LoginStatusEvent is posted, so subscribers read the new values.
        MyHttpUtil.post("app/appLogin", LoginUtil.getLoginParameter(userInfo, MyApplication.getAppContext())).execute(new ClassCallBack<Result<LoginBean>>() {

            @Override
            public void onResponse(Result<LoginBean> response, int id) {
                if (response == null || response.getResultCode() != 1 || response.getResultBody() == null) {
                    return;
                }
                // Uid, registration time, name and phone come from the server. The account id,
                // icon and platform come from the local userInfo.
                SpUser.saveUserInfo(new UserInfoEntity(response.getResultBody().getUid(), userInfo.getId(), response.getResultBody().getRegTime(), response.getResultBody().getName(), response.getResultBody().getTelephone(), userInfo.getIconUrl(), userInfo.getLoginPlatform()));
                SpToken.saveToken(response.getResultBody().getToken());
                SpScore.saveScore(response.getResultBody().getIntegral());
                MyApplication.updateScore();
                SpActive.saveActive(response.getResultBody().getActivity());
                MyApplication.updateActive();
                EventBusHelper.post(new LoginStatusEvent());
                //绑定appStore平台
                AppStoreTfHelper.bindPlatform(MainActivity.this);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast. There is no retry, so the user stays
                // logged out until initLayout runs again.
                ToastUtil.show("阿哦，网络丢失了~");
            }
        });
    }

    @BindView(R.id.cl_guide_my)
    ConstraintLayout clGuideMy;
    @BindView(R.id.cl_guide_exchange_record)
    ConstraintLayout clGuideExchange;
    @BindView(R.id.cl_guide_bidding_my)
    ConstraintLayout clGuideMyBidding;
    @BindView(R.id.cl_guide_exchange_bidding_record)
    ConstraintLayout clGuideExchangeBidding;
    @BindView(R.id.cl_guide2)
    ConstraintLayout clGuide2;
    @BindView(R.id.tv_main_coin_num)
    TextView tvMainCoinNum;
    @BindView(R.id.cl_guide3)
    ConstraintLayout clGuide3;
    @BindView(R.id.tv_price)
    TextView tvCurrentPrice3;

    /**
     * Set by onResume when the exchange list has entries and the exchange guide is not yet done.
     * It is cleared when the exchange record overlay is tapped.
     */
    private boolean guideExchange = false;
    private boolean guideExchangeBidding = false;

    @OnClick({R.id.cl_guide_my, R.id.cl_guide_exchange_record, R.id.cl_guide_bidding_my,
            R.id.cl_guide_exchange_bidding_record, R.id.cl_guide2,R.id.cl_guide3})
    public void onViewClicked(View view) {
        // Rapid repeat taps on the same id are dropped before any guide step changes.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        // Main guide: cl_guide2 leads to cl_guide3, which saves the guide as done, hides it, and
        // then opens the exchange guide if one is pending. In the exchange and bidding guides, the
        // "my" overlay switches the pager to page 3 and shows the record overlay. Tapping the
        // record overlay saves that guide, hides it, and after the exchange guide it moves on to
        // check for the bidding guide.
        switch (view.getId()) {
            case R.id.cl_guide_exchange_record:
                SpGuide.setGuideExchange(true);
                guideExchange = false;
                initGuideExchangeStep(2);
                initGuideExchangeBidding();
                break;
            case R.id.cl_guide_my:
                mViewPager.setCurrentItem(3);
                initGuideExchangeStep(1);
                break;
            case R.id.cl_guide_bidding_my:
                mViewPager.setCurrentItem(3);
                initGuideExchangeBiddingStep(1);
                break;
            case R.id.cl_guide_exchange_bidding_record:
                SpGuide.setGuideExchangeBidding(true);
                guideExchangeBidding = false;
                initGuideExchangeBiddingStep(2);
                break;
            case R.id.cl_guide2:
                initGuideStep(1);
                break;
            case R.id.cl_guide3:
                SpGuide.setGuide(true);
                initGuideStep(2);
                if (guideExchange) {
                    initGuideExchangeStep(0);
                }
                break;
        }
    }

    /**
     * Called from onGuideEvent. It fills in the coin balance and the item's price text, then
     * initGuideStep(0) makes cl_guide2 visible over the INVISIBLE state set just before.
     */
    private void guide(int itemOneCoin) {
        clGuide2.setVisibility(View.INVISIBLE);
        clGuide3.setVisibility(View.INVISIBLE);
        tvMainCoinNum.setText(SpScore.getNoZeroScoreStr());
        tvCurrentPrice3.setText(itemOneCoin + "金币");
        initGuideStep(0);
    }

    /**
     * 第一次使用 引导步骤 0 1 2
     *
     * @param step 引导步骤
     */
    private void initGuideStep(int step) {
        // Step values other than 0, 1 or 2 change nothing.
        switch (step) {
            case 0:
                clGuide2.setVisibility(View.VISIBLE);
                clGuide3.setVisibility(View.GONE);
                break;
            case 1:
                clGuide2.setVisibility(View.GONE);
                clGuide3.setVisibility(View.VISIBLE);
                break;
            case 2:
                clGuide2.setVisibility(View.GONE);
                clGuide3.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 兑换列表 引导步骤
     *
     * @param step 引导步骤
     */
    private void initGuideExchangeStep(int step) {
        switch (step) {
            case 0:
                clGuideMy.setVisibility(View.VISIBLE);
                clGuideExchange.setVisibility(View.GONE);
                break;
            case 1:
                clGuideMy.setVisibility(View.GONE);
                clGuideExchange.setVisibility(View.VISIBLE);
                break;
            case 2:
                clGuideMy.setVisibility(View.GONE);
                clGuideExchange.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 出价列表 引导步骤
     *
     * @param step 引导步骤
     */
    private void initGuideExchangeBiddingStep(int step) {
        switch (step) {
            case 0:
                clGuideMyBidding.setVisibility(View.VISIBLE);
                clGuideExchangeBidding.setVisibility(View.GONE);
                break;
            case 1:
                clGuideMyBidding.setVisibility(View.GONE);
                clGuideExchangeBidding.setVisibility(View.VISIBLE);
                break;
            case 2:
                clGuideMyBidding.setVisibility(View.GONE);
                clGuideExchangeBidding.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to a new auth manager on each call.
        new UmThreePlatformAuthManager(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When bean is null, no dialog opens and no countdown starts, so the popup cycle ends.
     * Confirm, cancel and fetch errors all start the countdown, which makes the popup repeat every
     * five minutes.
     */
    private void initTowerPop() {
        RankingModel.getInstance().getTowerPop(this, new CommonCallBack<TowerPopEntity>() {
            @Override
            public void onCallBack(TowerPopEntity bean) {
                if (bean != null) {
                    DialogUtil.showWarnRankingStrongDialog(MainActivity.this, bean, new WarnRankingStrongDialog.Listener() {
                        @Override
                        public void onConfirm() {
                            initTimer();
                            RankingActivity.start(MainActivity.this, bean.getId(), bean.getName());
                        }

                        @Override
                        public void onCancel() {
                            initTimer();
                        }
                    });
                }
            }

            @Override
            public void onError() {
                initTimer();
            }
        });
    }

    /**
     * isMainVisible and mInsertTime are read and written by the Timer task as well as by the
     * lifecycle methods.
     */
    private boolean isMainVisible = true;
    private boolean isInsertVisible = false;
    private int mInsertTime = 0;

    private Timer mAppTimer;
    private TimerTask mAppTimerTask;

    private void initTimer() {
        if (mTimer == null) {
            // 5 * 60 * 1000 gives 300000 ms, with a tick every 1000 ms. Only the finish matters:
            // it clears mTimer and fetches the popup again.
            mTimer = new CountDownTimerSupport(5 * 60 * 1000, 1000);
            mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    mTimer = null;
                    initTowerPop();
                }

                @Override
                public void onCancel() {

                }
            });
            mTimer.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isMainVisible = true;
        initRedPoint();
        //显示悬浮窗口
        EventBusHelper.post(new ResetFloatEvent());
        // Picks the countdown up from where onPause paused it.
        if (mTimer != null) {
            mTimer.resume();
        }
        //获取引导步骤
        if (!SpGuide.isGuideExchange()) {
            ExchangeModel.getInstance().getExchangeList(this, false, new CommonCallBack<MyExchangeBean>() {
                @Override
                public void onCallBack(MyExchangeBean bean) {
                    if (bean == null) {
                        return;
                    }
                    if (bean.getList().size() > 0) {
                        guideExchange = true;
                        if (SpGuide.isGuide()) {
                            initGuideExchangeStep(0);
                        }
                    }
                }

                @Override
                public void onError() {
                }
            });
        } else {
            //获取引导步骤
            initGuideExchangeBidding();
        }
    }

    private ExchangeBiddingViewModel viewModel;

    private void initGuideExchangeBidding() {
        // The bidding overlay is shown only after the main guide is done, and only when the
        // exchange guide is done or not pending, so two "my" overlays never show at once.
        if (!SpGuide.isGuideExchangeBidding()) {
            viewModel = new ViewModelProvider(this).get(ExchangeBiddingViewModel.class);
            viewModel.getBiddingList();
            viewModel.getBiddingListResult().observe(this, list -> {
                if (list != null && list.size() > 0) {
                    guideExchangeBidding = true;
                    if (SpGuide.isGuide() && (SpGuide.isGuideExchange() || !guideExchange)) {
                        initGuideExchangeBiddingStep(0);
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        // Pausing only a started countdown, and clearing visibility, stops both the popup clock
        // and the insert-ad second count.
        if (mTimer != null && mTimer.isStart()) {
            mTimer.pause();
        }
        isMainVisible = false;
        super.onPause();
    }

    /**
     * The red dot and the RedPointEvent flag follow hasTowerCount: onCall shows the dot and posts
     * true, onError hides it and posts false. The null checks cover a view that is not bound.
     */
    private void initRedPoint() {
        ExchangeModel.getInstance().hasTowerCount(new NormalCallBack() {
            @Override
            public void onCall() {
                if (tvRedPoint != null) {
                    tvRedPoint.setVisibility(View.VISIBLE);
                }
                EventBusHelper.post(new RedPointEvent(true));
            }

            @Override
            public void onError(String msg) {
                if (tvRedPoint != null) {
                    tvRedPoint.setVisibility(View.GONE);
                }
                EventBusHelper.post(new RedPointEvent(false));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While ads are on, back opens the quit dialog instead of closing the activity.
        if (AdConfig.OPEN_AD) {
            DialogUtil.showQuitDialog(this);
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetActiveEvent(GetActiveEvent event) {
        // The tab and the pager are both moved to index 2 so they stay in step.
        mTabLayout.selectTab(mTabLayout.getTabAt(2));
        mViewPager.setCurrentItem(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideEvent(GuideEvent event) {
        // Ignored once the main guide is saved as done, so the guide starts only once.
        if (!SpGuide.isGuide()) {
            guide(event.getItemOneCoin());
        }
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        if (mTimer != null) {
            mTimer.stop();
        }
        if (mAppTimer != null) {
            // Cancelling the Timer stops the one-second task. Together with stopping mTimer and
            // unregistering, this keeps nothing running against the destroyed activity.
            mAppTimer.cancel();
        }
        super.onDestroy();
    }
}
