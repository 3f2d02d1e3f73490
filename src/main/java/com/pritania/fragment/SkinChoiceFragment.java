/*
 * Shows the products of one prize type in a three-column grid and remembers the one the user
 * tapped, which the owner reads through getProd. The type id travels in the arguments under
 * "typeId" and is posted without a token for a first page of 30 products. The selection lives only
 * in prod: a tap stores the item and redraws every cell, and convert marks a cell selected when
 * its item is that very object. Until the first tap getProd returns null.
 */
package com.pritania.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.entity.Product;
import com.pritania.entity.WelfareProductBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.ImageUtils;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * One prize type of the choice dialogs: its products, of which a tap picks one (getProd()).
 */
public class SkinChoiceFragment extends BaseFragment {
    /**
     * Compared by reference in convert; it is not written to any saved state, so it is lost if the
     * fragment is re-created.
     */
    private Product prod;

    public static SkinChoiceFragment newInstance(String typeId, int position) {
        SkinChoiceFragment fragment = new SkinChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Null until something has been tapped, so callers must check before using it.
     */
    public Product getProd() {
        return prod;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_skin_choice;
    }

    @Override
    protected void initLayout() {
        BaseQuickAdapter<Product, BaseViewHolder> adapter = new BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_skin_choice) {
            @Override
            protected void convert(BaseViewHolder holder, Product item) {
                ImageUtils.loadImgByUrl(holder.getView(R.id.iv_product), item.getImg());
                // The price label is the amount followed by the coin word, e.g. an amount of 50
                // gives "50金币".
                holder.setText(R.id.tv_name, item.getName()).setText(R.id.tv_price, item.getAmount() + "金币");
                // Reference equality: after setNewData replaces the list with new objects, a
                // previously picked prod no longer matches any cell.
                holder.itemView.setSelected(item == prod);
            }
        };
        RecyclerView rvSkinChoice = requireView().findViewById(R.id.rv_skin_choice);
        rvSkinChoice.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvSkinChoice.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            prod = adapter.getData().get(position);
            // Redraws all cells so the old cell loses its highlight and the new one gains it;
            // notifying only the tapped item would leave the old one marked.
            adapter.notifyDataSetChanged();
        });

        HashMap<String, String> params = new HashMap<>();
        // requireArguments throws unless arguments were set, as newInstance does.
        params.put("id", requireArguments().getString("typeId"));
        params.put("page", "1");
        // Only the first 30 products are requested; no later page is asked for.
        params.put("pageSize", "30");
        MyHttpUtil.post("app/getIntegralActivities", params).execute(new ClassCallBack<Result<WelfareProductBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("阿哦，网络丢失了~");
            }

            @Override
            public void onResponse(Result<WelfareProductBean> response, int id) {
                // A refusal or a null body leaves the grid unchanged; a null response also shows
                // no message.
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    adapter.setNewData(response.getResultBody().getList());
                } else if (response != null) {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }
}
