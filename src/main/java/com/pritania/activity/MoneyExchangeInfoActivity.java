/*
 * Asks app/getIntegralType for the product categories and shows a SkinChoiceFragment for the first
 * one whose title contains 点券. Confirming hands the picked product to SkinExchangeInfoActivity as
 * type 6 and closes this screen. choiceFragment links the two steps: it stays null until a
 * matching category loads, so confirm refuses until then.
 */
package com.pritania.activity;

import android.app.Activity;
import android.content.Intent;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.config.ConfigManager;
import com.pritania.entity.Type;
import com.pritania.entity.WelfareTypeBean;
import com.pritania.fragment.SkinChoiceFragment;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * The 12-day sign-in reward: the user picks one 点券 product, then fills the exchange form (type 6, free).
 */
public class MoneyExchangeInfoActivity extends BaseActivity {
    private SkinChoiceFragment choiceFragment;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MoneyExchangeInfoActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_money_exchange_info;
    }

    @Override
    protected void initLayout() {
        initToolBar("签到奖励", "", null);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // A null fragment means the categories have not arrived or none matched. A null
            // product means nothing has been picked yet. Either way only a toast is shown.
            if (choiceFragment == null || choiceFragment.getProd() == null) {
                ToastUtil.show("请选择一种奖品");
                return;
            }
            // finish right after start, so Back from the form does not return to this picker.
            SkinExchangeInfoActivity.start(this, 6, choiceFragment.getProd(), "");
            finish();
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        MyHttpUtil.post("app/getIntegralType", params).execute(new ClassCallBack<Result<WelfareTypeBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("阿哦，网络丢失了~");
            }

            @Override
            public void onResponse(Result<WelfareTypeBean> response, int id) {
                // Late replies on a finishing screen are ignored, keeping the fragment transaction
                // off a closing activity.
                if (isFinishing() || response == null || response.getResultCode() != 1 || response.getResultBody() == null) {
                    return;
                }
                // The loop stops at the first title containing 点券. If none matches, no fragment is
                // added and confirm keeps asking for a pick.
                for (Type type : response.getResultBody().getList()) {
                    if (type.getTitle().contains("点券")) {
                        choiceFragment = SkinChoiceFragment.newInstance(String.valueOf(type.getId()), 0);
                        // commitAllowingStateLoss lets the replace run even when the reply lands
                        // after the state was saved, accepting that it may be lost on restore.
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_choice, choiceFragment).commitAllowingStateLoss();
                        return;
                    }
                }
            }
        });
    }
}
