/*
 * Delivers a MyCompoundedBean result, or an error without any details.
 */
package com.pritania.plugs;

import com.pritania.entity.MyCompoundedBean;

public interface CompoundedListCallBack {
    void OnCompoundedInfo(MyCompoundedBean bean);

    void onError();
}
