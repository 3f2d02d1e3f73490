/*
 * Wraps a list of history rows, each with an id, a name and an int status. getList hands back the
 * stored list itself, not a copy.
 */
package com.pritania.entity;

import java.util.List;

public class ExchangeHistoryBean {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private int id;
        private String name;
        private int status;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }
    }
}
