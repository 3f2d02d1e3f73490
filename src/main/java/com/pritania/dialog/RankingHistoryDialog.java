/*
 * Notice dialog that builds a fixed message around the app name from MetaDataPlug, shows the gold
 * amount being returned, and calls OnKnowCallBack when confirm is tapped. The amount comes from
 * the constructor and the callback from setOnKnowListener, and neither is kept in arguments. The
 * expected order is: construct with the amount, call setOnKnowListener, then show. onCreateView
 * checks the callback before binding any view.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.R;
import com.pritania.plugs.meta.MetaDataPlug;

public class RankingHistoryDialog extends DialogFragment {
    /**
     * The amount to show; stays 0.0 when the no-argument constructor is used.
     */
    private double mReturnGold;
    private OnKnowCallBack mOnKnowCallBack;
    private FrameLayout mFlAd;

    public RankingHistoryDialog() {
    }

    public RankingHistoryDialog(double returnGold) {
        this.mReturnGold = returnGold;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.ranking_history_dialog, container, false);
        // A dialog the system recreates has lost its listener and its values, so it closes.
        if (mOnKnowCallBack == null) {
            dismissAllowingStateLoss();
            // The unbound view is still returned, so onCreateView has a view while the dismissal
            // is pending.
            return view;
        }
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tvGoldCount = view.findViewById(R.id.tv_ranking_result_gold_count);
        TextView tvConfirm = view.findViewById(R.id.tv_ranking_result_confirm);

        TextView tvResult = view.findViewById(R.id.tv_ranking_result);
        // Fixed message text, with the app name inserted twice.
        tvResult.setText("亲爱的"
                + MetaDataPlug.getAppName(getContext()) + "用户: "
                + "\n\n    " + MetaDataPlug.getAppName(getContext()) + "新版本已正式上线！我们对排队模式进行了调整完善，对于更新版本给大家造成的体验困扰我们深感歉意。\n" +
                "\n    我们将退还您在旧版中兑换商品所消耗的金币（不影响您重新兑换商品）请点击领取查收。");

        // Double concatenation keeps the decimal part, so 50.0 shows as "金币*50.0".
        tvGoldCount.setText("金币*" + mReturnGold);

        mFlAd = view.findViewById(R.id.fl_ad);

        // The callback runs before dismissing. setOnKnowListener must be called first, because
        // there is no null check here.
        tvConfirm.setOnClickListener(v -> {
            mOnKnowCallBack.onClick();
            dismissAllowingStateLoss();
        });

        // The ad is loaded after the confirm listener is in place.
        InfoFlowAdHelper.initAd(getActivity(), mFlAd);
    }

    @Override
    public void onStart() {
        super.onStart();
        //获取窗口对象及参数对象并修改参数对象，再赋予窗口对象
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕宽、高用
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;  //可设置dialog的位置
        lp.width = (int) (dm.widthPixels * 0.8); //宽度为屏幕80%
        dialogWindow.setAttributes(lp);//将属性设置给窗体
    }

    /**
     * Invoked on confirm, just before the dialog closes.
     */
    public interface OnKnowCallBack {
        void onClick();
    }

    public void setOnKnowListener(OnKnowCallBack onKnowCallBack) {
        this.mOnKnowCallBack = onKnowCallBack;
    }
}
