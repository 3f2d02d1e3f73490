/*
 * Fetches the queue state of one exchange record, chosen by the id in the intent, and shows its
 * picture, name, status text, helper count and rank. show sets up the action button from status: 1
 * copies an invite text, 2 claims the reward through RankingModel, and any other status disables
 * the button and repeats the status text. A claim's failure and the closing of its result dialog
 * both call getRankingInfo again, so the screen returns to the server's current state.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.dialog.RankingCopyDialog;
import com.pritania.entity.RankingResultBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.model.RankingModel;
import com.pritania.plugs.RankingResultCallBack;
import com.pritania.plugs.meta.MetaDataPlug;
import com.pritania.util.DialogUtil;
import com.pritania.util.ImageUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Queue place of one exchange record and its action: while queued, invite friends to help (the copied text carries
 * *id*, which the main screen of a friend's app turns into a help); once first, claim the reward.
 */
public class RankingActivity extends BaseActivity {
    private TextView tvRanking;
    private TextView tvAction;

    /**
     * Reply body of ranking/getRankingInfo. status drives the action button, and id and type are
     * sent back when claiming.
     */
    static class Info {
        int id;
        String name;
        String img;
        int status;
        String statusStr;
        int type;
        int ranking;
        int helpCount;
    }

    /**
     * id selects the record and name becomes the toolbar title.
     */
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
        tvRanking = findViewById(R.id.tv_ranking);
        tvAction = findViewById(R.id.tv_action);
        getRankingInfo();
    }

    private void getRankingInfo() {
        Map<String, String> params = new HashMap<>();
        // A missing id extra is sent as 0.
        params.put("id", String.valueOf(getIntent().getIntExtra("id", 0)));
        MyHttpUtil.postWithToken("ranking/getRankingInfo", params).execute(new ClassCallBack<Result<Info>>() {
            @Override
            public void onResponse(Result<Info> response, int id) {
                // A null reply changes nothing. A reply with another code or no body shows its
                // message in the rank line.
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    show(response.getResultBody());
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

    private void show(Info info) {
        ImageUtils.loadImgByUrl(findViewById(R.id.iv_product), info.img);
        ((TextView) findViewById(R.id.tv_name)).setText(info.name);
        ((TextView) findViewById(R.id.tv_status)).setText(info.statusStr);
        ((TextView) findViewById(R.id.tv_help_count)).setText("已有" + info.helpCount + "位好友为你助力");
        tvRanking.setText("当前排名：第" + info.ranking + "名");
        // Only statuses 1 and 2 have an action; any other status leaves the button disabled.
        tvAction.setEnabled(info.status == 1 || info.status == 2);
        if (info.status == 1) {
            tvAction.setText("邀请好友助力");
            // The invite ends with the record id between asterisks, so id 57 gives *57*. Each show
            // replaces the previous click listener, so only the latest status acts.
            tvAction.setOnClickListener(v -> new RankingCopyDialog("我正在" + MetaDataPlug.getAppName(this) + "排队领取「" + info.name
                    + "」，复制这段话打开" + MetaDataPlug.getAppName(this) + "为我助力*" + info.id + "*").show(getSupportFragmentManager(), "RankingCopyDialog"));
        } else if (info.status == 2) {
            tvAction.setText("领取奖励");
            // id and type are sent as strings. The result dialog shows the rank and the coins
            // gained, and closing it reloads this screen.
            tvAction.setOnClickListener(v -> RankingModel.getInstance().receiveReward(this, String.valueOf(info.id), String.valueOf(info.type), new RankingResultCallBack() {
                @Override
                public void onCallBack(RankingResultBean bean) {
                    DialogUtil.showRankingResultDialog(RankingActivity.this, String.valueOf(info.ranking), bean.getGetIntegral(), () -> getRankingInfo());
                }

                @Override
                public void onError() {
                    getRankingInfo();
                }
            }));
        } else {
            tvAction.setText(info.statusStr);
        }
    }
}
