/*
 * Shows a centered result dialog with an HTML-styled success line built around a given value, and
 * a confirm button that only closes it. Values come from the constructor. initView hides each row
 * whose text is empty, wires the button and loads an ad. onStart sizes the window to 80% of the
 * screen width, and onDestroyView empties the ad container.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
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

import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;

import java.util.Objects;

public class RankingRushResultDialog extends DialogFragment {

    private String alert, confirm;

    public RankingRushResultDialog() {
    }

    /**
     * Both values are kept only in fields, so a recreated instance hides both rows.
     */
    public RankingRushResultDialog(String alert, String confirm) {
        this.alert = alert;
        this.confirm = confirm;
    }

    private TextView tv_ranking_rush_result_alert, tv_ranking_rush_result_confirm;

    private FrameLayout fl_ad;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去除Dialog默认的背景
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.ranking_rush_result_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tv_ranking_rush_result_alert = view.findViewById(R.id.tv_ranking_rush_result_alert);
        tv_ranking_rush_result_confirm = view.findViewById(R.id.tv_ranking_rush_result_confirm);
        fl_ad = view.findViewById(R.id.fl_ad);

        /**
         * 关卡榜弹窗提示
         */
        if (TextUtils.isEmpty(alert)) {
            tv_ranking_rush_result_alert.setVisibility(View.GONE);
        } else {
            // The value sits in bold, colored markup between a fixed prefix and a fixed suffix.
            // For "12", the line reads the prefix, a bold colored 12, then the suffix.
            tv_ranking_rush_result_alert.setText(Html.fromHtml("成功冲刺<b><font color=\"#F25250\">" + alert + "</font></b>楼"));
            tv_ranking_rush_result_alert.setVisibility(View.VISIBLE);
        }

        /**
         * 关卡榜弹窗确定按钮内容
         */
        if (TextUtils.isEmpty(confirm)) {
            tv_ranking_rush_result_confirm.setVisibility(View.GONE);
        } else {
            // The listener is attached only in the branch where the button is made visible.
            tv_ranking_rush_result_confirm.setOnClickListener(v -> {
                dismissAllowingStateLoss();
            });
            tv_ranking_rush_result_confirm.setText(confirm);
            tv_ranking_rush_result_confirm.setVisibility(View.VISIBLE);
        }

        // The bottom ad is loaded after both rows are settled.
        InfoFlowAdHelper.initAd(getActivity(), fl_ad);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = Objects.requireNonNull(getDialog()).getWindow();
        //去除Dialog默认的背景
        Objects.requireNonNull(dialogWindow).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // 80% of the screen width in pixels, truncated toward zero.
        lp.width = (int) (metrics.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the ad views that initView loaded, when the dialog's view is destroyed.
        fl_ad.removeAllViews();
    }
}
