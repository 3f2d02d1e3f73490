/*
 * Handles taps on the user's own luck draw list, routing each entry by its item type to one of two
 * server lookups and then to the matching detail screen. Rapid repeat taps are dropped, and
 * logged-out users are sent to login instead. Each lookup shows a loading dialog, posts with the
 * user token, dismisses the dialog in both callbacks, and treats result code 1 as success,
 * otherwise showing the server message.
 */
package com.pritania.listener;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pritania.BaseActivity;
import com.pritania.activity.LuckDrawDetailActivity;
import com.pritania.activity.OutDrawInfoActivity;
import com.pritania.adapter.MyLuckDrawAdapter;
import com.pritania.cache.user.SpUser;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.LuckDrawInfoBean;
import com.pritania.entity.MyLuckDrawBean;
import com.pritania.entity.OutDrawInfoBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MyLuckDrawListener implements OnItemClickListener {

    private Context mContext;
    /**
     * Set only through the two-argument constructor; for entries of item type 1 it picks which id
     * is sent: the draw id when false and the entry's own id when true.
     */
    private boolean mIsPastLuckDraw = false;

    public MyLuckDrawListener(Context context) {
        this.mContext = context;
    }

    public MyLuckDrawListener(Context context, boolean mIsPastLuckDraw) {
        this.mContext = context;
        this.mIsPastLuckDraw = mIsPastLuckDraw;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the same view id again within FastClickUtil's window does nothing.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }

        // Logged-out taps only start login, whose callback broadcasts the login status; the tapped
        // entry is not opened afterwards.
        if (!SpUser.checkLogin()) {
            showLoginDialog();
            return;
        }

        MyLuckDrawAdapter rankAdapter = (MyLuckDrawAdapter) adapter;
        List<MyLuckDrawBean.MyLuckDrawInfoBean> data = rankAdapter.getData();
        // A null or empty data list ends the tap with no request; otherwise position is assumed to
        // lie within the list.
        if (data != null && data.size() != 0) {
            // Item type 1 goes to app/getOutDrawInfo under the key drawId and opens
            // OutDrawInfoActivity; every other type goes to app/getDrawInfo under the key id,
            // always with the draw id.
            if (data.get(position).getItemType() == 1) {
                queryOutDrawInfo(String.valueOf(!mIsPastLuckDraw ? data.get(position).getDrawId() : data.get(position).getId() ));
            } else {
                queryLuckDrawInfo(String.valueOf(data.get(position).getDrawId()));
            }
        }
    }

    private void queryOutDrawInfo(String drawId) {
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();

        HashMap<String, String> map = new HashMap<>();
        map.put("drawId", drawId);
        MyHttpUtil.postWithToken("app/getOutDrawInfo", map).execute(new ClassCallBack<Result<OutDrawInfoBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
                loadingDialog.cancel();
            }

            @Override
            public void onResponse(Result<OutDrawInfoBean> response, int id) {
                loadingDialog.cancel();
                if (response.getResultCode() == 1) {
                    // mContext must be a BaseActivity for this cast to succeed.
                    OutDrawInfoActivity.start((BaseActivity) mContext, response.getResultBody());
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }

    private void queryLuckDrawInfo(String id) {
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();

        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        MyHttpUtil.postWithToken("app/getDrawInfo", map).execute(new ClassCallBack<Result<LuckDrawInfoBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
                loadingDialog.cancel();
            }

            @Override
            public void onResponse(Result<LuckDrawInfoBean> response, int id) {
                loadingDialog.cancel();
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
