package com.pritania.entity;

import java.util.List;

/**
 * Wraps a list of Product, returned as the stored reference.
 */
public class WelfareProductBean {
    private List<Product> list;

    public List<Product> getList() {
        return list;
    }
}
