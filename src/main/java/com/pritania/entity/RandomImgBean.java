/*
 * Wraps a List of String that is returned as-is and stays null until set.
 */
package com.pritania.entity;

import java.util.List;

public class RandomImgBean {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
