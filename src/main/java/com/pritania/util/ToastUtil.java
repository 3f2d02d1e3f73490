/*
 * Shows short toasts with the application Context stored by init or initContext, which must run
 * before show. A call from any other thread is moved to the main thread. When a BlackToastStyle is
 * set, the toast's view is replaced by a TextView built from the style's text color, text size,
 * padding, background color and corner radius.
 */
package com.pritania.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotro.toast.style.BlackToastStyle;

/**
 * Short toasts from anywhere, in the style set last (the system look without one).
 */
public class ToastUtil {
    /**
     * The application context, so a toast never keeps an Activity alive.
     */
    private static Context sContext;
    private static BlackToastStyle sStyle;

    public static void initContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void init(Context context) {
        initContext(context);
    }

    public static void setStyle(BlackToastStyle style) {
        sStyle = style;
    }

    public static void show(String text) {
        // Looper.myLooper is null on a thread without a looper, so such calls are reposted as
        // well; the posted lambda runs show again, this time on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(text));
            return;
        }
        Toast toast = Toast.makeText(sContext, text, Toast.LENGTH_SHORT);
        if (sStyle != null) {
            TextView view = new TextView(sContext);
            view.setText(text);
            view.setTextColor(sStyle.getTextColor());
            // Text size is read as sp, so it follows the user's font scale.
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sStyle.getTextSize());
            // The converted padding is doubled left and right: a padding that converts to 8px
            // gives 16px at the sides and 8px at the top and bottom.
            int padding = DpAndPx.dip2px(sStyle.getPadding());
            view.setPadding(padding * 2, padding, padding * 2, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(sStyle.getBackgroundColor());
            background.setCornerRadius(DpAndPx.dip2px(sStyle.getCornerRadius()));
            view.setBackground(background);
            toast.setView(view);
        }
        toast.show();
    }
}
