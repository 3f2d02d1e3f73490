/*
 * Wraps a list of rows, each with an id, a name and three int codes: status, type and ranking. All
 * of them read 0 when the source left them unset.
 */
package com.pritania.entity;

import java.util.List;

public class MyExchangeBean {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private int id;
        private String name;
        private int status;
        private int type;
        private int ranking;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getRanking() {
            return ranking;
        }
    }
}
