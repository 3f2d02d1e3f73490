/*
 * Holds a name and an imgUrl string, both null until set from outside.
 */
package com.pritania.entity;

public class HelpInfoBean {
    private String name;
    private String imgUrl;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
