/*
 * Loads the latest exchanges once from app/getExchangeDetail, with an empty parameter map, and
 * lists them vertically. Detail is the reply body and Item a single row. The adapter turns each
 * Item into a picture, a line made from the masked user name and the product name, and the time.
 */
package com.pritania.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.ImageUtils;
import com.pritania.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * The latest exchanges of all users, the list the exchange marquees stand for.
 */
public class ExchangeDetailActivity extends BaseActivity {

    /**
     * Reply body; list is handed to the adapter as it comes.
     */
    static class Detail {
        List<Item> list;
    }

    static class Item {
        String name;
        String img;
        String userName;
        String time;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_detail;
    }

    @Override
    protected void initLayout() {
        initToolBar("兑换动态", "", null);
        // Each row loads img into the picture view and passes userName through
        // DesensitizationUtils.getShowName before building the line.
        BaseQuickAdapter<Item, BaseViewHolder> adapter = new BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_exchange_detail) {
            @Override
            protected void convert(BaseViewHolder holder, Item item) {
                ImageUtils.loadImgByUrl(holder.getView(R.id.iv_product), item.img);
                holder.setText(R.id.tv_name, "恭喜用户" + DesensitizationUtils.getShowName(item.userName) + "成功兑换 " + item.name)
                        .setText(R.id.tv_time, item.time);
            }
        };
        RecyclerView rvExchangeDetail = findViewById(R.id.rv_exchange_detail);
        rvExchangeDetail.setLayoutManager(new LinearLayoutManager(this));
        rvExchangeDetail.setAdapter(adapter);
        MyHttpUtil.post("app/getExchangeDetail", new HashMap<>()).execute(new ClassCallBack<Result<Detail>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("阿哦，网络丢失了~");
            }

            @Override
            public void onResponse(Result<Detail> response, int id) {
                // The no-data view is attached only on a good reply, so a failed or errored load
                // leaves the list blank rather than showing the empty layout.
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    adapter.setEmptyView(R.layout.layout_no_data);
                    adapter.setNewData(response.getResultBody().list);
                }
            }
        });
    }
}
