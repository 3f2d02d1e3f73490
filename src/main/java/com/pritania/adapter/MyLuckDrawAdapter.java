/*
 * Shows the user's lucky-draw entries in two layouts: item type 1 for ended draws and type 2 for
 * draws still waiting. The status label is shown on only one row of each kind, the first of that
 * kind in data order, so it reads like a section heading. Each bind rescans `getData()` to find
 * those two rows and stores their ids in the two fields. It then fills the row by view type.
 */
package com.pritania.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.R;
import com.pritania.entity.MyLuckDrawBean;
import com.pritania.util.ImageUtils;

import java.util.List;

public class MyLuckDrawAdapter extends BaseMultiItemQuickAdapter<MyLuckDrawBean.MyLuckDrawInfoBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * An empty string means "not found yet". Both are reset on every bind, so they follow the
     * current data; the scan stops once both are set.
     */
    String showWaitingId = "";
    String showEndId = "";

    /**
     * Each bean's `getItemType()` selects the layout: 1 uses the ended layout and 2 uses the
     * waiting layout.
     */
    public MyLuckDrawAdapter(List<MyLuckDrawBean.MyLuckDrawInfoBean> data) {
        super(data);
        addItemType(1, R.layout.item_my_luck_draw_ended);
        addItemType(2, R.layout.item_my_luck_draw_waiting);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLuckDrawBean.MyLuckDrawInfoBean item) {
        showWaitingId = "";
        showEndId = "";
        // 记录第一个已开奖和第一个待开奖条目的 id，只在这两条上显示状态
        for (MyLuckDrawBean.MyLuckDrawInfoBean bean : getData()) {
            // The scan breaks early only when both kinds are present. If the list holds only ended
            // items, it runs to the end and `showWaitingId` stays empty, so no waiting row
            // matches.
            if (!TextUtils.isEmpty(showWaitingId) && !TextUtils.isEmpty(showEndId)) {
                break;
            } else  {
                // Any type other than 1 counts as waiting here, even though only types 1 and 2
                // have layouts.
                if (bean.getItemType() == 1) {
                    if (TextUtils.isEmpty(showEndId)) {
                        showEndId = String.valueOf(bean.getId());
                    }
                } else {
                    if (TextUtils.isEmpty(showWaitingId)) {
                        showWaitingId = String.valueOf(bean.getId());
                    }
                }
            }
        }

        // View types other than 1 and 2 fall through the switch and bind nothing.
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.tv_prize, "奖品：" + item.getFirstPrize())
                        .setText(R.id.tv_time, item.getLotteryTimeStr());

                // Ids are compared as strings. For data ids [7 ended, 9 ended, 3 waiting],
                // `showEndId` is "7", so only row 7 shows its status among the ended rows.
                if (TextUtils.equals(showEndId, String.valueOf(item.getId()))) {
                    helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.tv_status).setVisibility(View.GONE);
                }
                break;
            case 2:
                if (TextUtils.equals(showWaitingId, String.valueOf(item.getId()))) {
                    helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.tv_status).setVisibility(View.GONE);
                }

                ImageUtils.loadImgByUrl(helper.getView(R.id.iv_logo), item.getImg());
                // For first prize "X" with count 2, the text becomes "一等奖：X X2份".
                helper.setText(R.id.tv_first_prize, "一等奖：" + item.getFirstPrize() + " X" + item.getFirstPrizeCount() + "份")
                        .setText(R.id.tv_second_prize, "二等奖：" + item.getSecondPrize() + " X" + item.getSecondPrizeCount() + "份")
                        .setText(R.id.tv_count_limit, "满" + item.getCountLimit() + "人自动开奖");
                if (!TextUtils.isEmpty(item.getTip())) {      //提示文案 有值就展示
                    helper.getView(R.id.tv_tip).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_tip, item.getTip());
                }else{
                    helper.getView(R.id.tv_tip).setVisibility(View.GONE);
                }
                if (!AdConfig.OPEN_AD) {    //关闭广告时隐藏二等奖
                    helper.getView(R.id.tv_second_prize).setVisibility(View.GONE);
                }
                break;
        }
    }
}
