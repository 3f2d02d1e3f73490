/*
 * initLayout shows the stored coin balance and hands the score TextView to MyApplication. It then
 * sets up the goods list and loads it from bidding/getBiddingGoods. A tap on an item's bid button
 * sends that item's id to bidding/bid. On success the returned balance is saved, the score
 * displays are refreshed and the list is reloaded, so prices, leaders and countdowns come fresh
 * from the server. onDestroy passes null to MyApplication in place of the TextView.
 */
package com.pritania.core.zero_bidding;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.cache.score.SpScore;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.ImageUtils;
import com.pritania.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Zero bidding: goods starting at 0 coins; each bid costs bidCost coins and raises the price by step, and the
 * leader when the round ends wins the goods.
 */
public class ZeroBiddingActivity extends BaseActivity {

    /**
     * Body of the goods reply; list is passed to the adapter unchanged.
     */
    static class GoodsList {
        List<Goods> list;
    }

    /**
     * One goods entry, and also the body of the bid reply, from which bid reads only integral as
     * the new balance. price and bidCost are coin amounts, and countdown is treated as seconds.
     */
    static class Goods {
        int id;
        String name;
        String img;
        int price;
        int bidCost;
        String leaderName;
        boolean isLeader;
        long countdown;
        int integral;
    }

    /**
     * Binds each Goods to item_bidding_goods. The leader line shows the own-lead label when
     * isLeader is set, the no-bid label when leaderName is empty, and otherwise the leader's name.
     */
    private final BaseQuickAdapter<Goods, BaseViewHolder> mAdapter = new BaseQuickAdapter<Goods, BaseViewHolder>(R.layout.item_bidding_goods) {
        @Override
        protected void convert(BaseViewHolder holder, Goods item) {
            ImageUtils.loadImgByUrl(holder.getView(R.id.iv_product), item.img);
            // countdown is split into hours, minutes and seconds: 3725 gives 01:02:05. Hours are
            // not capped, so 100000 gives 27:46:40. The value is shown as received and changes
            // only when the list reloads.
            holder.setText(R.id.tv_name, item.name)
                    .setText(R.id.tv_price, "当前价 " + item.price + "金币")
                    .setText(R.id.tv_leader, item.isLeader ? "您已领先" : item.leaderName.isEmpty() ? "暂无出价" : "领先：" + item.leaderName)
                    .setText(R.id.tv_countdown, String.format("剩余 %02d:%02d:%02d", item.countdown / 3600, item.countdown % 3600 / 60, item.countdown % 60))
                    .setText(R.id.tv_bid, "出价(" + item.bidCost + "金币)");
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_zero_bidding;
    }

    @Override
    protected void initLayout() {
        initToolBar("0元竞拍", "", null);
        TextView tvScore = findViewById(R.id.tv_score);
        tvScore.setText(SpScore.getNoZeroScoreStr());
        // MyApplication holds this view until onDestroy passes null.
        MyApplication.setBiddingScoreTv(tvScore);
        RecyclerView rvBidding = findViewById(R.id.rv_bidding);
        rvBidding.setLayoutManager(new LinearLayoutManager(this));
        rvBidding.setAdapter(mAdapter);
        // Only taps on the tv_bid child reach the listener below, and position indexes the
        // adapter's current data.
        mAdapter.addChildClickViewIds(R.id.tv_bid);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> bid(mAdapter.getData().get(position)));
        getBiddingGoods();
    }

    private void getBiddingGoods() {
        MyHttpUtil.postWithToken("bidding/getBiddingGoods", new HashMap<>()).execute(new ClassCallBack<Result<GoodsList>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("阿哦，网络丢失了~");
            }

            @Override
            public void onResponse(Result<GoodsList> response, int id) {
                // A failed or empty reply leaves the current list on screen without a message;
                // only transport errors show a toast.
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    mAdapter.setNewData(response.getResultBody().list);
                }
            }
        });
    }

    private void bid(Goods goods) {
        HashMap<String, String> params = new HashMap<>();
        // Only the goods id is sent, and the reply's integral is stored as the new balance.
        params.put("id", String.valueOf(goods.id));
        MyHttpUtil.postWithToken("bidding/bid", params).execute(new ClassCallBack<Result<Goods>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("阿哦，网络丢失了~");
            }

            @Override
            public void onResponse(Result<Goods> response, int id) {
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    // Order on success: save the returned balance, call both updateScore methods,
                    // show the toast, then reload the goods so the new price and leader appear.
                    SpScore.saveScore(response.getResultBody().integral);
                    MyApplication.updateScore();
                    BaseApplication.updateScore();
                    ToastUtil.show("出价成功");
                    getBiddingGoods();
                } else if (response != null) {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        MyApplication.setBiddingScoreTv(null);
        super.onDestroy();
    }
}
