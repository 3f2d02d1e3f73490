/*
 * Shows one snap-up goods and buys it over HTTP. newInstance puts only the position into the
 * arguments. initData must hand in the goods list before initLayout runs; initLayout then fills
 * image, name, prices and stock from the item at that position and wires the buy button. buy posts
 * the goods id, and on code 1 it saves the returned score and shows the stock the server reports.
 */
package com.pritania.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritania.BaseApplication;
import com.pritania.BaseFragment;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.cache.score.SpScore;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.bean.SnapUpDetailsBean;
import com.pritania.util.ImageUtils;
import com.pritania.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * One goods of the snap-up session: its prices and stock, and the button that buys it.
 */
public class MiaoShaFragment extends BaseFragment {
    private List<SnapUpDetailsBean.Goods> goodsList;

    public static MiaoShaFragment newInstance(int position) {
        MiaoShaFragment fragment = new MiaoShaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the list reference without copying, so several instances can share one list and each
     * pick its own index.
     */
    public void initData(List<SnapUpDetailsBean.Goods> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_miaosha;
    }

    @Override
    protected void initLayout() {
        if (goodsList == null) {
            return;
        }
        // The stored position must be a valid index into the list; otherwise get throws
        // IndexOutOfBoundsException.
        SnapUpDetailsBean.Goods goods = goodsList.get(requireArguments().getInt("position"));
        ImageUtils.loadImgByUrl(requireView().findViewById(R.id.iv_goods), goods.getImg());
        ((TextView) requireView().findViewById(R.id.tv_goods_name)).setText(goods.getName());
        ((TextView) requireView().findViewById(R.id.tv_goods_price)).setText("秒杀价 " + goods.getPrice() + "金币");
        TextView tvAmount = requireView().findViewById(R.id.tv_goods_amount);
        tvAmount.setText("原价 " + goods.getAmount() + "金币");
        // OR-ing in STRIKE_THRU_TEXT_FLAG strikes the original price through while keeping the
        // view's other paint flags.
        tvAmount.setPaintFlags(tvAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView tvStock = requireView().findViewById(R.id.tv_goods_stock);
        tvStock.setText("剩余" + goods.getStock() + "件");
        // The lambda captures goods and tvStock, so each tap buys this item and refreshes this
        // view's stock label.
        requireView().findViewById(R.id.tv_buy).setOnClickListener(v -> buy(goods, tvStock));
    }

    private void buy(SnapUpDetailsBean.Goods goods, TextView tvStock) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(goods.getId()));
        MyHttpUtil.postWithToken("snapUpNew/buy", params).execute(new ClassCallBack<JsonObject>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("阿哦，网络丢失了~");
            }

            @Override
            public void onResponse(JsonObject response, int id) {
                // Success is code 1, and then data carries the new integral and the remaining
                // stock. A null response falls through both branches and shows nothing.
                if (response != null && response.get("code").getAsInt() == 1) {
                    JsonObject data = response.getAsJsonObject("data");
                    SpScore.saveScore(data.get("integral").getAsDouble());
                    BaseApplication.updateScore();
                    MyApplication.updateScore();
                    // Stock comes from the server rather than a local decrement: if 5 is shown and
                    // other buyers got in first, a reply of 3 shows 3.
                    tvStock.setText("剩余" + data.get("stock").getAsInt() + "件");
                    ToastUtil.show("抢购成功，可在兑换记录中查看");
                } else if (response != null) {
                    ToastUtil.show(response.get("msg").getAsString());
                }
            }
        });
    }
}
