/*
 * Shows a centered dialog that displays a piece of text, puts that text on the system clipboard as
 * soon as the view is built, and offers two buttons that each try to launch a given messaging app
 * so the text can be pasted there. The text arrives only through the constructor. The layout is
 * inflated in onCreateView and wired in initView, which also loads an information-flow ad into the
 * bottom container. onStart sizes the window to 80% of the screen width, and onDestroyView empties
 * the ad container.
 */
package com.pritania.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.util.ToastUtil;
import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;

import java.util.Objects;

public class RankingCopyDialog extends DialogFragment {

    private TextView tv_ranking_copy_content, tv_ranking_copy_qq, tv_ranking_copy_wx;
    private FrameLayout fl_ad;

    private String content;//复制的内容

    /**
     * Used when the system recreates the fragment; content then stays null, so the text row is
     * hidden and nothing is copied.
     */
    public RankingCopyDialog() {
    }

    /**
     * The text is kept only in a field, not in the fragment arguments, so it does not survive
     * recreation.
     */
    public RankingCopyDialog(String content) {
        this.content = content;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, so that the theme applies to its
        // window.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去除Dialog默认的背景
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.ranking_copy_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        tv_ranking_copy_content = view.findViewById(R.id.tv_ranking_copy_content);
        tv_ranking_copy_qq = view.findViewById(R.id.tv_ranking_copy_qq);
        tv_ranking_copy_wx = view.findViewById(R.id.tv_ranking_copy_wx);
        fl_ad = view.findViewById(R.id.fl_ad);

        // Empty or null text hides the row and leaves the clipboard untouched. Otherwise the copy
        // happens here on every view creation, not on a tap.
        if (TextUtils.isEmpty(content)) {
            tv_ranking_copy_content.setVisibility(View.GONE);
        } else {
            tv_ranking_copy_content.setText(content);
            tv_ranking_copy_content.setVisibility(View.VISIBLE);
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);//获取系统剪切板
            ClipData mClipData = ClipData.newPlainText("Label", content);//创建一个剪切数据对象（Label为标签，content为要复制的文字）
            cm.setPrimaryClip(mClipData);//放到剪切板
        }

        // Looks up the launch intent for the fixed package and starts it. Any exception from the
        // lookup or the launch, such as the one raised when the app is absent, is caught and
        // reported with a toast.
        tv_ranking_copy_qq.setOnClickListener(v -> {
            Intent intent;
            try {
                PackageManager packageManager = getContext().getPackageManager();
                intent = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq");
                getContext().startActivity(intent);
            } catch (Exception e) {
                ToastUtil.show("未安装QQ");
            }
        });

        // Same launch-or-toast pattern as the button above, for a second fixed package.
        tv_ranking_copy_wx.setOnClickListener(v -> {
            Intent intent;
            try {
                PackageManager packageManager = getContext().getPackageManager();
                intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                getContext().startActivity(intent);
            } catch (Exception e) {
                ToastUtil.show("未安装微信");
            }
        });

        InfoFlowAdHelper.initAd(getActivity(), fl_ad);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = Objects.requireNonNull(getDialog()).getWindow();
        //去除Dialog默认的背景
        Objects.requireNonNull(dialogWindow).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the current display metrics so that the width below follows the real screen size.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The cast truncates: a 1080-pixel-wide screen gives 864, and a 1081-pixel one gives
        // 864.8, stored as 864.
        lp.width = (int) (metrics.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the ad views that initView loaded, so they are not kept with the destroyed
        // layout.
        fl_ad.removeAllViews();
    }
}
