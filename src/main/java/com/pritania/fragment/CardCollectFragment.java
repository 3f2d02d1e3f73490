/*
 * Runs a card-collecting screen. The user first picks a prize product from a grid loaded from the
 * server, then fills nine slots of pieces and a charge percentage, all kept in a UserCard.
 * initLayout shows the product picker (initData) when no card is stored, and the detail view
 * (initUserInfo) when one is. Task, lucky-bag and charge clicks either grant pieces through
 * addCard, raise the charge through addProgress, or award coins through ScoreModel. Each change is
 * saved with UserInfo.setCard and redrawn by initUserInfo, while a Handler ticks every second to
 * show the time left until the card expires.
 */
package com.pritania.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.lanrotro.advertisement.config.APP;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.adapter.CardAdapter;
import com.pritania.cache.card.SpCardCollectTimes;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfo;
import com.pritania.common.ScoreManager;
import com.pritania.common.SignInManager;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.BaoXiangDialog;
import com.pritania.dialog.CardCancelDialog;
import com.pritania.dialog.GetCardDialog;
import com.pritania.dialog.LoadingDialog;
import com.pritania.dialog.TipDialog;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.event.SignInEvent;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.ScoreModel;
import com.pritania.model.bean.CardBean;
import com.pritania.model.bean.UserCard;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.login.UmThreePlatformAuthManager;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.SPUtils;
import com.pritania.util.SignHelper;
import com.pritania.util.StringUtil;
import com.pritania.util.ToastUtil;
import com.sunfusheng.marqueeview.MarqueeView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the current UserCard in memory and mirrors each change to UserInfo.setCard so the stored
 * card and the screen stay in step. Views are bound by ButterKnife, which is why initUserInfo
 * null-checks most of them before use.
 */
public class CardCollectFragment extends BaseFragment {
    @BindView(R.id.marqueeView)
    MarqueeView mMarqueeView;
    /**
     * Winner lines for the marquee. initMarquee fills this list once, and onResume reuses it to
     * restart the scroll.
     */
    private List<String> marList = new ArrayList<>();

    /**
     * Single source for every random draw here: the charge amounts, the 6-in-10 charge outcome,
     * the even lucky-bag outcome and the slot drawn by calCard.
     */
    Random random = new Random();

