package com.pritania.dialog;

import com.pritania.R;

import java.math.BigDecimal;

/**
 * Coins (or activity) just gained, with the buttons the caller names (e.g. double it with a video).
 */
public class ScoreChangeTipDialog extends SimpleTipDialog {
    public ScoreChangeTipDialog() {
    }

    public ScoreChangeTipDialog(double value, boolean active, String confirm, String cancel, Listener listener) {
        super("恭喜获得", active ? R.mipmap.ic_active_88px : R.mipmap.ic_coin_96px,
                "+" + BigDecimal.valueOf(value).stripTrailingZeros().toPlainString() + (active ? " 活跃度" : " 金币"),
                confirm, cancel, listener);
    }

    public interface Listener extends SimpleTipDialog.Listener {
    }
}
