/*
 * Carries one final login flag; the no-arg constructor sets it to true.
 */
package com.pritania.event;

public class LoginStatusEvent {
    public final boolean login;

    public LoginStatusEvent() {
        this(true);
    }

    public LoginStatusEvent(boolean login) {
        this.login = login;
    }
}