    /**
     * Backing list handed to CardAdapter. initData clears and refills it in place, so the adapter
     * keeps the same reference and only needs notifyDataSetChanged.
     */
    private List<CardBean.Data> dataList = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_logo_1)
    ImageView iv_logo_1;

    @BindView(R.id.iv_logo_2)
    ImageView iv_logo_2;

    @BindView(R.id.iv_logo_3)
    ImageView iv_logo_3;

    @BindView(R.id.iv_logo_4)
    ImageView iv_logo_4;

    @BindView(R.id.iv_logo_5)
    ImageView iv_logo_5;

    @BindView(R.id.iv_logo_6)
    ImageView iv_logo_6;

    @BindView(R.id.iv_logo_7)
    ImageView iv_logo_7;

    @BindView(R.id.iv_logo_8)
    ImageView iv_logo_8;

    @BindView(R.id.iv_logo_9)
    ImageView iv_logo_9;

    @BindView(R.id.tv_logo_1)
    TextView tv_logo_1;

    @BindView(R.id.tv_logo_2)
    TextView tv_logo_2;

    @BindView(R.id.tv_logo_3)
    TextView tv_logo_3;

    @BindView(R.id.tv_logo_4)
    TextView tv_logo_4;

    @BindView(R.id.tv_logo_5)
    TextView tv_logo_5;

    @BindView(R.id.tv_logo_6)
    TextView tv_logo_6;

    @BindView(R.id.tv_logo_7)
    TextView tv_logo_7;

    @BindView(R.id.tv_logo_8)
    TextView tv_logo_8;

    @BindView(R.id.tv_logo_9)
    TextView tv_logo_9;

    @BindView(R.id.iv_tip_1)
    ImageView iv_tip_1;

    @BindView(R.id.iv_tip_2)
    ImageView iv_tip_2;

    @BindView(R.id.iv_tip_3)
    ImageView iv_tip_3;

    @BindView(R.id.iv_tip_4)
    ImageView iv_tip_4;

    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;

    @BindView(R.id.tv_my_card)
    TextView tv_my_card;

    @BindView(R.id.ll_detail)
    ScrollView ll_detail;

    @BindView(R.id.ll_select)
    RelativeLayout ll_select;

    @BindView(R.id.rl_my_card)
    RelativeLayout rl_my_card;

    @BindView(R.id.tv_compose)
    TextView tv_compose;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_finish)
    TextView tv_finish;

    @BindView(R.id.tv_power_sum)
    TextView tv_power_sum;

    @BindView(R.id.tv_title_sign)
    TextView tv_title_sign;

    @BindView(R.id.tv_title_share)
    TextView tv_title_share;

    @BindView(R.id.tv_title_video)
    TextView tv_title_video;

    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @BindView(R.id.tv_goto_sign)
    TextView tv_goto_sign;

    @BindView(R.id.tv_goto_share)
    TextView tv_goto_share;

    @BindView(R.id.tv_goto_video)
    TextView tv_goto_video;
    @BindView(R.id.ll_share)
    RelativeLayout mLlShare;

    @BindView(R.id.rl_video)
    RelativeLayout mRlVideo;

    @BindView(R.id.rl_sign_in)
    RelativeLayout mRlSignIn;

    public static CardCollectFragment newInstance() {
        return new CardCollectFragment();
    }

    /**
     * Adapter for the product picker grid. Its getProd() is the selection that tv_select and
     * addCard copy into a new UserCard.
     */
    CardAdapter adapter;

    @BindView(R.id.tv_common_title)
    TextView mTvTitle;
    @BindView(R.id.tv_common_right)
    TextView mTvTitleRight;

    /**
     * Null until a product is chosen or a card is loaded from UserInfo. The countdown handler and
     * tv_finish check it for null; initUserInfo and addProgress read it directly.
     */
    private UserCard userCard;

    // Patch images per card slot, indexed by collected count (0..4)
    private int[][] card = {
            {R.mipmap.ic_patch_1_0, R.mipmap.ic_patch_1_1, R.mipmap.ic_patch_1_2, R.mipmap.ic_patch_1_3, R.mipmap.ic_patch_1_4},
            {R.mipmap.ic_patch_2_0, R.mipmap.ic_patch_2_1, R.mipmap.ic_patch_2_2, R.mipmap.ic_patch_2_3, R.mipmap.ic_patch_2_4},
            {R.mipmap.ic_patch_3_0, R.mipmap.ic_patch_3_1, R.mipmap.ic_patch_3_2, R.mipmap.ic_patch_3_3, R.mipmap.ic_patch_3_4},
            {R.mipmap.ic_patch_4_0, R.mipmap.ic_patch_4_1, R.mipmap.ic_patch_4_2, R.mipmap.ic_patch_4_3, R.mipmap.ic_patch_4_4},
            {R.mipmap.ic_patch_5_0, R.mipmap.ic_patch_5_1, R.mipmap.ic_patch_5_2, R.mipmap.ic_patch_5_3, R.mipmap.ic_patch_5_4},
            {R.mipmap.ic_patch_6_0, R.mipmap.ic_patch_6_1, R.mipmap.ic_patch_6_2, R.mipmap.ic_patch_6_3, R.mipmap.ic_patch_6_4},
            {R.mipmap.ic_patch_7_0, R.mipmap.ic_patch_7_1, R.mipmap.ic_patch_7_2, R.mipmap.ic_patch_7_3, R.mipmap.ic_patch_7_4},
            {R.mipmap.ic_patch_8_0, R.mipmap.ic_patch_8_1, R.mipmap.ic_patch_8_2, R.mipmap.ic_patch_8_3, R.mipmap.ic_patch_8_4},
            {R.mipmap.ic_patch_9_0, R.mipmap.ic_patch_9_1, R.mipmap.ic_patch_9_2, R.mipmap.ic_patch_9_3, R.mipmap.ic_patch_9_4}};

    @Override
    protected int getLayout() {
        return R.layout.fragment_card_collect;
    }

    @Override
    protected void initLayout() {
        // Registered here and unregistered in onDestroy, so onSignInEvent only receives events
        // while the fragment exists.
        EventBusHelper.register(this);

        // The tip flag is written before initUserInfo can run, so its read of "card_tip" sees a
        // non-empty value on this path and the tip overlay stays hidden.
        SPUtils.put("card_tip", "1");

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new CardAdapter(getContext(), dataList);
        recyclerView.setAdapter(adapter);

        // A stored card switches straight to the details. With none, the user must first pick a
        // product from the server list.
        userCard = UserInfo.getCard();
        if (userCard != null) {
            initUserInfo();
        } else {
            initData();
        }

        mTvTitle.setText("集卡领福利");
        mTvTitleRight.setText("活动规则");
        mTvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole rules text is passed as one string to the rule dialog, shown through
                // the activity's fragment manager.
                DialogUtil.showRuleDialog(getActivity().getSupportFragmentManager(),
                        "（1）参与方式 用户可选择商品参与活动，收集碎片，集齐合成，兑换活动商品。 " +
                                "碎片可通过挖矿与任务进行获得，集齐所需碎片点击合成，进行商品兑换。\n" +
                                "（2）充电获得万能卡点击【充电】按钮进行充电，当下方进度条每达100%，都将获得一张珍贵万能卡，可充当任意碎片。\n" +
                                "（3）注意事项 用户合成成功，请填写正确的联系方式，收货地址。工作人员将于3个工作日与中奖用户联系确认收货信息，" +
                                "用户未在48小时内填写相关信息则视为放弃领奖。 活动期间如果发现恶意，不正当的刷奖行为，我方有权取消获奖资格，" +
                                "并封停账号：活动结束后，未兑换的碎片将无法使用。");
            }
        });

        initMarquee();

        // With ads turned off, the video and sign-in task rows are hidden.
        if (!AdConfig.OPEN_AD) {
            mRlVideo.setVisibility(View.GONE);
            mRlSignIn.setVisibility(View.GONE);
        }

        // The share task row is hidden when sharing is switched off.
        if (!Constant.OPEN_SHARE) {
            mLlShare.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化轮播
     */
    private void initMarquee() {
        // Eleven prize names, one per marquee line. The loop below reads indices 0 through 10, so
        // the array length and the loop bound must change together.
        String[] strings = new String[]{
                "浪漫波比", "阿斯顿马丁-金", "孙悟空-全息碎影", "迷你币1000个", "阿斯顿马丁-金", "特斯拉-珍珠白",
                "武则天-倪克斯神谕", "孙悟空-全息碎影", "阿斯顿马丁-金", "孙悟空-全息碎影", "武则天-倪克斯神谕"};
        for (int i = 0; i <= 10; i++) {
            // Each line pairs a newly generated uid, passed through
            // DesensitizationUtils.getShowName, with the prize at the same index.
            String str = String.format("恭喜用户%s合成 %s", DesensitizationUtils.getShowName(CommonUtil.genUid()), strings[i]);
            marList.add(str);
        }
        mMarqueeView.startWithList(marList);
        // Clicking any marquee item opens ExchangeDetailActivity; the clicked position is not
        // passed to it.
        mMarqueeView.setOnItemClickListener((position, textView) -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ExchangeDetailActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Shows the product picker and hides the details, the my-pieces button and the tip overlay. It
     * then posts GET_CARDS and fills dataList, cancelling the loading dialog on both error and
     * response.
     */
    private void initData() {
        ll_select.setVisibility(View.VISIBLE);
        ll_detail.setVisibility(View.GONE);
        tv_my_card.setVisibility(View.GONE);
        rl_tip.setVisibility(View.GONE);

        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();

        HashMap<String, String> params = new HashMap<>();
        // The appId is "6" only when ads are off and the channel is "qq". Every other case sends
        // the configured platform id.
        if (!AdConfig.OPEN_AD && TextUtils.equals(ChannelPlug.getChannel(getContext()), "qq")) {
            params.put("appId", "6");
        } else {
            params.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        }
        MyHttpUtil.post(Constant.GET_CARDS, params)
                .execute(new ClassCallBack<CardBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.cancel();
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onResponse(CardBean cardBean, int id) {
                        loadingDialog.cancel();
                        // Only code 1 counts as success. A null body or any other code leaves the
                        // current list as it was and shows no message.
                        if (cardBean != null && cardBean.getCode() == 1) {
                            try {
                                if (cardBean.getData() != null) {
                                    dataList.clear();
                                    dataList.addAll(cardBean.getData());
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Redraws the whole detail view from the stored card: slot images and counts, product text,
     * countdown, charge percentage and the three task buttons. It runs after every change (piece
     * grants, video views, shares, sign-in events), so each button reflects UserInfo at the moment
     * of the call.
     */
    private void initUserInfo() {
        // Reloading from UserInfo replaces the in-memory card with the stored one. Callers must
        // therefore save through UserInfo.setCard before calling this.
        userCard = UserInfo.getCard();

        if (ll_select != null) {
            ll_select.setVisibility(View.GONE);
        }
        if (ll_detail != null) {
            ll_detail.setVisibility(View.VISIBLE);
        }
        if (tv_my_card != null) {
            tv_my_card.setVisibility(View.VISIBLE);
        }

        // The tip overlay shows only while the "card_tip" preference is empty. The last tip step
        // writes "1" to it.
        boolean showTip = TextUtils.isEmpty((String) SPUtils.get("card_tip", ""));
        if (rl_tip != null) {
            rl_tip.setVisibility(showTip ? View.VISIBLE : View.INVISIBLE);
        }
        // When the tip is not shown and the card has no pieces, a starter grant of four pieces in
        // slot 2 is given. addCard then calls back into this method with the updated card.
        if (!showTip && (userCard == null || userCard.getCount() == 0)) {
            addCard(2, 4);
        }

        if (tv_my_card != null) {
            tv_my_card.setText(String.format("我的碎片(%d)", userCard.getCount()));
        }

        ImageView[] logos = new ImageView[]{iv_logo_1, iv_logo_2, iv_logo_3, iv_logo_4, iv_logo_5, iv_logo_6,
                iv_logo_7, iv_logo_8, iv_logo_9};

        TextView[] logoTips = new TextView[]{tv_logo_1, tv_logo_2, tv_logo_3, tv_logo_4, tv_logo_5, tv_logo_6,
                tv_logo_7, tv_logo_8, tv_logo_9};


        // Reads nine counts from getCards(), one for each row of the card image table.
        for (int i = 0; i < 9; i++) {
            int cardNum = userCard.getCards().get(i);
            if (logos[i] != null) {
                // The image column is capped at 4 because each row of card holds five images. A
                // count of 6 shows column 4 while the text still reads "6/4".
                logos[i].setImageResource(card[i][cardNum > 4 ? 4 : cardNum]);
                logoTips[i].setText(String.format("%d/4", cardNum));
            }
        }

        if (tv_tip != null) {
            // The hint is set only when the product has a non-empty name; otherwise the previous
            // text stays.
            if (userCard != null && userCard.getProd() != null && !TextUtils.isEmpty(userCard.getProd().getName())) {
                tv_tip.setText(String.format("集齐一套可兑换%s", userCard.getProd().getName()));
            }
        }

        if (tv_compose != null) {
            tv_compose.setText(String.format("集成%s", userCard.getProd().getName()));
        }

        // Pending ticks are removed first, so only one countdown chain runs even though this
        // method is called many times.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessage(0);
        // The pattern ######0.00 always prints two decimals and at least one integer digit. For
        // example, 5.5 becomes "5.50" and 0.256 becomes "0.26".
        DecimalFormat df = new DecimalFormat("######0.00");
        if (tv_power_sum != null) {
            tv_power_sum.setText(StringUtil.append(df.format(userCard.getProgress()), "%"));
        }

        if (SignInManager.getInstance().isSignIn(getActivity())) {
            if (tv_title_sign != null) {
                tv_title_sign.setText("签到（1/1）");
            }
        } else {
            if (tv_title_sign != null) {
                tv_title_sign.setText("签到（0/1）");
            }
        }

        // Each task button has three states, checked in this order: reward already claimed
        // (transparent, "已领取"), task done but reward not claimed (gradient, "去领取"), and task not
        // done (red, "去完成"). Because the claimed flag is checked first, it overrides completion.
        if (tv_goto_sign != null) {
            if (UserInfo.isRewardCardSign()) {
                tv_goto_sign.setText("已领取");
                tv_goto_sign.setBackgroundResource(R.color.transparent);
                tv_goto_sign.setTextColor(getResources().getColor(R.color.orange_FBB133));
            } else if (SignInManager.getInstance().isSignIn(getActivity())) {
                tv_goto_sign.setText("去领取");
                tv_goto_sign.setBackgroundResource(R.drawable.shape_card_collect_gradient);
                tv_goto_sign.setTextColor(getResources().getColor(R.color.white));
            } else {
                tv_goto_sign.setText("去完成");
                tv_goto_sign.setBackgroundResource(R.drawable.shape_card_collect_red);
                tv_goto_sign.setTextColor(getResources().getColor(R.color.orange_FBB133));
            }
        }

        if (tv_title_share != null) {
            tv_title_share.setText(String.format("分享应用（%d/1）", UserInfo.isCardShared() ? 1 : 0));
        }

        if (tv_goto_share != null) {
            if (UserInfo.isRewardCardShare()) {
                tv_goto_share.setText("已领取");
                tv_goto_share.setBackgroundResource(R.color.transparent);
                tv_goto_share.setTextColor(getResources().getColor(R.color.orange_FBB133));
            } else if (UserInfo.isCardShared()) {
                tv_goto_share.setText("去领取");
                tv_goto_share.setBackgroundResource(R.drawable.shape_card_collect_gradient);
                tv_goto_share.setTextColor(getResources().getColor(R.color.white));
            } else {
                tv_goto_share.setText("去完成");
                tv_goto_share.setBackgroundResource(R.drawable.shape_card_collect_red);
                tv_goto_share.setTextColor(getResources().getColor(R.color.orange_FBB133));
            }
        }

        if (tv_title_video != null) {
            // Shows the stored video count out of the two views the task needs.
            tv_title_video.setText(String.format("看视频（%d/2）", UserInfo.getCardVideoTimes()));
        }

        // For video, the task counts as done once two views are recorded. That is why the not-done
        // branch comes before the done branch here, the reverse of sign-in and share.
        if (tv_goto_video != null) {
            if (UserInfo.isRewardCardVideo()) {
                tv_goto_video.setText("已领取");
                tv_goto_video.setBackgroundResource(R.color.transparent);
                tv_goto_video.setTextColor(getResources().getColor(R.color.orange_FBB133));
            } else if (UserInfo.getCardVideoTimes() < 2) {
                tv_goto_video.setText("去完成");
                tv_goto_video.setBackgroundResource(R.drawable.shape_card_collect_red);
                tv_goto_video.setTextColor(getResources().getColor(R.color.orange_FBB133));
            } else {
                tv_goto_video.setText("去领取");
                tv_goto_video.setBackgroundResource(R.drawable.shape_card_collect_gradient);
                tv_goto_video.setTextColor(getResources().getColor(R.color.white));
            }
        }

    }

    /**
     * Countdown ticker: each message redraws the remaining time and schedules the next tick a
     * second later. A single sendEmptyMessage starts a loop that runs until tv_time or userCard is
     * null, or until onDestroy clears the queue.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (tv_time == null || userCard == null) {
                return;
            }
            // The milliseconds left until expiry become whole seconds, which are then split up.
            // For example, 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second, shown as
            // "1天01:01:01".
            long time = userCard.getExpireDate().getTime() - System.currentTimeMillis();
            time = time / 1000;
            long day = time / 86400;
            long hour = time % 86400 / 3600;
            long min = time % 3600 / 60;
            long sec = time % 60;

            tv_time.setText(String.format("%d天%02d:%02d:%02d后活动结束", day, hour, min, sec));
            sendEmptyMessageDelayed(0, 1000);
        }
    };

    @OnClick({R.id.iv_tip_1, R.id.iv_tip_2, R.id.iv_tip_3, R.id.iv_tip_4, R.id.ll_share, R.id.ll_video, R.id.ll_sign,
            R.id.tv_my_card, R.id.iv_lucky_bag, R.id.iv_charge_power, R.id.tv_select, R.id.tv_finish})
    public void onclick(View view) {
        // One handler serves all bound clicks. FastClickUtil filters repeated taps per view id
        // before the switch.
        if (FastClickUtil.isFastClick(view.getId()))
            return;
        switch (view.getId()) {
            // Tip steps 0 to 2 advance to the next tip image. Step 3 also stores the seen flag
            // and, through updateTip, grants the starter pieces.
            case R.id.iv_tip_1:
                updateTip(0);
                break;
            case R.id.iv_tip_2:
                updateTip(1);
                break;
            case R.id.iv_tip_3:
                updateTip(2);
                break;
            case R.id.iv_tip_4:
                SPUtils.put("card_tip", "1");
                updateTip(3);
                break;
            // Share task: if already rewarded, a toast is shown. If not yet shared, sharing
            // starts, and shareApp records a successful share. Otherwise the reward is marked and
            // one piece of slot 0 is granted.
            case R.id.ll_share:
                if (UserInfo.isRewardCardShare()) {
                    ToastUtil.show("已领取，明天再来");
                    return;
                }
                if (!UserInfo.isCardShared()) {
                    shareApp();
                    return;
                }
                UserInfo.rewardCardShare();
                addCard(0);
                break;
            // The video task needs two counted views. Each view increments the stored count; once
            // it reaches two, the next tap grants one piece of slot 6, marks the reward and
            // redraws.
            case R.id.ll_video:
                if (UserInfo.isRewardCardVideo()) {
                    ToastUtil.show("已领取，明天再来");
                    return;
                }
                if (UserInfo.getCardVideoTimes() >= 2) {
                    addCard(6);
                    UserInfo.rewardCardVideo();
                    initUserInfo();
                } else {
                    // Without ads, a tap counts as a view directly. With ads, the count rises only
                    // in the rewarded video's onReward.
                    if (!AdConfig.OPEN_AD) {
                        UserInfo.addCardVideoTimes();
                        initUserInfo();
                    } else {
                        AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
                            @Override
                            public void onReward() {
                                UserInfo.addCardVideoTimes();
                                initUserInfo();
                            }
                        });
                    }
                }
                break;
            // Sign-in task: if not signed in, the sign-in flow is opened. If signed in, the reward
            // is marked and one piece of slot 7 is granted.
            case R.id.ll_sign:
                if (UserInfo.isRewardCardSign()) {
                    ToastUtil.show("已领取，明天再来");
                    return;
                }
                if (!SignInManager.getInstance().isSignIn(getActivity())) {
                    openSignInDialog();
                } else {
                    UserInfo.rewardCardSign();
                    addCard(7);
                }
                break;
            case R.id.tv_my_card:
                // Scrolls the detail ScrollView over 600 ms to the top of the my-pieces block,
                // animating the horizontal scroll to 0 at the same time.
                ObjectAnimator objectAnimatorX = ObjectAnimator.ofInt(ll_detail, "scrollX", 0);
                ObjectAnimator objectAnimatorY = ObjectAnimator.ofInt(ll_detail, "scrollY", rl_my_card.getTop());

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(600);
                animatorSet.playTogether(objectAnimatorX, objectAnimatorY);

                animatorSet.start();

                break;
            case R.id.iv_lucky_bag:
                BaoXiangDialog dialog = new BaoXiangDialog();
                // The lucky-bag dialog's listener runs videoResult. Without ads it is limited by a
                // stored count of five tries; with ads it waits for the rewarded video's onReward.
                dialog.setListener(() -> {
                    if (!AdConfig.OPEN_AD) {
                        if (SpCardCollectTimes.getWaKuangTimes() >= 5) {
                            ToastUtil.show("您今天已经挖矿很多次了，明天再来哦~");
                            return;
                        }
                        SpCardCollectTimes.addWaKuangTimes();
                        videoResult();
                    } else {
                        AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
                            @Override
                            public void onReward() {
                                videoResult();
                            }
                        });
                    }
                });

                // The dialog is added with commitAllowingStateLoss, so a tap after the state is
                // saved does not throw; any other failure is only logged.
                try {
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(dialog, "bx");
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_charge_power:
                // Charging follows the lucky-bag pattern: up to five stored tries without ads, or
                // a rewarded video before charging() runs.
                if (!AdConfig.OPEN_AD) {
                    if (SpCardCollectTimes.getChargingTimes() >= 5) {
                        ToastUtil.show("您今天已经充电很多次了，明天再来哦~");
                        return;
                    }
                    SpCardCollectTimes.addChargingTimes();
                    charging();
                } else {
                    AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward() {
                            charging();
                        }
                    });
                }
                break;
            case R.id.tv_select:
                // Choosing a product needs a logged-in user and a product selected in the adapter.
                // The new UserCard starts from init(), is saved, and the screen switches to
                // details.
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                if (adapter.getProd() == null) {
                    ToastUtil.show("请选择礼包");
                    return;
                }
                UserCard card = new UserCard();
                card.init();
                card.setProd(adapter.getProd());
                UserInfo.setCard(card);
                userCard = card;
                initUserInfo();
                break;
            case R.id.tv_finish:
                // Abandoning is offered only when the card's product has an image for the dialog.
                // On confirm, the card and the charge and lucky-bag counters are cleared, and the
                // product picker is loaded again.
                if (userCard == null || userCard.getProd() == null
                        || TextUtils.isEmpty(userCard.getProd().getGood_image())) {
                    return;
                }
                CardCancelDialog cardCancelDialog = new CardCancelDialog(userCard.getProd().getGood_image(), () -> {
                    userCard = null;
                    UserInfo.removeCard();
                    SpCardCollectTimes.clear();
                    initData();
                });

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(cardCancelDialog, "card_cancel");
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    private void openSignInDialog() {
        SignHelper.querySignData(getActivity());
    }

    /**
     * Runs after one charge try. On the xiaomi or oppo channel of V10Player with ads off, it
     * always adds progress. Otherwise nextInt(10) < 6 gives a 6-in-10 chance of adding progress
     * while progress is at most 99.98. A fuller bar, and the other 4 in 10, award random coins
     * instead.
     */
    private void charging() {
        if (!AdConfig.OPEN_AD && ConfigManager.app == APP.V10Player && (TextUtils.equals("xiaomi", ChannelPlug.getChannel(getContext())) || TextUtils.equals("oppo", ChannelPlug.getChannel(getContext())))) {
            addProgress();
            return;
        }
        if (random.nextInt(10) < 6) {
            if (userCard.getProgress() <= 99.98F) {
                addProgress();
            } else {
                ScoreManager manager = ScoreManager.getInstance();
                // addRandomScore picks the amount locally. ScoreModel then submits it, and the
                // dialog shows the rewardScore returned in the callback.
                int rewards = manager.addRandomScore(getActivity());

                new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4,
                        String.valueOf(rewards), ScoreModel.TYPE_SCORE_1, scoreBean -> {
                            // The score callback can arrive after the fragment has lost its
                            // activity; in that case the dialog is skipped.
                            if (getActivity() == null) {
                                return;
                            }
                            TipDialog tipDialog = new TipDialog(String.format("恭喜获得<font color='#FF0000'> %s </font>金币",
                                    String.valueOf(scoreBean.getRewardScore())));
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.add(tipDialog, "gold_tip");
                            transaction.commitAllowingStateLoss();
                        });
            }
        } else {
            ScoreManager manager = ScoreManager.getInstance();
            int rewards = manager.addRandomScore(getActivity());

            new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4,
                    String.valueOf(rewards), ScoreModel.TYPE_SCORE_1, scoreBean -> {
                        if (getActivity() == null) {
                            return;
                        }
                        TipDialog tipDialog = new TipDialog(String.format("恭喜获得<font color='#FF0000'> %s </font>金币",
                                String.valueOf(scoreBean.getRewardScore())));

                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.add(tipDialog, "gold_tip");
                        transaction.commitAllowingStateLoss();
                    });
        }
    }

    /**
     * Lucky-bag outcome. The same channel case as charging always grants a piece. Otherwise
     * nextInt(2) splits evenly: 0 awards random coins, 1 grants one piece in the slot returned by
     * calCard. Exceptions are logged and swallowed.
     */
    final void videoResult() {
        try {
            if (!AdConfig.OPEN_AD && ConfigManager.app == APP.V10Player && (TextUtils.equals("xiaomi", ChannelPlug.getChannel(getContext())) || TextUtils.equals("oppo", ChannelPlug.getChannel(getContext())))) {
                addCard(calCard());
                return;
            }
            int num = random.nextInt(2);
            if (num == 0) {
                try {
                    ScoreManager manager = ScoreManager.getInstance();
                    int rewards = manager.addRandomScore(getActivity());

                    new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4,
                            String.valueOf(rewards), ScoreModel.TYPE_SCORE_1, scoreBean -> {
                                TipDialog tipDialog = new TipDialog(String.format("恭喜获得<font color='#FF0000'> %s </font>金币",
                                        String.valueOf(scoreBean.getRewardScore())));
                                if (getActivity() == null) {
                                    return;
                                }
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                if (transaction == null) {
                                    return;
                                }
                                transaction.add(tipDialog, "gold_tip");
                                transaction.commitAllowingStateLoss();
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                addCard(calCard());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks a slot from 0 to 8 for a lucky-bag piece. Candidates are slots with three or fewer
     * pieces, excluding 0, 2, 6 and 7, which come from share, the tip steps, video and sign-in.
     * With no candidates, any slot may be returned; with one, any slot except that one.
     */
    private int calCard() {
        List<Integer> cards = new ArrayList<>();
        for (int i = 0; i < userCard.getCards().size(); i++) {
            if (i == 0 || i == 2 || i == 6 || i == 7) {
                continue;
            }
            int num = userCard.getCards().get(i);
            if (num <= 3) {
                cards.add(i);
            }
        }
        if (cards.isEmpty()) return random.nextInt(9);
        if (cards.size() < 2) {
            int temp;
            while ((temp = random.nextInt(9)) == cards.get(0)) ;
            return temp;
        } else {
            // With two or more candidates, a position in the candidate list is drawn, and any slot
            // number other than that position number is returned.
            int index = random.nextInt(cards.size());
            int temp;
            while ((temp = random.nextInt(9)) == index) ;
            return temp;
        }
    }

    /**
     * Charge steps shrink as progress rises. Below 20 the step is nextFloat() + nextInt(10) + 15,
     * a value in [15, 25); from 20 to 30 it is in [8, 18); from 30 to 40 in [5, 15); from 40 to 80
     * in [5, 10); from 80 to 90 in [1, 4); from 90 to 98 below 1; and from 98 up a fixed 0.01.
     */
    private void addProgress() {
        float all = 0;
        if (userCard == null || userCard.getProgress() < 20) {
            all = random.nextFloat() + random.nextInt(10) + 15;
        } else if (userCard.getProgress() < 30) {
            all = random.nextFloat() + random.nextInt(10) + 8;
        } else if (userCard.getProgress() < 40) {
            all = random.nextFloat() + random.nextInt(10) + 5;
        } else if (userCard.getProgress() < 60) {
            all = random.nextFloat() + random.nextInt(5) + 5;
        } else if (userCard.getProgress() < 80) {
            all = random.nextFloat() + random.nextInt(5) + 5;
        } else if (userCard.getProgress() < 90) {
            all = random.nextFloat() + random.nextInt(3) + 1;
        } else if (userCard.getProgress() < 98) {
            all = random.nextFloat();
        } else {
            all = (float) 0.01;
        }

        // The new value is saved through UserInfo.setCard before the label and the reward dialog
        // are updated.
        userCard.setProgress(userCard.getProgress() + all);
        UserInfo.setCard(userCard);

        DecimalFormat df = new DecimalFormat("######0.00");
        tv_power_sum.setText(StringUtil.append(df.format(userCard.getProgress()), "%"));

        // The dialog shows the step just added, in the same two-decimal format as the label.
        TipDialog tipDialog = new TipDialog("充电奖励", StringUtil.append("充电成功，获得", df.format(all), "%电量"));
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(tipDialog, "charging_tip");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Grants one piece of the given slot.
     */
    private void addCard(int index) {
        addCard(index, 1);
    }

    /**
     * index is the slot (0 to 8). cardIndex is both the number of pieces added and the image
     * column shown in the dialog, so it must stay within 0 to 4. For example, addCard(2, 4) shows
     * ic_patch_3_4 titled "3号碎片" and raises slot 2 by four.
     */
    private void addCard(int index, int cardIndex) {
        // With no card yet, one is created from the adapter's current selection, so pieces granted
        // before a product is picked are still stored.
        if (userCard == null) {
            UserCard card = new UserCard();
            card.init();
            if (adapter.getProd() != null) {
                card.setProd(adapter.getProd());
            }
            UserInfo.setCard(card);
            userCard = card;
        }

        GetCardDialog getCardDialog = new GetCardDialog(String.format("%d号碎片", index + 1), card[index][cardIndex]);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(getCardDialog, "card");
        transaction.commitAllowingStateLoss();

        // remove then add at the same index replaces the count in place. The new total is saved at
        // once, and the screen is redrawn.
        int old = userCard.getCards().remove(index);
        userCard.getCards().add(index, old + cardIndex);
        UserInfo.setCard(userCard);

        initUserInfo();
    }


    /**
     * Steps through four tip images. Tapping tip n hides it and shows tip n+1, because the loop
     * shows the image at i where i - 1 equals index. Tapping the last tip hides the overlay and
     * grants four pieces of slot 2.
     */
    private void updateTip(int index) {
        ImageView[] ivs = new ImageView[]{iv_tip_1, iv_tip_2, iv_tip_3, iv_tip_4};
        if (index == ivs.length - 1) {
            ivs[index].setVisibility(View.GONE);
            rl_tip.setVisibility(View.GONE);
            addCard(2, 4);
            return;
        }
        for (int i = 0; i < ivs.length; i++) {
            if (index == i - 1) {
                ivs[i].setVisibility(View.VISIBLE);
            } else {
                ivs[i].setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onDestroy() {
        // Unregistering first stops sign-in events from redrawing views that are being torn down.
        EventBusHelper.unregister(this);

        if (mHandler != null) {
            // Clearing every pending message stops the countdown handler, which otherwise
            // reschedules itself each second.
            mHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the third-party auth manager, so login flows started from
        // this screen can complete.
        new UmThreePlatformAuthManager(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    private void shareApp() {
        // Only a successful share marks the card share as done and redraws. Error and cancel just
        // defer to the base listener, leaving the task not done.
        UmSharePlug.getInstance().share(getContext(), new UmShareListener(getContext()) {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                super.onResult(share_media);
                UserInfo.shareCard();
                initUserInfo();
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

    @Override
    public void onStop() {
        super.onStop();
        // Stops marquee flipping while the fragment is not visible; onResume restarts it from
        // marList if it is not already flipping.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            if (mMarqueeView != null) {
                mMarqueeView.stopFlipping();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMarqueeView != null && !mMarqueeView.isFlipping()) {
            mMarqueeView.startWithList(marList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignInEvent(SignInEvent event) {
        // Redraws task states after a sign-in, but only once a card exists, since initUserInfo
        // draws the detail view from it.
        if (userCard != null) {
            initUserInfo();
        }
    }

    private void showLoginDialog() {
        if (getActivity() == null) {
            return;
        }
        // Opens the login screen. When login completes, LoginStatusEvent(true) is posted for other
        // subscribers.
        LoginActivity.start(getActivity(), () -> EventBusHelper.post(new LoginStatusEvent(true)));
    }
}
