/*
 * Drives a clock-in page from a ClockInInfo object returned by the server. Every action (the first
 * load, a restart, a clock-in) posts to a clockIn/ path, and each successful reply replaces mInfo
 * and redraws the page. A clock-in first checks the current state, then either posts at once or,
 * when ads are on, posts only after a reward video grants its reward. The first successful reply
 * also starts the marquee, and each reply keeps the local SpClockIn record in step with the
 * server.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.core.clock_in.ClockInInfo;
import com.pritania.entity.Product;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.ToastUtil;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Ten-day clock-in: choose a skin, then clock in once a day (after a reward video when ads are on);
 * ten days in a row win the skin, claimed through ExchangeInfoActivity type 4. A missed day starts
 * the run over.
 */
public class ClockInActivity extends BaseActivity {
    /**
     * None of these views is looked up in this class, so all of them must be assigned before
     * initLayout runs.
     */
    TextView mTvTitle;
    MarqueeView mMarqueeView;
    FrameLayout mFlClockIn1;
    FrameLayout mFlClockIn2;
    FrameLayout mFlClockIn3;
    FrameLayout mFlClockIn4;
    FrameLayout mFlClockIn5;
    FrameLayout mFlClockIn6;
    FrameLayout mFlClockIn7;
    FrameLayout mFlClockIn8;
    FrameLayout mFlClockIn9;
    FrameLayout mFlClockIn10;
    LinearLayout mLlClockInList;
    LinearLayout mLlClockInIng;
    TextView mTvSkinName;
    ImageView mIvCurrentSkin;
    TextView mTvTimeInfo;
    TextView mTvClockInDays;
    ImageView mIvProgress1;
    ImageView mIvProgress2;
    ImageView mIvProgress3;
    ImageView mIvProgress4;
    ImageView mIvProgress5;
    ImageView mIvProgress6;
    ImageView mIvProgress7;
    ImageView mIvProgress8;
    ImageView mIvProgress9;
    ImageView mIvProgress10;
    ImageView mIvProgress11;
    ImageView mIvProgress12;
    LinearLayout mLlClockIn;
    ImageView mIvWatchVideo;

    /**
     * mInfo is null until the first successful reply. While it is null, every click except back is
     * ignored.
     */
    private ClockInInfo mInfo;

    @Override
    protected int getLayout() {
        return R.layout.activity_clock_in;
    }

    @Override
    protected void initLayout() {
        mTvTitle.setText("打卡领皮肤");
        request("clockIn/getClockInInfo", null, null);
    }

