/*
 * Shows a list of game nicknames, one row per bean, and sets only the row's name text.
 */
package com.pritania.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.GameNicknameBean;

public class GameNicknameAdapter extends BaseQuickAdapter<GameNicknameBean, BaseViewHolder> {
    public GameNicknameAdapter() {
        super(R.layout.item_game_nickname);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameNicknameBean item) {
        holder.setText(R.id.tv_name, item.getName());
    }
}
