package com.pritania.dialog;

/**
 * A patch just gained: its picture and its name.
 */
public class GetCardDialog extends SimpleTipDialog {
    public GetCardDialog() {
    }

    public GetCardDialog(String name, int img) {
        super("恭喜获得", img, name, "知道了", "", null);
    }
}
