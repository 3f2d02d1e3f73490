/*
 * Shows a centred dialog with an optional HTML message, an optional button that only closes it,
 * and an ad slot below them; nothing is reported back to the caller. The two strings come only
 * from the two-argument constructor. onCreate applies the dialog style, onCreateView inflates the
 * layout and fills it through initView, and onStart sets the window's width and centring each time
 * the dialog starts.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;

public class RankingTimeOutDialog extends DialogFragment {
    /**
     * Rendered with Html.fromHtml, so markup such as <b>3</b> shows a bold 3 instead of the tags;
     * null or empty hides the message view.
     */
    private String content;
    /**
     * Label of the closing button; null or empty hides the button entirely.
     */
    private String confirm;
    private FrameLayout fl_ad;

    /**
     * Used when the system recreates the fragment: both strings are then null, so the message and
     * the button are both hidden.
     */
    public RankingTimeOutDialog() {

    }

    public RankingTimeOutDialog(String content, String confirm) {
        this.content = content;
        this.confirm = confirm;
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
        View view = inflater.inflate(R.layout.ranking_time_out_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view){
        TextView tv_content = view.findViewById(R.id.tv_ranking_time_out_content);
        TextView tv_confirm = view.findViewById(R.id.tv_ranking_time_out_confirm);
        fl_ad = view.findViewById(R.id.fl_ad);
        if (TextUtils.isEmpty(content)){
            tv_content.setVisibility(View.GONE);
        }
        else {
            tv_content.setText(Html.fromHtml(content));
            tv_content.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(confirm)){
            tv_confirm.setVisibility(View.GONE);
        }
        else {
            tv_confirm.setOnClickListener(v -> dismissAllowingStateLoss());
            tv_confirm.setText(confirm);
            tv_confirm.setVisibility(View.VISIBLE);
        }
        //加载信息流广告
        InfoFlowAdHelper.initAd(getActivity(), fl_ad);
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
        // The width is 80% of the display width, truncated to whole pixels: a 1080-pixel display
        // gives 864, and a 1081-pixel one gives 864.8, which is cut to 864.
        attributes.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(attributes);

    }

}
