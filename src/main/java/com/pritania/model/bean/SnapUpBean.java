/*
 * Read-only holder for a response code and a Data part with an id and a countdown; nothing in this
 * class sets the fields.
 */
package com.pritania.model.bean;

public class SnapUpBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int id;
        private int countdown;

        public int getId() {
            return id;
        }

        public int getCountdown() {
            return countdown;
        }
    }
}
