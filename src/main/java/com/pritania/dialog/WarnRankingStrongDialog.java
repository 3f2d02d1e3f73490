/*
 * Shows a reward taken from a TowerPopEntity, with an image, a name and a title image, plus an ad
 * loaded into a container, in a dialog 80% of screen width. The confirm button calls onConfirm and
 * closes. A Handler counts the cancel text down once a second, and only at zero does initAction
 * attach the cancel click. The view is created without that click; onDestroyView removes pending
 * countdown messages.
 */
package com.pritania.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.config.ConfigManager;
import com.pritania.entity.TowerPopEntity;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.ImageUtils;

/**
 * Description:
 * 增进排位
 * Shows the reward from bean. The cancel text counts down from 3 seconds and becomes clickable
 * only at zero.
 */
public class WarnRankingStrongDialog extends DialogFragment {

    /**
     * onConfirm is called on this without a null check, so it must be set before confirm is
     * clicked; the cancel path checks for null.
     */
    private Listener listener;
    /**
     * This is shared between onCreateView, the countdown Handler and initAction.
     */
    private TextView tvCancel;
    private TowerPopEntity bean;

    public WarnRankingStrongDialog() {
    }

    public WarnRankingStrongDialog(TowerPopEntity bean) {
        this.bean = bean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View inflate = inflater.inflate(R.layout.dialog_warn_ranking_strong, container, false);
        tvCancel = inflate.findViewById(R.id.tv_exit);
        ImageView ivTitle = inflate.findViewById(R.id.iv_title_str);
        TextView name = inflate.findViewById(R.id.tv_name);
        TextView tvContinue = inflate.findViewById(R.id.tv_confirm);
        ImageView ivProduct = inflate.findViewById(R.id.iv_product);
        FrameLayout mPortContainer = inflate.findViewById(R.id.view_ad);
        if (bean != null) {
            // Only the exact name "60点券" uses the bundled ticket image; every other name loads
            // bean.getImg(), both with a corner radius of 6.
            if (bean.getName().equals("60点券")) {
                ImageUtils.loadCornersImage(ivProduct, R.mipmap.ic_ticket_big, 6);
            } else {
                ImageUtils.loadCornersImage(ivProduct, bean.getImg(), 6);
            }
            if (ConfigManager.getInstance().getIS_SKIN()) {
                name.setText(bean.getName());
            } else {
                // When the skin flag is off, "点券" is replaced; for example, "60点券" shows as
                // "60福券".
                name.setText(bean.getName().replace("点券", "福券"));
            }
        } else {
            // Without a bean the dialog closes before any click, countdown or ad is set up.
            dismissAllowingStateLoss();
            return inflate;
        }
        tvContinue.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                listener.onConfirm();
                dismissAllowingStateLoss();
            }
        });

        // For example, position 11 gets the first title image, and position 10 or below gets the
        // second.
        if (bean.getPosition() > 10) {
            ivTitle.setImageResource(R.mipmap.ic_add_floor_out_ten_title);
        } else {
            ivTitle.setImageResource(R.mipmap.ic_floor_to_add_title);
        }
        // A message of 3 starts the countdown at three seconds.
        mHandler.sendEmptyMessage(3);
        InfoFlowAdHelper.initAd(getActivity(), mPortContainer);
        return inflate;
    }

    /**
     * Called from the Handler only when the countdown reaches zero, so cancel cannot be clicked
     * earlier.
     */
    private void initAction() {
        tvCancel.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // A failure while closing is printed and does not stop onCancel from being
                // delivered.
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
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.8f;
        // For example, a 1080 px wide screen gives an 864 px dialog.
        params.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This stops countdown messages from reaching tvCancel after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Trace from 3: it shows "3S" and posts 2 after one second, then "2S", then "1S" and posts 0,
     * then shows "关闭" and attaches cancel, about three seconds in all. The no-argument Handler
     * binds to the looper of the thread that creates the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what < 1) {
                tvCancel.setText("关闭");
                initAction();
            } else {
                tvCancel.setText(msg.what + "S");
                // The pre-decrement sends the reduced value; the delayed send makes a new message,
                // so changing msg.what here has no other effect.
                mHandler.sendEmptyMessageDelayed(--msg.what, 1000);
            }
        }
    };

    /**
     * onConfirm comes from the confirm button, and onCancel from the cancel text after the
     * countdown.
     */
    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
