/*
 * Two dialog outcomes: confirm arrives as call(), the close button as onClose().
 */
package com.pritania.plugs;

public interface ExchangeSuccessCallBack {
    void call();

    void onClose();
}
