/*
 * Renders one user's own bargaining progress, passed in through the launching Intent as a
 * serialized KnifeCodeBean and an activity id, and lets the user cut their own price or share a
 * code for friends to help. The screen fills in its views from the bean and starts a one-second
 * countdown timer. It also loads a marquee of recent helpers from the server. Helping or sharing
 * triggers queryKnifeCode, which replaces mKnifeCodeBean with the server's copy and re-runs
 * initNewData, so all displayed progress comes from that one field.
 */
package com.pritania.activity;

import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeView;
import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.KnifeMarqueeAdapter;
import com.pritania.adapter.KnifeRecordAdapter;
import com.pritania.cache.user.SpUser;
import com.pritania.config.ConfigManager;
import com.pritania.dialog.SpeedSuccessDialog;
import com.pritania.entity.KnifeCodeBean;
import com.pritania.entity.KnifeInfoBean;
import com.pritania.entity.KnifePeopleBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.DateUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.ToastUtil;
import com.pritania.widget.ImageViewCorner3s;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * View fields are left package-visible and are set and cleared by
 * ChopAKnifeForSelfActivity_ViewBinding rather than looked up here.
 */
public class ChopAKnifeForSelfActivity extends BaseActivity {
    Toolbar mToolbar;
    CircleImageView mIvHead;
    TextView mTvName;
    TextView mTvNowMoney;
    TextView mTvNeedMoney;
    ProgressBar mProgress;
    FrameLayout mBtnHelpForFriends;
    View mViewLine;
    MarqueeView mMarqueeView;
    RecyclerView mRvKnifeRecord;
    FrameLayout mLlKnifeRecord;
    TextView mTvKnife;
    TextView mTvTime;
    private KnifeRecordAdapter mKnifeRecordAdapter;
    /**
     * Current progress snapshot, first read from the Intent and later replaced on each successful
     * queryKnifeCode; the timer thread reads it too.
     */
    private KnifeCodeBean mKnifeCodeBean;
    TextView mTvTips1;
    TextView mTvTips2;
    private String mActivityId;
    public static String KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID";
    TextView mTvTips3;
    TextView mTvActiveName;
    ImageViewCorner3s mIvKnifeCash;

    /**
     * Intent extra key under which the serialized KnifeCodeBean arrives; the key string is used as
     * it stands.
     */
    public static String KEY_INFO = "KEY_COUNT";
    /**
     * Counts this user's own entries in the help list, recomputed from zero on every render.
     */
    private int helpSelfTimes = 0;
    private Timer mTimer;

    @Override
    protected void initLayout() {
        // iniSuperData must run first, because initData and initNewData read mKnifeCodeBean
        // straight away.
        iniSuperData();
        initToolbar();
        initData();
    }

