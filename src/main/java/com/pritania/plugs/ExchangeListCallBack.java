/*
 * Delivers a MyExchangeBean result, or an error without any details.
 */
package com.pritania.plugs;

import com.pritania.entity.MyExchangeBean;

public interface ExchangeListCallBack {
    void OnExchangeInfo(MyExchangeBean bean);

    void onError();
}
