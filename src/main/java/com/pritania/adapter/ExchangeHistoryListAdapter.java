/*
 * Fills each exchange-history row with the record's name and a status label chosen from its status
 * code.
 */
package com.pritania.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.ExchangeHistoryBean;

/**
 * Old exchange records: status 1 can still be claimed, any other status is paid.
 */
public class ExchangeHistoryListAdapter extends BaseQuickAdapter<ExchangeHistoryBean.ListDTO, BaseViewHolder> {
    public ExchangeHistoryListAdapter() {
        super(R.layout.item_exchange_history);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExchangeHistoryBean.ListDTO item) {
        // Status 1 gets the claim-compensation label; 0, 2 or any other value gets the issued
        // label.
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_status, item.getStatus() == 1 ? "领取补偿" : "已发放");
    }
}
