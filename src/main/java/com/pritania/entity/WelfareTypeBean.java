package com.pritania.entity;

import java.util.List;

/**
 * Wraps a list of Type, the same shape as TabTypeBean.
 */
public class WelfareTypeBean {
    private List<Type> list;

    public List<Type> getList() {
        return list;
    }
}
