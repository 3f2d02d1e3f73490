package com.pritania.entity;

/**
 * Holds an int id, a String pid, a name, an image and an int position. Note that pid is a String
 * here, while Product's pid is an int.
 */
public class TowerPopEntity {
    private int id;
    private String pid;
    private String name;
    private String img;
    private int position;

    public int getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getPosition() {
        return position;
    }
}
