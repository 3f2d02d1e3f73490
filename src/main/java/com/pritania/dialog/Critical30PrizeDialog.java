/*
 * Shows a prize product with its struck-through price. The confirm button hands the product to the
 * Listener, and the cancel button becomes usable only after a count-down. onCreateView fills the
 * views from product and starts mHandler at 3; at zero the handler relabels cancel and attaches
 * its handler through initAction. Tapping cancel swaps the price row and buttons for a give-up
 * panel. That panel's confirm closes the dialog, and its cancel restores the earlier views.
 * onDestroyView clears pending handler messages so the count-down stops with the view.
 */
package com.pritania.dialog;

import android.graphics.Paint;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.entity.Product;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.ImageUtils;

public class Critical30PrizeDialog extends DialogFragment {

    private ImageView ivProduct;
    private TextView tvOldPrice;
    private TextView tvConfirm, tvName, tvCancel;
    private LinearLayout llPrice;
    private ConstraintLayout clGiveUp;

    private Product product;
    private Listener listener;

    public Critical30PrizeDialog() {
    }

    /**
     * product must be non-null because onCreateView reads it without a check. It is kept in the
     * arguments, so a dialog the system recreates shows it again.
     */
    public Critical30PrizeDialog(Product product) {
        this.product = product;
        Bundle args = new Bundle();
        args.putSerializable("product", product);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the product back from the arguments restores it when the system recreates the
        // dialog through the no-argument constructor.
        if (getArguments() != null) product = (Product) getArguments().getSerializable("product");
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View inflate = inflater.inflate(R.layout.dialog_critical_30_prize, container, false);
        tvConfirm = inflate.findViewById(R.id.tv_confirm);
        ivProduct = inflate.findViewById(R.id.iv_product);
        tvOldPrice = inflate.findViewById(R.id.tv_old_price);
        tvName = inflate.findViewById(R.id.tv_name);
        tvCancel = inflate.findViewById(R.id.tv_cancel);
        llPrice = inflate.findViewById(R.id.ll_price);
        clGiveUp = inflate.findViewById(R.id.cl_give_up);
        TextView tvGiveUpConfirm = inflate.findViewById(R.id.tv_give_up_confirm);
        TextView tvGiveUpCancel = inflate.findViewById(R.id.tv_give_up_cancel);
        FrameLayout flAd = inflate.findViewById(R.id.fl_ad);

        tvGiveUpConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        tvGiveUpCancel.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                llPrice.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                clGiveUp.setVisibility(View.GONE);
            }
        });

        ImageUtils.loadCornersImage(ivProduct, product.getImg(), 8);
        tvName.setText(product.getName());
        tvOldPrice.setText("RMB:" + product.getPrice());
        tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间横线

        tvConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // Without a listener the product is not delivered, but the dialog still closes.
                if (listener != null) {
                    listener.onConfirm(product);
                }
                dismissAllowingStateLoss();
            }
        });


        // With a start value of 3, the dialog shows "3S" at once, then "2S" and "1S" a second
        // apart. At about three seconds the zero message sets the give-up label and enables
        // cancel.
        mHandler.sendEmptyMessage(3);

        // The ad is loaded into the container after the product views are filled.
        InfoFlowAdHelper.initAd(getActivity(), flAd);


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

    /**
     * Cancel gets its click handler only here, once the count-down reaches zero. Taps before then
     * do nothing.
     */
    private void initAction() {
        tvCancel.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                try {
                    llPrice.setVisibility(View.INVISIBLE);
                    tvCancel.setVisibility(View.INVISIBLE);
                    tvConfirm.setVisibility(View.INVISIBLE);
                    clGiveUp.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The handler is created without an explicit looper, so it runs on the looper of the thread
     * that constructs the dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msg.what carries the seconds left. Each step shows that number and schedules a new
            // message with one less after 1000 ms.
            if (msg.what < 1) {
                tvCancel.setText("放弃奖励");
                initAction();
            } else {
                tvCancel.setText(msg.what + "S");
                msg.what--;
                mHandler.sendEmptyMessageDelayed(msg.what, 1000);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending message of this handler, so no count-down step
        // touches views after they are destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onConfirm(Product product);
    }
}
