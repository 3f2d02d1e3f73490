/*
 * Lists the people who helped in a draw, each row a rounded avatar from the image url and the name
 * shown as given. It shares its row layout with the entrant and second-prize lists.
 */
package com.pritania.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.LuckDrawInfoBean;
import com.pritania.util.ImageUtils;

public class LuckDrawHelpPeopleAdapter extends BaseQuickAdapter<LuckDrawInfoBean.HelpsBean, BaseViewHolder> {
    public LuckDrawHelpPeopleAdapter() {
        super(R.layout.item_draw_people);
    }

    @Override
    protected void convert(BaseViewHolder holder, LuckDrawInfoBean.HelpsBean item) {
        ImageUtils.loadRoundHead(holder.getView(R.id.iv_head), item.getImgUrl());
        holder.setText(R.id.tv_name, item.getName());
    }
}
