package com.pritania.entity;

/**
 * The only entity in this package built through a constructor: id and title are set once there and
 * have no setters.
 */
public class Type {
    private int id;
    private String title;

    public Type(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
