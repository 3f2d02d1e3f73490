package com.pritania.entity;

/**
 * Holds sign and supSign ints plus the todaySign and sixHasExchange flags. The todaySign getter is
 * get-prefixed, while sixHasExchange uses an is-prefixed getter.
 */
public class SignDataBean {
    private int sign;
    private boolean todaySign;
    private int supSign;
    private boolean sixHasExchange;

    public int getSign() {
        return sign;
    }

    public boolean getTodaySign() {
        return todaySign;
    }

    public int getSupSign() {
        return supSign;
    }

    public boolean isSixHasExchange() {
        return sixHasExchange;
    }
}
