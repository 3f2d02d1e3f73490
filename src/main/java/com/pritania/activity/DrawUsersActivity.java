/*
 * Shows the users of one draw in a five-column grid. start passes the draw id and the user count
 * as string extras. initLayout puts the count in the title and asks app/getDrawUsers for a single
 * page sized to it, and the reply fills the adapter.
 */
package com.pritania.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.WinSecondPrizePeopleAdapter;
import com.pritania.entity.WinnerListBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Everyone who has joined a draw (app/getDrawUsers), opened from the draw detail's "查看全部".
 */
public class DrawUsersActivity extends BaseActivity {
    private static final String KEY_DRAW_ID = "KEY_DRAW_ID";
    private static final String KEY_COUNT = "KEY_COUNT";

    /**
     * Both values are Strings. Here the count is only used as text, in the title and as the
     * pageSize parameter.
     */
    public static void start(Activity activity, String drawId, String count) {
        activity.startActivity(new Intent(activity, DrawUsersActivity.class)
                .putExtra(KEY_DRAW_ID, drawId)
                .putExtra(KEY_COUNT, count));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_draw_users;
    }

    @Override
    protected void initLayout() {
        String count = getIntent().getStringExtra(KEY_COUNT);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar's navigation icon closes the screen.
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_name)).setText("参与用户(" + count + ")");
        WinSecondPrizePeopleAdapter adapter = new WinSecondPrizePeopleAdapter();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(adapter);

        HashMap<String, String> params = new HashMap<>();
        params.put("drawId", getIntent().getStringExtra(KEY_DRAW_ID));
        params.put("page", "1");
        // pageSize equals the count, so a count of 37 asks for up to 37 users on page 1 in one
        // request.
        params.put("pageSize", count);
        MyHttpUtil.postWithToken("app/getDrawUsers", params).execute(new ClassCallBack<Result<WinnerListBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Request failures show the exception's message.
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<WinnerListBean> response, int id) {
                // Code 1 means success, and the body's list replaces the adapter's items. Any
                // other code shows the server's message instead.
                if (response.getResultCode() == 1) {
                    adapter.setList(response.getResultBody().getList());
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }
}
