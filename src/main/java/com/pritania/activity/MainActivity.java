/*
 * Builds the four-page home screen and runs its start-up side effects. initLayout first calls
 * init, which shows a feed ad, tags the bottom buttons, picks the page fragments by ad setting,
 * app and channel, and attaches them to a pager. When ads are on, it then shows at most one of
 * three things: a location-permission prompt, an insert ad or a sign-in prompt. It also logs in as
 * a tourist if no user is stored. The bottom buttons, onActivityResult and the public switch
 * methods each leave one button checked and move the pager to the matching page; on each resume
 * the clipboard is scanned for an id between two '*' marks, which fetches help info and opens a
 * help dialog.
 */
package com.pritania.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import androidx.fragment.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import cn.jzvd.Jzvd;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.cache.SpAdShowTimes;
import com.lanrotro.advertisement.config.APP;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.cache.insert.SpMainInsertTimes;
import com.pritania.cache.permission.SpPermission;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.common.ScoreManager;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.dialog.RankingHelpDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.entity.HelpInfoBean;
import com.pritania.entity.LoginBean;
import com.pritania.entity.ScoreBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.fragment.CardCollectFragment;
import com.pritania.fragment.FreeFragment;
import com.pritania.fragment.MineFragment;
import com.pritania.fragment.MineFragment2;
import com.pritania.fragment.ShoppingWelfareFragment;
import com.pritania.fragment.VideoFragment;
import com.pritania.fragment.WelfareFragment;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.HelpInfoCallBack;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.plugs.login.UmThreePlatformAuthManager;
import com.pritania.util.AppStoreHelper;
import com.pritania.util.AppUtils;
import com.pritania.util.CommonUtil;
import com.pritania.util.DeviceUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.DpAndPx;
import com.pritania.util.ScreenUtil;
import com.pritania.util.SignHelper;
import com.pritania.util.ToastUtil;
import com.pritania.util.log.KLog;
import com.pritania.view.MainButton;
import com.pritania.widget.NoScrollViewPager;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

//主页
public class MainActivity extends BaseActivity {
    /**
     * Type tags handed to the bottom buttons through setType; they are not pager indices, e.g.
     * btnPic gets 1 but shows page 0.
     */
    public static final int FRAGMENT_PIC = 1;
    public static final int FRAGMENT_VIDEO = 2;
    public static final int FRAGMENT_WELFARE = 3;
    public static final int FRAGMENT_DOWNLOAD = 4;
    public static final int FRAGMENT_MINE = 5;

    @BindView(R.id.btnPic)
    MainButton btnPic;
    @BindView(R.id.btnVideo)
    MainButton btnVideo;
    @BindView(R.id.btnMine)
    MainButton btnMine;
    @BindView(R.id.btnWelfare)
    MainButton btnWelfare;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    /**
     * Pages in pager order, filled from mClass by initFragmentList; as the click handler shows,
     * indices 0 to 3 belong to btnPic, btnVideo, btnWelfare and btnMine.
     */
    private List<BaseFragment> mHomeFragmentList = new ArrayList<>();
    /**
     * Default page set, kept as is when ads are on; initFragmentList may replace it when ads are
     * off, so these instances are created with the activity even when they are then dropped.
     */
    private BaseFragment[] mClass = {
            new WelfareFragment(),
            CardCollectFragment.newInstance(),
            FreeFragment.newInstance(),
            new MineFragment()
    };

