/*
 * Delivers a RankingResultBean result, or an error without any details.
 */
package com.pritania.plugs;

import com.pritania.entity.RankingResultBean;

public interface RankingResultCallBack {
    void onCallBack(RankingResultBean bean);

    void onError();
}
