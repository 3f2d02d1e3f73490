/*
 * Lists the user's compounded coupons in a three-column grid and opens a ranking screen for a
 * tapped entry. initLayout builds the adapter and an empty-state view. Every onResume asks
 * SignInModel for the list again, and the callback replaces the adapter's data and rebinds the
 * item click handler.
 */
package com.pritania.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.RankingActivity;
import com.pritania.adapter.CompoundedFragmentAdapter;
import com.pritania.entity.MyCompoundedBean;
import com.pritania.model.SignInModel;
import com.pritania.plugs.CompoundedListCallBack;

public class CompoundedFragment extends BaseFragment {
    /**
     * Filled by CompoundedFragment_ViewBinding from the rv_my_compound view.
     */
    @BindView(R.id.rv_my_compound)
    RecyclerView mRvMyBag;
    private CompoundedFragmentAdapter mCompoundedFragmentAdapter;

    @Override
    protected void initLayout() {
        mCompoundedFragmentAdapter = new CompoundedFragmentAdapter(R.layout.item_compound_fragment, getContext());
        mRvMyBag.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvMyBag.setAdapter(mCompoundedFragmentAdapter);
        // Inflated against the RecyclerView without being attached to it; the adapter shows it
        // while the list is empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_exchange_record, mRvMyBag, false);
        mCompoundedFragmentAdapter.setEmptyView(emptyView);
        TextView tvNoData = emptyView.findViewById(R.id.tv_no_data);
        TextView tvGetWelfare = emptyView.findViewById(R.id.tv_get_welfare);
        tvNoData.setText("还没有合成的点券哦~ 快去合成吧");
        // Hides the second link of the shared empty layout, leaving only the message text.
        tvGetWelfare.setVisibility(View.GONE);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_compounded;
    }

    private void queryCompoundedData() {
        SignInModel.getInstance().getCompoundedList(getActivity(), new CompoundedListCallBack() {
            @Override
            public void OnCompoundedInfo(MyCompoundedBean mMyCompoundedBean) {
                // setNewData replaces the whole list, so each resume shows the latest response.
                mCompoundedFragmentAdapter.setNewData(mMyCompoundedBean.getList());
                mCompoundedFragmentAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // The click position indexes the same list that was just set, so the id and
                    // name passed belong to the tapped item.
                    RankingActivity.start(getContext(),mMyCompoundedBean.getList().get(position).getId(),mMyCompoundedBean.getList().get(position).getName());

                });
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        // Runs the query on every resume, before super.onResume.
        queryCompoundedData();
        super.onResume();
    }
}
