/*
 * Fetches the current snap-up session for the id in the intent, shows its goods in a ViewPager
 * through MiaoShaAdapter, and counts down the time the session has left. When the countdown ends
 * it fetches again, so the next session replaces the pages and starts a fresh timer. The timer
 * field holds the one running timer, which is cancelled before it is replaced and in onDestroy.
 */
package com.pritania.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.MiaoShaAdapter;
import com.pritania.config.ConfigManager;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.bean.SnapUpDetailsBean;
import com.pritania.util.DeviceUtils;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * The snap-up session: one page per goods (MiaoShaAdapter) and the time left; a new session loads when it ends.
 */
public class MiaoshaActivity extends BaseActivity {
    private TextView tvCountDown;
    private ViewPager vpMiaosha;
    private CountDownTimer timer;

    @Override
    protected int getLayout() {
        return R.layout.activity_miaosha;
    }

    @Override
    protected void initLayout() {
        initToolBar("整点秒杀", "", null);
        tvCountDown = findViewById(R.id.tv_count_down);
        vpMiaosha = findViewById(R.id.vp_miaosha);
        getSnapUpDetails();
    }

    private void getSnapUpDetails() {
        HashMap<String, String> params = new HashMap<>();
        // A missing id extra is sent as 0. uid carries the device id and appId the platform id.
        params.put("id", String.valueOf(getIntent().getIntExtra("id", 0)));
        params.put("uid", DeviceUtils.getDeviceId(this));
        params.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        MyHttpUtil.post("snapUpNew/getSnapUpDetails", params).execute(new ClassCallBack<SnapUpDetailsBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("阿哦，网络丢失了~");
            }

            @Override
            public void onResponse(SnapUpDetailsBean response, int id) {
                // Replies that arrive once the screen is finishing are dropped, so no adapter or
                // timer is set up on a closing activity.
                if (isFinishing() || response == null || response.getCode() != 1 || response.getData() == null) {
                    return;
                }
                vpMiaosha.setAdapter(new MiaoShaAdapter(getSupportFragmentManager(), response.getData().getGoods()));
                // Cancels the previous session's timer before the new one starts, so two timers
                // never write the text at the same time.
                if (timer != null) {
                    timer.cancel();
                }
                // countdown arrives in seconds and is scaled to milliseconds, with a tick every
                // second.
                timer = new CountDownTimer(response.getData().getCountdown() * 1000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining whole seconds into hours, minutes and seconds. For
                        // example, 3,725,000 ms gives s = 3725 and shows 01:02:05.
                        long s = millisUntilFinished / 1000;
                        tvCountDown.setText(String.format("距本场结束 %02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60));
                    }

                    @Override
                    public void onFinish() {
                        // Starts the next session by reloading, which creates the next timer in
                        // turn.
                        getSnapUpDetails();
                    }
                }.start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending tick or finish from updating views or sending a request
        // after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
