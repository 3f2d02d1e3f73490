/*
 * Shows each card pack as an image, a name and a check mark, and keeps one selection across the
 * whole list. A row tap stores that row's item as the pick and redraws every row, so the check
 * moves to the new pick. getProd then hands the picked item to the caller.
 */
package com.pritania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.model.bean.CardBean;
import com.pritania.util.ImageUtils;

import java.util.List;

/**
 * The prize packs a card can be collected for; a tap picks one (getProd), null until then.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {
    private final Context context;
    private final List<CardBean.Data> dataList;
    /**
     * Matched against rows by id rather than by reference in onBindViewHolder, so any item with
     * the same id shows as checked.
     */
    private CardBean.Data prod;

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivCard;
        private final ImageView ivCheck;
        private final TextView tvName;

        ViewHolder(View view) {
            super(view);
            ivCard = view.findViewById(R.id.iv_card);
            ivCheck = view.findViewById(R.id.iv_check);
            tvName = view.findViewById(R.id.tv_name);
        }
    }

    public CardAdapter(Context context, List<CardBean.Data> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CardBean.Data item = dataList.get(position);
        ImageUtils.loadImgByUrl(holder.ivCard, item.getGood_image());
        holder.tvName.setText(item.getName());
        // The check shows only when something is picked and its id equals this row's id; with
        // nothing picked, every check stays hidden.
        holder.ivCheck.setVisibility(prod != null && prod.getId() == item.getId() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            prod = item;
            // Refreshes every row rather than two items, because the position of the previously
            // checked row is not stored.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    public CardBean.Data getProd() {
        return prod;
    }
}
