package com.pritania.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable list of OutDrawInfoBean.WinListBean, whose entries are Serializable through
 * HelpsBean.
 */
public class WinnerListBean implements Serializable {
    private List<OutDrawInfoBean.WinListBean> list;

    public List<OutDrawInfoBean.WinListBean> getList() {
        return list;
    }
}
