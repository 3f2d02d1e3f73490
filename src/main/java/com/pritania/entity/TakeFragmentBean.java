package com.pritania.entity;

import java.io.Serializable;

/**
 * Serializable pair of a name and an int count, where the count is 0 when unset.
 */
public class TakeFragmentBean implements Serializable {
    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
