/*
 * Holds one int activity value, which stays 0 unless set from outside the class.
 */
package com.pritania.entity;

public class ActiveBean {
    private int activity;

    public int getActivity() {
        return activity;
    }
}