    private void initData() {
        ImageUtils.loadImgByUrl(mIvHead, SpUser.getUserInfo().getIconUrl());
        mTvName.setText(SpUser.getUserInfo().getName());
        // Ticks every second until onDestroy cancels it. It does nothing until a KnifeCodeBean is
        // present. TimerTask runs on the timer's own thread, so the text is set through runOnUiThread.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mKnifeCodeBean == null) {
                    return;
                }
                runOnUiThread(()->{
                    // Example: a code created one hour ago gives nowTime 3,600,000 ms, so l =
                    // 86,400,000 − 3,600,000 = 82,800,000 ms, which is 23 hours left.
                    Long endTime = 24 * 60 * 60 * 1000l;//计算出来是一天之后结束
                    Long nowTime = System.currentTimeMillis() - Long.valueOf(mKnifeCodeBean.getCreateTimeX());
                    long l = endTime - nowTime;
                    // The view field can be cleared by unbinding while ticks are still queued on
                    // the UI thread.
                    if (mTvTime == null) {
                        return;
                    }
                    mTvTime.setText(DateUtil.longTimeToDay(l) + " 后结束");
                });
            }
        }, 0, 1000);
        // Moves the button 5 px left and 10 px up and back every 150 ms, forever, with an
        // overshoot, so it keeps nudging for attention.
        TranslateAnimation animation = new TranslateAnimation(0f, -5f, 0f, -10f);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(150);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        mBtnHelpForFriends.startAnimation(animation);
        mViewLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//设置图层，避免虚线效果出现不一致的情况。

        mProgress.setMax(100);
        mKnifeRecordAdapter = new KnifeRecordAdapter();
        mRvKnifeRecord.setLayoutManager(new LinearLayoutManager(this));
        mRvKnifeRecord.setAdapter(mKnifeRecordAdapter);
        initNewData();
        querySharePeople();
    }

    /**
     * Copies the current bean into the views: amounts, progress bar, help list, record panel
     * visibility, button label and unit wording; it is called once at start and again after every
     * refresh.
     */
    private void initNewData() {
        if (mTvActiveName != null){
            if (mKnifeCodeBean!=null&&!TextUtils.isEmpty(mKnifeCodeBean.getActivityName())){
                mTvActiveName.setText(mKnifeCodeBean.getActivityName());
            }
        }
        ImageUtils.loadImgByUrl(mIvKnifeCash, mKnifeCodeBean.getActivityImg());
        if (mTvNowMoney != null&& mKnifeCodeBean!=null) {
            mTvNowMoney.setText(String.valueOf(mKnifeCodeBean.getJd()));
        }
        if (mTvNeedMoney != null&& mKnifeCodeBean!=null) {
            mTvNeedMoney.setText(String.valueOf(mKnifeCodeBean.getBalance()));
        }
        if (mProgress != null) {
            // Progress is the done share jd / (jd + balance) scaled to 0–100, matching the max set
            // in initData.
            mProgress.setProgress(new Double(mKnifeCodeBean.getJd() / (mKnifeCodeBean.getJd() + mKnifeCodeBean.getBalance()) * 100).intValue());
        }

        if (mKnifeRecordAdapter != null) {
            mKnifeRecordAdapter.setNewData(mKnifeCodeBean.getHelpList());
        }

        // The record panel is hidden when the help list is null or empty and shown when it has
        // entries, so a refresh can switch it either way.
        if (mKnifeCodeBean != null && (mKnifeCodeBean.getHelpList() == null || mKnifeCodeBean.getHelpList().size() == 0)) {
            if (mLlKnifeRecord != null)
                mLlKnifeRecord.setVisibility(View.GONE);
        }
        if (mKnifeCodeBean != null && mKnifeCodeBean.getHelpList() != null && mKnifeCodeBean.getHelpList().size() != 0) {
            if (mLlKnifeRecord != null)
                mLlKnifeRecord.setVisibility(View.VISIBLE);
        }
        helpSelfTimes = 0;
        // Matches entries by comparing the stored user id with each entry's wxId as strings; on
        // the second match the label becomes "加速砍价" and the loop stops early.
        if (mKnifeCodeBean.getHelpList() != null) for (KnifeCodeBean.HelpListBean bean : mKnifeCodeBean.getHelpList()) {
            if (TextUtils.equals(SpUser.getUserInfo().getId(), String.valueOf(bean.getWxId()))) {
                helpSelfTimes++;
                if (helpSelfTimes == 2) {
                    if (mTvKnife != null)
                        mTvKnife.setText("加速砍价");
                    break;
                }
            }
        }
        // Type 1 uses cash wording (yuan, withdrawable); every other type uses coin wording.
        if (mKnifeCodeBean.getType()==1){
            if (mTvTips1!=null) mTvTips1.setText("已领取");
            if (mTvTips2!=null) mTvTips2.setText("元，还差");
            if (mTvTips3!=null) mTvTips3.setText("元可提现");
        }else {
            if (mTvTips1!=null) mTvTips1.setText("已砍");
            if (mTvTips2!=null) mTvTips2.setText("金币，还差");
            if (mTvTips3!=null) mTvTips3.setText("金币");
        }
    }

    /**
     * 查询最近砍价
     */
    private void querySharePeople() {
        HashMap<String, String> params = new HashMap<String, String>();

        MyHttpUtil.postWithToken("app/getSharePeoples", params).execute(new ClassCallBack<Result<KnifePeopleBean>>() {
            @Override
            public void onResponse(Result<KnifePeopleBean> response, int id) {
                // Only result code 1 fills the marquee; any other code or a network error leaves
                // it empty.
                if (response.getResultCode() != 1) return;
                KnifeMarqueeAdapter adapter = new KnifeMarqueeAdapter(ChopAKnifeForSelfActivity.this);
                adapter.setData(response.getResultBody().getUsers());
                if (mMarqueeView != null) {
                    mMarqueeView.setMarqueeFactory(adapter);
                    mMarqueeView.startFlipping();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping is tied to visibility: it starts in onStart and stops in onStop, and
        // querySharePeople starts it again once data arrives.
        mMarqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMarqueeView.stopFlipping();
    }

    private void iniSuperData() {
        mKnifeCodeBean = (KnifeCodeBean) getIntent().getSerializableExtra(KEY_INFO);
        mActivityId = getIntent().getStringExtra(KEY_ACTIVITY_ID);
    }

    private void initToolbar() {
        // The toolbar's back arrow simply closes this screen.
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * 自己砍一刀
     */
    private void help(String shareCode) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("shareCode", shareCode);

        // On success the toast is followed by a fresh queryKnifeCode so the progress shown matches
        // the server; on failure the server's message is shown as is.
        MyHttpUtil.postWithToken("app/help", params).execute(new ClassCallBack<Result<KnifeInfoBean>>() {
            @Override
            public void onResponse(Result<KnifeInfoBean> response, int id) {
                if (response.getResultCode() == 1) {
                    ToastUtil.show("哇偶，距离现金红包又更近一步了呢~~~");
                    queryKnifeCode();
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("阿哦，网络丢失了~");
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_chop_a_knife_for_self;
    }

    public void onViewClicked(View view) {
        // Repeat taps on the same view id are dropped before any branch runs.
        if (FastClickUtil.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.btn_crit_for_friends:
                showShareDialog();
                break;
            case R.id.btn_help_for_friends:
                // When ads are on, the cut is only sent from onReward, i.e. after the reward video
                // grants its reward; otherwise it is sent at once.
                if (AdConfig.OPEN_AD) {
                    AdManage.getInstance().showRewardVideoAd(this, new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward() {
                            help(mKnifeCodeBean.getShareCode());
                        }
                    });
                } else {
                    help(mKnifeCodeBean.getShareCode());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share plug-in so the share SDK can finish its own flow and call
        // back the listener below.
        UmSharePlug.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * 显示分享的dialog
     */
    private void showShareDialog() {
        String appUrl = ConfigManager.getInstance().getSHARE_URL();
        // The remaining share balance / (jd + balance) scaled to 100, put into the share title as
        // a percent.
        String s = mKnifeCodeBean.getBalance() / (mKnifeCodeBean.getJd() + mKnifeCodeBean.getBalance()) * 100 + "%";

        String content1 = "快来帮我助力一下！你也可以拿到~￥" + mKnifeCodeBean.getShareCode() + "￥\n" +
                "1.长按-复制这段话\n" +
                "2.点下面的链接下载安装app，然后打开就行了！\n" +
                appUrl;
        String shareTitle = "我正在砍" + mKnifeCodeBean.getActivityName() + "还差"+s+"，" + content1;

        // Finishing, cancelling or failing the share all show the success dialog; only a finished
        // share also refreshes the code first, and an error whose message contains "该平台不支持纯文本分享"
        // shows nothing.
        UmSharePlug.getInstance().share(this, appUrl, shareTitle, content1, new UmShareListener(ChopAKnifeForSelfActivity.this) {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                super.onResult(platform);
                queryKnifeCode();
                showSpeedSuccessDialog(getSupportFragmentManager());
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                super.onError(platform, t);

                if (!t.getMessage().contains("该平台不支持纯文本分享")) {
                    showSpeedSuccessDialog(getSupportFragmentManager());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                super.onCancel(platform);
                showSpeedSuccessDialog(getSupportFragmentManager());
            }
        });
    }

    private void showSpeedSuccessDialog(FragmentManager fm) {
        SpeedSuccessDialog dialog = new SpeedSuccessDialog();
        // Passes jd both as text and as jd × 100 truncated to an int.
        dialog.initData(String.valueOf(mKnifeCodeBean.getJd()), new Double(mKnifeCodeBean.getJd() * 100d).intValue());
        dialog.setCancelable(false);
        // "Continue sharing" in the dialog reopens the share sheet, so the share → dialog → share
        // cycle can repeat.
        dialog.setOnShareListener(() -> {
            //继续分享
            showShareDialog();
        });
        FragmentTransaction beginTransaction = fm.beginTransaction();
        beginTransaction.add(dialog, "");
        // Share callbacks can come back after the activity's state has been saved, and a plain
        // commit would throw there; this commit accepts losing the dialog instead.
        beginTransaction.commitAllowingStateLoss();
    }


    @Override
    protected void onDestroy() {
        // Stops the once-a-second task so it no longer posts updates to a destroyed screen.
        mTimer.cancel();
        super.onDestroy();
    }

    /**
     * 查询砍价的码
     */
    private void queryKnifeCode() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The server looks the code up by the activity id taken from the Intent; errors are
        // ignored and the old bean stays on screen.
        params.put("activityId", mActivityId);
        MyHttpUtil.postWithToken("app/getShareCode", params).execute(new ClassCallBack<Result<KnifeCodeBean>>() {
            @Override
            public void onResponse(Result<KnifeCodeBean> response, int id) {
                if (response.getResultCode() == 1) {
                    mKnifeCodeBean = response.getResultBody();
                    initNewData();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
