package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.entity.MyExchangeBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Queue place of one exchange record (minimal form: title and place).
 */
public class RankingActivity extends BaseActivity {

    public static void start(Context context, int id, String name) {
        Intent intent = new Intent(context, RankingActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void initLayout() {
        initToolBar(getIntent().getStringExtra("name"), "", null);
        TextView tvRanking = findViewById(R.id.tv_ranking);
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(getIntent().getIntExtra("id", 0)));
        MyHttpUtil.postWithToken("ranking/getRankingInfo", params).execute(new ClassCallBack<Result<MyExchangeBean.ListDTO>>() {
            @Override
            public void onResponse(Result<MyExchangeBean.ListDTO> response, int id) {
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    tvRanking.setText("当前排名：第" + response.getResultBody().getRanking() + "名");
                } else if (response != null) {
                    tvRanking.setText(response.getResultMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                tvRanking.setText("网络不给力，请稍后重试");
            }
        });
    }
}
