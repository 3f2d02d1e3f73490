package com.pritania.dialog;

/**
 * A text (html allowed) with an optional title, closed by its one button.
 */
public class TipDialog extends SimpleTipDialog {
    public TipDialog() {
    }

    public TipDialog(String content) {
        this("", content);
    }

    public TipDialog(String title, String content) {
        super(title, null, content, "知道了", "", null);
    }
}
