/*
 * Shows the rewards from a sign-in result. Each row's icon is chosen by keyword matches in its
 * name, and the name and count are displayed beside it.
 */
package com.pritania.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.SignResultBean;

public class SignInResultAdapter extends BaseQuickAdapter<SignResultBean.FragmentsBean, BaseViewHolder> {
    public SignInResultAdapter() {
        super(R.layout.item_sign_in_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignResultBean.FragmentsBean bean) {
        ImageView ivIcon = helper.getView(R.id.iv_item_sign_in_icon);
        TextView tvCount = helper.getView(R.id.tv_item_sign_in_count);
        TextView tvName = helper.getView(R.id.tv_item_sign_in_name);

            // The keywords are checked in order, so a name containing both "点券" and "金币" gets the
            // coupon icon. A name matching none of the three gets the active icon.
            if (bean.getName().contains("点券")){
                ivIcon.setBackgroundResource(R.mipmap.ic_sign_in_money_gift);
                tvName.setText(bean.getName());
            }else if (bean.getName().contains("金币")){
                tvName.setText(bean.getName());
                ivIcon.setBackgroundResource(R.mipmap.ic_sign_in_gold);
            } else if (bean.getName().contains("抽奖券")) {
                tvName.setText(bean.getName());
                ivIcon.setBackgroundResource(R.mipmap.ic_sign_in_draw);
            }else {
                tvName.setText(bean.getName());
                ivIcon.setBackgroundResource(R.mipmap.ic_sign_in_active);
            }
            // The count is converted to a string because `TextView.setText(int)` would treat the
            // number as a string resource id.
            tvCount.setText(String.valueOf(bean.getCount()));
    }
}
