/*
 * Fills each exchange-record row with the name, a status label and the current ranking, which is
 * shown only while the record is queued.
 */
package com.pritania.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.MyExchangeBean;

/**
 * Exchange records: status 1 queues (with its ranking), 2 waits to be claimed, others are done.
 */
public class ExchangeListAdapter extends BaseQuickAdapter<MyExchangeBean.ListDTO, BaseViewHolder> {
    public ExchangeListAdapter() {
        super(R.layout.item_exchange_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyExchangeBean.ListDTO item) {
        // For example, status 2 gives the claim-reward label, while status 3 and status 0 both
        // fall through to the completed label.
        String status = item.getStatus() == 1 ? "排队中" : item.getStatus() == 2 ? "领取奖励" : "已完成";
        // The ranking text is always set, but it is hidden for every status except 1.
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_status, status)
                .setText(R.id.tv_ranking, "当前排名：" + item.getRanking())
                .setGone(R.id.tv_ranking, item.getStatus() != 1);
    }
}
