/*
 * Shows products in the large card layout with load-more support. The action button's text and
 * color depend on `toType`, on the current score from `ScoreManager`, and, for types 6 and 7, on a
 * boolean stored in `SPUtils` under the product's pid. Type 5 rows hide the price and score and
 * show a follow-the-account prompt instead.
 */
package com.pritania.adapter;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.R;
import com.pritania.common.ScoreManager;
import com.pritania.entity.Product;
import com.pritania.util.ImageUtils;
import com.pritania.util.SPUtils;
import com.pritania.widget.ImageViewCorner6s;
import com.pritania.widget.MediumBoldTextView;

import java.math.BigDecimal;

public class WelfareAdapter extends BaseQuickAdapter<Product, BaseViewHolder> implements LoadMoreModule {
    public WelfareAdapter() {
        super(R.layout.item_product_large);
    }

    @Override
    protected void convert(BaseViewHolder holder, Product item) {
        ImageViewCorner6s ivProduct = holder.getView(R.id.ivProduct);

        MediumBoldTextView tvName = holder.getView(R.id.tvName);
        TextView tvPrice = holder.getView(R.id.tvPrice);
        TextView tv_score = holder.getView(R.id.tv_score);
        TextView tv_tip = holder.getView(R.id.tv_tip);
        TextView tvWatchVideo = holder.getView(R.id.tv_watch_video);

        // The divider is fetched with non-null `getView`, so this layout must contain `view_line`.
        View viewLine = holder.getView(R.id.view_line);

        if (holder.getLayoutPosition() == 0){
            viewLine.setVisibility(View.GONE);
        }else {
            viewLine.setVisibility(View.VISIBLE);
        }

        // The label is shown only when ads are enabled. Its text and background are still set
        // below even when it is invisible.
        if (AdConfig.OPEN_AD) {
            tvWatchVideo.setVisibility(View.VISIBLE);
        } else {
            tvWatchVideo.setVisibility(View.INVISIBLE);
        }
         ImageUtils.loadImgByUrl(ivProduct,item.getImg());
        tvName.setText(item.getName());
        // `intValue()` truncates, so an amount of 99.5 is shown as 99.
        BigDecimal bigDecimal = new BigDecimal(item.getAmount());
        tvPrice.setText(String.valueOf(bigDecimal.intValue()));
        tv_tip.setText("已兑"+ item.getConvertCount());
        // Price and score are made visible again before the type 5 check. A recycled holder may
        // still carry the `GONE` state set by an earlier type 5 item.
        tvPrice.setVisibility(View.VISIBLE);
        tv_score.setVisibility(View.VISIBLE);
        if (item.getToType() == 5){
            tvPrice.setVisibility(View.GONE);
            tv_score.setVisibility(View.GONE);
            tv_tip.setText("关注公众号获金币卡");
        }
        // The score is read once per bind, so a later score change shows only when the row is
        // bound again.
        double Score = ScoreManager.getInstance().getScore();
        // Values of `toType` not handled below leave the button text and background as they were
        // on the recycled view.
        if (item.getToType() == 1){
            // With a score of 80 and an amount of 100, the row shows the yellow "获取金币". With a
            // score of 100, it is not less than the amount, so the row shows the red "马上兑换".
            if (Score < item.getAmount()) {
                tvWatchVideo.setText("获取金币");
                tvWatchVideo.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_rect_primary_yellow_corners10));
            } else {
                tvWatchVideo.setText("马上兑换");
                tvWatchVideo.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_rect_primary_red_corners10));
            }
        }else if (item.getToType() == 2 || item.getToType() == 3 || item.getToType() == 4 ) {
            tvWatchVideo.setText("马上兑换");
            tvWatchVideo.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_rect_primary_red_corners10));
        }else if (item.getToType() == 5) {
            tvWatchVideo.setText("马上关注");
            tvWatchVideo.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_rect_primary_red_corners10));
        } else if (item.getToType() == 6 ||item.getToType() == 7 ){
            // The key is the pid as a string, and the default is false. When the stored flag is
            // true, "马上前往" wins regardless of score. Otherwise the score check applies, as for
            // type 1.
            if ((boolean) SPUtils.get(getContext(), String.valueOf(item.getPid()),false)){
                tvWatchVideo.setText("马上前往");
                tvWatchVideo.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_rect_primary_red_corners10));
            }else if (Score < item.getAmount()) {
                tvWatchVideo.setText("获取金币");
                tvWatchVideo.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_rect_primary_yellow_corners10));
            } else {
                tvWatchVideo.setText("马上兑换");
                tvWatchVideo.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_rect_primary_red_corners10));
            }
        }else if (item.getToType() == 8 ||item.getToType() == 9) {
            tvWatchVideo.setText("马上前往");
            tvWatchVideo.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_rect_primary_red_corners10));
        }
    }
}
