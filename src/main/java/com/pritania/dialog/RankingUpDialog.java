/*
 * Plays a one-shot SVGA animation that sets two players' avatars, ranks, names and counts side by
 * side, then tells the caller through Listener.onConfirm and closes. The eight strings come from
 * the constructor, and setListener must be called before showing, because onCreateView closes a
 * dialog with no listener. initView starts a background thread that loads both avatars as
 * circle-cropped bitmaps into shared fields, then posts to the UI thread, where floor_up.svga is
 * parsed from assets, the bitmaps and six single-line text layouts are bound to named keys, and
 * the animation is started. The SVGACallback registered in initView fires the callback when the
 * single play ends.
 */
package com.pritania.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.msdk.adapter.util.ThreadHelper;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pritania.R;

import java.util.concurrent.ExecutionException;

/**
 * 排位上升弹窗
 */
public class RankingUpDialog extends DialogFragment {

    /**
     * Avatar address of the first player; one particular default-avatar address is swapped for its
     * yellow variant before loading.
     */
    private String myUrl;
    /**
     * Avatar address of the second player, under the same swap rule as myUrl.
     */
    private String otherUrl;
    /**
     * Written by the loader thread and read only inside the UI task that the same thread posts
     * after both loads have returned.
     */
    Bitmap myAvatar = null;
    Bitmap otherAvatar = null;
    /**
     * Plain strings, each drawn as one line under its own key in the animation; the first player's
     * values are white and the second player's use R.color.black_222222.
     */
    String myRanking,otherRanking,myName,otherName,myCount,otherCount;
    private Listener listener;

    /**
     * When the system recreates the dialog with this constructor, all fields are null and there is
     * no listener, so onCreateView closes it straight away.
     */
    public RankingUpDialog() {
    }

