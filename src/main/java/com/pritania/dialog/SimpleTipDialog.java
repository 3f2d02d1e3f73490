/*
 * Fields set by the argument constructor drive onCreateView. Each text goes through show, which
 * hides its view when empty, and the icon is handled by its runtime type. The confirm click
 * dismisses and then calls onConfirm. The cancel click goes through getDialog().cancel(), so it
 * and back both arrive at onCancel and from there at listener.onCancel. onCreate sets the dialog
 * style, and onStart centres the window at 80% of the screen width. A layout returned by an
 * overriding getLayout needs every id looked up here.
 */
package com.pritania.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.util.ImageUtils;

/**
 * A tip: title, icon (drawable id or image url), text (html when it holds tags), confirm and cancel buttons.
 * An empty part is hidden. Back and the cancel button both reach Listener.onCancel.
 */
public class SimpleTipDialog extends DialogFragment {
    /**
     * No Bundle holds these, so they have values only when the argument constructor was used.
     */
    protected String title, content, confirm, cancel;
    /**
     * An Integer is used as a drawable resource id and a String as an image url. Anything else,
     * null included, hides the icon.
     */
    protected Object icon;
    protected Listener listener;

    public SimpleTipDialog() {
    }

    public SimpleTipDialog(String title, Object icon, String content, String confirm, String cancel, Listener listener) {
        this.title = title;
        this.icon = icon;
        this.content = content;
        this.confirm = confirm;
        this.cancel = cancel;
        this.listener = listener;
    }

    protected int getLayout() {
        return R.layout.dialog_simple_tip;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        show(view.findViewById(R.id.tv_title), title);
        // Text containing '<' is parsed as HTML, so 'a <b>b</b>' shows the second b in bold; text
        // without it is used as is.
        show(view.findViewById(R.id.tv_content), content != null && content.contains("<") ? Html.fromHtml(content) : content);
        show(view.findViewById(R.id.tv_confirm), confirm);
        show(view.findViewById(R.id.tv_cancel), cancel);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        if (icon instanceof Integer) {
            ivIcon.setImageResource((Integer) icon);
        } else if (icon instanceof String) {
            ImageUtils.loadImgByUrl(ivIcon, (String) icon);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // dismiss does not go through onCancel, so confirm never reaches listener.onCancel;
            // the listener runs after dismissal is requested.
            dismissAllowingStateLoss();
            if (listener != null) listener.onConfirm();
        });
        // cancel() leads to onCancel below, giving this button the same path as back.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> getDialog().cancel());
        // Each dialog built here also sets up an ad in fl_ad through InfoFlowAdHelper.
        InfoFlowAdHelper.initAd(getActivity(), view.findViewById(R.id.fl_ad));
        return view;
    }

    /**
     * TextUtils.isEmpty covers both null and zero-length text, so a null label hides its view.
     */
    private static void show(TextView textView, CharSequence text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onCancel();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart because the dialog's window exists by then.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // A 1080 px wide screen gives 1080 × 0.8 = 864 px, cut to int.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(lp);
    }

    /**
     * onCancel may be left out, so a lambda serves as the confirm alone.
     */
    public interface Listener {
        /**
         * Called after the confirm button has dismissed the dialog.
         */
        void onConfirm();

        default void onCancel() {
        }
    }
}
