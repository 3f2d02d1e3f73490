/*
 * Wraps a list of entries, each with an id, a name, an int count, an int amount and a fragmentId.
 * All of these are 0 or null until set from outside, and getList returns the list itself.
 */
package com.pritania.entity;

import java.util.List;

public class MoneyFragmentBean {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private int id;
        private String name;
        private int count;
        private int amount;
        private int fragmentId;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public int getAmount() {
            return amount;
        }

        public int getFragmentId() {
            return fragmentId;
        }
    }
}
