/*
 * Binds each compounded entry to a row: an icon, a name, and a status label whose text, color and
 * red dot depend on the entry's status and whether it can be taken.
 */
package com.pritania.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.cache.fragment.SpFragment;
import com.pritania.entity.MyCompoundedBean;
import com.pritania.util.ImageUtils;

public class CompoundedFragmentAdapter extends BaseQuickAdapter<MyCompoundedBean.ListDTO, BaseViewHolder> {

    /**
     * These view fields are reassigned on every convert call, so they only ever refer to the most
     * recently bound row.
     */
    private Context mContext;
    private TextView tvCompoundedStatus;
    private TextView tvMoneyFragmentName;
    private TextView tvRedPoint;
    private ImageView ivIcon;

    public CompoundedFragmentAdapter(int layoutResId, Context context) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCompoundedBean.ListDTO item) {
        ivIcon = helper.getView(R.id.iv_compounded_icon);
        tvCompoundedStatus = helper.getView(R.id.tv_compounded_status);
        tvMoneyFragmentName = helper.getView(R.id.tv_compounded_name);
        tvRedPoint = helper.getView(R.id.tv_compounded_status_red_point);
        // Every row shows the same image, taken from SpFragment rather than from the item.
        ImageUtils.loadImgByUrl(ivIcon, SpFragment.getImg());
        // Status 1 splits on isCanTake and shows the red dot only when the entry can be taken;
        // status 2 uses a colored label without the dot; any other status leaves label, color and
        // dot as the reused row last had them.
        if (item.getStatus() == 1) {
            if (item.isCanTake()) {
                tvCompoundedStatus.setText("可垒楼");
                tvRedPoint.setVisibility(View.VISIBLE);
            } else {
                tvCompoundedStatus.setText("兑换中");
                tvRedPoint.setVisibility(View.GONE);
            }
            tvCompoundedStatus.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if (item.getStatus() == 2) {
            tvCompoundedStatus.setText("待领取");
            tvCompoundedStatus.setTextColor(mContext.getResources().getColor(R.color.card_83DCFE));
            tvRedPoint.setVisibility(View.GONE);
        }
        // Each occurrence of 点券 in the item name is replaced with the value of
        // SpFragment.getName().
        tvMoneyFragmentName.setText(item.getName().replace("点券", SpFragment.getName()));
    }
}
