package com.pritania.model;

import android.content.Context;

import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.CallBack;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 收藏: turns a product's favourite mark over; the callback hears only when the server took it.
 */
public class CollectCenterModel {
    private static final CollectCenterModel INSTANCE = new CollectCenterModel();

    public static CollectCenterModel getInstance() {
        return INSTANCE;
    }

    /**
     * @param isCollect the mark as the screen shows it now
     */
    public void getCollectState(Context context, int pid, Boolean isCollect, CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", String.valueOf(pid));
        params.put("isCollect", String.valueOf(isCollect));
        MyHttpUtil.postWithToken("collect/getCollectState", params).execute(new ClassCallBack<Result<Object>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(Answers.LOST);
            }

            @Override
            public void onResponse(Result<Object> result, int id) {
                if (Answers.ok(result)) {
                    callBack.call(result.getResultBody());
                }
            }
        });
    }
}
