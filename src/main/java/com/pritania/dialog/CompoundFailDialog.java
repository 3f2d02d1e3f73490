/*
 * Shows a centered compound-failure dialog with an info-flow ad in its ad container and a confirm
 * button that closes the dialog and notifies the Listener. The click handler calls the listener
 * without checking it, so setListener must be called before the user can tap confirm. onStart dims
 * the background to 0.8 and sizes the window to 80% of the screen width.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.listener.OnFastClickListener;

/**
 * 合成失败
 */
public class CompoundFailDialog extends DialogFragment {

    private FrameLayout adView;

    private Listener listener;

    public CompoundFailDialog() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View inflate = inflater.inflate(R.layout.dialog_compound_fail, container, false);
        TextView tvConfirm = inflate.findViewById(R.id.tv_confirm);
        adView = inflate.findViewById(R.id.view_ad);
        // The ad setup runs inside onCreateView, so it runs again each time the view is recreated.
        InfoFlowAdHelper.initAd(getActivity(), adView);
        tvConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // Dismissal is requested before the callback, so the listener runs while the
                // dialog is already closing.
                dismissAllowingStateLoss();
                listener.onConfirm();
            }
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
        attributes.dimAmount = 0.8f;
        // For example, a 1080 px wide screen gives an 864 px wide dialog.
        attributes.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(attributes);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onConfirm();
    }
}
