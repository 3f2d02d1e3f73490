/*
 * Read-only holder for a detailed response. It carries a code, a message and a Data part with an
 * id, a countdown and a list of Goods, each with id, name, image, amount, price and stock. Only
 * getters exist, so the values are filled from outside this class.
 */
package com.pritania.model.bean;

import java.util.List;

public class SnapUpDetailsBean {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int id;
        private int countdown;
        private List<Goods> goods;

        public int getId() {
            return id;
        }

        public int getCountdown() {
            return countdown;
        }

        /**
         * Returns the held list itself; it stays null when the source had no goods.
         */
        public List<Goods> getGoods() {
            return goods;
        }
    }

    public static class Goods {
        private int id;
        private String name;
        private String img;
        private int amount;
        private int price;
        private int stock;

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

        public int getPrice() {
            return price;
        }

        public int getStock() {
            return stock;
        }
    }
}
