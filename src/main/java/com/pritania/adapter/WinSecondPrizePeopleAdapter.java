/*
 * Lists second-prize winners, each row a rounded avatar and a name. Unlike the other people lists,
 * which print names unchanged, the name first goes through DesensitizationUtils.getShowName. The
 * row layout is shared with those lists.
 */
package com.pritania.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.OutDrawInfoBean;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.ImageUtils;

public class WinSecondPrizePeopleAdapter extends BaseQuickAdapter<OutDrawInfoBean.WinListBean, BaseViewHolder> {
    public WinSecondPrizePeopleAdapter() {
        super(R.layout.item_draw_people);
    }

    @Override
    protected void convert(BaseViewHolder holder, OutDrawInfoBean.WinListBean item) {
        ImageUtils.loadRoundHead(holder.getView(R.id.iv_head), item.getImgUrl());
        holder.setText(R.id.tv_name, DesensitizationUtils.getShowName(item.getName()));
    }
}