    @Override
    protected void initLayout() {
        init();
        if (AdConfig.OPEN_AD) {
            if (!AppStoreHelper.isAppStore(this)) {
                // Outside an app store the required ad count becomes 0, so the ad-count check
                // below passes at once and only the stored flag and the permission state decide.
                Constant.SHOW_LOCATION_PERMISSION_NEED_AD_TIMES = 0;
            }
            // Prompt only when the stored flag allows it, enough ads have been shown and fine
            // location is not yet granted; the show time is stored before the dialog opens.
            if (SpPermission.isShowLocationPermission()
                    && SpAdShowTimes.getTime(this) >= Constant.SHOW_LOCATION_PERMISSION_NEED_AD_TIMES
                    && !AndPermission.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                SpPermission.saveShowLocationPermissionTime();
                DialogUtil.showSimpleTipDialog(this, "为了向您推荐您可能感兴趣的福利商品及相关信息需要开启定位信息权限", "", "立即开启", new SimpleTipDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        // If the system dialog was already requested once and the user chose never
                        // to be asked again, a runtime request would not appear, so the app
                        // details settings page opens instead; otherwise the runtime request runs
                        // and the fact that it was shown is recorded.
                        if (SpPermission.isShowOriginLocationPermission()
                                && AndPermission.hasAlwaysDeniedPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + AppUtils.getPackageName(MainActivity.this))));
                        } else {
                            // Grant and deny results are ignored; only the system permission state
                            // changes.
                            AndPermission.with(MainActivity.this).runtime().permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .onGranted(permissions -> {
                                    }).onDenied(permissions -> {
                            }).start();
                            SpPermission.saveIsShowOriginLocationPermission();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else if (ScoreManager.getInstance().getScore() >= 7000 && SpMainInsertTimes.getTimes() < 1) {
                // Reached only when the location prompt is skipped; with a score of at least 7000
                // and a stored count below 1, the count is raised before the ad shows, so this
                // branch is not taken again while that count persists.
                SpMainInsertTimes.addTimes();
                AdManage.getInstance().showInsertAd(this, null);
            } else {
                // Otherwise the sign-in prompt is offered; with ads off none of these three runs.
                SignHelper.openSignAtMain(this);
            }
        }

        if (!SpUser.checkLogin()) {
            // With no stored login a tourist account is created: the device id is sent as the id
            // and a generated uid as the name, with a fixed avatar address.
            login(new ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(this), CommonUtil.genUid(), "http://www.app-host.example/static/head/head.png", LoginPlatform.Tourist));
        } else {
            // For a logged-in user the score info is requested; the callback ignores the result.
            ScoreModel scoreModel = new ScoreModel();
            scoreModel.getUserScoreInfo(this, (ScoreBean scoreBean) -> {

            });
        }
    }

    private void initViewPages() {
        // getItem hands back the pre-built instances instead of creating new ones, so each page
        // keeps the fragment made in initFragmentList.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public BaseFragment getItem(int position) {
                return mHomeFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mHomeFragmentList.size();
            }
        });
        // The limit equals the page count, so every page stays loaded while switching.
        mViewPager.setOffscreenPageLimit(mHomeFragmentList.size());
    }

    private void initFragmentList() {
        // With ads off the pages depend on app and channel. Cat and CallForHappy put VideoFragment
        // labelled 视频 third, except on the xiaomi channel, where FreeFragment labelled 活动 is used.
        // CallForHappy ends with MineFragment2. On xiaomi, CallForHappy and the default app put
        // ShoppingWelfareFragment first.
        if (!AdConfig.OPEN_AD) {
            if (ConfigManager.app == APP.Cat) {
                mClass = new BaseFragment[]{
                        new WelfareFragment(),
                        CardCollectFragment.newInstance(),
                        VideoFragment.newInstance(),
                        new MineFragment()
                };
                btnWelfare.setText("视频");
                if (TextUtils.equals("xiaomi", ChannelPlug.getChannel(this))) {
                    mClass = new BaseFragment[]{
                            new WelfareFragment(),
                            CardCollectFragment.newInstance(),
                            FreeFragment.newInstance(),
                            new MineFragment()
                    };
                    btnWelfare.setText("活动");
                }
            } else if (ConfigManager.app == APP.CallForHappy) {
                mClass = new BaseFragment[]{
                        new WelfareFragment(),
                        CardCollectFragment.newInstance(),
                        VideoFragment.newInstance(),
                        new MineFragment2()
                };
                btnWelfare.setText("视频");
                if (TextUtils.equals("xiaomi", ChannelPlug.getChannel(this))) {
                    mClass = new BaseFragment[]{
                            new ShoppingWelfareFragment(),
                            CardCollectFragment.newInstance(),
                            FreeFragment.newInstance(),
                            new MineFragment2()
                    };
                    btnWelfare.setText("活动");
                }
            } else {
                mClass = new BaseFragment[]{
                        new WelfareFragment(),
                        CardCollectFragment.newInstance(),
                        FreeFragment.newInstance(),
                        new MineFragment()
                };
                if (TextUtils.equals("xiaomi", ChannelPlug.getChannel(this))) {
                    mClass = new BaseFragment[]{
                            new ShoppingWelfareFragment(),
                            CardCollectFragment.newInstance(),
                            FreeFragment.newInstance(),
                            new MineFragment()
                    };
                }
            }
        }
        // Cleared first so a second call does not append a second set of pages.
        mHomeFragmentList.clear();
        for (int i = 0; i < mClass.length; i++) {
            mHomeFragmentList.add(mClass[i]);
        }
    }

    /**
     * Posts the login; type is 1 for Wechat, 2 for QQ and 3 for Tourist, and any other platform
     * sends no type.
     */
    private void login(ThreePlatformUserInfoEntity entity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("wxId", entity.getId());
        map.put("name", entity.getName());
        map.put("imgUrl", entity.getIconUrl());
        if (entity.getLoginPlatform() == LoginPlatform.QQ) {
            map.put("type", "2");
        } else if (entity.getLoginPlatform() == LoginPlatform.Wechat) {
            map.put("type", "1");
        } else if (entity.getLoginPlatform() == LoginPlatform.Tourist) {
            map.put("type", "3");
        }
        MyHttpUtil.post("app/appLogin", map)
                .execute(new ClassCallBack<Result<LoginBean>>() {
                    @Override
                    public void onResponse(Result<LoginBean> result, int id) {
                        // Only result code 1 with a body counts as success; user, token and score
                        // are stored before the score refresh and the event are fired. Failures
                        // and network errors are dropped, so no user is stored and a tourist login
                        // is tried again on the next start.
                        if (result.getResultCode() == 1 && result.getResultBody() != null) {
                            // The stored id and avatar come from the entity, while name and phone
                            // come from the server reply.
                            SpUser.saveUserInfo(new UserInfoEntity(entity.getId(), result.getResultBody().getName(),
                                    result.getResultBody().getTelephone(), entity.getIconUrl(), entity.getLoginPlatform()));
                            SpToken.saveToken(result.getResultBody().getToken());
                            SpScore.saveScore(result.getResultBody().getIntegral());
                            BaseApplication.updateScore();
                            EventBusHelper.post(new LoginStatusEvent(true));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main_old;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first passed to a new third-party auth manager before this activity
        // checks its own code.
        new UmThreePlatformAuthManager(this).onActivityResult(requestCode, resultCode, data);
        // Result code 99 opens the third page with btnWelfare checked, the same as tapping that
        // button.
        if (resultCode == 99) {
            btnWelfare.setChecked(true);
            btnVideo.setChecked(false);
            btnPic.setChecked(false);
            btnMine.setChecked(false);
            mViewPager.setCurrentItem(2, true);
        }
    }

    private void init() {
        // Ad width in dp is 78% of the screen width, truncated; e.g. a 360 dp wide screen gives
        // 280.8, passed as 280.
        AdManage.getInstance().showInfoFlowAd(this, null, (int) (DpAndPx.px2dip(ScreenUtil.getScreenWidth()) * 0.78), 0);
        initButton();
        // The fragment list must be filled before initViewPages, because the adapter count and the
        // offscreen limit read its size.
        initFragmentList();
        initViewPages();
    }

    private void initButton() {
        btnPic.setType(FRAGMENT_PIC);
        // The pager starts on page 0, so btnPic starts checked.
        btnPic.setChecked(true);

        btnVideo.setType(FRAGMENT_VIDEO);
        btnVideo.setChecked(false);

        btnWelfare.setType(FRAGMENT_WELFARE);
        btnWelfare.setChecked(false);

        btnMine.setType(FRAGMENT_MINE);
        btnMine.setChecked(false);
    }

    /**
     * Checks btnVideo and shows page 1, not the btnPic page; like the other switch methods it
     * releases all Jzvd players so no video keeps playing off screen.
     */
    public void switchPicFragment() {
        btnPic.setChecked(false);
        btnVideo.setChecked(true);

        btnWelfare.setChecked(false);
        btnMine.setChecked(false);

        mViewPager.setCurrentItem(1, true);
        Jzvd.releaseAllVideos();
    }

    /**
     * Shows page 2 with btnWelfare checked.
     */
    public void switchFreeFragment() {
        btnPic.setChecked(false);
        btnVideo.setChecked(false);

        btnWelfare.setChecked(true);
        btnMine.setChecked(false);

        mViewPager.setCurrentItem(2, true);
        Jzvd.releaseAllVideos();
    }

    /**
     * Shows page 3 with btnMine checked.
     */
    public void switchMineFragment() {
        btnPic.setChecked(false);
        btnVideo.setChecked(false);

        btnWelfare.setChecked(false);
        btnMine.setChecked(true);

        mViewPager.setCurrentItem(3, true);
        Jzvd.releaseAllVideos();
    }

    @OnClick({R.id.btnMine, R.id.btnPic, R.id.btnVideo, R.id.btnWelfare})
    public void onViewClicked(View view) {
        // Each case checks its own button, clears the other three and smooth-scrolls to its page;
        // the btnVideo case does not release the players.
        switch (view.getId()) {
            case R.id.btnMine:
                btnMine.setChecked(true);
                btnVideo.setChecked(false);
                btnWelfare.setChecked(false);
                btnPic.setChecked(false);

                mViewPager.setCurrentItem(3, true);
                Jzvd.releaseAllVideos();
                break;
            case R.id.btnPic:
                btnPic.setChecked(true);
                btnVideo.setChecked(false);
                btnWelfare.setChecked(false);
                btnMine.setChecked(false);

                mViewPager.setCurrentItem(0, true);
                Jzvd.releaseAllVideos();
                break;
            case R.id.btnVideo:
                btnVideo.setChecked(true);
                btnPic.setChecked(false);
                btnWelfare.setChecked(false);
                btnMine.setChecked(false);

                mViewPager.setCurrentItem(1, true);
                break;
            case R.id.btnWelfare:
                btnWelfare.setChecked(true);
                btnVideo.setChecked(false);
                btnPic.setChecked(false);
                btnMine.setChecked(false);

                mViewPager.setCurrentItem(2, true);
                Jzvd.releaseAllVideos();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the text of the first clipboard item, or null when the clipboard has no clip, no
     * items, or that item holds no text.
     */
    public static String getCopy(Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cmb.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            CharSequence text = clipData.getItemAt(0).getText();
            if (text != null) {
                return text.toString();
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on every resume; it returns early on an empty clipboard, missing marks or an
            // empty id, and the catch swallows any failure, such as a non-numeric id in parseInt.
            final String copy = getCopy(MainActivity.this);
            if (TextUtils.isEmpty(copy)) {
                return;
            }
            KLog.e("fuck==copy=" + copy);
            // Trace: for "abc*123*xyz" start is 4 (the index after the first '*') and end is 8, so
            // substring(4, 7) yields "123"; the -1 drops the second '*'.
            final int idStartPosition = this.getPosition(copy, 1, '*');
            final int idEndPosition = this.getPosition(copy, 2, '*');
            if (idStartPosition == -1 || idEndPosition == -1) {
                return;
            }
            final String id = copy.substring(idStartPosition, idEndPosition - 1);
            if (TextUtils.isEmpty(id)) {
                return;
            }
            KLog.e("fuck==id=" + id);
            getHelpInfo(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getHelpInfo(final String id) {
        // The id must parse as an int; a failure throws before the request and is caught in
        // onResume.
        RankingModel.getInstance().getHelpInfo(this, Integer.parseInt(id), new HelpInfoCallBack() {
            @Override
            public void OnHelpInfo(HelpInfoBean helpInfoBean) {
                try {
                    // The clipboard is cleared once info arrives, so the same code does not reopen
                    // the dialog on the next resume.
                    clearClipboard();
                    // Helping yourself is detected by comparing names. With no user stored yet
                    // (before the tourist login answers) it cannot be oneself.
                    if (SpUser.checkLogin() && helpInfoBean.getName().equals(SpUser.getUserInfo().getName())) {
                        ToastUtil.show("不可以自己给自己助力哦");
                        return;
                    }
                    DialogUtil.showRankingHelpDialog(MainActivity.this, Integer.parseInt(id), helpInfoBean.getImgUrl(), helpInfoBean.getName(), "看视频为他助力", new RankingHelpDialog.Listener() {
                        @Override
                        public void onConfirm(String msg) {
                            // "success" shows a thank-you result; any other message is itself
                            // shown as the result text.
                            if (msg.equals("success")) {
                                DialogUtil.showRankingHelpResultDialog(MainActivity.this, Integer.parseInt(id), helpInfoBean.getImgUrl(), helpInfoBean.getName(), "谢谢您为我助力", "我也要拿福利");
                            } else {
                                DialogUtil.showRankingHelpResultDialog(MainActivity.this, Integer.parseInt(id), helpInfoBean.getImgUrl(), helpInfoBean.getName(), msg, "我也要拿福利");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    //清除剪切板内容
    private void clearClipboard() {
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Sets an empty plain-text clip instead of removing the clip, so getCopy then returns an
        // empty string, which onResume treats as nothing to do.
        ClipData myClip = ClipData.newPlainText("Label", "");
        myClipboard.setPrimaryClip(myClip);
    }

    /*
     * 获取指定字符 的位置
     */
    public int getPosition(String bigStr, int number, char character) {
        // Returns the index just after the nth occurrence of the character, or -1 when there are
        // fewer occurrences; e.g. "a*b*c" with number 2 finds '*' at index 3 and returns 4.
        char[] bigsStrArr = bigStr.toCharArray();
        int sum = 0;
        for (int i = 0; i < bigsStrArr.length; i++) {
            char c = bigsStrArr[i];
            if (c == character) {
                sum++;
            }
            if (sum == number) {
                return i + 1;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back press first, e.g. to leave full screen; with ads on a
        // quit dialog is shown instead of closing.
        if (Jzvd.backPress()) {
            return;
        }
        if (AdConfig.OPEN_AD) {
            DialogUtil.showQuitDialog(this);
        } else {
            super.onBackPressed();
        }
    }
}
