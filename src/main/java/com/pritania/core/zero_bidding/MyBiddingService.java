/*
 * Polling runs on the main looper. onStartCommand clears any queued poll and posts one at once.
 * Each poll sends bidding/getBiddingList and queues the next one PERIOD later. mStatus remembers
 * the last status of each bid, keyed by id and round, so a toast appears only when a key seen
 * before with status 1 now reads 2. onDestroy removes the pending poll, which ends the loop.
 */
package com.pritania.core.zero_bidding;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.pritania.util.ToastUtil;
import com.pritania.core.exchange.BiddingList;
import com.pritania.core.exchange.BiddingRecord;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Watches the user's bids once a minute while the app runs, and says so when one loses the lead.
 */
public class MyBiddingService extends Service {

    /**
     * 60 × 1000 = 60000 ms between polls.
     */
    private static final long PERIOD = 60 * 1000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Integer> mStatus = new HashMap<>();
    private final Runnable mPoll = this::poll;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first means a repeated start restarts the cycle instead of running a second
        // loop beside it.
        mHandler.removeCallbacks(mPoll);
        mHandler.post(mPoll);
        // If the system kills the process, the service is not recreated until it is started again.
        return START_NOT_STICKY;
    }

    private void poll() {
        MyHttpUtil.postWithToken("bidding/getBiddingList", new HashMap<>()).execute(new ClassCallBack<Result<BiddingList>>() {
            @Override
            public void onResponse(Result<BiddingList> response, int id) {
                if (response == null || response.getResultCode() != 1 || response.getResultBody().getList() == null) {
                    return;
                }
                for (BiddingRecord record : response.getResultBody().getList()) {
                    // put returns the previous status for this id:round key. On the first poll old
                    // is null, so bids that already exist raise no toast. A new round gets a new
                    // key and starts fresh.
                    Integer old = mStatus.put(record.getId() + ":" + record.getRound(), record.getStatus());
                    if (old != null && old == 1 && record.getStatus() == 2) {
                        ToastUtil.show("您对「" + record.getName() + "」的出价已被超越");
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
        // Queued in poll itself, apart from the callbacks, so the loop goes on after errors and
        // empty replies too.
        mHandler.postDelayed(mPoll, PERIOD);
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mPoll);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
