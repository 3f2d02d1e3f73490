/*
 * Fills each draw row with its image, the first-prize name with its copy count, and the number of
 * entrants that triggers the draw.
 */
package com.pritania.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.LuckDrawInfoBean;
import com.pritania.util.ImageUtils;

/**
 * Draws of one type, not yet opened: prize image, first prize and the people needed.
 */
public class LuckDrawAdapter extends BaseQuickAdapter<LuckDrawInfoBean.DrawInfoBean, BaseViewHolder> {
    public LuckDrawAdapter() {
        super(R.layout.item_luck_draw);
    }

    @Override
    protected void convert(BaseViewHolder holder, LuckDrawInfoBean.DrawInfoBean item) {
        ImageUtils.loadImgByUrl(holder.getView(R.id.iv_logo), item.getImg());
        // For a first prize "Phone" with count 2 and limit 100, the rows read "Phone X2份" and
        // "满100人自动开奖".
        holder.setText(R.id.tv_first_prize, item.getFirstPrize() + " X" + item.getFirstPrizeCount() + "份")
                .setText(R.id.tv_count_limit, "满" + item.getCountLimit() + "人自动开奖");
    }
}
