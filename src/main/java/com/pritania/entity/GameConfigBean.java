/*
 * Wraps a list of config entries, each with an id, a name and two boolean flags, hasArea and
 * hasQqWechat. The flags are read through get-prefixed getters and read false when unset.
 */
package com.pritania.entity;

import java.util.List;

public class GameConfigBean {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private int id;
        private String name;
        private boolean hasArea;
        private boolean hasQqWechat;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean getHasArea() {
            return hasArea;
        }

        public boolean getHasQqWechat() {
            return hasQqWechat;
        }
    }
}
