/*
 * Plays an SVGA animation from assets once in a full-width dialog, with num and count drawn into
 * two text slots, then calls the listener's onConfirm and closes. The three-argument constructor
 * supplies the asset path and both numbers, and setListener must be called before the dialog is
 * shown, because onCreateView closes the dialog when no listener is set. Parsing starts in
 * initView, and the animation callback set there drives the close.
 */
package com.pritania.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pritania.R;

/**
 * Description:
 * 使用冲层卡
 */
public class UseRushCardDialog extends DialogFragment {

    /**
     * svgaPath and both numbers are set only by the three-argument constructor, the listener by
     * setListener. The no-argument constructor leaves svgaPath null and both numbers at zero.
     */
    private Listener listener;
    private String svgaPath;
    private int count;
    private int num;

    public UseRushCardDialog() {
    }

    public UseRushCardDialog(String svgaPath, int count, int num) {
        this.svgaPath = svgaPath;
        this.count = count;
        this.num = num;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set in onCreate because it must be in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View inflate = inflater.inflate(R.layout.dialog_use_rush_card_result, container, false);
        // A dialog the system recreates has lost its listener and its values, so it closes.
        if (listener == null) {
            dismissAllowingStateLoss();
            return inflate;
        }
        // Consume every key except back
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode != KeyEvent.KEYCODE_BACK);
        initView(inflate);
        return inflate;
    }

    private void initView(View view) {
        SVGAImageView svga_useRushCard = view.findViewById(R.id.svga_view_ranking_rush);
        SVGAParser svgaParser = new SVGAParser(getContext());
        // The parse result arrives later in onComplete, so the drawable is built there and not
        // here.
        svgaParser.decodeFromAssets(svgaPath, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // By the time parsing completes the fragment may be detached, and getResources
                // would then throw, so nothing is drawn unless it is still added.
                if (svga_useRushCard != null && isAdded()) {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    // num is drawn as plain digits; for example, num 3 becomes "3" in orange at
                    // size 60, centred, under the key "mingci".
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.valueOf(num));
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_F7B41D)), 0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    TextPaint textPaint = new TextPaint();
                    textPaint.setTextSize(60);
                    textPaint.setShadowLayer(3f, 2f, 2f, 0x7f000000);
                    textPaint.setFakeBoldText(true);
                    // The layout width is the text's desired width rounded up, for example 33.4 px
                    // to 34, so the number stays on one line.
                    StaticLayout dynamicText = new StaticLayout(spannableStringBuilder, 0, spannableStringBuilder.length(), textPaint, (int) Math.ceil(Layout.getDesiredWidth(spannableStringBuilder, textPaint)), Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, false);
                    dynamicEntity.setDynamicText(dynamicText, "mingci");

                    // count always gets a "+" prefix; for example, 5 gives "+5", and -2 gives
                    // "+-2".
                    SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder("+" + count);
                    spannableStringBuilder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_F7B41D)), 0, spannableStringBuilder2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    TextPaint textPaint2 = new TextPaint();
                    // This slot uses a smaller size of 20 and normal alignment under the key
                    // "louceng", with the same colour and shadow as the first.
                    textPaint2.setTextSize(20);
                    textPaint2.setShadowLayer(3f, 2f, 2f, 0x7f000000);
                    textPaint2.setFakeBoldText(true);
                    StaticLayout dynamicText2 = new StaticLayout(spannableStringBuilder2, 0, spannableStringBuilder2.length(), textPaint2, (int) Math.ceil(Layout.getDesiredWidth(spannableStringBuilder2, textPaint2)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false);
                    dynamicEntity.setDynamicText(dynamicText2, "louceng");
                    SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                    svga_useRushCard.setImageDrawable(drawable);
                    // One loop means onFinished fires after a single pass.
                    svga_useRushCard.setLoops(1);
                    svga_useRushCard.startAnimation();
                }
            }

            @Override
            public void onError() {
            }
        }, arrayList -> {

        });

        // The callback is attached at once, independent of when parsing completes, so it is in
        // place before startAnimation runs.
        svga_useRushCard.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // listener is used here without a null check; without one the dialog has closed in
                // onCreateView.
                listener.onConfirm();
                // Closing comes after onConfirm, so the listener runs while the fragment is still
                // attached.
                dismissAllowingStateLoss();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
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
        // The dialog spans the full screen width and is centred, with the background dimmed to
        // 0.8.
        params.width = dm.widthPixels;
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Its single callback fires once the animation has played through.
     */
    public interface Listener {
        void onConfirm();
    }
}
