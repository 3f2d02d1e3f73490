/*
 * Shows a centered notice dialog with a text and a confirm button, and records through SpNotice
 * that the notice for the given session number was shown. The record is written in initView
 * whenever confirm text is present, so it happens when the view is built, not on the tap. The
 * button itself only closes the dialog. onStart sizes the window to 80% of the screen width, and
 * onDestroyView empties the ad container.
 */
package com.pritania.dialog;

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

import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.cache.notice.SpNotice;

import java.util.Objects;

public class RankingRushDialog extends DialogFragment {

    private String content, confirm, sessionNum;

    public RankingRushDialog() {
    }

    /**
     * sessionNum is passed on unchanged to SpNotice. A recreated fragment has all three values
     * null, so both rows are hidden and nothing is recorded.
     */
    public RankingRushDialog(String content, String confirm, String sessionNum) {
        this.content = content;
        this.confirm = confirm;
        this.sessionNum = sessionNum;
    }

    private TextView tv_ranking_rush_content, tv_ranking_rush_confirm;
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
        View view = inflater.inflate(R.layout.ranking_rush_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tv_ranking_rush_content = view.findViewById(R.id.tv_ranking_rush_content);
        tv_ranking_rush_confirm = view.findViewById(R.id.tv_ranking_rush_confirm);
        fl_ad = view.findViewById(R.id.fl_ad);

        if (TextUtils.isEmpty(content)) {
            tv_ranking_rush_content.setVisibility(View.GONE);
        } else {
            tv_ranking_rush_content.setText(content);
            tv_ranking_rush_content.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(confirm)) {
            tv_ranking_rush_confirm.setVisibility(View.GONE);
        } else {
            // The tap only dismisses; the notice flag is already saved by the time the button is
            // visible.
            tv_ranking_rush_confirm.setOnClickListener(v -> {
                dismissAllowingStateLoss();
            });
            tv_ranking_rush_confirm.setText(confirm);
            // Runs on every view creation that has confirm text, before any tap. An empty confirm
            // hides the button and skips the record.
            SpNotice.saveRanking24HourNoticed(true, sessionNum);
            tv_ranking_rush_confirm.setVisibility(View.VISIBLE);
        }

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
        // 80% of the screen width, truncated: 1080 pixels gives 864.
        lp.width = (int) (metrics.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the ad views that initView loaded into the container.
        fl_ad.removeAllViews();
    }
}
