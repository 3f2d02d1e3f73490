/*
 * Shows a centered ranking-result dialog with a rank text and a reward line, and reports the
 * confirm tap to a listener. The values come from the constructor, and the listener must be set
 * through setOnKnowListener before the view is built. onCreateView closes the dialog at once when
 * no listener is present. Otherwise initView fills the views, wires the button and loads an ad,
 * and onStart sizes the window to 80% of the screen width.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;

import java.util.Objects;

public class RankingFragmentResultDialog extends DialogFragment {

    private String ranking;
    private double goldCount;
    private String name;

    private TextView tv_ranking_result_ranking, tv_ranking_result_gold_count, tv_ranking_result_confirm;
    private FrameLayout mFlAd;

    public RankingFragmentResultDialog() {
    }

    /**
     * The values are held only in fields, not in the fragment arguments.
     */
    public RankingFragmentResultDialog(String ranking, double goldCount, String name) {
        this.ranking = ranking;
        this.goldCount = goldCount;
        this.name = name;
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
        View view = inflater.inflate(R.layout.ranking_fragment_result_dialog, container, false);
        // A dialog the system recreates has lost its listener and its values, so it closes.
        if (mOnKnowCallBack == null) {
            dismissAllowingStateLoss();
            // The view is returned without initView, so it stays unfilled and no ad is loaded.
            return view;
        }
        initView(view);
        return view;
    }

    private void initView(View view) {
        tv_ranking_result_ranking = view.findViewById(R.id.tv_ranking_result_ranking);
        tv_ranking_result_gold_count = view.findViewById(R.id.tv_ranking_result_gold_count);
        tv_ranking_result_confirm = view.findViewById(R.id.tv_ranking_result_confirm);
        tv_ranking_result_ranking.setText(ranking);
        // The amount is truncated, so a name "gold" with 12.9 shows "gold*12". A null name is
        // concatenated as the text "null".
        tv_ranking_result_gold_count.setText(name + "*" + (int) goldCount);
        mFlAd = view.findViewById(R.id.fl_ad);
        tv_ranking_result_confirm.setOnClickListener(v -> {
            // The listener is called without a null check; without one the dialog has closed in
            // onCreateView. It runs while the dialog is still showing, before the dismiss.
            mOnKnowCallBack.onClick();
            dismissAllowingStateLoss();
        });
        // Loads the information-flow ad into the bottom container once the buttons are wired.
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
        // Width is 80% of the screen width in pixels, truncated toward zero.
        lp.width = (int) (metrics.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Read in onCreateView to decide whether the dialog stays open, and again when confirm is
     * tapped. It is only ever assigned through the setter.
     */
    private OnKnowCallBack mOnKnowCallBack;

    public void setOnKnowListener(OnKnowCallBack onKnowListener) {
        this.mOnKnowCallBack = onKnowListener;
    }

    public interface OnKnowCallBack {
        void onClick();
    }
}
