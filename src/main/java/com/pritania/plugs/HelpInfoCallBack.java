/*
 * Delivers a HelpInfoBean result, or an error without any details.
 */
package com.pritania.plugs;

import com.pritania.entity.HelpInfoBean;

public interface HelpInfoCallBack {
    void OnHelpInfo(HelpInfoBean bean);

    void onError();
}
