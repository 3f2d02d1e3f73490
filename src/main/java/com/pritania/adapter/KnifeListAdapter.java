/*
 * Lists bargaining activities. Each row shows image and title plus either a joined state, with a
 * progress bar and a once-a-second countdown driven by a Timer kept in the view holder, or an
 * invitation to join. Tapping the button asks the server for a share code, logging in first if
 * needed, and on success opens ChopAKnifeForSelfActivity; any failure shows the score dialog
 * instead. The context must be an Activity, and a BaseActivity for the dialogs, because it is cast
 * to those types.
 */
package com.pritania.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.activity.ChopAKnifeForSelfActivity;
import com.pritania.cache.user.SpUser;
import com.pritania.core.login.LoginActivity;
import com.pritania.entity.KnifeCodeBean;
import com.pritania.entity.KnifeListBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.DateUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.ImageUtils;
import com.pritania.widget.ImageViewCorner6s;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class KnifeListAdapter extends BaseQuickAdapter<KnifeListBean.ActivitiesBean, KnifeListAdapter.ViewHolder> {
    private Context mContext;
    private FragmentManager mFragmentManager;

    public KnifeListAdapter(Context context) {
        super(R.layout.item_knife_list);
        this.mContext = context;
    }

    public KnifeListAdapter(Context context, FragmentManager fragmentManager) {
        super(R.layout.item_knife_list);
        this.mContext = context;
        this.mFragmentManager = fragmentManager;
    }

    @Override
    protected void convert(ViewHolder helper, final KnifeListBean.ActivitiesBean item) {
        // Rows are reused, so the timer left by the item previously bound to this holder is
        // cancelled before a new one may start.
        if (helper.timer != null) helper.timer.cancel();
        ImageUtils.loadImgByUrl(helper.mIvLogo, item.getImg());
        helper.mTvTitle.setText(item.getTitle());
        if (item.isHasJoin()) {
            helper.mTvPercent.setText(item.getJdStr());
            helper.mTvTime.setVisibility(View.VISIBLE);
            helper.timer = new Timer();
            // Fires at once and then every 1000 ms, switching to the UI thread before touching the
            // view.
            helper.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ((Activity) mContext).runOnUiThread(() -> {
                        // Time left in a 24-hour window since creation: an item created one hour
                        // ago gives 86,400,000 − 3,600,000 = 82,800,000 ms.
                        long last = 1000 * 60 * 60 * 24 - (System.currentTimeMillis() - item.getCreateTime());
                        if (helper.mTvTime == null) {
                            return;
                        }
                        helper.mTvTime.setText(DateUtil.longTimeToDay(last));
                    });
                }
            }, 0, 1000);
            helper.mBtnKnife.setText("继续砍价");
            helper.mBtnKnife.setBackgroundResource(R.drawable.shape_rect_orange_fb9540_corners5);
            helper.mProgress.setVisibility(View.VISIBLE);
            // With max 10000 and progress jd × 100, a jd of 45.5 gives 4550, filling 45.5% of the
            // bar.
            helper.mProgress.setMax(10000);
            helper.mProgress.setProgress(new Double(item.getJd() * 100).intValue());
        } else {
            helper.mTvTime.setVisibility(View.GONE);
            helper.mTvPercent.setText(item.getCountStr());
            helper.mBtnKnife.setText("点击砍价");
            helper.mBtnKnife.setBackgroundResource(R.drawable.shape_rect_red_ea3929_corners5);
            helper.mProgress.setVisibility(View.GONE);
        }
        // When the user is not logged in, the login screen gets a callback that repeats the query
        // once login succeeds.
        helper.mBtnKnife.setOnClickListener(v -> {
            if (SpUser.checkLogin()) {
                queryKnifeCode(item.getId());
            } else {
                if (mContext != null) {
                    LoginActivity.start(mContext, () -> queryKnifeCode(item.getId()));
                }
            }
        });
    }

    private void queryKnifeCode(int activityId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("activityId", String.valueOf(activityId));
        // Sent with the user's token; only result code 1 counts as success, and any other code or
        // a network error leads to the same dialog.
        MyHttpUtil.postWithToken("app/getShareCode", params).execute(new ClassCallBack<Result<KnifeCodeBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showGetScoreDialog((BaseActivity) mContext, "观看广告获取金币兑换福利");
            }

            @Override
            public void onResponse(Result<KnifeCodeBean> response, int id) {
                if (response.getResultCode() == 1) {
                    // The response body and the activity id, as a string, are passed on as extras.
                    mContext.startActivity(new Intent(mContext, ChopAKnifeForSelfActivity.class)
                            .putExtra(ChopAKnifeForSelfActivity.KEY_INFO, response.getResultBody())
                            .putExtra(ChopAKnifeForSelfActivity.KEY_ACTIVITY_ID, String.valueOf(activityId)));

                } else {
                    DialogUtil.showGetScoreDialog((BaseActivity) mContext, "观看广告获取金币兑换福利");
                }
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_logo)
        ImageViewCorner6s mIvLogo;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_percent)
        TextView mTvPercent;
        @BindView(R.id.btn_knife)
        Button mBtnKnife;
        @BindView(R.id.progress)
        ProgressBar mProgress;
        /**
         * Owned by this holder; convert cancels and replaces it each time the holder is rebound.
         */
        Timer timer;

        public ViewHolder(View view) {
            super(view);
            // Binds the annotated fields of this holder against the row view.
            ButterKnife.bind(this, view);
        }
    }
}
