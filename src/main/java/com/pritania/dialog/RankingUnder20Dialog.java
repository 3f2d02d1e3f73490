/*
 * Shows a centred dialog with an HTML message, a tip line chosen by the app's skin setting, a
 * confirm area, a close icon and an ad slot, and reports the user's choice through Listener. The
 * caller constructs it with the message and must call setListener before showing it, because
 * onCreateView closes a dialog without a listener and only otherwise runs initView to bind the
 * views. onStart then sets width, centring and dimming each time the dialog starts.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.config.ConfigManager;
import com.pritania.listener.OnFastClickListener;

public class RankingUnder20Dialog extends DialogFragment {

    private ImageView ivClose;

    private Listener listener;

    /**
     * Rendered with Html.fromHtml, so tags in it become text styles rather than visible
     * characters.
     */
    private String content;
    private FrameLayout adView;

    public RankingUnder20Dialog() {
    }

    public RankingUnder20Dialog(String content) {
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_ranking_under_20, container, false);
        // A dialog the system recreates has lost its listener and its values, so it closes.
        if (listener == null) {
            dismissAllowingStateLoss();
            return view;
        }
        initView(view);
        return view;
    }

    private void initView(View view) {
        RelativeLayout rl_confirm = view.findViewById(R.id.rl_confirm);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        ivClose = view.findViewById(R.id.iv_close);
        adView = view.findViewById(R.id.view_ad);
        //皮肤版与普通版提示文案不同
        if(ConfigManager.getInstance().getIS_SKIN()){
            tv_tip.setText("同类型高阶皮肤");
        }else {
            tv_tip.setText("同类型高阶商品");
        }
        tv_content.setText(Html.fromHtml(content));
        // Confirm calls the listener first and dismisses afterwards, so the caller's onConfirm
        // runs while the dialog is still showing.
        rl_confirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                listener.onConfirm();
                dismissAllowingStateLoss();
            }
        });

        ivClose.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // Close dismisses first and only then calls onCancel, and only when a listener is
                // set; an exception from the dismiss is printed and does not stop the callback.
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        InfoFlowAdHelper.initAd(getActivity(),adView);
    }
    private void initAction() {


    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置dialog的宽高
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // dimAmount runs from 0 (no dimming) to 1 (fully dark); 0.8 strongly darkens what lies
        // behind the dialog, when the window dims at all.
        attributes.dimAmount = 0.8f;
        // 80% of the display width, truncated to whole pixels: 1080 gives 864.
        attributes.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(attributes);

    }

    /**
     * This must be set before the dialog is shown: the confirm area calls the listener without a
     * null check, and a dialog without one closes in onCreateView.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * onConfirm comes only from the confirm area and onCancel only from the close icon; closing
     * the dialog any other way calls neither.
     */
    public interface Listener {
        void onCancel();

        void onConfirm();
    }
}
