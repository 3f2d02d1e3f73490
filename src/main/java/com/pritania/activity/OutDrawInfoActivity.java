/*
 * Shows the result of one finished draw passed in through the launching Intent, and lets a
 * second-prize winner trade that prize for coins. start() puts an OutDrawInfoBean into the Intent
 * under KEY_INFO, and initLayout() reads it back into mOutDrawInfoBean and fills every bound view
 * from it, so that field must be set before any click handler or callback reads it. The exchange
 * button first plays a reward video ad, and only the ad's reward callback posts the exchange
 * request. A successful exchange switches the same exchange views initLayout() set up and saves
 * the returned coin total. The check-all link fetches the full winner list and opens
 * WinnerListActivity with it.
 */
package com.pritania.activity;

import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.WinSecondPrizePeopleAdapter;
import com.pritania.cache.score.SpScore;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.KnifeCodeBean;
import com.pritania.entity.OutDrawInfoBean;
import com.pritania.entity.WinnerListBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 往期中奖明细页面
 */
public class OutDrawInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Intent extra key that start() writes and initLayout() reads; both read this field when they
     * run, so the hand-off works only while they see the same value.
     */
    public static String KEY_INFO = "KEY_WINNER_LIST";

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_first_prize)
    TextView mTvFirstPrize;
    @BindView(R.id.tv_second_prize)
    TextView mTvSecondPrize;
    @BindView(R.id.tv_count_limit)
    TextView mTvCountLimit;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_prize_status)
    TextView mTvPrizeStatus;
    @BindView(R.id.tv_prize)
    TextView mTvPrize;
    @BindView(R.id.tv_win_first_prize)
    TextView mTvWinFirstPrize;
    @BindView(R.id.iv_win_first_prize_people)
    CircleImageView mIvWinFirstPrizePeople;
    @BindView(R.id.tv_win_first_prize_people)
    TextView mTvWinFirstPrizePeople;
    @BindView(R.id.tv_win_second_prize)
    TextView mTvWinSecondPrize;
    @BindView(R.id.rv_second_prize)
    RecyclerView mRvSecondPrize;
    @BindView(R.id.tv_exchange_status)
    TextView mTvExchangeStatus;
    @BindView(R.id.btn_exchange)
    Button mBtnExchange;
    @BindView(R.id.ll_exchange)
    LinearLayout mLlExchange;
    @BindView(R.id.ll_second_prize)
    LinearLayout mLlSecondPrize;

    /**
     * Draw snapshot read once in initLayout() and never refreshed, so after a successful exchange
     * the views, not this bean, show the exchanged state.
     */
    private OutDrawInfoBean mOutDrawInfoBean;

    /**
     * The bean travels as a Serializable extra, and initLayout() casts it back with
     * getSerializableExtra.
     */
    public static void start(BaseActivity activity, OutDrawInfoBean outDrawInfoBean) {
        activity.startActivity(new Intent(activity, OutDrawInfoActivity.class)
        .putExtra(KEY_INFO, outDrawInfoBean));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_out_draw_info;
    }

    @Override
    protected void initLayout() {
        initToolbar();
        // Precondition: the activity was opened through start(); without the extra this is null
        // and the getDrawInfo() calls below throw.
        mOutDrawInfoBean = (OutDrawInfoBean) getIntent().getSerializableExtra(KEY_INFO);
        // With ads turned off, the second-prize summary and its winner section are hidden; their
        // texts are still filled in below, just not shown.
        if (!AdConfig.OPEN_AD){
            mTvSecondPrize.setVisibility(View.GONE);
            mLlSecondPrize.setVisibility(View.GONE);
        }
        ImageUtils.loadImgByUrl(mIvLogo, mOutDrawInfoBean.getDrawInfo().getImg());
        // Each summary joins a label, the prize name, " X", the count and a unit, so a first prize
        // "P" with count 3 reads as the label followed by "P X3".
        mTvFirstPrize.setText("一等奖：" + mOutDrawInfoBean.getDrawInfo().getFirstPrize()
                + " X" + mOutDrawInfoBean.getDrawInfo().getFirstPrizeCount() + "份");
        mTvSecondPrize.setText("二等奖：" + mOutDrawInfoBean.getDrawInfo().getSecondPrize()
                + " X" + mOutDrawInfoBean.getDrawInfo().getSecondPrizeCount() + "份");
        mTvCountLimit.setText("满" + mOutDrawInfoBean.getDrawInfo().getCountLimit()
                + "人自动开奖");
        // The tip row is shown only for a non-empty tip and is hidden when it is null or empty.
        if (!TextUtils.isEmpty(mOutDrawInfoBean.getDrawInfo().getTip())) {
            mTvTip.setText(mOutDrawInfoBean.getDrawInfo().getTip());
            mTvTip.setVisibility(View.VISIBLE);
        } else {
            mTvTip.setVisibility(View.GONE);
        }
        // 我的中奖情况
        if (mOutDrawInfoBean.isPartake()) {
            // Only prize code 2 is handled as a win here, and the prize line always names the
            // second prize, the one that can be exchanged; every other code gets the not-won text
            // with the exchange area hidden.
            if (mOutDrawInfoBean.getUserDrawInfo().getPrize() == 2) {
                mTvPrizeStatus.setTextColor(ContextCompat.getColor(this, R.color.red_bf1f1f));
                mTvPrizeStatus.setText("恭喜!您已中奖");
                mTvPrize.setText("奖品：" + mOutDrawInfoBean.getDrawInfo().getSecondPrize() );
                mTvPrize.setVisibility(View.VISIBLE);
                mLlExchange.setVisibility(View.VISIBLE);
                // An exchange flag of 1 means coins were already taken, so the button is disabled;
                // any other value leaves it enabled so onViewClicked can start an exchange.
                if (mOutDrawInfoBean.getUserDrawInfo().getExchange() == 1) {
                    mTvExchangeStatus.setText("您已兑换过金币了哦~");
                    mBtnExchange.setText("已兑换");
                    mBtnExchange.setEnabled(false);
                } else {
                    mTvExchangeStatus.setText("您还未兑换金币，点击下方按钮可兑换金币哦~");
                    mBtnExchange.setText("兑换金币");
                    mBtnExchange.setEnabled(true);
                }
            } else {
                mTvPrizeStatus.setTextColor(ContextCompat.getColor(this, R.color.black_404040));
                mTvPrizeStatus.setText("很遗憾，您未中奖");
                mTvPrize.setVisibility(View.GONE);
                mLlExchange.setVisibility(View.GONE);
            }
        } else {
            mTvPrizeStatus.setTextColor(ContextCompat.getColor(this, R.color.black_404040));
            mTvPrizeStatus.setText("您未参与抽奖");
            mTvPrize.setVisibility(View.GONE);
            mLlExchange.setVisibility(View.GONE);
        }

        // 一等奖中奖人
        mTvWinFirstPrize.setText("奖品：" + mOutDrawInfoBean.getDrawInfo().getFirstPrize() +
                " x" + mOutDrawInfoBean.getDrawInfo().getFirstPrizeCount() + "名");
        // The first-prize winner's avatar is loaded from the draw's image URL, and the name is
        // shown only as returned by DesensitizationUtils.getShowName.
        ImageUtils.loadImgByUrl(mIvWinFirstPrizePeople,mOutDrawInfoBean.getDrawInfo().getFirstImg());
        mTvWinFirstPrizePeople.setText(DesensitizationUtils.getShowName(
                mOutDrawInfoBean.getDrawInfo().getFirstName()));

        // 二等奖中奖人
        mTvWinSecondPrize.setText("奖品：" + mOutDrawInfoBean.getDrawInfo().getSecondPrize() +
                " x" + mOutDrawInfoBean.getDrawInfo().getSecondPrizeCount() + "名");
        // Second-prize winners go into a three-column grid, and the bean's win list is handed to
        // the adapter as is.
        WinSecondPrizePeopleAdapter adapter = new WinSecondPrizePeopleAdapter();
        mRvSecondPrize.setLayoutManager(new GridLayoutManager(this,3));
        mRvSecondPrize.setAdapter(adapter);
        adapter.setNewData(mOutDrawInfoBean.getWinList());

        // The interstitial ad is requested only after all views are filled, and only when ads are
        // enabled, with no callback.
        if (AdConfig.OPEN_AD) {
            AdManage.getInstance().showInsertAd(this, null);
        }
    }

    private void initToolbar() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitleName.setText("抽奖详情");
    }

    /**
     * Posts the user's draw record id to app/new_exchange behind a loading dialog that both
     * callbacks cancel first. Result code 1 switches the views to the same exchanged state
     * initLayout() uses, stores getAllScore() through SpScore and opens a dialog showing
     * getRewardScore(). Any other code toasts the server message, and a transport error toasts the
     * exception message.
     */
    private void exchange(int id) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        MyHttpUtil.postWithToken("app/new_exchange", params)
                .execute(new ClassCallBack<Result<KnifeCodeBean>>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.cancel();
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onResponse(Result<KnifeCodeBean> response, int id) {
                        loadingDialog.cancel();
                        if (response.getResultCode() == 1) {
                            mTvExchangeStatus.setText("您已兑换过金币了哦~");
                            mBtnExchange.setText("已兑换");
                            mBtnExchange.setEnabled(false);
                            // 保存金币
                            SpScore.saveScore(response.getResultBody().getAllScore());
                            DialogUtil.showLoopDialog(OutDrawInfoActivity.this,getSupportFragmentManager(),
                                    response.getResultBody().getRewardScore());
                        } else {
                            ToastUtil.show(response.getResultMsg());
                        }
                    }
                });
    }

    /**
     * Returns at once when FastClickUtil.isFastClick reports true for this view id. The binding's
     * debouncing listener runs before this check.
     */
    @OnClick({R.id.btn_exchange, R.id.tv_check_all})
    public void onViewClicked(View view) {
        if (FastClickUtil.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_check_all: // 查看全部
                // Sends the user's draw id when getUserDrawInfo() is non-null, and otherwise the
                // draw's own id from getDrawInfo().
                getWinList(mOutDrawInfoBean.getUserDrawInfo() != null ?
                        mOutDrawInfoBean.getUserDrawInfo().getDrawId() :
                        mOutDrawInfoBean.getDrawInfo().getId());
                break;
            case R.id.btn_exchange:
                // Uses the bean's flag, which is the value at launch, to refuse a second exchange
                // before any ad is shown.
                if (mOutDrawInfoBean.getUserDrawInfo().getExchange() == 1) {
                    ToastUtil.show("您已兑换过金币了哦~");
                    return;
                }
                // exchange() runs only from the onReward override, after the ad reports a reward,
                // and it sends the user draw record's getId(), not the draw id.
                AdManage.getInstance().showRewardVideoAd(this, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        exchange(mOutDrawInfoBean.getUserDrawInfo().getId());
                    }
                });
                break;
        }
    }

    /**
     * Posts drawId to app/getWinListByDrawId behind a loading dialog. Result code 1 opens
     * WinnerListActivity with the returned winner list plus this screen's draw info; any other
     * code or a transport error only shows a toast.
     */
    private void getWinList(int drawId) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("drawId", String.valueOf(drawId));
        MyHttpUtil.postWithToken("app/getWinListByDrawId", params)
                .execute(new ClassCallBack<Result<WinnerListBean>>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.cancel();
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onResponse(Result<WinnerListBean> response, int id) {
                        loadingDialog.cancel();
                        if (response.getResultCode() == 1) {
                            WinnerListActivity.start(OutDrawInfoActivity.this,
                                    response.getResultBody(),
                                    mOutDrawInfoBean.getDrawInfo());
                        } else {
                            ToastUtil.show(response.getResultMsg());
                        }
                    }
                });
    }
}