    public void onViewClicked(View view) {
        if (mInfo == null && view.getId() != R.id.iv_back) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_restart:
                // The dialog warns that choosing again clears the counted days. After confirming,
                // clockIn/restart is posted and its reply redraws the page.
                DialogUtil.showFreeDialog(this, "重新选择会清空已打卡的天数，确定吗？", "确定", o ->
                        request("clockIn/restart", null, null));
                break;
            case R.id.iv_get_it_now:
                // The skin can be claimed only once isFinished is true. Before that, a toast names
                // the total number of days needed.
                if (!mInfo.isFinished()) {
                    ToastUtil.show(String.format("打卡满%d天才可以免费领取哦", mInfo.getTotal()));
                    return;
                }
                ExchangeInfoActivity.start(this, 4, mInfo.getSkin());
                break;
            case R.id.iv_watch_video:
                // A clock-in from the video button sends no pid.
                clockIn(null);
                break;
            default:
                FrameLayout[] cells = cells();
                // A tapped cell picks the skin at the same index. updateView hides cells beyond
                // the list, so only listed skins can be tapped.
                for (int i = 0; i < cells.length; i++) {
                    if (cells[i] == view) clockIn(mInfo.getSkins().get(i));
                }
                break;
        }
    }

    private void clockIn(Product skin) {
        if (mInfo.isFinished()) {
            ToastUtil.show("打卡已完成，快去领取皮肤吧");
        } else if (mInfo.isTodayClockIn()) {
            ToastUtil.show("今日已打卡，明天再来吧");
        } else if (AdConfig.OPEN_AD) {
            // The request is posted only in onReward, so an error or a video with no reward leaves
            // the day unclocked.
            AdManage.getInstance().showRewardVideoAd(this, new RewardVideoAdCallBackImpls() {
                @Override
                public void onReward() {
                    request("clockIn/clockIn", skin, "打卡成功");
                }
            });
        } else {
            request("clockIn/clockIn", skin, "打卡成功");
        }
    }

    private void request(String path, Product skin, String successMsg) {
        HashMap<String, String> params = new HashMap<>();
        // pid is sent only with a skin. Loading, restarting and the video button send empty
        // params.
        if (skin != null) params.put("pid", String.valueOf(skin.getPid()));
        MyHttpUtil.postWithToken(path, params).execute(new ClassCallBack<Result<ClockInInfo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("阿哦，网络丢失了~");
            }

            @Override
            public void onResponse(Result<ClockInInfo> result, int id) {
                // A null result, a code other than 1 or a null body is ignored, and mInfo keeps
                // its old value. The server's message is shown whenever there is a result.
                if (result == null || result.getResultCode() != 1 || result.getResultBody() == null) {
                    if (result != null) ToastUtil.show(result.getResultMsg());
                    return;
                }
                // This check runs before mInfo is set, so the marquee starts only with the first
                // successful reply.
                if (mInfo == null) initMarquee(result.getResultBody().getSkins());
                mInfo = result.getResultBody();
                // The SpClockIn record follows the server: it is marked when today is done and
                // cleared when the day count is back to 0.
                if (mInfo.isTodayClockIn()) {
                    SpClockIn.clockIn();
                } else if (mInfo.getDays() == 0) {
                    SpClockIn.clear();
                }
                if (successMsg != null) ToastUtil.show(successMsg);
                updateView();
            }
        });
    }

    private FrameLayout[] cells() {
        return new FrameLayout[]{mFlClockIn1, mFlClockIn2, mFlClockIn3, mFlClockIn4, mFlClockIn5,
                mFlClockIn6, mFlClockIn7, mFlClockIn8, mFlClockIn9, mFlClockIn10};
    }

    private void updateView() {
        // Replies can arrive after the activity has finished or before its views are set. In
        // either case nothing is drawn.
        if (isFinishing() || mTvClockInDays == null) return;
        int days = mInfo.getDays();
        int total = mInfo.getTotal();
        // With no days yet, the skin list is shown to choose from. From the first day on, the
        // progress panel replaces it.
        boolean started = days > 0;
        mLlClockInList.setVisibility(started ? View.GONE : View.VISIBLE);
        mLlClockInIng.setVisibility(started ? View.VISIBLE : View.GONE);
        FrameLayout[] cells = cells();
        for (int i = 0; i < cells.length; i++) {
            boolean has = i < mInfo.getSkins().size();
            cells[i].setVisibility(has ? View.VISIBLE : View.GONE);
            if (has) ((TextView) cells[i].getChildAt(0)).setText(mInfo.getSkins().get(i).getName());
        }
        ImageView[] marks = {mIvProgress1, mIvProgress2, mIvProgress3, mIvProgress4, mIvProgress5, mIvProgress6,
                mIvProgress7, mIvProgress8, mIvProgress9, mIvProgress10, mIvProgress11, mIvProgress12};
        // The twelve marks stand for the total days, scaled with integer division. For example, 5
        // of 10 days lights 5*12/10 = 6 marks, and 3 of 10 lights 3. A total of 0 lights none
        // instead of dividing by zero.
        int lit = total > 0 ? days * marks.length / total : 0;
        for (int i = 0; i < marks.length; i++) {
            marks[i].setImageResource(i < lit ? R.drawable.bg_red_point : R.drawable.bg_dot_gray);
        }
        // The clock-in button is hidden once the run is finished or today's clock-in is done.
        mLlClockIn.setVisibility(mInfo.isFinished() || mInfo.isTodayClockIn() ? View.GONE : View.VISIBLE);
        mTvClockInDays.setText(String.format("已打卡%d/%d天", days, total));
        if (mInfo.isFinished()) {
            mTvTimeInfo.setText("打卡完成，立即领取皮肤吧");
        } else if (mInfo.isTodayClockIn()) {
            // total - days gives the days left; for example, 7 of 10 days shows 3.
            mTvTimeInfo.setText(String.format("今日已打卡，再坚持%d天即可免费领取", total - days));
        } else {
            mTvTimeInfo.setText(String.format("今日未打卡，再打卡%d天即可免费领取", total - days));
        }
        if (mInfo.getSkin() != null) {
            mTvSkinName.setText(mInfo.getSkin().getName());
            ImageUtils.loadImg(mIvCurrentSkin, mInfo.getSkin().getImg());
        }
    }

    private void initMarquee(List<Product> skins) {
        if (skins == null || skins.isEmpty()) return;
        List<String> info = new ArrayList<>();
        // Ten lines are built by cycling through the skins with i % size; with 3 skins, the
        // indices run 0, 1, 2, 0 and so on. Each user name is CommonUtil.genUid passed through
        // DesensitizationUtils.getShowName.
        for (int i = 0; i < 10; i++) {
            info.add(String.format("恭喜 %s 成功获得 %s", DesensitizationUtils.getShowName(CommonUtil.genUid()),
                    skins.get(i % skins.size()).getName()));
        }
        mMarqueeView.startWithList(info);
    }
}
