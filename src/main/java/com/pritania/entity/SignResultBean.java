package com.pritania.entity;

import java.util.List;

/**
 * Holds an int getIntegral, an int activity and a list of fragments, each a name with an int
 * count. The list and its entries are read through plain getters and are never copied.
 */
public class SignResultBean {
    private int getIntegral;
    private int activity;
    private List<FragmentsBean> fragments;

    public int getGetIntegral() {
        return getIntegral;
    }

    public int getActivity() {
        return activity;
    }

    public List<FragmentsBean> getFragments() {
        return fragments;
    }

    public static class FragmentsBean {
        private String name;
        private int count;

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }
}
