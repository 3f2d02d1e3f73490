/*
 * Lists money fragments with single selection: tapping a row stores that item as prod and redraws
 * the list, and the check mark shows only on the row whose id matches prod. getProd returns the
 * current choice, or null until a row has been tapped.
 */
package com.pritania.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.cache.fragment.SpFragment;
import com.pritania.entity.MoneyFragmentBean;
import com.pritania.util.ImageUtils;

public class MoneyFragmentAdapter extends BaseQuickAdapter<MoneyFragmentBean.ListDTO, BaseViewHolder> {
    private ImageView ivIcon;
    private ImageView ivMoneyFragmentCheck;
    private TextView tvMoneyFragmentNum;
    private TextView tvMoneyFragmentName;
    private ConstraintLayout layout;
    private MoneyFragmentBean.ListDTO prod = null;

    public MoneyFragmentAdapter() {
        super(R.layout.item_money_fragment);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyFragmentBean.ListDTO item) {
        ivIcon = helper.getView(R.id.iv_money_fragment_icon);
        ivMoneyFragmentCheck = helper.getView(R.id.iv_money_fragment_check);
        tvMoneyFragmentNum = helper.getView(R.id.tv_money_fragment_num);
        tvMoneyFragmentName = helper.getView(R.id.tv_money_fragment_name);
        tvMoneyFragmentName.setText(item.getName().replace("点券", SpFragment.getName()));
        // Shows progress as count over amount, e.g. a count of 3 and an amount of 10 give 3/10.
        tvMoneyFragmentNum.setText(String.format("%d/%d", item.getCount(), item.getAmount()));
        ImageUtils.loadImgByUrl(ivIcon, SpFragment.getImg());
        layout = helper.getView(R.id.cl_root);
        // Redrawing every row is needed so the previously selected row hides its check mark.
        layout.setOnClickListener(view -> {
            prod = item;
            notifyDataSetChanged();
        });
        // Matching is by id rather than by reference, so an item with the same id in refreshed
        // data stays selected.
        if (null == prod || prod.getId() != item.getId()) {
            ivMoneyFragmentCheck.setVisibility(View.GONE);
        } else {
            ivMoneyFragmentCheck.setVisibility(View.VISIBLE);
        }
    }

    public MoneyFragmentBean.ListDTO getProd() {
        return prod;
    }
}
