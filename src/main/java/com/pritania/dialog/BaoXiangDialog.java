/*
 * Shows a centered chest-reward dialog whose confirm area calls the registered Listener and then
 * closes the dialog. setListener must be called before the view is created, because onCreateView
 * attaches the click handler only when a listener is already present. A listener set later never
 * gets a click. onStart makes the window background transparent and sizes the window to 85% of the
 * screen width with wrap-content height.
 */
package com.pritania.dialog;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.util.FastClickUtil;

/**
 * 宝箱奖励
 */
public class BaoXiangDialog extends DialogFragment {

    private Listener listener;
    private String content;

    public BaoXiangDialog() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View inflate = inflater.inflate(R.layout.dialog_chest_open, container, false);
        FrameLayout fl_ok = inflate.findViewById(R.id.fl_ok);
        if (listener!=null) fl_ok.setOnClickListener(v -> {
            // A rapid repeat on the same view id is dropped here, so onConfirm runs once per
            // accepted tap.
            if (FastClickUtil.isFastClick(fl_ok.getId())) return;
            listener.onConfirm();
            // Dismissing with state loss allowed avoids an exception if the host state was already
            // saved when the tap arrives.
            dismissAllowingStateLoss();
        });
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // For example, a 1080 px wide screen gives a 918 px wide dialog.
        attributes.width = (int) (dm.widthPixels * 0.85);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onConfirm();
    }
}
