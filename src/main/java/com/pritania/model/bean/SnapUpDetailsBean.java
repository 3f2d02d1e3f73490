package com.pritania.model.bean;

import java.util.List;

public class SnapUpDetailsBean {
    private int code;
    private List<Goods> data;

    public int getCode() {
        return code;
    }

    public List<Goods> getData() {
        return data;
    }

    public static class Goods {
        private int id;
        private String name;
        private String img;
        private int amount;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getAmount() {
            return amount;
        }
    }
}
