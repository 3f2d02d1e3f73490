/*
 * Fills each help-record row with a rounded avatar, the helper's name and the amount cut after a
 * fixed label. The friend-page adapter inherits these rows unchanged.
 */
package com.pritania.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.KnifeCodeBean;
import com.pritania.util.ImageUtils;

/**
 * Who helped to cut, and by how much.
 */
public class KnifeRecordAdapter extends BaseQuickAdapter<KnifeCodeBean.HelpListBean, BaseViewHolder> {
    public KnifeRecordAdapter() {
        super(R.layout.item_knife_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, KnifeCodeBean.HelpListBean item) {
        ImageUtils.loadRoundHead(holder.getView(R.id.iv_head), item.getImgUrl());
        // The amount is joined by string concatenation, with no formatting or unit added.
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_amount, "砍掉" + item.getAmount());
    }
}
