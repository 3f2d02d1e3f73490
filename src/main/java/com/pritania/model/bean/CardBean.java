/*
 * Holds a numeric code and a list of Data items, each with an id, a name and a good_image string;
 * there are getters only, no setters.
 */
package com.pritania.model.bean;

import java.util.List;

public class CardBean {
    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int id;
        private String name;
        private String good_image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGood_image() {
            return good_image;
        }
    }
}
