/*
 * Wraps a list of LuckDrawInfoBean.DrawInfoBean entries, which is null until set.
 */
package com.pritania.entity;

import java.util.List;

public class LuckDrawListBean {
    private List<LuckDrawInfoBean.DrawInfoBean> list;

    public List<LuckDrawInfoBean.DrawInfoBean> getList() {
        return list;
    }
}
