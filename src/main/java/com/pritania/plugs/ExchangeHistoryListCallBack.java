/*
 * Delivers an ExchangeHistoryBean result, or an error without any details.
 */
package com.pritania.plugs;

import com.pritania.entity.ExchangeHistoryBean;

public interface ExchangeHistoryListCallBack {
    void OnExchangeHistoryInfo(ExchangeHistoryBean bean);

    void onError();
}
