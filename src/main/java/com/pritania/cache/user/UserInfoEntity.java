/*
 * A plain holder of the user's fields, which SpUser serializes as JSON. Only telephone can change
 * after construction, through setPhone, which returns the same object so the change and the save
 * can be chained.
 */
package com.pritania.cache.user;

import com.pritania.plugs.login.LoginPlatform;

/**
 * The logged-in user: uid is the backend's id, id the login id (platform id or device id).
 */
public class UserInfoEntity {
    private String uid;
    private String id;
    private String regTime;
    private String name;
    private String telephone;
    private String iconUrl;
    private LoginPlatform loginPlatform;

    public UserInfoEntity(String id, String name, String telephone, String iconUrl, LoginPlatform loginPlatform) {
        // Leaves uid and regTime null, so getUid returns null for objects built this way.
        this(null, id, null, name, telephone, iconUrl, loginPlatform);
    }

    public UserInfoEntity(String uid, String id, String regTime, String name, String telephone, String iconUrl, LoginPlatform loginPlatform) {
        this.uid = uid;
        this.id = id;
        this.regTime = regTime;
        this.name = name;
        this.telephone = telephone;
        this.iconUrl = iconUrl;
        this.loginPlatform = loginPlatform;
    }

    public String getUid() {
        return uid;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public LoginPlatform getLoginPlatform() {
        return loginPlatform;
    }

    /**
     * Returns this rather than a copy, so the caller's own object is changed.
     */
    public UserInfoEntity setPhone(String telephone) {
        this.telephone = telephone;
        return this;
    }
}
