/*
 * Delivers a MoneyFragmentBean result, or an error without any details.
 */
package com.pritania.plugs;

import com.pritania.entity.MoneyFragmentBean;

public interface MoneyFragmentDataCallBack {
    void onCallBack(MoneyFragmentBean bean);

    void onError();
}
