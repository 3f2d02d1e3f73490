package com.pritania.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.pritania.R;

/**
 * A spinner over the screen while a request runs; callers show() and cancel() it.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(new ProgressBar(context));
    }
}
