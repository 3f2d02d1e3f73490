/*
 * Shows a product's image and name in a centred dialog with a transparent background, a close
 * button and a shaking confirm button, and reports which button was pressed. The product must come
 * through the one-argument constructor before the view is built, and setListener should be called
 * before the dialog is shown. Either button dismisses the dialog first and then calls the listener
 * if one is set. onStart sizes the window each time the dialog starts, and onDestroy empties the
 * ad container and destroys the held bean's ad when a bean is present.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.entity.InfoFlowAdBean;
import com.pritania.entity.Product;
import com.pritania.util.AnimationUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;

public class WinDialog extends DialogFragment {
    /**
     * Optional; when null, both buttons only dismiss the dialog.
     */
    private Listener listener;
    private Product product;
    private InfoFlowAdBean bean;
    private FrameLayout adView;

    /**
     * product stays null here, and initView reads it, so a view can only be built for an instance
     * made with the one-argument constructor.
     */
    public WinDialog() {
    }

    public WinDialog(Product product) {
        this.product = product;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the dialog is created, so the DialogStyle theme applies to it.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears the window's default background so only the inflated layout is visible; onStart
        // sets it again.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(R.layout.dialog_win, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View view) {
        ImageView btnQuit = view.findViewById(R.id.btn_quit);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        TextView tvContent = view.findViewById(R.id.tv_content);
        ImageView ivLogo = view.findViewById(R.id.iv_logo);
        adView = view.findViewById(R.id.view_ad);
        // Loads the product image with a corner radius of 10.
        ImageUtils.loadCornersImage(ivLogo, product.getImg(), 10);
        tvContent.setText(product.getName());
        btnQuit.setOnClickListener(v -> {
            // Any exception from dismissing is caught and printed, so the onCancel callback still
            // runs.
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onCancel();
            }
        });
        btnConfirm.setOnClickListener(v -> {
            // Returns early when FastClickUtil flags a fast click for this button's id, so quick
            // repeated taps do not dismiss or confirm twice; the close button has no such guard.
            if (FastClickUtil.isFastClick(btnConfirm.getId())) {
                return;
            }
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onConfirm();
            }
        });
        // Attaches the animation returned by AnimationUtil.shakeAnimation to the confirm button.
        btnConfirm.setAnimation(AnimationUtil.shakeAnimation());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reads the full display size from the host activity, which is attached while the fragment
        // is starting.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 设置宽度
        layoutParams.gravity = Gravity.CENTER;
        // The width is 88% of the screen width, truncated to an int: a screen 1080 px wide gives
        // 950 px. The height keeps its current value.
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.88);
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView is assigned in initView, so this assumes the view was created.
        adView.removeAllViews();
        if (null != bean) {
            bean.getAd().destroy();
        }
    }

    public interface Listener {
        void onCancel();

        void onConfirm();
    }

}
