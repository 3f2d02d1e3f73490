/*
 * Handles taps on a list of luck draws: it drops rapid repeat taps, sends logged-out users to the
 * login screen, and otherwise fetches the tapped draw's details and opens the detail screen. The
 * request shows a loading dialog that the error and response callbacks both dismiss.
 */
package com.pritania.listener;

import android.content.Context;
import androidx.fragment.app.FragmentManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pritania.BaseActivity;
import com.pritania.activity.LuckDrawDetailActivity;
import com.pritania.adapter.LuckDrawAdapter;
import com.pritania.cache.user.SpUser;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.LuckDrawInfoBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

public class LuckDrawListener implements OnItemClickListener {

    private Context mContext;
    private FragmentManager mFragmentManager;

    public LuckDrawListener(Context context, FragmentManager fm) {
        this.mContext = context;
        this.mFragmentManager = fm;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Repeat taps on the same view id within FastClickUtil's window are ignored, so one tap
        // starts one request.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }

        // A logged-out tap never opens the item; it only starts login, and the login completion
        // callback just broadcasts the login status.
        if (!SpUser.checkLogin()) {
            showLoginDialog();
            return;
        }

        // The adapter must be a LuckDrawAdapter; position indexes its data list to get the draw id
        // sent to the server.
        LuckDrawAdapter rankAdapter = (LuckDrawAdapter) adapter;

        if (SpUser.checkLogin()) {
            queryLuckDrawInfo(String.valueOf(rankAdapter.getData().get(position).getId()));
        } else {
            LoginActivity.start(mContext, () -> queryLuckDrawInfo(String.valueOf(rankAdapter.getData().get(position).getId())));
        }
    }

    private void queryLuckDrawInfo(String id) {
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();

        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // The request carries the user token, and ClassCallBack parses the reply into
        // Result<LuckDrawInfoBean> before onResponse runs.
        MyHttpUtil.postWithToken("app/getDrawInfo", map).execute(new ClassCallBack<Result<LuckDrawInfoBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
                loadingDialog.cancel();
            }

            @Override
            public void onResponse(Result<LuckDrawInfoBean> response, int id) {
                loadingDialog.cancel();
                // A result code of 1 counts as success, and mContext must then be a BaseActivity
                // for the cast; any other code shows the server message.
                if (response.getResultCode() == 1) {
                    LuckDrawDetailActivity.start((BaseActivity) mContext, response.getResultBody());
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });

    }

    /**
     * 显示登录弹框
     */
    private void showLoginDialog() {
        LoginActivity.start(mContext, () -> EventBusHelper.post(new LoginStatusEvent(true)));
    }
}
