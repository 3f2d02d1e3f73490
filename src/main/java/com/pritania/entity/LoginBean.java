/*
 * Holds uid, regTime, name, telephone and token strings, plus an int activity and a double
 * integral. There are no setters, so the values can only come from outside the class.
 */
package com.pritania.entity;

public class LoginBean {
    private String uid;
    private String regTime;
    private String name;
    private String telephone;
    private String token;
    private int activity;
    private double integral;

    public String getUid() {
        return uid;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getToken() {
        return token;
    }

    public int getActivity() {
        return activity;
    }

    public double getIntegral() {
        return integral;
    }
}
