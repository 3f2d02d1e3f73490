/*
 * Wraps a list of users, each carrying an imgUrl and a content string. The list and its strings
 * stay null until set from outside.
 */
package com.pritania.entity;

import java.util.List;

public class KnifePeopleBean {
    private List<UsersBean> users;

    public List<UsersBean> getUsers() {
        return users;
    }

    public static class UsersBean {
        private String imgUrl;
        private String content;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getContent() {
            return content;
        }
    }
}
