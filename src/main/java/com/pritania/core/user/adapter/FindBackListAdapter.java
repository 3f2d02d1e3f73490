/*
 * Shows a list of accounts and lets the user pick one row at a time. A tap on a row stores that
 * item as the selection and redraws every row. Each bind then compares its row with the stored
 * item by wxId to paint it selected or plain. getProd() returns the current pick, or null until a
 * row is tapped.
 */
package com.pritania.core.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.core.user.entity.FindBackAccountBean;
import com.pritania.util.ImageUtils;

import java.util.List;

public class FindBackListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<FindBackAccountBean.Item> dataList;
    /**
     * The single selected item, shared by all rows. No code here clears it when the list changes.
     */
    private FindBackAccountBean.Item prod;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout clAccount;
        private CheckBox cbAccount;
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvCoin;
        private TextView tvActive;
        private TextView tvRecord;
        public ViewHolder(View view) {
            super(view);
            clAccount = view.findViewById(R.id.cl_account);
            cbAccount = view.findViewById(R.id.cb_account);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvCoin = view.findViewById(R.id.tv_coin);
            tvActive = view.findViewById(R.id.tv_active);
            tvRecord = view.findViewById(R.id.tv_record);
        }
    }

    public FindBackListAdapter(Context context,List<FindBackAccountBean.Item> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new ViewHolder(layoutInflater.inflate(R.layout.item_find_back,parent,false));
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // With an empty list or a position past its end, the holder keeps whatever it showed
        // before.
        if (dataList == null || dataList.size() <= 0 || position >= dataList.size()) {
            return;
        }
        FindBackAccountBean.Item item = dataList.get(position);
        ViewHolder vh = (ViewHolder) holder;
        ImageUtils.loadImg(vh.ivIcon,item.getImgUrl());
        vh.tvCoin.setText(String.valueOf(item.getIntegral()));
        vh.tvName.setText(String.valueOf(item.getName()));
        vh.tvActive.setText(String.valueOf(item.getActivity()));
        // The record count gets the suffix 条, so 3 shows as 3条.
        vh.tvRecord.setText(item.getExchangeCount()+"条");
        // The checkbox ignores taps itself, so only a tap on the row changes the selection.
        vh.cbAccount.setClickable(false);
        vh.clAccount.setOnClickListener(v-> {
            prod = item;
            // All rows are redrawn, not just this one, and that is what unchecks the row picked
            // before.
            notifyDataSetChanged();
        });

        // A row counts as selected when its wxId equals the stored item's, not by object identity.
        // TextUtils.equals also treats two null ids as equal.
        if (prod != null && TextUtils.equals(prod.getWxId(),item.getWxId())) {
            vh.cbAccount.setChecked(true);
            vh.tvName.setTextColor(context.getResources().getColor(R.color.orange_F7B41D));
            vh.clAccount.setBackgroundResource(R.drawable.bg_a8ccf5_8);
        } else {
            vh.cbAccount.setChecked(false);
            vh.tvName.setTextColor(context.getResources().getColor(R.color.gray_aaaaaa));
            vh.clAccount.setBackgroundResource(R.drawable.bg_binding_shape_1);
        }

    }

    @Override
    public int getItemCount() {
        return dataList==null?0:dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public FindBackAccountBean.Item getProd() {
        return prod;
    }
}
