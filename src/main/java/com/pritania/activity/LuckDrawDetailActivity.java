/*
 * Shows one lottery draw passed in through the launching Intent. It renders the prize lines, the
 * entry threshold, the tip, the participant and helper grids, and a draw button whose look depends
 * on whether the user has entered. Tapping the draw button, after an optional rewarded video ad,
 * posts to app/takeDraw. On success the screen fetches the draw again through app/getDrawInfo,
 * replaces mLuckDrawInfoBean and reruns initData to redraw everything. mLuckDrawInfoBean is the
 * state shared by rendering, click handling and sharing. The view fields are assigned by
 * LuckDrawDetailActivity_ViewBinding.
 */
package com.pritania.activity;

import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.LuckDrawHelpPeopleAdapter;
import com.pritania.adapter.LuckDrawPeopleAdapter;
import com.pritania.config.ConfigManager;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.LuckDrawInfoBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.ToastUtil;
import com.pritania.widget.ImageViewTopCorner6s;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class LuckDrawDetailActivity extends BaseActivity {

    /**
     * Extra key for the LuckDrawInfoBean: start writes it and initLayout reads it back.
     */
    public static String KEY_INFO = "KEY_WINNER_LIST";
    Button mBtnLuckDraw;
    RecyclerView mRvPeople;
    RecyclerView mRvHelpPeople;
    TextView mBtnInviteFriend;
    private LuckDrawInfoBean mLuckDrawInfoBean;
    TextView mTvHelpNum;
    Toolbar mToolbar;
    ImageViewTopCorner6s mIvLogo;
    TextView mTvTitleName;
    TextView mTvFirstPrize;
    TextView mTvSecondPrize;
    TextView mTvCountLimit;
    TextView mTvTip;
    TextView mTvPartakeNum;
    RelativeLayout mRlInviteFriend;

    @Override
    protected int getLayout() {
        return R.layout.activity_luck_draw_detail;
    }

    /**
     * The bean is read back with getSerializableExtra and cast, so it has to travel as a
     * Serializable extra.
     */
    public static void start(BaseActivity context, LuckDrawInfoBean luckDrawInfoBean) {
        Intent intent = new Intent(context, LuckDrawDetailActivity.class);
        intent.putExtra(KEY_INFO, luckDrawInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected void initLayout() {
        // The Intent is read before initData runs, because initData renders every field from this
        // bean.
        mLuckDrawInfoBean = (LuckDrawInfoBean) getIntent().getSerializableExtra(KEY_INFO);
        mToolbar.setNavigationOnClickListener(view -> finish());
        mTvTitleName.setText("抽奖详情");
        initData();
        // With ads off, the second-prize line is hidden after initData has filled it, so only the
        // first prize shows.
        if (!AdConfig.OPEN_AD) {
            mTvSecondPrize.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the whole screen from mLuckDrawInfoBean and runs again after every refresh. For that
     * reason the isDraw branches set both the shown and the hidden state instead of relying on
     * layout defaults.
     */
    private void initData() {
        ImageUtils.loadImgByUrl(mIvLogo, mLuckDrawInfoBean.getDrawInfo().getImg());
        if (mTvFirstPrize != null) {
            if (mLuckDrawInfoBean != null && mLuckDrawInfoBean.getDrawInfo() != null) {
                // With firstPrize "Phone" and firstPrizeCount 3, this shows 一等奖：Phone X3份.
                mTvFirstPrize.setText("一等奖：" + mLuckDrawInfoBean.getDrawInfo().getFirstPrize() + " X" + mLuckDrawInfoBean.getDrawInfo().getFirstPrizeCount() + "份");
            }
        }
        if (mTvSecondPrize != null) {
            if (mLuckDrawInfoBean != null && mLuckDrawInfoBean.getDrawInfo() != null) {
                // An empty second prize leaves the layout's own text in place instead of showing a
                // blank prize line.
                if (!TextUtils.isEmpty(mLuckDrawInfoBean.getDrawInfo().getSecondPrize())) {
                    mTvSecondPrize.setText("二等奖：" + mLuckDrawInfoBean.getDrawInfo().getSecondPrize() + " X" + mLuckDrawInfoBean.getDrawInfo().getSecondPrizeCount() + "份");
                }
            }
        }

        if (mTvCountLimit != null) {
            if (mLuckDrawInfoBean != null && mLuckDrawInfoBean.getDrawInfo() != null) {
                // With countLimit 100 this reads 满100人 自动开奖, the number of entrants the text ties
                // to the automatic draw.
                mTvCountLimit.setText("满" + mLuckDrawInfoBean.getDrawInfo().getCountLimit() + "人 自动开奖");
            }
        }
        if (mTvTip != null) {
            if (!TextUtils.isEmpty(mLuckDrawInfoBean.getDrawInfo().getTip())) {
                mTvTip.setText(mLuckDrawInfoBean.getDrawInfo().getTip());
                mTvTip.setVisibility(View.VISIBLE);
            } else {
                mTvTip.setVisibility(View.GONE);
            }
        }
        if (mTvPartakeNum != null) {
            mTvPartakeNum.setText(String.valueOf(mLuckDrawInfoBean.getCount()));
        }
        // isIsDraw false is the state before entry. The button is deep red, reads 点击抽奖 and pulses
        // with anim_scale, and the invite area is hidden.
        if (!mLuckDrawInfoBean.isIsDraw()) {
            if (mBtnLuckDraw != null) {
                mBtnLuckDraw.setBackgroundResource(R.drawable.shape_circle_deep_red);
                mBtnLuckDraw.setText("点击抽奖");
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale);
                mBtnLuckDraw.startAnimation(animation);
            }

            if (mRlInviteFriend != null) {
                mRlInviteFriend.setVisibility(View.GONE);
            }

        } else {
            // After entry the button turns shallow red and reads 待开奖. clearAnimation stops the
            // pulse that an earlier not-entered pass of initData started, since initData reruns
            // after luckDraw.
            if (mBtnLuckDraw != null) {
                mBtnLuckDraw.setBackgroundResource(R.drawable.shape_circle_shallow_red);
                mBtnLuckDraw.setText("待开奖");
                mBtnLuckDraw.clearAnimation();
            }

            if (mRlInviteFriend != null) {
                mRlInviteFriend.setVisibility(View.VISIBLE);
            }
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale);
            if (mBtnInviteFriend != null) {
                mBtnInviteFriend.startAnimation(animation);
            }
            if (mTvHelpNum != null) {
                mTvHelpNum.setText(String.valueOf(mLuckDrawInfoBean.getHelps().size()));
            }


            // The helper count and the helper grid are filled only in the entered state, with five
            // helpers per grid row.
            List<LuckDrawInfoBean.HelpsBean> helps = mLuckDrawInfoBean.getHelps();
            LuckDrawHelpPeopleAdapter adapter = new LuckDrawHelpPeopleAdapter();
            if (mRvHelpPeople != null) {
                mRvHelpPeople.setLayoutManager(new GridLayoutManager(this, 5));
                mRvHelpPeople.setAdapter(adapter);
                adapter.setNewData(helps);
            }
        }

        // Participants from getTakeUsers are shown in both states, six per grid row.
        if (mRvPeople != null) {
            LuckDrawPeopleAdapter adapter = new LuckDrawPeopleAdapter();
            mRvPeople.setLayoutManager(new GridLayoutManager(this, 6));
            mRvPeople.setAdapter(adapter);
            adapter.setNewData(mLuckDrawInfoBean.getTakeUsers());
        }
    }

    /**
     * Single click handler for the four views wired in LuckDrawDetailActivity_ViewBinding.
     * FastClickUtil drops repeated taps per view id before the switch on that id.
     */
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (FastClickUtil.isFastClick(viewId)) return;
        switch (view.getId()) {
            case R.id.btn_luck_draw:
                // Entry is allowed only while isIsDraw is false. With ads on, luckDraw runs only
                // from the rewarded video's onReward callback.
                if (!mLuckDrawInfoBean.isIsDraw()) {
                    if (AdConfig.OPEN_AD) {
                        AdManage.getInstance().showRewardVideoAd(this, new RewardVideoAdCallBackImpls() {
                            @Override
                            public void onReward() {
                                luckDraw();
                            }
                        });
                    } else {
                        luckDraw();
                    }
                }
                break;
            case R.id.btn_invite_friend:
                showShareDialog();
                break;
            case R.id.tv_more_luck_draw:
                finish();
                break;
            case R.id.tv_show_all_people:
                // Passes the draw id and the participant count exactly as mTvPartakeNum currently
                // shows it.
                DrawUsersActivity.start(this, String.valueOf(mLuckDrawInfoBean.getDrawInfo().getId()), mTvPartakeNum.getText().toString());
                break;
        }
    }

    /**
     * Reloads the draw by id through postWithToken. A resultCode of 1 replaces the bean and
     * redraws the screen, and any other code shows resultMsg. The loading dialog is cancelled in
     * both the error and the response paths.
     */
    private void queryLuckDrawInfo(String id) {
        LoadingDialog loadingDialog = new LoadingDialog(LuckDrawDetailActivity.this);
        loadingDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        String apiUrl = "app/getDrawInfo";
        MyHttpUtil.postWithToken(apiUrl, map).execute(new ClassCallBack<Result<LuckDrawInfoBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
                loadingDialog.cancel();
            }

            @Override
            public void onResponse(Result<LuckDrawInfoBean> result, int id) {
                // The dialog is cancelled first, so it closes whether or not the result is a
                // success.
                loadingDialog.cancel();
                if (result.getResultCode() == 1) {
                    mLuckDrawInfoBean = result.getResultBody();
                    initData();
                } else {
                    ToastUtil.show(result.getResultMsg());
                }
            }
        });

    }

    /**
     * 分享抽奖给好友
     */
    private void showShareDialog() {
        // Sharing is offered only after entry, because the invite text includes the remaining
        // entrant count and the user's share code.
        if (!mLuckDrawInfoBean.isIsDraw()) {
            ToastUtil.show("请先参与抽奖哦~~~");
            return;
        }

        String shareURL = ConfigManager.getInstance().getSHARE_URL();
        // Remaining entrants is countLimit minus count, so 100 and 37 give 63. The share code sits
        // between $ signs inside the text, followed by the share URL.
        String shareContent = "我正在参加" + mLuckDrawInfoBean.getDrawInfo().getFirstPrize() + "抽奖活动，还差" + (mLuckDrawInfoBean.getDrawInfo().getCountLimit() - mLuckDrawInfoBean.getCount()) + "人开奖，快来一起参与！你也可以拿到~$" + mLuckDrawInfoBean.getInfo().getShareCode() + "$\n1.长按-复制这段话\n" + "2.点下面的链接下载安装app，然后打开就行了！\n" + shareURL;
        // The overrides only call up to UmShareListener, so result, error and cancel handling is
        // whatever that class does.
        UmSharePlug.getInstance().share(this, shareURL, shareContent, shareContent, new UmShareListener(this) {
            @Override
            public void onResult(SHARE_MEDIA platform) {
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
     * Enters the current draw through app/takeDraw. On resultCode 1 it ignores the returned body
     * and queries app/getDrawInfo again, so initData sees the entered state and the updated
     * counts.
     */
    private void luckDraw() {
        LoadingDialog loadingDialog = new LoadingDialog(LuckDrawDetailActivity.this);
        loadingDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(mLuckDrawInfoBean.getDrawInfo().getId()));
        String apiUrl = "app/takeDraw";
        MyHttpUtil.postWithToken(apiUrl, map).execute(new ClassCallBack<Result<LuckDrawInfoBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
                loadingDialog.cancel();
            }

            @Override
            public void onResponse(Result<LuckDrawInfoBean> result, int id) {
                loadingDialog.cancel();
                if (result.getResultCode() == 1) {

                    ToastUtil.show("您已成功参与抽奖，待开奖~~~");
                    // This refresh is what switches the button to the entered state. Without it
                    // the screen would keep offering the draw.
                    queryLuckDrawInfo(String.valueOf(mLuckDrawInfoBean.getDrawInfo().getId()));
                } else {
                    ToastUtil.show(result.getResultMsg());
                }
            }
        });
    }
}
