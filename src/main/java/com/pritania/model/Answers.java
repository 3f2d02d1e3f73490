package com.pritania.model;

import android.text.TextUtils;

import com.pritania.http.Result;
import com.pritania.util.ToastUtil;

/**
 * How the models read an answer: resultCode 1 is success; otherwise the server's message is shown.
 */
final class Answers {
    static final String LOST = "阿哦，网络丢失了~";

    static boolean ok(Result<?> result) {
        if (result != null && result.getResultCode() == 1) {
            return true;
        }
        ToastUtil.show(result != null && !TextUtils.isEmpty(result.getResultMsg()) ? result.getResultMsg() : LOST);
        return false;
    }
}
