/*
 * Shows a centered ranking-result dialog with the rank, an optional gold reward row and an
 * optional rush-card row; the confirm button only closes it. Values come from the constructor, and
 * initView decides which rows are shown. onStart centers the window at 80% of the screen width and
 * sets how much the screen behind it is dimmed.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;

import java.util.Objects;

public class RankingResultDialog extends DialogFragment {

    private String ranking;
    private double goldCount;
    private boolean getRushCard;//是否获得了冲刺卡

    private TextView tv_ranking_result_ranking, tv_ranking_result_gold_count, tv_ranking_result_confirm;
    private LinearLayout ll_rush_card, ll_gold;
    private FrameLayout mFlAd;

    public RankingResultDialog() {
    }

    /**
     * The values are held only in fields, so a recreated instance shows an empty rank with both
     * optional rows hidden.
     */
    public RankingResultDialog(String ranking, double goldCount, boolean getRushCard) {
        this.ranking = ranking;
        this.goldCount = goldCount;
        this.getRushCard = getRushCard;
    }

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
        View view = inflater.inflate(R.layout.ranking_result_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tv_ranking_result_ranking = view.findViewById(R.id.tv_ranking_result_ranking);
        tv_ranking_result_gold_count = view.findViewById(R.id.tv_ranking_result_gold_count);
        tv_ranking_result_confirm = view.findViewById(R.id.tv_ranking_result_confirm);
        ll_rush_card = view.findViewById(R.id.ll_rush_card);
        ll_gold = view.findViewById(R.id.ll_gold);
        tv_ranking_result_ranking.setText(ranking);

        // Only a positive amount shows the row, and the amount is truncated: 3.7 shows as 3, and
        // 0.5 shows the row with 0. Zero or a negative amount hides the whole row.
        if (goldCount > 0) {
            tv_ranking_result_gold_count.setText("金币*" + (int) goldCount);
        } else {
            ll_gold.setVisibility(View.GONE);
        }

        mFlAd = view.findViewById(R.id.fl_ad);
        // The confirm button only closes the dialog and reports nothing back.
        tv_ranking_result_confirm.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
        // Both branches set the visibility explicitly, so the layout's default for the row does
        // not matter.
        if (!getRushCard) {
            ll_rush_card.setVisibility(View.GONE);
        } else {
            ll_rush_card.setVisibility(View.VISIBLE);
        }

        // Loads the bottom ad after the optional rows are settled.
        InfoFlowAdHelper.initAd(getActivity(), mFlAd);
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
        //背景变暗程度
        lp.dimAmount = 0.8f;
        // Width is 80% of the screen width, truncated toward zero.
        lp.width = (int) (metrics.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }
}
