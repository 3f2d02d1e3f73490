/*
 * Runs a 3-second countdown on a TextView with RxJava and returns the subscription so the caller
 * can stop it.
 */
package com.pritania.util;

import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

public class Util {
    private static final int COUNT_DOWN_SECONDS = 3;

    /** The view stays disabled and shows the seconds left, then shows text and can be clicked. */
    public static Disposable setTextViewCountDown(TextView textView, String text) {
        textView.setEnabled(false);
        // intervalRange emits 0 to 3, the first at once and then one each second. left therefore
        // runs 3, 2, 1, 0, showing "3s", "2s", "1s" and then text with the view enabled again.
        // Disposing before the last tick leaves the view disabled.
        return Observable.intervalRange(0, COUNT_DOWN_SECONDS + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    long left = COUNT_DOWN_SECONDS - tick;
                    textView.setEnabled(left <= 0);
                    textView.setText(left > 0 ? left + "s" : text);
                });
    }
}
