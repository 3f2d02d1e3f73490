/*
 * Shows a centered help-request dialog with an image, a prompt built around a given name, and a
 * confirm button. The button closes the dialog and plays a rewarded video ad. Only a completed
 * video reports back, through the NormalCallBack set by setNormalCallBack; showing or closing the
 * ad reports nothing. Fields come from the constructor, the view is filled in initView, and
 * onStart sizes the window to 80% of the screen width.
 */
package com.pritania.dialog;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.lanrotro.advertisement.AdManage;
import com.pritania.advertisement.IRewardVideoAd;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.plugs.NormalCallBack;
import com.pritania.util.ImageUtils;

import java.util.Objects;

public class RankingHelpDialog extends DialogFragment {

    int id;
    private String imgUrl, alert, confirm;

    private FrameLayout fl_ad;

    public RankingHelpDialog() {
    }

    /**
     * All values live only in fields. An instance recreated through the no-argument constructor
     * has them null, which hides both the prompt and the button.
     */
    public RankingHelpDialog(int id, String imgUrl, String alert, String confirm) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.alert = alert;
        this.confirm = confirm;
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
        View view = inflater.inflate(R.layout.ranking_help_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ImageView civ_ranking_help_icon = view.findViewById(R.id.civ_ranking_help_icon);
        TextView tv_ranking_help_alert = view.findViewById(R.id.tv_ranking_help_alert);
        TextView tv_ranking_help_confirm = view.findViewById(R.id.tv_ranking_help_confirm);
        fl_ad = view.findViewById(R.id.fl_ad);

        // The image is loaded from imgUrl before the text rows are decided.
        ImageUtils.loadImgByUrl(civ_ranking_help_icon, imgUrl);

        /**
         * 等级帮助弹窗提示
         */
        if (TextUtils.isEmpty(alert)) {
            tv_ranking_help_alert.setVisibility(View.GONE);
        } else {
            // The given name is wrapped in a fixed prompt template; an empty or null name hides
            // the row instead.
            tv_ranking_help_alert.setText("为" + alert + "助力一下吧");
            tv_ranking_help_alert.setVisibility(View.VISIBLE);
        }

        /**
         * 等级帮助弹窗确定按钮内容
         */
        if (TextUtils.isEmpty(confirm)) {
            tv_ranking_help_confirm.setVisibility(View.GONE);
        } else {
            tv_ranking_help_confirm.setText(confirm);
            tv_ranking_help_confirm.setVisibility(View.VISIBLE);
            // The button is shown and wired only when confirm text is given. Without it, no
            // rewarded ad can be started from this dialog.
            tv_ranking_help_confirm.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                // The host context is cast to Activity, so the dialog must be shown from an
                // Activity. The callback field is read only when the ad finishes, so a
                // setNormalCallBack call made after the tap still takes effect.
                AdManage.getInstance().showRewardVideoAd((Activity) getContext(), new IRewardVideoAd() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onADComplete() {
                        // This is the only place the callback is called, and it is always called
                        // with true. With no callback set, a completed ad is ignored.
                        if (null != mNormalCallBack) {
                            mNormalCallBack.onCallBack(true);
                        }
                    }

                    @Override
                    public void onAdClose() {

                    }
                });
            });
        }

        // The ad container is filled last, after both optional rows are settled.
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
        // Width is 80% of the screen width, truncated: 720 pixels gives 576.
        lp.width = (int) (metrics.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Shared between setNormalCallBack and the ad completion handler, and may be null.
     */
    NormalCallBack mNormalCallBack;

    public void setNormalCallBack(NormalCallBack normalCallBack) {
        this.mNormalCallBack = normalCallBack;
    }

    /**
     * How DialogUtil hands on the help result: "success", or the reason it failed.
     */
    public interface Listener {
        void onConfirm(String msg);
    }
}
