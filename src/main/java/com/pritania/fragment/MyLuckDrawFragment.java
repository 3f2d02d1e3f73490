/*
 * Lists the user's lucky draws of one kind, chosen by the int given to newInstance and kept in the
 * fragment's arguments so Android restores it with the fragment. initLayout first attaches an
 * empty adapter and the tap listener, then posts the kind with the user's token. On resultCode 1
 * the answer's list fills the adapter; any other code shows the server's message. Taps go to
 * MyLuckDrawListener with the hosting activity.
 */
package com.pritania.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.MyLuckDrawAdapter;
import com.pritania.entity.MyLuckDrawBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.listener.MyLuckDrawListener;
import com.pritania.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * One tab of my draws (type 1 all, 2 won): app/getMyDrawList; a tap opens the result or the draw.
 */
public class MyLuckDrawFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the tab kind and initLayout reads it back.
     */
    private static final String KEY_TYPE = "KEY_TYPE";

    public static MyLuckDrawFragment newInstance(int type) {
        MyLuckDrawFragment fragment = new MyLuckDrawFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_luck_draw;
    }

    @Override
    protected void initLayout() {
        // Starts empty so the RecyclerView has an adapter before the asynchronous answer arrives.
        MyLuckDrawAdapter adapter = new MyLuckDrawAdapter(new ArrayList<>());
        RecyclerView recyclerView = getView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyLuckDrawListener(getActivity()));

        HashMap<String, String> params = new HashMap<>();
        // Precondition: the fragment was made through newInstance, which is what sets these
        // arguments; the kind goes out as decimal text, e.g. 2 becomes "2".
        params.put("type", String.valueOf(getArguments().getInt(KEY_TYPE)));
        params.put("page", "1");
        // Only a single first page of 100 entries is requested; no later page is ever asked for.
        params.put("pageSize", "100");
        MyHttpUtil.postWithToken("app/getMyDrawList", params).execute(new ClassCallBack<Result<MyLuckDrawBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<MyLuckDrawBean> response, int id) {
                if (response.getResultCode() == 1) {
                    adapter.setList(response.getResultBody().getList());
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
                // Set after either branch, so the no-data layout appears whenever the list stays
                // empty, whether the call succeeded with no entries or was refused; a network
                // error never reaches this line.
                adapter.setEmptyView(R.layout.layout_no_data);
            }
        });
    }
}
