/*
 * Reads the content and contact fields when submit is tapped, rejects empty content, and posts
 * both with the user's token to app/feedback. Result code 1 thanks the user and closes the screen.
 * Any other code shows the server's message, and a network error shows a toast. In both of those
 * cases the screen stays open so the user can submit again.
 */
package com.pritania.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Sends the user's feedback and contact to app/feedback.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initLayout() {
        initToolBar("意见反馈", "", null);
        EditText etContent = findViewById(R.id.et_content);
        EditText etContact = findViewById(R.id.et_contact);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            // Content is trimmed first, so text made only of spaces counts as empty. Contact has
            // no check and is sent even when empty.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show("请输入反馈内容");
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("content", content);
            map.put("contact", etContact.getText().toString().trim());
            MyHttpUtil.postWithToken("app/feedback", map).execute(new ClassCallBack<Result<Object>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.show("阿哦，网络丢失了~");
                }

                @Override
                public void onResponse(Result<Object> result, int id) {
                    if (result.getResultCode() == 1) {
                        ToastUtil.show("提交成功，感谢您的反馈");
                        finish();
                    } else {
                        ToastUtil.show(result.getResultMsg());
                    }
                }
            });
        });
    }
}
