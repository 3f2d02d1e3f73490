/*
 * Delivers an OldRecordBean result, or an error without any details.
 */
package com.pritania.plugs;

import com.pritania.entity.OldRecordBean;

public interface OldRankingRecordCallBack {
    void onOldRankingRecord(OldRecordBean bean);

    void onError();
}
