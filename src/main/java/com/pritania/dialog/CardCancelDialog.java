package com.pritania.dialog;

/**
 * Confirms giving up the chosen prize pack (its image shown); confirm runs the listener.
 */
public class CardCancelDialog extends SimpleTipDialog {
    public CardCancelDialog() {
    }

    public CardCancelDialog(String img, Listener listener) {
        super("确定放弃该礼包吗？", img, "放弃后已收集的碎片将清空", "确定放弃", "再想想", listener);
    }
}
