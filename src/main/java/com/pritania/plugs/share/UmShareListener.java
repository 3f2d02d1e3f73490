/*
 * Reacts to Umeng share outcomes; only failures do anything. onError matches the throwable's
 * message against three known text fragments and the target platform. A missing QQ or WeChat app
 * gives a toast. A QQ picture storage failure asks for storage permission and then retries through
 * UmSharePlug.shareQQImage. A platform that rejects plain text retries straight away as a QQ
 * picture share. The context given to the constructor is reused for the permission request and for
 * both retries.
 */
package com.pritania.plugs.share;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pritania.util.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;

public class UmShareListener implements UMShareListener {
    private final String SHARE_ERROR_NO_INSTALL_APP = "2008 错误信息：没有安装应用";
    private final String SHARE_ERROR_NO_STORAGE_PERMISSION = "[SQ10004]QQ图片存储失败";
    private final String SHARE_ERROR_NO_SUPPORT_TEXT = "该平台不支持纯文本分享";

    private Context mContext;
    private MaterialDialog mDialog;

    public UmShareListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }


    @Override
    public void onResult(SHARE_MEDIA share_media) {
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        //分享失败
        if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
            String errorMsg = throwable.getMessage();
            // The missing-app fragment is split by platform name: QQ and QZONE get the QQ toast,
            // and WEIXIN and WEIXIN_CIRCLE get the WeChat one. From any other platform it falls
            // through to the later checks and, failing those, to the generic toast.
            if (errorMsg.contains(SHARE_ERROR_NO_INSTALL_APP) &&
                    (TextUtils.equals(share_media.getName(), SHARE_MEDIA.QQ.getName())
                            || TextUtils.equals(share_media.getName(), SHARE_MEDIA.QZONE.getName()))) {

                ToastUtil.show("没有安装QQ，分享失败");
            } else if (errorMsg.contains(SHARE_ERROR_NO_INSTALL_APP) &&
                    (TextUtils.equals(share_media.getName(), SHARE_MEDIA.WEIXIN.getName())
                            || TextUtils.equals(share_media.getName(), SHARE_MEDIA.WEIXIN_CIRCLE.getName()))) {
                ToastUtil.show("没有安装微信，分享失败");
            } else if (errorMsg.contains(SHARE_ERROR_NO_STORAGE_PERMISSION)) {
                requestPermissionByShareQQ();
            } else if (errorMsg.contains(SHARE_ERROR_NO_SUPPORT_TEXT)) {
                // The retry shares the configured picture to QQ, and its callback is the listener
                // UmSharePlug stored on the latest share call.
                UmSharePlug.getInstance().shareQQImage(mContext);
            } else {
                ToastUtil.show("分享失败" + errorMsg);
            }
        } else {
            // Reached when the throwable is null or its message is empty.
            ToastUtil.show("分享失败");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }

    private void requestPermissionByShareQQ() {
        // mContext is cast to Activity, so this path needs a listener built with an Activity.
        // Granting both storage permissions retries the QQ picture share, and a denial shows a
        // toast instead.
        AndPermission.with((Activity) mContext)
                .runtime().permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(permissions -> UmSharePlug.getInstance().shareQQImage(mContext))
                .onDenied(permissions -> ToastUtil.show("QQ分享需要存储权限"))
                .start();
    }

    private void showLoading() {
        if (mDialog == null) {
            mDialog = new MaterialDialog.Builder(mContext).progress
                    (true, 0).content("分享中").build();
        }
        mDialog.show();
    }

    private void hideLoading() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
