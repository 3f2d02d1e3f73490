/*
 * Shows the user's collected coupon fragments in a three-column grid and lets them compose a
 * selected type into an exchange. The list is reloaded from SignInModel on every resume. A
 * non-empty result reveals the remind text and confirm button, and a result of three or more items
 * also posts a SixDaysEvent. The confirm button checks that the selected item has enough pieces,
 * shows the compose dialog, and then opens the exchange screen for that fragment id.
 */
package com.pritania.fragment;

import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.FragmentExchangeInfoActivity;
import com.pritania.adapter.MoneyFragmentAdapter;
import com.pritania.entity.MoneyFragmentBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.SixDaysEvent;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.SignInModel;
import com.pritania.plugs.MoneyFragmentDataCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.SignHelper;
import com.pritania.util.ToastUtil;

/**
 * bag
 */
public class FragmentFragment extends BaseFragment {

    /**
     * These three views are assigned by FragmentFragment_ViewBinding and set back to null by its
     * unbind, so they must be bound before initLayout dereferences them.
     */
    RecyclerView mRvMyBag;
    TextView tvRemind;
    TextView tvConfirm;

    /**
     * Besides the list data, the adapter also holds the user's current selection, which the
     * confirm button reads through getProd.
     */
    private MoneyFragmentAdapter mMoneyFragmentAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_fragment;
    }

    @Override
    protected void initLayout() {
        mMoneyFragmentAdapter = new MoneyFragmentAdapter();
        mRvMyBag.setLayoutManager(new GridLayoutManager(getContext(),3));
        mRvMyBag.setAdapter(mMoneyFragmentAdapter);

        // The view is inflated against the RecyclerView for its layout params but not attached,
        // because the adapter takes it as its empty view instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_exchange_record,mRvMyBag,false);
        mMoneyFragmentAdapter.setEmptyView(view);
        TextView tv_no_data = view.findViewById(R.id.tv_no_data);
        TextView tv_get_welfare = view.findViewById(R.id.tv_get_welfare);
        tv_no_data.setText("还没有点券碎片哦~");
        tv_get_welfare.setText("前往签到获得大额点券");
        // Tapping the prompt in the empty view starts the sign-in query for the host activity,
        // which is where new fragments are earned.
        tv_get_welfare.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                SignHelper.querySignData(getActivity());
            }
        });

        tvConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // A null result means no item is selected yet, so the user is asked to choose a
                // type first.
                MoneyFragmentBean.ListDTO prod = mMoneyFragmentAdapter.getProd();
                if (prod == null){
                    ToastUtil.show("请选择合成的碎片类型");
                    return;
                }
                int count = prod.getCount();
                int amount = prod.getAmount();
                // Only a strictly smaller count is rejected. For example, count 2 with amount 5
                // shows the shortage toast, while count 5 with amount 5 goes on to the dialog.
                if (count < amount){
                    ToastUtil.show("碎片数量不足");
                    return;
                }
                // The dialog is given the required amount as text. The lambda runs only when the
                // dialog invokes it, so the exchange screen is never opened without going through
                // the dialog.
                DialogUtil.showComposeDialog(getFragmentManager(), String.valueOf(prod.getAmount()), () -> {

                    Intent intent = new Intent(getContext(), FragmentExchangeInfoActivity.class);
                    intent.putExtra("fragmentId", String.valueOf(prod.getFragmentId()));
                    intent.putExtra("name",String.valueOf(prod.getName()));
                    // Both extras are sent as strings, and a null name arrives as the text "null".
                    // Returning from this activity triggers onResume, which reloads the list.
                    startActivityForResult(intent, 1000);
                });
            }
        });
    }

    /**
     * 查询碎片数据
     */
    private void queryFragmentData() {
        // A null bean and an error both leave the current list and button visibility unchanged.
        SignInModel.getInstance().getFragmentList(getActivity(), new MoneyFragmentDataCallBack() {
            @Override
            public void onCallBack(MoneyFragmentBean mBean) {
                if (mBean == null){
                    return;
                }
                mMoneyFragmentAdapter.setNewData(mBean.getList());

                // An empty list hides the remind text and button again, in case an earlier load
                // showed them.
                if (mMoneyFragmentAdapter.getData().size() == 0) {
                    tvRemind.setVisibility(View.GONE);
                    tvConfirm.setVisibility(View.GONE);
                    return;
                }

                // The event is posted on every load that returns three or more items, so each
                // resume with at least three fragments posts it again.
                if (mMoneyFragmentAdapter.getData().size() >= 3){
                    EventBusHelper.post(new SixDaysEvent());
                }

                // The remind text and confirm button are shown only when the list has at least one
                // item.
                tvRemind.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);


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

    /**
     * The reload is started before the superclass resume and runs on every resume, including the
     * return from the exchange activity.
     */
    @Override
    public void onResume() {
        queryFragmentData();
        super.onResume();
    }
}
