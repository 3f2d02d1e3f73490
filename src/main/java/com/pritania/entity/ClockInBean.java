/*
 * Holds one name string, which stays null until something outside the class sets it.
 */
package com.pritania.entity;

public class ClockInBean {
    private String name;

    public String getName() {
        return name;
    }
}
