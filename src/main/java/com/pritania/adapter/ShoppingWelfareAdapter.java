/*
 * Binds a `Product` into a layout chosen by the caller. The row shows the image, the name, a
 * whole-number price and a redeemed count. The divider is hidden on the first row, and the
 * watch-video label is always kept invisible.
 */
package com.pritania.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.Product;
import com.pritania.util.ImageUtils;
import com.pritania.widget.MediumBoldTextView;

import java.math.BigDecimal;

public class ShoppingWelfareAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {
    public ShoppingWelfareAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Product item) {
        ImageView ivProduct = holder.getView(R.id.ivProduct);

        MediumBoldTextView tvName = holder.getView(R.id.tvName);
        TextView tvPrice = holder.getView(R.id.tvPrice);
        TextView tvTip = holder.getView(R.id.tv_tip);
        TextView tvWatchVideo = holder.getView(R.id.tv_watch_video);

        // The divider is looked up as nullable, so layouts without `view_line` simply skip the
        // divider step.
        View viewLine = holder.getViewOrNull(R.id.view_line);

        if (viewLine != null) {
            // Layout position 0 is the first row, which gets no divider. Every other row shows
            // one.
            if (holder.getLayoutPosition() == 0){
                viewLine.setVisibility(View.GONE);
            }else {
                viewLine.setVisibility(View.VISIBLE);
            }
        }

        // `INVISIBLE` rather than `GONE` keeps the label's space in the layout.
        tvWatchVideo.setVisibility(View.INVISIBLE);
        ImageUtils.loadImgByUrl(ivProduct,item.getImg());
        tvName.setText(item.getName());
        // `intValue()` drops any fraction, so an amount of 12.9 is shown as 12.
        BigDecimal bigDecimal = new BigDecimal(item.getAmount());
        tvPrice.setText(String.valueOf(bigDecimal.intValue()));
        tvTip.setText("已兑"+ item.getConvertCount());
    }
}