    public RankingUpDialog(String myUrl,String otherUrl,
                           String myRanking,String otherRanking,
                           String myName,String otherName,
                           String myCount,String otherCount) {
        this.myUrl = myUrl;
        this.otherUrl = otherUrl;
        this.myRanking = myRanking;
        this.otherRanking = otherRanking;
        this.myName = myName;
        this.otherName = otherName;
        this.myCount = myCount;
        this.otherCount = otherCount;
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
        View view = inflater.inflate(R.layout.dialog_ranking_up, container, false);
        // A dialog the system recreates has lost its listener and its values, so it closes.
        if (listener == null) {
            dismissAllowingStateLoss();
            return view;
        }
        //除返回键外的按键事件都被拦截
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode != KeyEvent.KEYCODE_BACK);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The finish callback is registered on this view synchronously, right after the loader
        // thread starts, so it is in place before the posted task can start the animation.
        SVGAImageView svgaView =  view.findViewById(R.id.svga_view_ranking_rush);
        // Glide's submit().get() blocks, so both avatars load here one after the other, off the
        // main thread. If a load fails, get() throws and the catch ends the dialog without the
        // animation.
        Thread thread = new Thread(() -> {
            // Both loads must complete before anything is posted: the first avatar is fetched,
            // then the second, and only then does the UI work begin.
            try {
                //默认头像替换为黄色版本
                if(myUrl.equals("http://www.rewards-app.example/static/head/head.png")){
                    // The error, placeholder and fallback images all use the default icon, and
                    // CircleCrop trims the bitmap to a circle before it reaches the animation.
                    myAvatar = Glide.with(view).asBitmap()
                            .load("http://www.rewards-app.example/static/head/head_yellow.png")
                            .error(R.mipmap.ic_default_icon)
                            .placeholder(R.mipmap.ic_default_icon)
                            .fallback(R.mipmap.ic_default_icon)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .submit()
                            .get();
                }else {
                    myAvatar = Glide.with(view).asBitmap()
                            .load(myUrl)
                            .error(R.mipmap.ic_default_icon)
                            .placeholder(R.mipmap.ic_default_icon)
                            .fallback(R.mipmap.ic_default_icon)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .submit()
                            .get();
                }
                // The test is an exact string match, so an address that differs in any character,
                // such as its scheme or a query string, is loaded as given.
                if(otherUrl.equals("http://www.rewards-app.example/static/head/head.png")){
                    otherAvatar = Glide.with(view).asBitmap()
                            .load("http://www.rewards-app.example/static/head/head_yellow.png")
                            .error(R.mipmap.ic_default_icon)
                            .placeholder(R.mipmap.ic_default_icon)
                            .fallback(R.mipmap.ic_default_icon)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .submit()
                            .get();
                }else {
                    otherAvatar = Glide.with(view).asBitmap()
                            .load(otherUrl)
                            .error(R.mipmap.ic_default_icon)
                            .placeholder(R.mipmap.ic_default_icon)
                            .fallback(R.mipmap.ic_default_icon)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .submit()
                            .get();
                }

                // SVGA parsing and all view changes are posted back to the UI thread. A dialog
                // closed meanwhile is no longer attached, and nothing is played.
                ThreadHelper.runOnUiThread(() -> {
                    // Bails out when the dialog was closed during the loads, so no parser is
                    // created for a detached fragment.
                    if (!isAdded()) return;
                    // Parsing is asynchronous, and onComplete arrives later, so isAdded is checked
                    // again there in case the dialog closed during parsing.
                    SVGAParser parser = new SVGAParser(getActivity());
                    parser.decodeFromAssets("floor_up.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            if (svgaView != null && isAdded()) {

                                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                                //绑定头像图片
                                dynamicEntity.setDynamicImage(myAvatar, "avatarone");
                                // Each key names an image inside floor_up.svga; the bound bitmap
                                // replaces that image in every drawn frame.
                                dynamicEntity.setDynamicImage(otherAvatar, "avatartwo");
                                //绑定text
                                SpannableStringBuilder rankOneBuilder = new SpannableStringBuilder(myRanking);
                                // Resources.getColor(int) resolves the colour without a theme; the
                                // first player's texts are all white.
                                ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.white));
                                rankOneBuilder.setSpan(span1, 0, rankOneBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                TextPaint paintone = new TextPaint();
                                // TextPaint sizes are in pixels, not sp or dp, so every text here
                                // is laid out at 16 px before the animation scales it.
                                paintone.setTextSize(16);
                                // The layout width is the text's desired width rounded up, so the
                                // whole string fits on one line: a desired width of 41.3 px gives
                                // a 42 px layout.
                                dynamicEntity.setDynamicText(new StaticLayout(rankOneBuilder, 0, rankOneBuilder.length(), paintone, (int) Math.ceil(Layout.getDesiredWidth(rankOneBuilder, paintone)), Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, false), "rankone");

                                SpannableStringBuilder rankTwoBuilder = new SpannableStringBuilder(otherRanking);
                                // The second player's texts all use R.color.black_222222, so both
                                // players stay readable against their own parts of the animation.
                                ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.black_222222));
                                rankTwoBuilder.setSpan(span2, 0, rankTwoBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                TextPaint paintTwo = new TextPaint();
                                paintTwo.setTextSize(16);
                                dynamicEntity.setDynamicText(new StaticLayout(rankTwoBuilder, 0, rankTwoBuilder.length(), paintTwo, (int) Math.ceil(Layout.getDesiredWidth(rankTwoBuilder, paintTwo)), Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, false), "ranktwo");

                                SpannableStringBuilder nameOneBuilder = new SpannableStringBuilder(myName);
                                ForegroundColorSpan span3 = new ForegroundColorSpan(getResources().getColor(R.color.white));
                                nameOneBuilder.setSpan(span3, 0, nameOneBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                TextPaint paintthere = new TextPaint();
                                paintthere.setTextSize(16);
                                // Names are laid out with ALIGN_NORMAL, while ranks and counts use
                                // ALIGN_CENTER.
                                dynamicEntity.setDynamicText(new StaticLayout(nameOneBuilder, 0, nameOneBuilder.length(), paintthere, (int) Math.ceil(Layout.getDesiredWidth(nameOneBuilder, paintthere)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false), "nameone");
                                SpannableStringBuilder nameTwoBuilder = new SpannableStringBuilder(otherName);
                                ForegroundColorSpan spanfour = new ForegroundColorSpan(getResources().getColor(R.color.black_222222));
                                nameTwoBuilder.setSpan(spanfour, 0, nameTwoBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                TextPaint paintfour = new TextPaint();
                                paintfour.setTextSize(16);
                                dynamicEntity.setDynamicText(new StaticLayout(nameTwoBuilder, 0, nameTwoBuilder.length(), paintfour, (int) Math.ceil(Layout.getDesiredWidth(nameTwoBuilder, paintfour)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false), "nametwo");




                                SpannableStringBuilder countOneBuilder = new SpannableStringBuilder(myCount);
                                ForegroundColorSpan span5 = new ForegroundColorSpan(getResources().getColor(R.color.white));
                                countOneBuilder.setSpan(span5, 0, countOneBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                TextPaint paintfive = new TextPaint();
                                paintfive.setTextSize(16);
                                // Keys are matched exactly against the text keys in floor_up.svga,
                                // so each string here must stay identical to the one in the asset.
                                dynamicEntity.setDynamicText(new StaticLayout(countOneBuilder, 0, countOneBuilder.length(), paintfive, (int) Math.ceil(Layout.getDesiredWidth(countOneBuilder, paintfive)), Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, false), "flloorone");
                                SpannableStringBuilder countTwoBuilder = new SpannableStringBuilder(otherCount);
                                ForegroundColorSpan span6 = new ForegroundColorSpan(getResources().getColor(R.color.black_222222));
                                countTwoBuilder.setSpan(span6, 0, countTwoBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                TextPaint paintsix = new TextPaint();
                                paintsix.setTextSize(16);
                                dynamicEntity.setDynamicText(new StaticLayout(countTwoBuilder, 0, countTwoBuilder.length(), paintsix, (int) Math.ceil(Layout.getDesiredWidth(countTwoBuilder, paintsix)), Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, false), "floortwo");

                                // The dynamic images and texts take effect only through this
                                // drawable, which pairs them with the parsed animation.
                                SVGADrawable svgaDrawable = new SVGADrawable(videoItem, dynamicEntity);
                                svgaView.setImageDrawable(svgaDrawable);
                                // With one loop, onFinished fires after a single play and leads to
                                // onConfirm and dismissal.
                                svgaView.setLoops(1);
                                svgaView.startAnimation();
                            }

                        }

                        @Override
                        public void onError() {

                        }
                    }, list -> {
                    });
                });

            } catch (ExecutionException e) {
                e.printStackTrace();
                // An avatar that fails to load ends the dialog as the end of the animation does.
                ThreadHelper.runOnUiThread(() -> {
                    // Skipped when the dialog has already been removed, so a closed dialog reports
                    // nothing from this path.
                    if (isAdded()) {
                        listener.onConfirm();
                        dismissAllowingStateLoss();
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        });
        thread.start();

        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // Calls onConfirm before dismissing, so the caller acts while the dialog is still
                // attached; this is the normal way the dialog ends.
                listener.onConfirm();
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



    /**
     * Must be called before the dialog is shown, because onCreateView closes a dialog with no
     * listener and both finishing paths call it without a null check.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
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
        attributes.dimAmount = 0.8f;
        // Full display width, unlike the 80% used by the other ranking dialogs: a 1080-pixel
        // display gives 1080.
        attributes.width = dm.widthPixels;
        window.setAttributes(attributes);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * onConfirm is the only callback and fires when the animation ends, or when an avatar fails
     * to load.
     */
    public interface Listener {

        void onConfirm();
    }
}
