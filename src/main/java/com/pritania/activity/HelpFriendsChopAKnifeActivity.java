/*
 * Shows the bargaining progress of a friend's share and lets the user help it along. initLayout
 * first reads the KnifeInfoBean from the intent extra KEY_INFO, and every later step reads that
 * field, so the extra must be present. initData fills the header, starts a one-second countdown
 * timer and the button animation, then calls initNewData to fill the activity name, amounts,
 * progress bar, help records and tip labels. The help button plays a reward video ad, and on
 * reward help posts the share code; on success queryKnifeInfo refetches the bean and runs
 * initNewData again. The second button loads the activity list and opens KnifeListActivity,
 * closing this screen.
 */
package com.pritania.activity;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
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
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.KnifeMarqueeAdapter;
import com.pritania.adapter.KnifeRecordByHelpFriendsAdapter;
import com.pritania.entity.KnifeCodeBean;
import com.pritania.entity.KnifeInfoBean;
import com.pritania.entity.KnifeListBean;
import com.pritania.entity.KnifePeopleBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.DateUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.ToastUtil;
import com.pritania.widget.ImageViewCorner3s;

import butterknife.BindView;
import butterknife.OnClick;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class HelpFriendsChopAKnifeActivity extends BaseActivity {

    /**
     * Intent extra key under which callers put the serialized KnifeInfoBean that iniSuperData
     * reads; it is a mutable static that holds "KEY_COUNT".
     */
    public static String KEY_INFO = "KEY_COUNT";
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_now_money)
    TextView mTvNowMoney;
    @BindView(R.id.tv_need_money)
    TextView mTvNeedMoney;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.btn_help_for_friends)
    FrameLayout mBtnHelpForFriends;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.marquee_view)
    MarqueeView mMarqueeView;
    @BindView(R.id.ll_knife_record)
    FrameLayout mLlKnifeRecord;
    @BindView(R.id.rv_knife_record)
    RecyclerView mRvKnifeRecord;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_tips1)
    TextView mTvTips1;
    @BindView(R.id.tv_tips2)
    TextView mTvTips2;
    @BindView(R.id.tv_tips3)
    TextView mTvTips3;
    @BindView(R.id.tv_active_name)
    TextView mTvActiveName;
    @BindView(R.id.iv_knife_cash)
    ImageViewCorner3s mIvKnifeCash;

    /**
     * Current share state; queryKnifeInfo replaces it wholesale, and the timer thread reads it on
     * each tick.
     */
    private KnifeInfoBean mKnifeCodeBean;
    private KnifeRecordByHelpFriendsAdapter mKnifeRecordAdapter;
    /**
     * Created in initData and cancelled in onDestroy; it lives as long as the activity.
     */
    private Timer mTimer;

    @Override
    protected int getLayout() {
        return R.layout.activity_help_friends_chop_aknife;
    }

    @Override
    protected void initLayout() {
        // The bean must be loaded before initData, because initData and initNewData dereference it
        // straight away.
        iniSuperData();
        initToolbar();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        mMarqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMarqueeView.stopFlipping();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, so no TimerTask posts work to this activity after it is
        // destroyed.
        mTimer.cancel();
        super.onDestroy();
    }

    private void initData() {
        ImageUtils.loadImgByUrl(mIvHead,mKnifeCodeBean.getImgUrl());
        mTvName.setText(mKnifeCodeBean.getName());
        mTvNowMoney.setText(String.valueOf(mKnifeCodeBean.getJd()));
        // Remaining amount is 100 minus jd, rounded to two decimals: jd 37.456 gives 62.544, times
        // 100 is 6254.4, which rounds to 6254, and dividing by 100 gives 62.54; initNewData then
        // overwrites it with getBalance.
        mTvNeedMoney.setText(String.valueOf(Math.round((100.0 - mKnifeCodeBean.getJd() )*100.0)/100.0));

        // Ticks every 1000 ms, starting at once, on the Timer's own thread, until onDestroy cancels
        // it. View work is therefore posted through runOnUiThread.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(mKnifeCodeBean == null){
                    return;
                }
                runOnUiThread(() -> {
                    // time left of the 24-hour period since the share was created
                    long time = 86400000L - (System.currentTimeMillis() -  Long.valueOf(mKnifeCodeBean.getCreateTimeX()));
                    // The binding's unbind sets mTvTime to null, so a tick that lands after that
                    // skips the update instead of throwing.
                    if(mTvTime == null){
                        return;
                    }
                    // For a share created one hour ago, time is 86,400,000 − 3,600,000 =
                    // 82,800,000 ms, which DateUtil.longTimeToDay turns into text before the
                    // suffix.
                    mTvTime.setText(DateUtil.longTimeToDay(time) + " 后结束");
                });
            }
        },0,1000);

        // Moves the button from its place to 5 px left and 10 px up over 150 ms, and reverses
        // forever, so it keeps jiggling to draw attention.
        TranslateAnimation moveLayoutAnimator = new TranslateAnimation(0, -5, 0, -10);
        moveLayoutAnimator.setInterpolator(new OvershootInterpolator());
        moveLayoutAnimator.setDuration(150);
        moveLayoutAnimator.setRepeatCount(Animation.INFINITE);
        moveLayoutAnimator.setRepeatMode(Animation.REVERSE);
        mBtnHelpForFriends.startAnimation(moveLayoutAnimator);
        mViewLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mProgress.setMax(100);
        // Scales jd by 100 and truncates, so jd 0.37 gives 37; initNewData below recomputes
        // progress from jd and balance and replaces this value.
        mProgress.setProgress(new Double(mKnifeCodeBean.getJd()*100.0).intValue());

        mKnifeRecordAdapter = new KnifeRecordByHelpFriendsAdapter();
        mRvKnifeRecord.setLayoutManager(new LinearLayoutManager(this));
        mRvKnifeRecord.setAdapter(mKnifeRecordAdapter);

        // Must follow the adapter setup above, because initNewData hands the help list to
        // mKnifeRecordAdapter.
        initNewData();

        querySharePeople();
    }

    /**
     * Refreshes every part of the screen that depends on the bean; it runs once at start-up and
     * again after each successful queryKnifeInfo.
     */
    private void initNewData(){
        ImageUtils.loadImgByUrl(mIvKnifeCash,mKnifeCodeBean.getActivityImg());
        mTvActiveName.setText(mKnifeCodeBean.getActiivityName());
        mTvNowMoney.setText(String.valueOf(mKnifeCodeBean.getJd()));
        mTvNeedMoney.setText(String.valueOf(mKnifeCodeBean.getBalance()));
        // Progress is the share of the total already reached: jd 30 and balance 70 give 30 / 100 ×
        // 100 = 30. If both are 0 the division yields NaN, and intValue turns NaN into 0.
        int progress = new Double(mKnifeCodeBean.getJd() / (mKnifeCodeBean.getJd() + mKnifeCodeBean.getBalance()) * 100.0).intValue();
        mProgress.setProgress(progress);
        mKnifeRecordAdapter.setNewData(mKnifeCodeBean.getHelpList());
        // The record panel is hidden when the help list is null or empty and shown otherwise.
        if(mKnifeCodeBean == null
                || mKnifeCodeBean.getHelpList() == null
                ||mKnifeCodeBean.getHelpList().size() == 0){
            mLlKnifeRecord.setVisibility(View.GONE);
        }else {
            mLlKnifeRecord.setVisibility(View.VISIBLE);
        }
        // Type 1 labels the amounts as cash to be withdrawn; any other type labels them as coins.
        if(mKnifeCodeBean.getType() == 1){
            mTvTips1.setText("已领取");
            mTvTips2.setText("元，还差");
            mTvTips3.setText("元可提现");
        }else {
            mTvTips1.setText("已砍");
            mTvTips2.setText("金币，还差");
            mTvTips3.setText("金币");
        }
    }

    /**
     * Fetches recent sharers for the marquee. A result code of 1 means success throughout this
     * class; errors are ignored and the marquee keeps its old content.
     */
    private void querySharePeople(){
        HashMap<String, String> params = new HashMap<>();
        MyHttpUtil.postWithToken("app/getSharePeoples", params)
                .execute(new ClassCallBack<Result<KnifePeopleBean>>(){

                    @Override
                    public void onResponse(Result<KnifePeopleBean> response, int id) {
                        if(response.getResultCode() == 1){
                            KnifeMarqueeAdapter adapter = new KnifeMarqueeAdapter(HelpFriendsChopAKnifeActivity.this);
                            adapter.setData(response.getResultBody().getUsers());
                            mMarqueeView.setMarqueeFactory(adapter);
                            mMarqueeView.startFlipping();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    private void iniSuperData() {
        // The cast yields null when the extra is absent, and then the bean reads in initData
        // throw.
        mKnifeCodeBean = (KnifeInfoBean) getIntent().getSerializableExtra(KEY_INFO);
    }

    @SuppressWarnings("deprecation")
    private void initToolbar() {
        // The toolbar's back arrow only closes this screen.
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * Posts a help for the given share code. Success shows a toast and then refreshes the share; a
     * failure code shows the server message, and a network error shows a generic toast.
     */
    private void help(String shareCode){
        HashMap<String, String> params = new HashMap<>();
        params.put("shareCode",shareCode);
        MyHttpUtil.postWithToken("app/help", params)
                .execute(new ClassCallBack<Result<KnifeInfoBean>>(){

                    @Override
                    public void onResponse(Result<KnifeInfoBean> response, int id) {
                        if(response.getResultCode() == 1){
                            ToastUtil.show("哇偶，您的好友距离现金红包又更近一步了呢~~~");
                            // Refetches the share using the current bean's code, so the amounts
                            // and records on screen include this help.
                            queryKnifeInfo(mKnifeCodeBean.getShareCode());
                        }else{
                            ToastUtil.show(response.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show("阿哦，网络丢失了~");
                    }
                });
    }

    /**
     * Loads the latest state of a share. On success it swaps in the new bean and redraws through
     * initNewData; failures leave the screen as it was.
     */
    private void queryKnifeInfo(String shareCode){
        HashMap<String, String> params = new HashMap<>();
        params.put("shareCode",shareCode);
        MyHttpUtil.postWithToken("app/getShareInfo", params)
                .execute(new ClassCallBack<Result<KnifeInfoBean>>(){

                    @Override
                    public void onResponse(Result<KnifeInfoBean> response, int id) {
                        if(response.getResultCode() == 1){
                            mKnifeCodeBean = response.getResultBody();
                            mKnifeRecordAdapter.setNewData(response.getResultBody().getHelpList());
                            initNewData();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    @OnClick({R.id.btn_help_for_friends, R.id.btn_crit_for_friends})
    public void onViewClicked(View view) {
        // FastClickUtil, keyed by view id, drops rapid repeat taps, so a double tap cannot start
        // two ads or two list requests.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_help_for_friends:
                AdManage.getInstance().showRewardVideoAd(this, new RewardVideoAdCallBackImpls(){
                    @Override
                    public void onReward() {
                        // help is sent only from the onReward callback, so the request depends on
                        // the ad reporting a reward.
                        help(mKnifeCodeBean.getShareCode());
                    }
                });
                break;
            case R.id.btn_crit_for_friends:
                queryActivitiesList();
                break;
            default:
                break;
        }
    }

    /**
     * On success it opens the activity list with the result as an extra and closes this screen; on
     * a failure code or a network error it shows a dialog that invites the user to earn coins by
     * watching ads.
     */
    private void queryActivitiesList(){
        HashMap<String, String> params = new HashMap<>();
        MyHttpUtil.postWithToken("app/getActivities", params)
                .execute(new ClassCallBack<Result<KnifeListBean>>() {
                    @Override
                    public void onResponse(Result<KnifeListBean> response, int id) {
                        if(response.getResultCode() == 1) {
                            // The extra goes under ChopAKnifeForSelfActivity.KEY_INFO, but
                            // KnifeListActivity reads its own KEY_INFO, so the two constants must
                            // hold the same string.
                            startActivity(new Intent(HelpFriendsChopAKnifeActivity.this, KnifeListActivity.class).putExtra(ChopAKnifeForSelfActivity.KEY_INFO, response.getResultBody()));
                            finish();
                        }else {
                            DialogUtil.showGetScoreDialog(HelpFriendsChopAKnifeActivity.this,"观看广告获取金币兑换福利");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showGetScoreDialog(HelpFriendsChopAKnifeActivity.this,"观看广告获取金币兑换福利");
                    }
                });
    }

    /**
     * Requests a share code for activity "1". On success it opens ChopAKnifeForSelfActivity with
     * the code and the activity id, then closes this screen; errors are ignored.
     */
    private void queryKnifeCode(){
        HashMap<String, String> params = new HashMap<>();
        params.put("activityId","1");
        MyHttpUtil.postWithToken("app/getShareCode", params)
                .execute(new ClassCallBack<Result<KnifeCodeBean>>(){
                    @Override
                    public void onResponse(Result<KnifeCodeBean> response, int id) {
                        if(response.getResultCode() == 1){
                            startActivity(new Intent(HelpFriendsChopAKnifeActivity.this, ChopAKnifeForSelfActivity.class).putExtra(ChopAKnifeForSelfActivity.KEY_INFO,response.getResultBody()).putExtra(ChopAKnifeForSelfActivity.KEY_ACTIVITY_ID,"1"));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }
}
