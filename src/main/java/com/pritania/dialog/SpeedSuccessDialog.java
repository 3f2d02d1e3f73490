package com.pritania.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritania.R;

/**
 * After a bargain share: the progress so far (percent, and hundredths of a percent on the bar), and
 * "continue sharing", which runs the share listener.
 */
public class SpeedSuccessDialog extends SimpleTipDialog {
    private int progress;

    public SpeedSuccessDialog() {
        super("加速成功", null, "", "继续分享", "关闭", null);
    }

    public void initData(String jd, int progress) {
        this.content = "已砍" + jd + "%，继续分享好友帮你砍得更快";
        this.progress = progress;
    }

    public void setOnShareListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_speed_success;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ProgressBar) view.findViewById(R.id.pb_speed)).setProgress(progress);
    }
}
