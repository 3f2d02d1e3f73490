/*
 * Holds one name string with a getter and no setter in this class.
 */
package com.pritania.entity;

public class GameNicknameBean {
    private String name;

    public String getName() {
        return name;
    }
}
