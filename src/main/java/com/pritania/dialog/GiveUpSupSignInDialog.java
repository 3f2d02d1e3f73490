package com.pritania.dialog;

/**
 * Asks once more before the missed days are given up: sup-sign them, or give up (also by back).
 */
public class GiveUpSupSignInDialog extends SimpleTipDialog {
    public GiveUpSupSignInDialog() {
    }

    public GiveUpSupSignInDialog(OnGiveUpListener onGiveUpListener) {
        super("放弃补签", null, "放弃后漏签的天数将无法补回，确定放弃吗？", "继续补签", "放弃", new Listener() {
            @Override
            public void onConfirm() {
                onGiveUpListener.onSupSign();
            }

            @Override
            public void onCancel() {
                onGiveUpListener.onGiveUp();
            }
        });
    }

    public interface OnGiveUpListener {
        void onSupSign();

        void onGiveUp();
    }
}
