/*
 * Lets the user enter a phone number and bind it to the signed-in account. A tap on btn_bind is
 * ignored if it repeats too fast, then the trimmed input must be non-empty and a legal China
 * number before bindPhone posts it with the user token. On resultCode 1 the number is saved into
 * the cached user info, result code 33 is set and the screen closes; otherwise the server message
 * is shown.
 */
package com.pritania.activity;

import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.cache.user.SpUser;
import com.pritania.dialog.LoadingDialog;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.FastClickUtil;
import com.pritania.util.RegexValidateUtil;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_phone)
    EditText mEtPhone;

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initLayout() {
        initToolbar();
    }

    private void initToolbar() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitleName.setText("绑定手机");
    }

    @OnClick({R.id.btn_bind})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id that FastClickUtil counts as too fast are dropped,
        // which keeps a second request from starting while one is in flight.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }

        // Trimming first means input of only spaces counts as empty and gets the "enter phone
        // number" prompt instead of the format error.
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!RegexValidateUtil.isChinaPhoneLegal(phone)) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }

        bindPhone(phone);
    }

    /**
     * The loading dialog is shown before the request and cancelled in both callbacks, so it closes
     * whether the call fails or answers.
     */
    private void bindPhone(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("telephone", phone);

        //显示loading弹窗
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        MyHttpUtil.postWithToken(HttpAPI.URL_UPDATE_PHONE, map)
                .execute(new ClassCallBack<Result>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network and parse failures only show the exception message; user info
                        // stays unchanged and the screen stays open for a retry.
                        ToastUtil.show(e.getMessage());

                        //隐藏loading弹窗
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        //隐藏loading弹窗
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }

                        // Only resultCode 1 counts as success; the trimmed phone is written into
                        // the cached user object, which is then saved back before the caller gets
                        // result 33.
                        if (response.getResultCode() == 1) {
                            SpUser.saveUserInfo(SpUser.getUserInfo().setPhone(phone));
                            ToastUtil.show("绑定成功");
                            setResult(33);
                            finish();
                        } else {
                            ToastUtil.show(response.getResultMsg());
                        }
                    }
                });
    }
}
