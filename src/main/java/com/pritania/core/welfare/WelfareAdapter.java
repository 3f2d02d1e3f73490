/*
 * Draws product cards for a list that can load more pages: image, name, exchanged count, price in
 * coins, a favourite icon, and an action label that depends on the user's stored score. A full
 * bind fills the whole card. A bind with a payload redraws only the favourite icon or only the
 * action label, so a caller can refresh one part after it changes.
 */
package com.pritania.core.welfare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.Product;
import com.pritania.util.ImageUtils;
import com.pritania.cache.score.SpScore;

import java.math.BigDecimal;
import java.util.List;

public class WelfareAdapter extends BaseQuickAdapter<Product, BaseViewHolder> implements LoadMoreModule {
    private boolean isFromSearch;

    public WelfareAdapter(boolean isFromSearch) {
        super(R.layout.item_welfare);
        this.isFromSearch = isFromSearch;
    }

    @Override
    protected void convert(BaseViewHolder holder, Product product) {
        ImageView ivProduct = holder.getView(R.id.iv_product);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTip = holder.getView(R.id.tv_tip);
        TextView tvWatchVideo = holder.getView(R.id.tv_watch_video);
        ImageView ivCollect = holder.getView(R.id.iv_collect);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvScore = holder.getView(R.id.tv_score);

        ImageUtils.loadImgByUrl(ivProduct,product.getImg());
        tvTip.setText("已兑" + product.getConvertCount());
        tvName.setText(product.getName());
        tvScore.setVisibility(View.GONE);
        ivCollect.setVisibility(isFromSearch?View.GONE:View.VISIBLE);//查询结果，隐藏收藏图标
        // BigDecimal.intValue() drops any fractional part of the amount before 金币 is appended.
        tvPrice.setText(new BigDecimal(product.getAmount()).intValue() + "金币");

        // A score equal to the price is enough, as in the exchange checks of the welfare listeners.
        if (SpScore.getScore() >= product.getAmount()) {
            tvWatchVideo.setText("立即兑换");
        } else {
            tvWatchVideo.setText("获取金币");
        }
        updateCollectStatus(ivCollect,product.isCollect());
    }

    /**
     * Shared by the full and the partial bind, so both paths pick the same icon.
     */
    private void updateCollectStatus(ImageView ivCollect, boolean isCollect) {
        if (isCollect) {
            ivCollect.setImageResource(R.mipmap.ic_welfare_select);
        } else {
            ivCollect.setImageResource(R.mipmap.ic_welfare_un_select);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Product item, List<?> payloads) {
        super.convert(holder, item, payloads);
        // Only the first payload is read, and it must be an Integer view id. A null or empty
        // payload list changes nothing beyond the base call.
        if (!(payloads == null || payloads.isEmpty())) {
            int type = (Integer) payloads.get(0);
            if (type == R.id.iv_collect) {
                ImageView ivCollect = holder.getView(R.id.iv_collect);
                updateCollectStatus(ivCollect, item.isCollect());
            } else if (type == R.id.tv_watch_video) {
                TextView tvWatchVideo = holder.getView(R.id.tv_watch_video);
                // Checks the label against the score read at this moment, so a score change shows
                // without redrawing the whole card.
                if (SpScore.getScore() >= item.getAmount()) {
                    tvWatchVideo.setText("立即兑换");
                } else {
                    tvWatchVideo.setText("获取金币");
                }
            }
        }
    }


}
