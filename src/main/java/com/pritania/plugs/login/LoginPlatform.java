/*
 * The three sign-in kinds: QQ, WeChat, or a tourist login.
 */
package com.pritania.plugs.login;

public enum LoginPlatform {
    QQ, Wechat, Tourist
}
