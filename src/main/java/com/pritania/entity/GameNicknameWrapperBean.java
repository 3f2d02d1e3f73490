/*
 * Wraps a list of GameNicknameBean held in the field wing_nickname.
 */
package com.pritania.entity;

import java.util.List;

public class GameNicknameWrapperBean {
    private List<GameNicknameBean> wing_nickname;

    /**
     * The getter name differs from the field it returns, and the result is null if the field was
     * never assigned.
     */
    public List<GameNicknameBean> getGameNickname() {
        return wing_nickname;
    }
}
